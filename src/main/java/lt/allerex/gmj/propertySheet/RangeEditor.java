/*
 * Lays out two or three existing editors side by side in one equal-width row, as min, an optional
 * value and max, so a range fits one sheet row. It only arranges their components. Each inner
 * editor keeps its own provider and refreshing, so refreshed here is empty.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RangeEditor implements PropertyEditor {
    public void refreshed() {
    }

    public JComponent component() {
        return this.panel;
    }

    public RangeEditor(PropertyEditor min, PropertyEditor val, PropertyEditor max) {
        this.min = min;
        this.val = val;
        this.max = max;

        this.panel = new JPanel();

        this.panel.setLayout(new GridLayout(1, 3));
        this.panel.add(this.min.component());
        this.panel.add(this.val.component());
        this.panel.add(this.max.component());
    }

    public RangeEditor(PropertyEditor min, PropertyEditor max) {
        this.min = min;
        this.val = null;
        this.max = max;

        this.panel = new JPanel();

        this.panel.setLayout(new GridLayout(1, 2));
        this.panel.add(this.min.component());
        this.panel.add(this.max.component());
    }    

    private PropertyEditor min;
    private PropertyEditor val;
    private PropertyEditor max;
    
    private JPanel panel;
}
