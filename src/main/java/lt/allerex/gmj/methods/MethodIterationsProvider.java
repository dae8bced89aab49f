/*
 * Exposes the iterations field of a MethodBase as a property value boxed as an Integer.
 */
package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Provides the iteration count of a method.
 */
public class MethodIterationsProvider extends SimplePropertyProvider {
    private MethodBase method;

    public Object get() {
        return new Integer(method.iterations);
    }

    public void set(Object value) {
        // A value of any other type fails the cast with ClassCastException, and no range is
        // checked here.
        method.iterations = ((Integer) value).intValue();
    }

    public MethodIterationsProvider(MethodBase method) {
        this.method = method;
    }
}
