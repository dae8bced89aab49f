/*
 * Couples two Double providers as the min and max of a range, using the provider objects
 * themselves as keys. It observes both ends and passes any refresh on to the two keyers. Setting
 * one end past the other drags the other end along and refreshes that end's keyer.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleRangeProvider implements KeyedPropertyProvider {
    public void addObserver(PropertyObserver obs) {
    }

    public void refresh() {
        this.minKeyer.refreshed();
        this.maxKeyer.refreshed();
    }

    public void refreshed() {
        this.refresh();
    }

    public Object get(Object key) {
        return ((PropertyProvider) key).get();
    }
    
    public void set(Object key, Object value) 
        throws InvalidPropertyException {
        // Both old values are read before either set, so the comparison uses the range as it
        // stood.
        double oldMinVal = ((Double) this.min.get()).doubleValue();
        double oldMaxVal = ((Double) this.max.get()).doubleValue();

        double newVal = ((Double) value).doubleValue();

        // Keys are compared by identity, so only the exact provider objects passed to the
        // constructor match.
        if (key == this.min) {
            this.min.set(value);

            // Example: with min 2 and max 5, setting min to 7 also sets max to 7.
            if (newVal > oldMaxVal) {
                this.max.set(value);
                this.maxKeyer.refreshed();
            }
        }

        if (key == this.max) {
            this.max.set(value);

            if (newVal < oldMinVal) {
                this.min.set(value);
                this.minKeyer.refreshed();
            }
        }
    }

    public DoubleRangeProvider(PropertyProvider min, PropertyProvider max) {
        this.min = min;
        this.max = max;

        this.min.addObserver(this);
        this.max.addObserver(this);

        this.minKeyer = new PropertyKeyer(this, this.min);
        this.maxKeyer = new PropertyKeyer(this, this.max);
    }

    protected PropertyProvider min;
    protected PropertyProvider max;

    public PropertyKeyer minKeyer;
    public PropertyKeyer maxKeyer;
}
