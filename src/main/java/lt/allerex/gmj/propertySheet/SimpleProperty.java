/*
 * Plain sheet row that pairs a left-aligned label text with an editor. Subclasses can use the
 * label-only constructor and supply the editor later with setEditor. That must happen before
 * PropertySheet.add calls editor().component().
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class SimpleProperty implements Property {
    public JComponent label() {
        return new JLabel(this.label, SwingConstants.LEFT);
    }

    public PropertyEditor editor() {
        return this.editor;
    }

    public SimpleProperty(String label, PropertyEditor editor) {
        this.label = label;
        this.editor = editor;
    }

    protected void setEditor(PropertyEditor editor) {
        this.editor = editor;
    }

    protected SimpleProperty(String label) {
        this.label = label;
        this.editor = null;
    }

    protected String label;
    protected PropertyEditor editor;
}
