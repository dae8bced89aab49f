package lt.selmera.function;

/**
 * A name the parser resolves: a constant, a parameter or a function of its parameters.
 */
public interface Identifier {
    String name();

    /** True if the value never changes */
    boolean isConstant();

    int parameterCount();

    /**
     * pars holds one value per parameter in order, and derivative takes a 0-based parameter index.
     */
    double evaluate(double[] pars);

    /** The partial derivative by the given parameter */
    Identifier derivative(int parameter);

    void compileRef(NodeCompiler compiler, Node[] params);
}
