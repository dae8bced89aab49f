/*
 * Shows each line as a centred label in a one-column grid and keeps the array so getInfo joins the
 * same lines with newlines.
 */
package lt.allerex.gmj.ui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Shows the authors' lines */
public class Logo extends JPanel
{
	protected String[] lines;

	public Logo(String[] lines)
	{
		this.lines = lines;
		setLayout(new GridLayout(lines.length, 1));
		for (int i = 0; i < lines.length; i++)
			add(new JLabel(lines[i], JLabel.CENTER));
	}

	public String getInfo()
	{
		return String.join("\n", lines);
	}
}
