/*
 * Base for providers with one observer, passing an incoming refreshed on to it, while subclasses
 * supply get and set.
 */
package lt.allerex.gmj.propertySheet;

public abstract class SimplePropertyProvider 
    extends SimplePropertyNotifier 
    implements PropertyProvider {

    public void refreshed() {
        this.refresh();
    }

    public abstract Object get();

    public abstract void set(Object value) throws InvalidPropertyException;
}
