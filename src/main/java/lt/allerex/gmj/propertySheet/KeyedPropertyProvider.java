package lt.allerex.gmj.propertySheet;

/**
 * Holds several property values, each reached by its key.
 */
public interface KeyedPropertyProvider extends PropertyNotifier, PropertyObserver {
    /**
     * PropertyKeyer wraps one key of this provider.
     */
    Object get(Object key);

    void set(Object key, Object value) throws InvalidPropertyException;
}
