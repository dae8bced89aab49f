/*
 * Tests property editors bound through FieldProvider to this test's public fields. Refused text
 * turns the editor red and leaves the field unchanged, accepted text is stored, and a choice
 * stores its index. The min and max editors of a Domain push each other so that min stays at or
 * below max.
 */
package lt.allerex.gmj.propertySheet;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

import lt.allerex.gmj.Domain;

public class PropertyTest {
    /**
     * Public so FieldProvider can reach them by name; JUnit builds a new instance for each test,
     * so each test starts from these values.
     */
    public double number = 1.5;
    public int count = 3;
    public int choice = 1;

    /** Collects the rows a customize call adds */
    static class Rows implements PropertyManager {
        List<Property> rows = new ArrayList<Property>();

        public void add(Property property) {
            rows.add(property);
        }
    }

    /**
     * Sets the text and calls fieldChanged directly, as an edit would, so no events are needed;
     * the field is returned so its background can be checked.
     */
    static JTextField edit(Property p, String text) {
        JTextField field = (JTextField) p.editor().component();
        field.setText(text);
        ((StringablePropertyEditor) p.editor()).fieldChanged();
        return field;
    }

    @Test
    public void rangeAndFormatRefusalsAreNotStored() {
        DoubleProperty d = new DoubleProperty("Number", new FieldProvider(this, "number"), 0, 2);
        assertEquals(Color.red, edit(d, "2.5").getBackground());
        assertEquals(Color.red, edit(d, "x").getBackground());
        assertEquals(1.5, number, 0);
        // 2 equals the upper bound and is stored, so the range includes its bounds.
        assertNotEquals(Color.red, edit(d, "2").getBackground());
        assertEquals(2.0, number, 0);

        IntProperty i = new IntProperty("Count", new FieldProvider(this, "count"), 2, 100);
        assertEquals(Color.red, edit(i, "1").getBackground());
        assertEquals(Color.red, edit(i, "2.5").getBackground());
        assertEquals(3, count);
        // 100, the upper bound, is accepted.
        edit(i, "100");
        assertEquals(100, count);
    }

    @Test
    public void choiceStoresTheIndex() {
        ChoiceProperty c = new ChoiceProperty("Function", new FieldProvider(this, "choice"), new String[] { "sin", "cos" });
        JComboBox box = (JComboBox) c.editor().component();
        // The box starts on "cos", index 1, because choice starts at 1.
        assertEquals("cos", box.getSelectedItem());
        box.setSelectedIndex(0);
        assertEquals(0, choice);
    }

    @Test
    public void domainBoundsDragEachOther() {
        Domain domain = new Domain(new String[] { "a" }, new double[] { -1 }, new double[] { 1 }, new double[] { 0 });
        Rows rows = new Rows();
        domain.customize(rows);
        // customize adds two rows; the second edits the range as a panel of min, default and max
        // fields, in that order.
        assertEquals(2, rows.rows.size());
        JComponent range = rows.rows.get(1).editor().component();
        JTextField min = (JTextField) range.getComponent(0);
        JTextField def = (JTextField) range.getComponent(1);
        JTextField max = (JTextField) range.getComponent(2);

        min.setText("5");
        ((FocusListener) min).focusLost(null);
        assertEquals(5, domain.min[0], 0);
        // A min of 5, above the old max of 1, drags max up to 5 and updates the max field's text.
        assertEquals(5, domain.max[0], 0);
        assertEquals("5.0", max.getText());

        max.setText("-3");
        ((FocusListener) max).focusLost(null);
        assertEquals(-3, domain.min[0], 0);
        assertEquals("-3.0", min.getText());

        def.setText("0.5");
        ((FocusListener) def).focusLost(null);
        assertEquals(0.5, domain.defaults[0], 0);
    }
}
