/*
 * Base for optimization methods that holds the evaluation budget, 500 by default. It exposes the
 * budget through iterations(), lets a property sheet edit it as "Iterations", and leaves run to
 * subclasses.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Method with common functionality.
 */
public abstract class MethodBase implements Method {
    /**
     * Number of iterations (function evaluations).
     */
    public int iterations = 500;

    /**
     * The 1 to 1500 bounds apply only to edits made through the sheet.
     */
    public void customize(PropertyManager pm) {
        pm.add(new IntProperty("Iterations",new MethodIterationsProvider(this),1,1500));
    }

    public int iterations() {
        return iterations;
    }

    public abstract Result run(ResultLogger log, Task task); 
}
