/*
 * Builds a number row whose editor writes through Bounded, a wrapper that checks the range before
 * handing a value to the real provider. IntProperty reuses Bounded with int limits.
 */
package lt.allerex.gmj.propertySheet;

/**
 * Number row; a value outside min..max is refused and not stored.
 */
public class DoubleProperty extends SimpleProperty {
    /**
     * Passes values within min..max on to the provider it wraps.
     */
    static class Bounded extends SimplePropertyProvider {
        private PropertyProvider provider;
        private double min;
        private double max;

        public Object get() {
            return this.provider.get();
        }

        public void set(Object value) throws InvalidPropertyException {
            // Any Number is accepted, and a non-Number fails the cast with ClassCastException.
            double val = ((Number) value).doubleValue();

            // Written as a negated in-range test so that NaN, which fails both comparisons, is
            // refused too. For example, with min 0 and max 100, the value 100 passes and 100.5
            // throws.
            if (!(val >= this.min && val <= this.max)) {
                throw new InvalidPropertyException("Value out of range " + this.min + " .. " + this.max);
            }
            this.provider.set(value);
        }

        Bounded(PropertyProvider provider, double min, double max) {
            this.provider = provider;
            this.min = min;
            this.max = max;
            // Registers as an observer of the wrapped provider.
            this.provider.addObserver(this);
        }
    }

    public DoubleProperty(String label, PropertyProvider provider, double min, double max) {
        super(label, new DoubleEditor(new Bounded(provider, min, max)));
    }
}
