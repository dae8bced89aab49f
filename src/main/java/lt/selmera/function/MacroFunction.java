/*
 * A named function whose body refers to its MacroParameter objects. Each use first binds every
 * parameter to a node, then evaluates, clones or compiles the body, so binding and use must stay
 * together. The methods are synchronized because the bindings live in the shared parameter
 * objects.
 */
package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;

public class MacroFunction extends AbstractIdentifier implements MacroIdentifier {
    
    protected Node body;
    protected MacroParameter[] params;
    
    public int parameterCount() {
        return params.length;
    }
    
    public MacroParameter[] parameters() {
        return params;
    }
    
    public synchronized double evaluate(double[] parameters) {
        int i;
        
        for (i = 0; i < params.length; i++)
            params[i].setNode(new ConstantNode(parameters[i]));
        return body.evaluate();
    }

    public synchronized Node expand(Node[] parameters) {
        int i;
        
        for (i = 0; i < params.length; i++)
            params[i].setNode(parameters[i]);
        return body.cloneNode().simplify();
    }
    
    public Identifier derivative(int parameter) {
        throw new FunctionError("Derivative not supported");
    }

    
    public synchronized void compileRef(NodeCompiler compiler, Node[] parData) {
        int i;
        for (i = 0; i < params.length; i++)
            params[i].setNode(parData[i]);
        body.compile(compiler);
    }

    public MacroFunction(String name, MacroParameter[] parameters, Node body) {
        super(name);
        this.body = body;
        this.params = parameters;
    }
}
