/*
 * Quotient node using double division, so a zero divisor gives infinity or NaN rather than an
 * exception.
 */
package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.Variable;

public class DivNode extends BinaryNode {
    protected double apply(double a, double b) { return a / b; }

    protected Node create(Node left, Node right) { return new DivNode(left, right); }

    /** (u/v)' = (u'v - uv') / (v*v) */
    public Node derivative(Variable v) {
        // Operands are cloned so the derivative tree shares no nodes with this one.
        return new DivNode(new SubNode(new MulNode(left.derivative(v), right.cloneNode()),
                                       new MulNode(left.cloneNode(), right.derivative(v))),
                           new MulNode(right.cloneNode(), right.cloneNode()));
    }

    public Node simplifyOperation() {
        if (isConstant(right, 1))
            return left;
        // 0 / x becomes 0 only for a non-constant x; 0 / 0 falls through to folding and gives NaN.
        if (isConstant(left, 0) && !(right instanceof ConstantNode))
            return new ConstantNode(0);
        return super.simplifyOperation();
    }

    public DivNode(Node left, Node right) {
        super('/', left, right);
    }
}
