/*
 * Shows a window over the shared Tvarka object and keeps it in step with optimization results. The
 * constructor builds a row of three result labels, a save row with a file path, a Freeze checkbox,
 * the TvarkaPanel fields and a row of buttons. actionPerformed dispatches button presses by their
 * command strings. prepare registers the frame as an observer, and the repository callbacks then
 * update the labels and refresh the panel. The constructor throws if Tvarka.getTvarka() returns
 * null, so the Tvarka object must exist before this window is built.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.analysis.ResultFrame;
import lt.allerex.gmj.global.GlobalTools;

/**
* Displays the Tvarka fields and the progress of the optimization results.
*/
public class TvarkaAnalyser extends ResultFrame implements ActionListener
{

	/**
	 * These strings are both the button captions and the commands matched in actionPerformed,
	 * since a JButton's action command defaults to its text; changing one changes both.
	 */
	private static final String CMD_FILE = "File"; /*regarding file selector button*/
	private static final String CMD_SAVE = "Save";
	private static final String CMD_COUNT = "Count";
    private static final String CMD_REFRESH = "Refresh";
    private static final String CMD_HELP = "Help...";
    private static final String CMD_ABOUT = "About...";
    
    /**
     * Filled in by newResult (Last), and by newProgressResult (Progress always, Displayed only
     * when not frozen).
     */
    protected JLabel oLastLabel = new JLabel("  "); // Last fx
	protected JLabel oProgressLabel = new JLabel("  "); // Progress fx
	protected JLabel oDisplayedLabel = new JLabel("  "); // Displayed fx
    /**
     * When checked, newProgressResult stops redrawing the fields, so the panel keeps an older
     * state while the Progress label keeps advancing.
     */
    protected JCheckBox oFreeze = new JCheckBox("Freeze",false);
    /**
     * Path used by Save; the File button replaces it with the chosen file.
     */
    protected JTextField oFile;

	protected TvarkaPanel fields;

    /**
     * Label type container object
     */
    protected JLabel label;
    /**
     * Reference to Tvarka object
     */
    private Tvarka gTvarka;

/**
 * Builds the window from the current Tvarka object.
 */
public TvarkaAnalyser() throws Exception {
	super("TvarkaAnalyser");
	
	System.out.println("TvarkaAnalyser() begin"); 
	// The reference is stored before the null check, and every later step reads it through
	// getTvarka().
	setTvarka(Tvarka.getTvarka());
	if (getTvarka() == null) {
		// Reports the problem, then gives up: the window needs the Tvarka object.
		GlobalTools.showError("Error: You must create Tvarka object first.");
		throw new Exception("You must create Tvarka object first.");
	}
	getContentPane().setBackground(Color.lightGray);

	// viduryje - laukai
	fields = new TvarkaPanel();
	// Fills the panel from the current Tvarka before any layout is added.
	fields.TvarkaModified(getTvarka());
	
	// Virsuje - kelios etiketes
	JPanel p1 = new JPanel();
	p1.setLayout(new GridLayout(1,3));
	p1.add(oLastLabel);
	p1.add(oProgressLabel);
	p1.add(oDisplayedLabel);

	// apacioje - mygtukai
	JPanel p2 = new JPanel();
	p2.setLayout(new GridLayout(1,4));

	JButton o=new JButton(CMD_COUNT);
	o.addActionListener(this);
	p2.add(o);
	
	o=new JButton(CMD_REFRESH);
	o.addActionListener(this);
	p2.add(o);
	
	o=new JButton(CMD_HELP);
	o.addActionListener(this);
	p2.add(o);
	
	o=new JButton(CMD_ABOUT);
	o.addActionListener(this);
	p2.add(o);

	// faylo mygtukai
	JPanel p4 = new JPanel();
	p4.setLayout(new BorderLayout());
	o = new JButton(CMD_SAVE);
	o.addActionListener(this);
	p4.add(o, BorderLayout.WEST);
	// The default output path is the Tvarka's data_url with ".out" appended.
	oFile = new JTextField(getTvarka().data_url + ".out");
	p4.add(oFile, BorderLayout.CENTER);
	o= new JButton(CMD_FILE);
	o.addActionListener(this);
	p4.add(o, BorderLayout.EAST);
	
	// "stalo" echekas
	JPanel p3 = new JPanel();
	p3.setLayout(new BorderLayout());
	p3.add(oFreeze, BorderLayout.CENTER);
	
	// virsutine eilutu grupe
	JPanel p5 = new JPanel();
	p5.setLayout(new BorderLayout());
	p5.add(p1, BorderLayout.NORTH);
	p5.add(p4, BorderLayout.CENTER);
	p5.add(p3, BorderLayout.WEST);

	// The top group holds the labels row, the save row in the centre and the Freeze box on its
	// west side.
	getContentPane().setLayout(new BorderLayout(0,0));
	getContentPane().add(p5, BorderLayout.NORTH);
	getContentPane().add(fields, BorderLayout.CENTER);
	getContentPane().add(p2, BorderLayout.SOUTH);
}
/**
 * Perform actions related as button press, list select etc.
 * @param e java.awt.event.ActionEvent java.awt.event event
 */
public synchronized void actionPerformed(ActionEvent e) {

	String action = e.getActionCommand();
	System.out.println("actionPerformed: " + action);
	
	if (CMD_FILE.equals(action)) {
		String sFile = null;
	    FileDialog oDlg = null;
	    oDlg = new FileDialog(
            this,
	        "Save shedule as file",
            FileDialog.SAVE
        );
        if (oDlg == null) {
        	GlobalTools.showError("Cann't create FileDialog.");
        	return;
        }
        oDlg.show();
        // getFile returns null when the dialog is cancelled, which leaves the path field
        // unchanged.
        sFile = oDlg.getFile();
        if (sFile != null) {
	        sFile = oDlg.getDirectory() + sFile;
			oFile.setText(sFile);
        }
		return;
	}

	if (CMD_SAVE.equals(action)) {
		String s;
		if (fields.f == null) {
			GlobalTools.showError("Save: No data");
			return;
		}
		// Serializes the panel's current grid f with its dimensions H and W.
		s = fields.FieldsToString(fields.f, fields.H, fields.W, true, true);		
		boolean bSucces = false;
		FileWriter oFs = null;
		try {
			oFs =
				new FileWriter(oFile.getText());
		} catch (FileNotFoundException e1) {
		} catch (IOException e2) {
		} catch (SecurityException e3) {
		}
		// oFs stays null if opening failed, so the single message below reports both open and
		// write failures.
		if (oFs != null) {
			try {
				oFs.write(s);
				oFs.close();
				bSucces = true;
			} catch (IOException e1) {
				// the writer is closed after a failed write too
				try { oFs.close(); } catch (IOException e2) { }
			}
		}
		if (!bSucces) {
			GlobalTools.showError("Write failed " + oFile.getText());
		}
		return;
	}

	if (CMD_REFRESH.equals(action)) {
        // Re-lays out and repaints without reloading data from Tvarka.
        this.validate();
        this.repaint();
		return;
	}
	if (CMD_HELP.equals(action))
	{
		GlobalTools.showMsgFromUrl("Help", GlobalTools.getCodeBase() + "tvarka_help.txt");
		return;
	}
	if (CMD_ABOUT.equals(action))
	{
		GlobalTools.showMsgFromUrl("About", GlobalTools.getCodeBase() + "tvarka_about.txt");
		return;
	}
	if( CMD_COUNT.equals(action) ) {			
		String txt;
		// Splits the panel text on 'X' characters and reports the token count minus one. For
		// example, "aXbXc" gives three tokens and n = 2, while "aXbX" gives two tokens and n = 1,
		// because empty tokens are skipped.
		StringTokenizer tok = new StringTokenizer(fields.getText(),"X");
		int n = tok.countTokens() - 1; /*CAUTION: If last char is X*/
		txt = Integer.toString(n);
		(new ShowMessage(this, txt, "Count of gaps", true)).show();
		return;
	}
}

/**
 * Intentionally empty: the final result needs no extra display.
 */
public void finalResult(ResultRepository repository) {
	
}

/**
 * Releases the references held by this frame.
 */
protected void finalize () throws Throwable {
	// Drops the Tvarka and label references before the superclass finalizer runs.
	setTvarka(null);
	label = null;
    super.finalize();
}
private Tvarka getTvarka() {
	return gTvarka;
}

public void newLog(ResultRepository repository) {
	// Called for each new log entry; passes the Tvarka to the panel's TvarkaChanged.
	fields.TvarkaChanged(getTvarka());
}

public void newProgressResult(ResultRepository repository) {
	// Reads the latest entry from the inherited results repository rather than the parameter, and
	// shows its iteration and fx value.
	Result r = results.lastResult();
	this.oProgressLabel.setText("Progress("+Integer.toString(r.iteration)+")=" + Double.toString(r.value.fx()));
	if (!oFreeze.isSelected()) {
		fields.TvarkaModified(getTvarka());
		oDisplayedLabel.setText("Displayed("+Integer.toString(r.iteration)+")=" + Double.toString(r.value.fx()));
	}
}

public void newResult(ResultRepository repository) {
	// Only the Last label changes here; the fields are not redrawn.
	Result r = results.lastResult();
	this.oLastLabel.setText("Last("+Integer.toString(r.iteration)+")=" + Double.toString(r.value.fx()));
}

public void prepare(ResultRepository repository) {
	// The superclass is prepared first, then this frame subscribes to results so the callbacks
	// start arriving, and only then is the window shown.
	super.prepare(repository);
	results.addObserver(this);
	this.show();
}
/**
 * Sets the Tvarka object used by this frame.
 * @param newTvarka Tvarka
 */
private void setTvarka(Tvarka newTvarka) {
	gTvarka = newTvarka;
}
}
