/*
 * Text-field editor that delegates conversion to a PropertyStringer. refreshed copies getAsString
 * into the field. fieldChanged, which the field calls on focus changes, passes the text to
 * setAsString. A rejected value turns the field red with black text until a later success or
 * refresh restores the normal colours.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class StringablePropertyEditor implements PropertyEditor {
    public void setStringer(PropertyStringer stringer) {
        this.stringer = stringer;
        this.stringer.addObserver(this);

        // Refresh value:
        this.refreshed();
    }
    
    public void refreshed() {
        this.editor.setText(this.stringer.getAsString());

        this.editor.setBackground(this.normalBackground);
        this.editor.setForeground(this.normalForeground);
    }

    public void fieldChanged()  {
        try {
            this.stringer.setAsString(this.editor.getText());

            this.editor.setBackground(this.normalBackground);
            this.editor.setForeground(this.normalForeground);
        } catch (InvalidPropertyException ipe) {
            this.editor.setBackground(Color.red);
            this.editor.setForeground(Color.black);
        }
    }

    public void refresh() {
    }
    
    public void addObserver(PropertyObserver obs) {
        // Do nothing!
        return;
    }

    public JComponent component() {
        return this.editor;
    }

    /**
     * The no-argument form leaves stringer null, so setStringer must run before refreshed or
     * fieldChanged.
     */
    public StringablePropertyEditor() {
    }

    public StringablePropertyEditor(PropertyStringer stringer) {
        this();
        this.setStringer(stringer);
    }

    private PropertyStringer stringer = null;
    private JTextField editor = new NotifierTextField(this);
    /**
     * Fields initialize in declaration order, so the normal colours are captured from the new
     * field before any red marking.
     */
    private Color normalBackground =  editor.getBackground();
    private Color normalForeground =  editor.getForeground();
}
