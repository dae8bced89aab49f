/*
 * Text editor for an Integer property that parses the field's text with new Integer. Malformed
 * input such as "1.5" becomes InvalidPropertyException, so the base class marks the field red.
 */
package lt.allerex.gmj.propertySheet;

public class IntEditor extends StringablePropertyEditor implements PropertyStringer {
    private PropertyProvider provider;
    
    public String getAsString() {
        return this.provider.get().toString();
    }
    
    public void setAsString(String value) throws InvalidPropertyException {
        try {
            this.provider.set(new Integer(value));
        } catch (NumberFormatException nfe) {
            throw new InvalidPropertyException("Invalid number format");
        }
    }

    public IntEditor(PropertyProvider provider) {
        super();
        this.provider = provider;
        this.provider.addObserver(this);
        this.setStringer(this);
    }
}
