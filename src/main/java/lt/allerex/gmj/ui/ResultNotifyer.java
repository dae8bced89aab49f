package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.Task;

/**
 * <p>
 * Implements observer pattern for post-processing of the result set. Events
 * are broadcast to all registered observers.
 * </p>
 */
public abstract class ResultNotifyer implements ResultRepository
{

	/** Adds new observer */
	public synchronized void addObserver(ResultObserver ro)
	{
		// Synchronized with the fire methods, so another thread cannot change the list during a
		// broadcast.
		observers.addElement(ro);
	}

	/** Disconnects observer */
	public synchronized void removeObserver(ResultObserver ro)
	{
		// Observers may call this from inside a broadcast on the same thread, as ResultSheet does
		// in logDisposed. The fire loops run from the last index down, so removing the current
		// observer skips none.
		observers.removeElement(ro);
	}

	/**
	 * Called when new result is stored in Repository.
	 */
	protected synchronized void fireNewResult()
	{
		// Broadcast event
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) observers.elementAt(i)).newResult(this);
	}

	/**
	 * Called when new progress result occurs. Progress results are list of
	 * results containing their number and the value smaller that all values
	 * before them.
	 */
	protected synchronized void fireNewProgressResult()
	{
		// Broadcast event
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) observers.elementAt(i)).newProgressResult(this);
	}

	/**
	 * Called when final result is reached, if special processing has to be
	 * done after receiving final result, it should be implemented there.
	 */
	protected synchronized void fireFinalResult()
	{
		// Broadcast event
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) observers.elementAt(i)).finalResult(this);
	}

	/**
	 * Called when a new log is started, this is a good place for
	 * initialization.
	 */
	protected synchronized void fireLogStarted()
	{
		// Broadcast event
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) observers.elementAt(i)).logStarted(this);
	}

	/**
	 * Called when Result log is/to be disposed, you should release your
	 * resources to avoid memory leaks.
	 */
	protected synchronized void fireLogDisposed()
	{
		// Broadcast event
		for (int i = observers.size() - 1; i >= 0; i--)
			((ResultObserver) observers.elementAt(i)).logDisposed(this);
	}

	/** Returns number of stored results */
	public abstract int resultCount();

	/** Returns indexed result */
	public abstract Result resultAt(int index);

	/** Returns number of stored progress results */
	public abstract int progressResultCount();

	/** Returns indexed progress result */
	public abstract Result progressResultAt(int index);

	/** Returns last result */
	public abstract Result lastResult();

	public abstract Task task();

	public abstract Method method();

	/**
	 * In ResultSet, these are Double.MAX_VALUE and negative infinity until the first result is
	 * logged.
	 */
	public abstract double minValue();

	public abstract double maxValue();

	// Registered observers
	private Vector observers = new Vector();
}
