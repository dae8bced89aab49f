package lt.selmera.function.node;

import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

public class NegativeNode extends AbstractNode {
    protected Node node;

    protected int precedence() { return 3; }

    public double evaluate() { return -node.evaluate(); }

    /**
     * Precedence 3 wraps sums and products, as in -(a + b) and -(a * b), while -x and --x print
     * bare.
     */
    public String toString() { return "-" + text(node, 3); }

    public Node derivative(Variable v) { return new NegativeNode(node.derivative(v)); }

    public Node simplify() { return new NegativeNode(node.simplify()).simplifyOperation(); }

    public Node simplifyOperation() {
        // A constant folds to its negation; a double minus cancels one level per call, so --x
        // gives x.
        if (node instanceof ConstantNode)
            return new ConstantNode(-((ConstantNode) node).value);
        if (node instanceof NegativeNode)
            return ((NegativeNode) node).node;
        return this;
    }

    public Node cloneNode() { return new NegativeNode(node.cloneNode()); }

    public void visited(Visitor visitor) {
        visitor.visit(this);
        node.visited(visitor);
    }

    public void compile(NodeCompiler compiler) {
        node.compile(compiler);
        compiler.appendNegate();
    }

    public NegativeNode(Node node) {
        this.node = node;
    }
}
