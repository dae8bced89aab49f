/*
 * Base analyzer window, sized 500 by 400. It keeps the repository given to prepare so subclasses
 * can read results from it.
 */
package lt.allerex.gmj.analysis;

import javax.swing.JFrame;

import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;

/** Analyzer window observing the results */
public abstract class ResultFrame extends JFrame implements ResultAnalyzer, ResultObserver
{
	protected ResultRepository results;

	public ResultFrame(String title)
	{
		super(title);
		setSize(500, 400);
	}

	public void prepare(ResultRepository results)
	{
		this.results = results;
	}

	public void logStarted(ResultRepository repository)
	{
	}

	public void logDisposed(ResultRepository repository)
	{
		// Unregisters this frame so the disposed repository stops sending it events.
		repository.removeObserver(this);
	}
}
