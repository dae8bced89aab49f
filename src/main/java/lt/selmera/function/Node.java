package lt.selmera.function;

/**
 * Expression tree node; simplify, derivative and cloneNode return nodes instead of changing the
 * receiver.
 */
public interface Node {
    double evaluate();
    String toString();
    Node derivative(Variable v);
    Node simplify();
    Node cloneNode();
    void visited(Visitor visitor);
    Node simplifyOperation();
    void compile(NodeCompiler compiler);
    
    public static interface Visitor {
        void visit(Node node);
    }
}
