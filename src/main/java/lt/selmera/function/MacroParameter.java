/*
 * A parameter placeholder that passes evaluation, expansion and compilation on to the node last
 * given to setNode, which must be called before any of them.
 */
package lt.selmera.function;

public class MacroParameter extends Parameter implements MacroIdentifier {
    protected Node node;
    
    public void setNode(Node node) {
        this.node = node;
    }
  
    public Node expand(Node[] parameters) {
        return node;
    }
    
    public double evaluate(double[] parameters) {
        return node.evaluate();
    }
    
    public void compileRef(NodeCompiler compiler, Node[] parData) {
        node.compile(compiler);
    }
    
    public MacroParameter(String name) {
        // Names get a "$" prefix, so "x" becomes "$x".
        super("$"+name);
    }
}
