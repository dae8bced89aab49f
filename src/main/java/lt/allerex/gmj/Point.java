package lt.allerex.gmj;

/** Point of the domain */
public class Point
{
	/** Coordinates */
	public double[] x;

	/** Creates a copy of the domain's default point */
	public Point(Domain domain)
	{
		// Cloned, so changing x leaves the domain's defaults intact.
		x = domain.defaults.clone();
	}
}
