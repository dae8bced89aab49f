package lt.selmera.function.node;

import lt.selmera.function.Node;

/**
 * Base of the expression nodes; toString writes only the parentheses that precedence needs, so
 * the parser reads the text back to the same tree.
 */
public abstract class AbstractNode implements Node {
    /**
     * 1 for sums, 2 for products, 3 for a leading minus, 4 for numbers and names.
     */
    protected abstract int precedence();

    /**
     * A leaf visits only itself; nodes with children override this to visit them too.
     */
    public void visited(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Text of a child where at least the given precedence binds without parentheses.
     */
    protected static String text(Node node, int precedence) {
        // Nodes of other classes count as atoms and never get parentheses.
        int p = (node instanceof AbstractNode) ? ((AbstractNode) node).precedence() : 4;
        return (p < precedence) ? "(" + node + ")" : node.toString();
    }

    protected static boolean isConstant(Node node, double value) {
        // The comparison is exact, so only a literal of that value matches; -0.0 also equals 0.
        return node instanceof ConstantNode && ((ConstantNode) node).value == value;
    }
}
