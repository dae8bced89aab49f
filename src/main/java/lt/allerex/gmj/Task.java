package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/** Function to be minimized over its domain */
public interface Task
{
	void customize(PropertyManager manager);

	Domain domain();

	/**
	 * Spectrum calls this SIZE * SIZE times while it prepares.
	 */
	IResult f(Point point);
}
