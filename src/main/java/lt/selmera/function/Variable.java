/*
 * Identifier whose evaluate ignores its arguments and returns the last value set; compiling
 * appends a reference to the variable object instead of a number.
 */
package lt.selmera.function;

/**
 * A parameter holding a value that may be set.
 */
public class Variable extends Parameter {
    protected double value;

    public void setValue(double value) {
        this.value = value;
    }

    public double value() { return value; }

    public double evaluate(double[] pars) { return value; }

    public void compileRef(NodeCompiler compiler, Node[] params) {
        compiler.appendVariable(this);
    }

    public Variable(String name) {
        super(name);
    }
}
