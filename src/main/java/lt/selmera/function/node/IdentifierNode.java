/*
 * Node applying an identifier to argument nodes. Evaluation computes each argument left to right
 * and passes the values to identifier.evaluate; compiling hands the argument nodes to the
 * identifier's compileRef. Simplifying first simplifies the arguments, then expands a macro or
 * folds to a ConstantNode. derivative builds a chain-rule sum from identifier.derivative, cloning
 * the arguments so the new tree shares no nodes.
 */
package lt.selmera.function.node;

import lt.selmera.function.Identifier;
import lt.selmera.function.MacroIdentifier;
import lt.selmera.function.Node;
import lt.selmera.function.NodeCompiler;
import lt.selmera.function.Variable;

/**
 * A name with its arguments, such as x, pi or sin(x).
 */
public class IdentifierNode extends AbstractNode {
    protected Identifier identifier;
    protected Node[] params;

    protected int precedence() { return 4; }

    public double evaluate() {
        double[] values = new double[params.length];
        for (int i = 0; i < params.length; i++)
            values[i] = params[i].evaluate();
        return identifier.evaluate(values);
    }

    public String toString() {
        // A name without arguments prints bare; the parser reads both x and x() to the same node.
        if (params.length == 0)
            return identifier.name();
        StringBuffer s = new StringBuffer(identifier.name()).append('(');
        for (int i = 0; i < params.length; i++)
            s.append(i == 0 ? "" : ", ").append(params[i]);
        return s.append(')').toString();
    }

    /**
     * The chain rule: the sum over the arguments of the identifier's partial derivative times the
     * argument's derivative; macros are expanded first.
     */
    public Node derivative(Variable v) {
        if (identifier instanceof MacroIdentifier)
            return simplifyOperation().derivative(v);
        // A leaf's derivative compares by reference: only the very Variable object v gives 1, any
        // other identifier 0.
        if (params.length == 0)
            return new ConstantNode(identifier == v ? 1 : 0);
        Node sum = null;
        for (int i = 0; i < params.length; i++) {
            // For f(a, b), term i is the partial of f by parameter i, applied to cloned a and b,
            // times the derivative of argument i.
            Node term = new MulNode(new IdentifierNode(identifier.derivative(i), cloneParams()), params[i].derivative(v));
            // Terms chain leftward, so three arguments give (t0 + t1) + t2.
            sum = (sum == null) ? term : new AddNode(sum, term);
        }
        return sum;
    }

    public Node simplify() {
        Node[] simplified = new Node[params.length];
        for (int i = 0; i < params.length; i++)
            simplified[i] = params[i].simplify();
        return new IdentifierNode(identifier, simplified).simplifyOperation();
    }

    /**
     * Expands a macro; a constant, or a function of constant arguments, becomes its value.
     */
    public Node simplifyOperation() {
        if (identifier instanceof MacroIdentifier)
            return ((MacroIdentifier) identifier).expand(params);
        // A parameterless identifier folds only if it is constant; one with arguments folds when
        // every argument is a ConstantNode, so f(2, 3) becomes the value of f at (2, 3).
        boolean constant = identifier.isConstant() || params.length > 0;
        for (int i = 0; i < params.length; i++)
            constant = constant && params[i] instanceof ConstantNode;
        return constant ? new ConstantNode(evaluate()) : this;
    }

    public Node cloneNode() { return new IdentifierNode(identifier, cloneParams()); }

    private Node[] cloneParams() {
        Node[] copy = new Node[params.length];
        for (int i = 0; i < params.length; i++)
            copy[i] = params[i].cloneNode();
        return copy;
    }

    public void visited(Visitor visitor) {
        visitor.visit(this);
        for (int i = 0; i < params.length; i++)
            params[i].visited(visitor);
    }

    public void compile(NodeCompiler compiler) {
        identifier.compileRef(compiler, params);
    }

    public IdentifierNode(Identifier identifier, Node... params) {
        this.identifier = identifier;
        this.params = params;
    }
}
