/*
 * Sum node: adds operand values, differentiates term by term, and simplifies by dropping a zero
 * operand before BinaryNode's folding.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.Variable;

public class AddNode extends BinaryNode {
    protected double apply(double a, double b) { return a + b; }

    protected Node create(Node left, Node right) { return new AddNode(left, right); }

    public Node derivative(Variable v) { return new AddNode(left.derivative(v), right.derivative(v)); }

    /**
     * 0 + x and x + 0 both return x itself, sharing that subtree rather than copying it.
     */
    public Node simplifyOperation() {
        if (isConstant(left, 0))
            return right;
        if (isConstant(right, 0))
            return left;
        return super.simplifyOperation();
    }

    public AddNode(Node left, Node right) {
        super('+', left, right);
    }
}
