package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.PropertyManager;

/** Minimization method */
public interface Method
{
	/**
	 * Adds the method's editable settings to the manager.
	 */
	void customize(PropertyManager manager);

	int iterations();

	/** Minimizes the task, logging every evaluation, and returns the best result */
	Result run(ResultLogger log, Task task);
}
