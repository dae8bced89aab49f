package lt.allerex.gmj;

/**
 * Value of the minimized function at a point; tasks may attach more
 * information to it.
 */
public interface IResult
{
	/**
	 * Value the method minimizes; lower is better.
	 */
	double fx();
}
