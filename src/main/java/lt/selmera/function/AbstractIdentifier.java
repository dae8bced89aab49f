/*
 * Base for named identifiers that are not constants. Subclasses supply the parameter count and
 * evaluation, while derivative and compilation throw FunctionError unless a subclass overrides
 * them.
 */
package lt.selmera.function;

public abstract class AbstractIdentifier implements Identifier {
    protected String name;
    
    public String name() { return name; }
    
    public boolean isConstant() { return false; }
    
    public abstract int parameterCount();
    
    public abstract double evaluate(double[] pars);
    
    public Identifier derivative(int parameter) {
        throw new FunctionError("Derivative not supported");
    }
    
    public void compileRef(NodeCompiler compiler, Node[] params) {
        throw new FunctionError("Compilation not supported");
    }
        
    public AbstractIdentifier(String name) {
        this.name = name;
    }
}
