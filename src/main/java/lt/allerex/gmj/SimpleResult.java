/*
 * Wraps one number as an IResult; fx returns it unchanged.
 */
package lt.allerex.gmj;

/** Plain function value */
public class SimpleResult implements IResult
{
	protected double value;

	public double fx()
	{
		return value;
	}

	public SimpleResult(double value)
	{
		this.value = value;
	}
}
