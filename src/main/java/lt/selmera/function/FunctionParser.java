/*
 * Parses expression text against an Environment that resolves names. Each call wraps the string in
 * a new stream and a new Parser, so no parse state carries over between calls; only env is shared.
 */
package lt.selmera.function;

import java.io.StringBufferInputStream;

import lt.selmera.function.parser.ParseException;
import lt.selmera.function.parser.Parser;

public class FunctionParser {

    protected Environment env;
    
    public Function parseDefinition(String strng) throws ParseException {
        StringBufferInputStream reader = new StringBufferInputStream(strng);
        return new Parser(reader).functionDefinition(env);
    }
    
    public Node parse(String strng) throws ParseException {
        StringBufferInputStream reader = new StringBufferInputStream(strng);
        return new Parser(reader).functionBody(env);
    }
    
    public double evaluate(String strng) throws ParseException {
        return parse(strng).evaluate();
    }
    
    public FunctionParser(Environment env) {
        this.env = env;
    }
    
    /**
     * The default environment returns null for every name.
     */
    public FunctionParser() {
        this(new Environment() {
            public Identifier identifierWithName(String name) {
                return null;
            }
        });
    }
}
