package lt.selmera.function;

/**
 * A named function of its parameters, such as f(x, y) = x*y; evaluation binds the arguments to
 * the parameters, so it is synchronized.
 */
public class Function extends AbstractIdentifier {
    protected Variable[] parameters;
    protected Node body;

    public Variable[] parameters() { return parameters; }

    public Node body() { return body; }

    public int parameterCount() { return parameters.length; }

    /**
     * pars needs at least parameters.length entries, and extra entries are ignored. The arguments
     * stay set in the shared variables after return.
     */
    public synchronized double evaluate(double[] pars) {
        for (int i = 0; i < parameters.length; i++)
            parameters[i].setValue(pars[i]);
        return body.evaluate();
    }

    public Function(String name, Variable[] parameters, Node body) {
        super(name);
        this.parameters = parameters;
        this.body = body;
    }
}
