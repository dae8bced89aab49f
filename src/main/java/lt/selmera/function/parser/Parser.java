/*
 * Reads the whole stream into a string up front, then parses it with one cursor, pos, that each
 * reading method advances past what it consumed. peek skips blanks before each token and returns 0
 * at the end, so the end of text matches no expected character. Errors carry pos + 1 as a
 * one-based column. Calls on one parser continue from where the last one stopped.
 */
package lt.selmera.function.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import lt.selmera.function.Environment;
import lt.selmera.function.Function;
import lt.selmera.function.Identifier;
import lt.selmera.function.LocalEnvironment;
import lt.selmera.function.Node;
import lt.selmera.function.Variable;
import lt.selmera.function.node.AddNode;
import lt.selmera.function.node.ConstantNode;
import lt.selmera.function.node.DivNode;
import lt.selmera.function.node.IdentifierNode;
import lt.selmera.function.node.MulNode;
import lt.selmera.function.node.NegativeNode;
import lt.selmera.function.node.SubNode;

/**
 * Reads expressions by recursive descent:
 * <pre>
 * definition = name "(" [name {"," name}] ")" "=" sum
 * sum        = product {("+" | "-") product}
 * product    = unary {("*" | "/") unary}
 * unary      = "-" unary | number | name ["(" [sum {"," sum}] ")"] | "(" sum ")"
 * </pre>
 * Names are looked up in the environment; a name that it does not know is an error.
 */
public class Parser {
    private String text;
    private int pos = 0;

    public Parser(InputStream stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            int b;
            while ((b = stream.read()) != -1)
                bytes.write(b);
        } catch (IOException e) {
            // An I/O failure becomes an unchecked IllegalArgumentException with the exception's
            // text.
            throw new IllegalArgumentException(e.toString());
        }
        // ISO-8859-1 maps each byte to one char, so columns count bytes.
        text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** An expression filling the whole text */
    public Node functionBody(Environment env) throws ParseException {
        Node body = sum(env);
        // Rejects trailing text, so "1 2" fails with Unexpected '2'.
        expectEnd();
        return body;
    }

    /** A definition such as f(x, y) = x*y; the parameters are known in the body */
    public Function functionDefinition(Environment env) throws ParseException {
        String name = name();
        expect('(');
        Vector params = new Vector();
        // An empty list, as in f() = 1, gives a function of no parameters.
        if (!next(')')) {
            do {
                params.addElement(new Variable(name()));
            } while (next(','));
            expect(')');
        }
        expect('=');
        Variable[] parameters = new Variable[params.size()];
        params.copyInto(parameters);
        // The same Variable objects go to the body's environment and to the Function, whose
        // evaluate sets them before evaluating the body.
        Node body = sum(new LocalEnvironment(env, parameters));
        expectEnd();
        return new Function(name, parameters, body);
    }

    private Node sum(Environment env) throws ParseException {
        Node node = product(env);
        // Loops leftward, so a - b - c reads as (a - b) - c.
        for (;;) {
            if (next('+'))
                node = new AddNode(node, product(env));
            else if (next('-'))
                node = new SubNode(node, product(env));
            else
                return node;
        }
    }

    private Node product(Environment env) throws ParseException {
        Node node = unary(env);
        // Same left grouping: a / b * c reads as (a / b) * c, and products bind tighter than sums.
        for (;;) {
            if (next('*'))
                node = new MulNode(node, unary(env));
            else if (next('/'))
                node = new DivNode(node, unary(env));
            else
                return node;
        }
    }

    private Node unary(Environment env) throws ParseException {
        // Minus binds tighter than * here, so -a * b reads as (-a) * b, and -5 stays a
        // NegativeNode over 5 until simplified.
        if (next('-'))
            return new NegativeNode(unary(env));
        if (next('(')) {
            Node node = sum(env);
            expect(')');
            return node;
        }
        char c = peek();
        if (Character.isDigit(c) || c == '.')
            return new ConstantNode(number());
        String name = name();
        Identifier id = env.identifierWithName(name);
        if (id == null)
            throw error("Unknown name '" + name + "'");
        Vector args = new Vector();
        // Short-circuit: without '(' no ')' is looked for, so both f and f() give an empty
        // argument list.
        if (next('(') && !next(')')) {
            do {
                args.addElement(sum(env));
            } while (next(','));
            expect(')');
        }
        // Arity is checked for every name, so a function of two parameters called with one is
        // rejected.
        if (args.size() != id.parameterCount())
            throw error(name + " takes " + id.parameterCount() + " parameters, not " + args.size());
        Node[] params = new Node[args.size()];
        args.copyInto(params);
        return new IdentifierNode(id, params);
    }

    private double number() throws ParseException {
        int start = pos;
        // Digits and dots are taken greedily, so 1.2.3 is consumed whole and then fails parsing.
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
            pos++;
        // An optional signed exponent: 2e-3 gives 0.002, while a bare 1e fails parsing.
        if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
            pos++;
            if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-'))
                pos++;
            while (pos < text.length() && Character.isDigit(text.charAt(pos)))
                pos++;
        }
        try {
            return Double.parseDouble(text.substring(start, pos));
        } catch (NumberFormatException e) {
            // Moves back so the error's column points at the number's start.
            pos = start;
            throw error("Bad number");
        }
    }

    private String name() throws ParseException {
        peek();
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'))
            pos++;
        // The short-circuit keeps charAt from reading past the end; a leading digit is refused,
        // which matters for definition and parameter names since unary sends digits to number().
        if (pos == start || Character.isDigit(text.charAt(start)))
            throw error("Name expected");
        return text.substring(start, pos);
    }

    /** The next character after blanks, 0 at the end */
    private char peek() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
        // A NUL character in the text looks the same as the end.
        return (pos < text.length()) ? text.charAt(pos) : 0;
    }

    private boolean next(char c) {
        // Consumes the character only on a match, so callers can try alternatives in turn.
        if (peek() != c)
            return false;
        pos++;
        return true;
    }

    private void expect(char c) throws ParseException {
        if (!next(c))
            throw error("'" + c + "' expected");
    }

    private void expectEnd() throws ParseException {
        if (peek() != 0)
            throw error("Unexpected '" + peek() + "'");
    }

    private ParseException error(String message) {
        return new ParseException(message + " at column " + (pos + 1));
    }
}
