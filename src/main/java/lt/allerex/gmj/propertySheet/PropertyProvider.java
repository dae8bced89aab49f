package lt.allerex.gmj.propertySheet;

/**
 * Holds one property value; set refuses an invalid value.
 */
public interface PropertyProvider extends PropertyNotifier, PropertyObserver {
    /**
     * Returns the value boxed as an object.
     */
    Object get();

    void set(Object value) throws InvalidPropertyException;
}
