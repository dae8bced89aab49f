/*
 * Tests FunctionParser evaluation, precedence, printing, derivatives and simplification, and
 * FunctionEditor storing parsed bodies. parser does not know x, while withX adds the Variable x.
 * setValue on x sets what nodes parsed by withX evaluate x to.
 */
package lt.selmera.function;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.JTextField;

import org.junit.Test;

import lt.allerex.gmj.propertySheet.FunctionEditor;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;
import lt.selmera.function.node.ConstantNode;
import lt.selmera.function.parser.ParseException;

public class FunctionParserTest {
    FunctionParser parser = new FunctionParser(new SimpleEnvironment());
    Variable x = new Variable("x");
    FunctionParser withX = new FunctionParser(new LocalEnvironment(new SimpleEnvironment(), new Identifier[] { x }));

    /**
     * Fails the test, with the text as its message, if parse accepts the text; a ParseException is
     * the expected outcome.
     */
    static void refused(FunctionParser p, String text) {
        try {
            p.parse(text);
            fail(text);
        } catch (ParseException e) {
        }
    }

    @Test
    public void evaluatesExpressionsAndDefinitions() throws Exception {
        // 2 * sin(pi/2) = 2, ln(e) = 1, and minus -1 adds 1, giving 4. f(-2, -3) = 6 + 2 = 8.
        assertEquals(4, parser.evaluate("2*sin(pi/2) + ln(e) - -1"), 1e-12);
        Function f = parser.parseDefinition("f(x, y) = x*y + abs(x)");
        assertEquals("f", f.name());
        assertEquals(2, f.parameterCount());
        assertEquals(8, f.evaluate(new double[] { -2, -3 }), 0);
        // Refused in turn: an unclosed parenthesis, a missing operand, two adjacent numbers, an
        // unknown name, a wrong argument count and a function name without arguments.
        refused(parser, "2 * (1");
        refused(parser, "2 +");
        refused(parser, "2 3");
        refused(parser, "x + 1");
        refused(parser, "sin(1, 2)");
        refused(parser, "sin");
    }

    @Test
    public void precedenceAndUnaryMinus() throws Exception {
        assertEquals(-5, parser.evaluate("1 - 2*3"), 0);
        // Both operators group to the left: (2 - 3) - 4 = -5 and (8 / 4) / 2 = 1.
        assertEquals(-5, parser.evaluate("2 - 3 - 4"), 0);
        assertEquals(1, parser.evaluate("8 / 4 / 2"), 0);
        assertEquals(-6, parser.evaluate("2 * -3"), 0);
        assertEquals(2, parser.evaluate("--2"), 0);
        assertEquals(9, parser.evaluate("-(1 - 4) * 3"), 0);
        assertEquals(1500, parser.evaluate("1.5e3"), 0);
        // the text written reads back to the same value
        x.setValue(0.7);
        // Each text nests subtraction, division or negation, so toString must keep its parentheses
        // for the reparsed value to match.
        String[] texts = { "x - (x - 1) / (2 / x) - -x", "-(x + 1) * x", "x / (x * x) - 2 - (3 - x)" };
        for (String t : texts) {
            Node n = withX.parse(t);
            assertEquals(t, n.evaluate(), withX.parse(n.toString()).evaluate(), 1e-12);
        }
    }

    @Test
    public void derivativesSimplify() throws Exception {
        Node d = withX.parse("x*sin(x)").derivative(x);
        assertEquals("sin(x) + x * cos(x)", d.simplify().toString());
        x.setValue(1.3);
        // sin(1.3) + 1.3 * cos(1.3) is the product rule at x = 1.3.
        assertEquals(Math.sin(1.3) + 1.3 * Math.cos(1.3), d.evaluate(), 1e-12);

        assertEquals("-sin(2 * x) * 2", withX.parse("cos(2*x)").derivative(x).simplify().toString());
        // At x = 2, d(1/x) = -1/4 and d(ln x) = 1/2; at x = -2, d|x| = -1.
        x.setValue(2);
        assertEquals(-0.25, withX.parse("1/x").derivative(x).evaluate(), 1e-12);
        assertEquals(0.5, withX.parse("ln(x)").derivative(x).simplify().evaluate(), 1e-12);
        x.setValue(-2);
        assertEquals(-1, withX.parse("abs(x)").derivative(x).simplify().evaluate(), 0);
        assertEquals("0", withX.parse("pi * e").derivative(x).simplify().toString());
    }

    @Test
    public void stdFunctionDerivativesAreMacros() throws Exception {
        // The derivative of SIN comes back as a MacroFunction that evaluates cos. Expanding COS's
        // derivative puts the node x*x in place of its argument.
        MacroFunction cos = (MacroFunction) new StdFunction(StdFunction.SIN).derivative(0);
        assertEquals(Math.cos(0.4), cos.evaluate(new double[] { 0.4 }), 1e-12);
        MacroFunction minusSin = (MacroFunction) new StdFunction(StdFunction.COS).derivative(0);
        assertEquals("-sin(x * x)", minusSin.expand(new Node[] { withX.parse("x*x") }).toString());
    }

    @Test
    public void constantsFold() throws Exception {
        // (1+2) folds to 3, 0*x drops out and x/1 becomes x.
        assertEquals("3 * x + x", withX.parse("(1+2)*x - 0*x + x/1").simplify().toString());
        Node folded = parser.parse("2*sin(pi/2) - -1").simplify();
        // A formula made only of constants folds into a single ConstantNode.
        assertTrue(folded instanceof ConstantNode);
        assertEquals(3, folded.evaluate(), 1e-12);
        assertEquals("-x", withX.parse("0 - x").simplify().toString());
        assertEquals("x", withX.parse("--x").simplify().toString());
    }

    @Test
    public void editorStoresParsedBodiesAndRefusesBadOnes() throws Exception {
        Function[] held = { parser.parseDefinition("f(x) = x*x") };
        // The one-slot array lets the anonymous provider replace the stored Function.
        FunctionEditor editor = new FunctionEditor(new SimplePropertyProvider() {
            public Object get() {
                return held[0];
            }

            public void set(Object value) {
                held[0] = (Function) value;
            }
        });
        JTextField field = (JTextField) editor.component();
        assertEquals("x * x", field.getText());
        field.setText("sin(x) + 1");
        editor.fieldChanged();
        assertEquals(1, held[0].evaluate(new double[] { 0 }), 0);
        assertEquals("f", held[0].name());
        // A bad body turns the field red and leaves the stored Function as it was.
        field.setText("sin(x +");
        editor.fieldChanged();
        assertEquals(Color.red, field.getBackground());
        assertEquals("sin(x) + 1", held[0].body().toString());
    }
}
