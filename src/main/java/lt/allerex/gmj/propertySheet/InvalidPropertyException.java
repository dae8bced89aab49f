package lt.allerex.gmj.propertySheet;

/**
 * Thrown when a value is refused.
 */
public class InvalidPropertyException extends Exception {
    /**
     * Checked, so every set must declare it or handle it.
     */
    public InvalidPropertyException(String message) {
        super(message);
    }
}
