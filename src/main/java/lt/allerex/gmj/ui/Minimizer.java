package lt.allerex.gmj.ui;

import lt.selmera.debug.ErrorLog;

/**
 * Thread running the method on the task of a result set. Pause and stop
 * take effect at the next logged result.
 */
public class Minimizer extends Thread
{
	protected MinimizerDirector director;
	protected ResultSet results;
	/** Notified by the result set when the run blocks */
	protected Object monitor = new Object();
	protected boolean suspended = false;

	public Minimizer(MinimizerDirector director, ResultSet results)
	{
		this.director = director;
		this.results = results;
	}

	/** Starts the run; the director enables Pause and Stop */
	public void startMinimizer()
	{
		start();
		director.minimizerStateChanged();
	}

	public void run()
	{
		// An aborted run returns without minimizationComplete; any other end, failed or not, calls
		// it.
		try
		{
			// Observers added since the result set was created get logStarted now
			results.startLog();
			// The result is stored only when the method returns normally.
			results.setResult(results.method().run(results, results.task()));
		}
		catch (AbortedError e)
		{
			// Stopped: GMJ.stop() joins and releases this thread
			return;
		}
		catch (Throwable t)
		{
			// A failure is logged, and the director still hears that the run ended.
			ErrorLog.defaultLog().log("Minimization failed", t);
		}
		director.minimizationComplete();
	}

	/** The run waits at its next result until resumed */
	public void suspendMinimizer()
	{
		results.blockOn(monitor);
		suspended = true;
		director.minimizerStateChanged();
	}

	public void resumeMinimizer()
	{
		results.resume();
		suspended = false;
		director.minimizerStateChanged();
	}

	/** The run ends with AbortedError at its next result, or in its paused wait */
	public void stopMinimizer()
	{
		// blockOn comes first, so a run not yet waiting halts at its next result, while the
		// interrupt wakes one already paused. The director is not told here.
		results.blockOn(monitor);
		interrupt();
	}

	public boolean isSuspended()
	{
		return suspended;
	}
}
