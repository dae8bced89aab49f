/*
 * Text editor for a Double property that parses the field's text with new Double and stores the
 * result in the provider, turning a malformed number into InvalidPropertyException.
 */
package lt.allerex.gmj.propertySheet;

public class DoubleEditor extends StringablePropertyEditor implements PropertyStringer {
    private PropertyProvider provider;
    
    public String getAsString() {
        return this.provider.get().toString();
    }
    
    public void setAsString(String value) throws InvalidPropertyException {
        try {
            this.provider.set(new Double(value));
        } catch (NumberFormatException nfe) {
            throw new InvalidPropertyException("Invalid number format");
        }
    }

    public DoubleEditor(PropertyProvider provider) {
        super();
        this.provider = provider;
        this.provider.addObserver(this);
        // This must follow the provider assignment, because setStringer at once reads getAsString
        // to fill the field.
        this.setStringer(this);
    }
}
