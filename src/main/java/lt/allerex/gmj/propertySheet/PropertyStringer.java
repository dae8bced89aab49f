package lt.allerex.gmj.propertySheet;

/**
 * Converts a property value to and from text.
 */
public interface PropertyStringer extends PropertyNotifier {
    String getAsString();

    /**
     * Throws when the text cannot be converted or the value is refused.
     */
    void setAsString(String value) throws InvalidPropertyException;
}
