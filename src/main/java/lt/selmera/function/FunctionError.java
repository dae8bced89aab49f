package lt.selmera.function;

/**
 * An operation an identifier does not support.
 */
public class FunctionError extends RuntimeException {
    /**
     * Being unchecked, it need not be declared by callers of Identifier methods.
     */
    public FunctionError(String message) {
        super(message);
    }
}
