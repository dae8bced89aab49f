/*
 * Leaf holding a fixed number: every derivative is the constant 0, simplifying returns the node
 * itself, and compiling appends the value.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class ConstantNode extends AbstractNode {
    public final double value;

    protected int precedence() {
        // a negative number is written with a leading minus
        return (value < 0) ? 3 : 4;
    }

    public double evaluate() { return value; }

    /**
     * Whole numbers are written without a fraction, for example 4 and 0.5.
     */
    public String toString() {
        // Whole values under 1e15 in magnitude print through a long cast, so 4.0 prints 4;
        // fractions and larger values keep String.valueOf's form, so 2e20 prints 2.0E20.
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public Node derivative(Variable v) { return new ConstantNode(0); }

    public Node simplify() { return this; }

    public Node simplifyOperation() { return this; }

    public Node cloneNode() { return new ConstantNode(value); }

    public void compile(NodeCompiler compiler) {
        compiler.appendConstant(value);
    }

    public ConstantNode(double value) {
        this.value = value;
    }
}
