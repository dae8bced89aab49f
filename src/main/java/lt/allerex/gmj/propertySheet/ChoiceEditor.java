/*
 * Binds a combo box of fixed string choices to a provider whose value is the selected index,
 * stored as an Integer. Changing the selection pushes the index to the provider through
 * fieldChanged, and a provider refresh pulls the index back into the combo box.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ChoiceEditor implements PropertyEditor {
    private PropertyProvider provider = null;
    private JComboBox<String> editor;

    @Override
    public void refreshed() {
        int value = (Integer) this.provider.get();

        // If the index differs from the current selection, Swing fires an item event, and that
        // event re-enters fieldChanged with the same index.
        this.editor.setSelectedIndex(value);
    }

    public void fieldChanged()  {
        try {
            int curSelect = this.editor.getSelectedIndex();

            this.provider.set(new Integer(curSelect));
        } catch (InvalidPropertyException ipe) {
        }
    }

    public JComponent component() {
        return this.editor;
    }

    public ChoiceEditor(PropertyProvider provider, String[] choices) {
        this.editor = new JComboBox<String>(choices);

        this.editor.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    fieldChanged();
                }
            });

        this.provider = provider;
        this.provider.addObserver(this);

        // Initialize:
        this.refreshed();
    }
}
