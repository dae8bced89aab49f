/*
 * Sheet row used as a section heading that serves as both the Property and its own editor. The
 * label column shows the heading text, and the editor column shows one cell per item in an
 * equal-width grid. Every cell is centred white text on gray.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Header implements Property, PropertyEditor {
    public JComponent label() {
        JLabel l = new JLabel(this.label, SwingConstants.CENTER);

        l.setForeground(Color.white);
        l.setBackground(Color.gray);
        // A JLabel paints no background unless it is opaque, so without this the gray would not
        // show.
        l.setOpaque(true);

        return l;
    }

    public PropertyEditor editor() {
        return this;
    }

    public void refreshed() {
    }

    public JComponent component() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, this.labels.length));

        for (int i = 0; i < this.labels.length; i++) {
            JLabel l = new JLabel(this.labels[i], SwingConstants.CENTER);

            l.setForeground(Color.white);
            l.setBackground(Color.gray);
            l.setOpaque(true);

            panel.add(l, i);
        }

        return panel;
    }

    public Header(String label, String item) {
        this.label = label;
        // A single item is wrapped in a one-element array, so component treats both constructors
        // alike.
        this.labels = new String[1];
        this.labels[0] = item;
    }

    public Header(String label, String[] items) {
        this.label = label;
        this.labels = items;
    }

    private String label;
    private String[] labels;
}
