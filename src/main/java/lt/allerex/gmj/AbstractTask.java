package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/** Task without properties of its own */
public abstract class AbstractTask implements Task
{
	/**
	 * Empty: the task adds no editable properties.
	 */
	public void customize(PropertyManager manager)
	{
	}
}
