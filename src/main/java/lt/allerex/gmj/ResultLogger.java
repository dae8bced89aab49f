package lt.allerex.gmj;

/** Receives every result a method produces */
public interface ResultLogger
{
	/**
	 * Called for every evaluation the method makes.
	 */
	void log(Result result);
}
