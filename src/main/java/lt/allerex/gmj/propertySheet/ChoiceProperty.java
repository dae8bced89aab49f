package lt.allerex.gmj.propertySheet;

/**
 * Row choosing one of the given texts; the provider holds the chosen index.
 */
public class ChoiceProperty extends SimpleProperty {
    public ChoiceProperty(String label, PropertyProvider provider, String[] choices) {
        // The provider holds the index into choices, not the text.
        super(label, new ChoiceEditor(provider, choices));
    }
}
