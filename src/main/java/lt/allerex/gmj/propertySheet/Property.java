package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

/**
 * One row of a property sheet: a label and an editor.
 */
public interface Property {
    /**
     * Component shown as the row's label.
     */
    JComponent label();

    PropertyEditor editor();
}
