package lt.selmera.swing;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Read-only text that looks like a label and shows each line of its text.
 */
public class JTextLabel extends JTextArea {
    public JTextLabel() {
        setEditable(false);
        setOpaque(false);
        setBorder(null);
        // Takes the label font, since a text area has a font of its own.
        setFont(UIManager.getFont("Label.font"));
    }
}
