/*
 * Difference node: subtracts values and derivatives; simplification drops a subtracted zero and
 * rewrites a leading zero as a negation.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.Variable;

public class SubNode extends BinaryNode {
    protected double apply(double a, double b) { return a - b; }

    protected Node create(Node left, Node right) { return new SubNode(left, right); }

    public Node derivative(Variable v) { return new SubNode(left.derivative(v), right.derivative(v)); }

    public Node simplifyOperation() {
        if (isConstant(right, 0))
            return left;
        // NegativeNode's own simplification then runs, so 0 - 5 gives the constant -5.
        if (isConstant(left, 0))
            return new NegativeNode(right).simplifyOperation();
        return super.simplifyOperation();
    }

    public SubNode(Node left, Node right) {
        super('-', left, right);
    }
}
