/*
 * Text field for StringablePropertyEditor that commits its text through the owner's fieldChanged
 * whenever it gains or loses focus. No key or action listener is attached.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class NotifierTextField extends JTextField implements FocusListener {
    private StringablePropertyEditor owner;

    public void focusGained(FocusEvent fe) {
        this.owner.fieldChanged();
    }

    public void focusLost(FocusEvent fe) {
        this.owner.fieldChanged();
    }

    public NotifierTextField(StringablePropertyEditor owner) {
        this.owner = owner;

        this.setEditable(true);
        this.setOpaque(true);

        this.addFocusListener(this);
    }
}
