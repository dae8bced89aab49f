/*
 * Identifier whose evaluate ignores its arguments and returns the value given at construction;
 * compiling emits that value as a literal.
 */
package lt.selmera.function;

/**
 * A named value that never changes.
 */
public class Constant extends AbstractIdentifier {
    protected double value;

    public boolean isConstant() { return true; }

    public int parameterCount() { return 0; }

    public double evaluate(double[] pars) { return value; }

    /**
     * params is ignored, since a constant takes none.
     */
    public void compileRef(NodeCompiler compiler, Node[] params) {
        compiler.appendConstant(value);
    }

    public Constant(String name, double value) {
        super(name);
        this.value = value;
    }
}
