package lt.allerex.gmj;

/** Listens to the events of a result repository */
public interface ResultObserver
{
	void newResult(ResultRepository repository);

	void newProgressResult(ResultRepository repository);

	void finalResult(ResultRepository repository);

	void logStarted(ResultRepository repository);

	/**
	 * ResultFrame stops observing the repository on this event.
	 */
	void logDisposed(ResultRepository repository);
}
