package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;

/**
 * An operation on two operands: + - * or /.
 */
public abstract class BinaryNode extends AbstractNode {
    protected Node left;
    protected Node right;
    protected char operator;

    protected abstract double apply(double a, double b);

    /** A node of the same operation on other operands */
    protected abstract Node create(Node left, Node right);

    protected int precedence() {
        // Only '+' and '-' are sums; every other operator counts as a product.
        return (operator == '+' || operator == '-') ? 1 : 2;
    }

    public double evaluate() { return apply(left.evaluate(), right.evaluate()); }

    /**
     * The right operand of - and / keeps its parentheses at equal precedence, as in a - (b - c).
     */
    public String toString() {
        int p = precedence();
        // Left operands never need parentheses at equal precedence. (a - b) - c prints as a - b -
        // c, while a / (b * c) keeps them.
        return text(left, p) + " " + operator + " " + text(right, (operator == '-' || operator == '/') ? p + 1 : p);
    }

    /**
     * Children are simplified first, so the operation's rules see folded operands: (1 + 2) * x
     * becomes 3 * x.
     */
    public Node simplify() { return create(left.simplify(), right.simplify()).simplifyOperation(); }

    /** Folds two constants; the operations add their own rules */
    public Node simplifyOperation() {
        // Folding uses double arithmetic, so 1 / 0 becomes Infinity.
        if (left instanceof ConstantNode && right instanceof ConstantNode)
            return new ConstantNode(evaluate());
        return this;
    }

    public Node cloneNode() { return create(left.cloneNode(), right.cloneNode()); }

    public void visited(Visitor visitor) {
        // Pre-order: the node, then its left subtree, then its right.
        visitor.visit(this);
        left.visited(visitor);
        right.visited(visitor);
    }

    public void compile(NodeCompiler compiler) {
        // Postfix order leaves the right operand on top when the operator is appended.
        left.compile(compiler);
        right.compile(compiler);
        compiler.appendOperator(operator);
    }

    protected BinaryNode(char operator, Node left, Node right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }
}
