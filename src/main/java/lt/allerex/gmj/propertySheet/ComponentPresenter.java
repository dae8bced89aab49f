/*
 * Lets any ready-made Swing component fill a sheet row as an editor; it holds no value, so
 * refreshed does nothing.
 */
package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

public class ComponentPresenter implements PropertyEditor {
    public void refreshed() {
    }

    public JComponent component() {
        return this.component;
    }

    public ComponentPresenter(JComponent component) {
        this.component = component;
    }

    private JComponent component;

}
