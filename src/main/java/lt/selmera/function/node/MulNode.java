/*
 * Product node: multiplies operand values, uses the product rule for derivatives, and simplifies
 * zero and unit factors before folding.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.Variable;

public class MulNode extends BinaryNode {
    protected double apply(double a, double b) { return a * b; }

    protected Node create(Node left, Node right) { return new MulNode(left, right); }

    /** (uv)' = u'v + uv' */
    public Node derivative(Variable v) {
        return new AddNode(new MulNode(left.derivative(v), right.cloneNode()),
                           new MulNode(left.cloneNode(), right.derivative(v)));
    }

    public Node simplifyOperation() {
        // Zero is tested before one, so 0 * 1 gives 0, and x * 0 becomes 0 without looking at x.
        if (isConstant(left, 0) || isConstant(right, 0))
            return new ConstantNode(0);
        if (isConstant(left, 1))
            return right;
        if (isConstant(right, 1))
            return left;
        return super.simplifyOperation();
    }

    public MulNode(Node left, Node right) {
        super('*', left, right);
    }
}
