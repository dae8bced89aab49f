package lt.selmera.function;

/**
 * A name standing for a value; it takes no parameters.
 */
public abstract class Parameter extends AbstractIdentifier {
    /**
     * With no parameters, it is written by its name alone.
     */
    public int parameterCount() { return 0; }

    public Parameter(String name) {
        super(name);
    }
}
