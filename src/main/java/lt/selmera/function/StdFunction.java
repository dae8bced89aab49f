/*
 * One of four single-argument math functions, chosen by a code from 1 to 4. It evaluates through
 * java.lang.Math and compiles to a static call on that class. Its derivative is a one-parameter
 * MacroFunction built from other StdFunctions and nodes.
 */
package lt.selmera.function;

import lt.selmera.function.node.ConstantNode;
import lt.selmera.function.node.DivNode;
import lt.selmera.function.node.IdentifierNode;
import lt.selmera.function.node.NegativeNode;

public class StdFunction implements Identifier {
    
    public static final int SIN = 1;
    public static final int COS = 2;
    public static final int ABS = 3;
    public static final int LOG = 4;
    
    
    private int function;

    public boolean isConstant() { return false; }
    
    public String name() {
        switch (function) {
            case SIN: return "sin";
            case COS: return "cos";
            case ABS: return "abs";
            // In expressions the name is "ln", while javaMathFunctionName gives "log" for the call
            // into Math.
            case LOG: return "ln";
        }
        // A code other than the four constants gives a null name; evaluate then returns 0.0 and
        // derivative returns null.
        return null;
    }
    
    protected String javaMathFunctionName() {
        switch (function) {
            case SIN: return "sin";
            case COS: return "cos";
            case ABS: return "abs";
            case LOG: return "log";
        }
        return null;
    }
    
    public int parameterCount() {
        return 1;
    }
    
    public double evaluate(double[] params) {
        switch (function) {
            case SIN: return Math.sin(params[0]);
            case COS: return Math.cos(params[0]);
            case ABS: return Math.abs(params[0]);
            case LOG: return Math.log(params[0]);
        }
        return 0.0d;
    }
    
    /**
     * The parameter index is not used, since each function takes one argument. Each call makes a
     * new $x parameter, so the returned macros share no bindings.
     */
    public Identifier derivative(int parameter) {
        
        MacroParameter par = new MacroParameter("x");
        MacroParameter[] oneParam = { par };
        
        switch (function) {
            case SIN: return new MacroFunction(
                "sin'",
                oneParam,
                new IdentifierNode(new StdFunction(StdFunction.COS), new IdentifierNode(par))
            );
            case COS: return new MacroFunction(
                "cos'",
                oneParam,
                new NegativeNode(new IdentifierNode(new StdFunction(StdFunction.SIN), new IdentifierNode(par)))
            );
            // |x|' = |x| / x, the sign of x
            case ABS: return new MacroFunction(
                "abs'",
                oneParam,
                new DivNode(new IdentifierNode(new StdFunction(StdFunction.ABS), new IdentifierNode(par)), new IdentifierNode(par))
            );
            case LOG: return new MacroFunction(
                "ln'",
                oneParam,
                new DivNode(new ConstantNode(1.0d), new IdentifierNode(par))
            );
        }
        return null;
    }

    public void compileRef(NodeCompiler compiler, Node[] params) {
        // The argument is compiled first so that its double is on the operand stack for the call.
        // The descriptor (D)D means one double in and one double out.
        params[0].compile(compiler);
        compiler.appendStaticCall("java.lang.Math", javaMathFunctionName(), "(D)D");
    }

    
    public StdFunction(int function) {
        this.function = function;
    }
}
