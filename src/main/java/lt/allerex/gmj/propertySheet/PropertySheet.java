/*
 * Scrollable two-column form in which each added Property becomes one grid-bag row, with its label
 * on the left and its editor's component on the right. The inner panel tracks the viewport width,
 * so the sheet scrolls vertically only. Callers add rows, then call complete to revalidate and
 * repaint.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class PropertySheet extends JScrollPane implements PropertyManager {
    /**
     * A new row's grid row index is this vector's size, so it must stay in step with the rows on
     * the panel.
     */
    protected Vector properties = new Vector();
    protected JPanel panel;

    class PropertyPanel extends JPanel implements Scrollable {
        public Dimension getPreferredScrollableViewportSize() {
            return this.getPreferredSize();
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            Font font = getFont();

            // Without a font the unit scroll is 1; otherwise it is the font size, such as 12 for a
            // 12-point font.
            if (font == null) {
                return 1;
            }
    
            return font.getSize();
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            int incr;
    
            if (orientation == SwingConstants.HORIZONTAL) {
                incr = visibleRect.width;
            } else {
                incr = visibleRect.height;
            }
    
            return incr;
        }

        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        public boolean getScrollableTracksViewportHeight() {
            return false;
        }

        public PropertyPanel() {
            super(bag);
        }
    }
    
    /**
     * Clears both the list and the panel, so the next add starts again at row 0.
     */
    public void removeAll() {
        this.properties.removeAllElements();
        this.panel.removeAll();
    }

    public void add(Property property) {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(3, 3, 2, 2);
        c.gridy = this.properties.size();

        JComponent label = property.label();
        // Weight 0 keeps the label column at its preferred width, while weight 1 on the editor
        // gives that column all extra space.
        c.weightx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        this.bag.setConstraints(label, c);
        this.panel.add(label);

        JComponent editor = property.editor().component();
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        this.bag.setConstraints(editor, c);
        this.panel.add(editor);

        this.properties.addElement(property);
    }

    public void complete() {
        this.panel.revalidate();
        this.revalidate();
        this.repaint();
    }

    public PropertySheet() {
        super();

        // Field initializers, including bag, run before this constructor body, so PropertyPanel
        // receives a ready layout.
        this.panel = new PropertyPanel();
        this.getViewport().setView(this.panel);

        this.setBackground(this.panel.getBackground());
        this.getViewport().setBackground(this.panel.getBackground());
    }

    GridBagLayout bag = new GridBagLayout();
}
