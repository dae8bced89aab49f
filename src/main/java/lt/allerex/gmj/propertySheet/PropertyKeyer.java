package lt.allerex.gmj.propertySheet;

/**
 * Single value of a keyed provider, seen as a provider of its own.
 */
public class PropertyKeyer extends SimplePropertyProvider {
    private KeyedPropertyProvider provider;
    private Object key;

    public Object get() {
        return this.provider.get(this.key);
    }

    public void set(Object value) throws InvalidPropertyException {
        // Refusals come from the keyed provider and are passed on.
        this.provider.set(this.key, value);
    }

    public PropertyKeyer(KeyedPropertyProvider provider, Object key) {
        this.provider = provider;
        // The key is stored as given and passed unchanged to every get and set.
        this.key = key;
    }
}
