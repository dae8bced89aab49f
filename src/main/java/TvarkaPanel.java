import java.awt.Font;

import javax.swing.JTextArea;

/**
* Shows the fields of a timetable as text, one row a line.
*/
public class TvarkaPanel extends JTextArea
{
	/** Fields shown; null until the panel holds fields */
	public char[][] f;
	public int H;
	public int W;

public TvarkaPanel() {
	setEditable(false);
	setFont(new Font("Monospaced", Font.PLAIN, 14));
}
/**
 * Copies the current fields of the task and shows them.
 */
public void TvarkaModified(Tvarka t) {
	char[][] fields = t.fields;
	H = t.H;
	W = t.W;
	f = new char[H][];
	for (int i = 0; i < H; i++) {
		// Rows are cloned, so the panel keeps its own copy of the task's fields.
		f[i] = fields[i].clone();
	}
	TvarkaChanged(t);
}
/**
 * Shows the fields held again.
 */
public void TvarkaChanged(Tvarka t) {
	// Nothing is shown until TvarkaModified has set f.
	if (f != null) setText(FieldsToString(f, H, W, false, true));
}
/**
 * With header the text starts with the line "H W"; with lineBreaks every row ends a line.
 * Both together give the data file's format.
 */
public String FieldsToString(char[][] f, int H, int W, boolean header, boolean lineBreaks) {
	StringBuffer s = new StringBuffer();
	if (header) s.append(H).append(' ').append(W).append('\n');
	for (int i = 0; i < H; i++) {
		// Only the first W characters of each row are appended, so every row must hold at least W.
		s.append(f[i], 0, W);
		if (lineBreaks) s.append('\n');
	}
	return s.toString();
}
}
