package lt.allerex.gmj.propertySheet;

/**
 * Whole number row; a value outside min..max is refused and not stored.
 */
public class IntProperty extends SimpleProperty {
    public IntProperty(String label, PropertyProvider provider, int min, int max) {
        // Bounds are checked as doubles by DoubleProperty.Bounded.
        super(label, new IntEditor(new DoubleProperty.Bounded(provider, min, max)));
    }
}
