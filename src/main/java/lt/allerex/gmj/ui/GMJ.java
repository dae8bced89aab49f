package lt.allerex.gmj.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.analysis.ResultAnalyzer;
import lt.allerex.gmj.global.GlobalTools;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.selmera.debug.ErrorLog;
import lt.selmera.debug.MultiLogEngine;
import lt.selmera.debug.StdErrLogEngine;
import lt.selmera.debug.SwingListLogEngine;
import lt.selmera.swing.applet.AppletFrame;

/**
 * <p>
 * Main GMJ applet. This is a frame to the rest of the application, it
 * provides method and task controls, operation buttons and errors handling.
 * </p>
 * <p>
 * Errors are written to default error logger. For this default logger the
 * following engines are used: 1. swing list logger, and 2. stderr logger.
 * </p>
 * <p>
 * Functions of different elements are provided by other classes. Here you
 * can find only frame code. <code>GMJ</code> supports applet and standalone
 * modes. Task and method classes can be passed as parameters or commandline
 * arguments.
 * </p>
 * 
 */
public class GMJ extends JApplet implements MinimizerDirector, Runnable
{

	/**
	 * Creates ResultAnalizer, prepares it and starts it listening to result
	 * set.
	 */
	protected final class AnalysisAction extends AbstractAction
	{
		/**
		 * Fully qualified class name, loaded by reflection when the menu entry is picked.
		 */
		String className;

		public void actionPerformed(ActionEvent e)
		{
			ResultAnalyzer ra = null;
			try
			{
				// Load class
				Class c = Class.forName(className);
				// Create instance
				ra = (ResultAnalyzer) c.newInstance();
				// Start post-processing job
				ra.prepare(results);
			}
			catch (Throwable t)
			{
				// prepare() may fail after the instance exists, so the half-started analyzer is
				// disposed before the controls are restored and the error is logged.
				if (ra != null)
					ra.dispose();
				enableControls();
				ErrorLog.defaultLog().log("Analysis could not be initialized", t);
			}
		}

		public AnalysisAction(String className)
		{
			this.className = className;
			// The menu label is the short class name; for example, "a.b.Foo" shows as "Foo".
			putValue(AbstractAction.NAME, shortClassName(className));
		}
	}

	/** Logo text for applet mode */
	final static String[] logoText = { "Method algorithms by Pat Placeholder",
			"Design&Implementation by Sam Sample", "e-mail: sam.sample@mail.example" };

	// Create logger
	static
	{
		// Runs once when the class is loaded, before any instance exists, so errors during init()
		// already reach both the Swing list and stderr.
		MultiLogEngine log = new MultiLogEngine();
		log.addLogEngine(new SwingListLogEngine());
		log.addLogEngine(new StdErrLogEngine());
		ErrorLog.setDefaultLog(new ErrorLog(log));
	}

	/** List of task class names specified in html page */
	protected static String taskNames;

	/** List of method class names specified in html page */
	protected static String methodNames;

	/** List of analysis method class names specified in html page */
	protected static String analysisNames;

	/** Logo panel reference */
	protected Logo logo;

	/** Task, method, operation tabbed pages */
	protected JTabbedPane pages;

	/** Selected method */
	protected Method method;

	/** Available methods combo box */
	protected JComboBox methodChoice;

	/** Property sheet used to customize current method */
	protected PropertySheet methodProperties;

	/** Loaded methods by class name */
	protected Hashtable methods;

	/** Selected task */
	protected Task task;

	/** Available tasks combo box */
	protected JComboBox taskChoice;

	/** Property sheet used to customize current task */
	protected PropertySheet taskProperties;

	/** Operation control buttons */
	protected JButton run;
	protected JButton pause;
	protected JButton stop;
	protected JButton analysis;

	/** Running minimizer object */
	protected Minimizer minimizer;

	/** Result log */
	protected ResultSet results;

	/** Minimizer progress control */
	protected ResultSheet resultProperties;

	public GMJ()
	{
		// GMJ requires an applet
		GlobalTools.setApplet(this);
		// method and task stay null until reloadMethod and reloadTask succeed; enableControls keys
		// the Operation tab on both being non-null.
		method = null;
		methods = new Hashtable();
		task = null;
	}

	/**
	 * Completes short class name into full class name on a given list of full
	 * class names. If short name is not found, returns null.
	 */
	protected static String completeClassName(String full_name, String[] list)
	{
		// Exact, case-sensitive match against the part after the last dot; the first match in list
		// order wins.
		for (int i = 0; i < list.length; i++)
		{
			String el = list[i];
			String short_name = shortClassName(el);

			if (full_name.equals(short_name))
				return el;
		}
		return null;
	}

	/** Enables or disables controls depending on current state */
	protected void enableControls()
	{
		// Check if it's a GUI thread
		if (SwingUtilities.isEventDispatchThread())
		{
			// Run enabled, if minimizer is not running
			run.setEnabled(minimizer == null
					|| (minimizer != null ? minimizer.isSuspended() : false));
			// Pause enabled, if minimizer is running
			pause.setEnabled(minimizer != null ? (!minimizer.isSuspended()) : false);
			// Stop enabled, if minimizer is running (paused or not)
			stop.setEnabled(minimizer != null);
			// Analysis enabled only if some results exist
			analysis.setEnabled(results != null);
			// Lets keep the same text for stop button
			stop.setText("Stop");
			// Enable navigation (minimizer not running)
			pages.setEnabledAt(0, minimizer == null);
			pages.setEnabledAt(1, minimizer == null);
			// Tabs are addressed by index, so the order Method, Task, Operation built in init()
			// must not change.
			pages.setEnabledAt(2, method != null && task != null);
		}
		else
		{
			// Repeat on the GUI thread
			SwingUtilities.invokeLater(this);
		}
	}

	/** Returns applet information */
	public String getAppletInfo()
	{
		// Returns applet info to support Logo
		return logo.getInfo();
	}

	/** Initializes applet */
	public void init()
	{
		// GMJ requires a applet
		GlobalTools.setApplet(this);
		// Logo answers getAppletInfo()
		logo = new Logo(logoText);
		// We need explicit error control here
		try
		{
			// Check if tasks were specified in html page
			try
			{
				// When this throws NullPointerException, taskNames keeps whatever main stored from
				// the command line; a returned null still overwrites it.
				taskNames = getParameter("TASKS");
			}
			catch (NullPointerException e)
			{
				// Not specified
			}
			// Check if methods were specified in html page
			try
			{
				methodNames = getParameter("METHODS");
			}
			catch (NullPointerException e)
			{
				// Not specified
			}
			// Check if analysis methods were specified in html page
			try
			{
				analysisNames = getParameter("ANALYSIS");
			}
			catch (NullPointerException e)
			{
				// Not specified
			}
			// Create controls
			pages = new JTabbedPane();
			pages.setBackground(Color.white);
			getContentPane().setBackground(new Color(230, 230, 230));
			// Place pages in the content pane
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add("Center", pages);
			// Create method page
			JPanel mp = new JPanel();
			mp.setLayout(new FlowLayout(FlowLayout.RIGHT));
			mp.add(new JLabel("Select method and properties:"));
			methodChoice = new JComboBox();
			mp.add(methodChoice);
			methodProperties = new PropertySheet();
			JPanel methodPageContent = new JPanel();
			methodPageContent.setLayout(new BorderLayout(4, 4));
			methodPageContent.add("North", mp);
			methodPageContent.add("Center", methodProperties);
			pages.addTab("Method", methodPageContent);
			// Create task page
			JPanel tp = new JPanel();
			tp.setLayout(new FlowLayout(FlowLayout.RIGHT));
			tp.add(new JLabel("Select task and properties:"));
			taskChoice = new JComboBox();
			tp.add(taskChoice);
			taskProperties = new PropertySheet();
			JPanel taskPageContent = new JPanel();
			taskPageContent.setLayout(new BorderLayout(4, 4));
			taskPageContent.add("North", tp);
			taskPageContent.add("Center", taskProperties);
			pages.add("Task", taskPageContent);
			// Create bottom for operation page
			JPanel op = new JPanel();
			// One row with one cell for each of the four buttons added below.
			op.setLayout(new GridLayout(1, 4));
			run = new JButton("Run");
			pause = new JButton("Pause");
			stop = new JButton("Stop");
			analysis = new JButton("Analysis");
			op.add(run);
			op.add(pause);
			op.add(stop);
			op.add(analysis);
			run.setForeground(Color.green);
			stop.setForeground(Color.red);
			resultProperties = new ResultSheet();
			JPanel operationPageContent = new JPanel();
			operationPageContent.setLayout(new BorderLayout(4, 4));
			operationPageContent.add("South", op);
			operationPageContent.add("Center", resultProperties);
			pages.addTab("Operation", operationPageContent);
			// Fill method and task choices
			loadClassChoice(methodChoice, parseClassList(methodNames));
			loadClassChoice(taskChoice, parseClassList(taskNames));
			// Attach listeners to choices and buttons
			methodChoice.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Changing the method stops any run and discards its results first, so a
					// result set never spans two methods.
					stop();
					reloadMethod();
				}
			});
			taskChoice.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same as for the method choice: a running minimizer and its results are
					// dropped before the task changes.
					stop();
					reloadTask();
				}
			});
			run.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// A non-null minimizer here is a paused one; it is resumed rather than
					// replaced.
					if (minimizer != null)
						minimizer.resumeMinimizer();
					else
					{
						// The result set survives a completed run and is reused by the next Run;
						// only stop() discards it, which also keeps resultProperties from being
						// registered twice.
						if (results == null)
						{
							results = new ResultSet(method, task);
							results.addObserver(resultProperties);
						}
						minimizer = new Minimizer(GMJ.this, results);
						minimizer.startMinimizer();
					}
				}
			});
			pause.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (minimizer != null)
						minimizer.suspendMinimizer();
					run.setEnabled(true);
				}
			});
			stop.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (minimizer != null)
						run.setEnabled(false);
					pause.setEnabled(false);
					stop.setEnabled(false);
					// The label stays until stop() has joined the minimizer thread; enableControls
					// at the end of stop() sets it back to "Stop".
					stop.setText("Wait...");
					stop();
				}
			});
			analysis.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					showAnalysisMenu();
				}
			});
			// Load selected method and task customization panels
			reloadMethod();
			reloadTask();
		}
		catch (Throwable t)
		{
			// Show standard java exception message
			getContentPane().removeAll();
			// Log error
			ErrorLog.defaultLog().log("Initialization error", t);
		}
	}

	/** Loads class name descendants on given choice object */
	protected static void loadClassChoice(JComboBox jc, String[] choice_list)
	{
		for (int i = 0; i < choice_list.length; i++)
		{
			// Extract short class name
			jc.addItem(shortClassName(choice_list[i]));
		}
	}

	/**
	 * Main routine is used in standalone mode. It loads task, method and
	 * analysis classes specified on commandline.
	 */
	public static void main(String[] arg) throws ClassNotFoundException
	{
		System.out.println("Global Minimizer II For Java. Sam Sample 1999");
		if (arg.length == 0)
			System.out
					.println("Syntax: java lt.allerex.gmj.ui.GMJ <task names> <method names> <analysis names>");

		// Parse method and task list
		if (arg.length > 0)
			taskNames = arg[0];
		if (arg.length > 1)
			methodNames = arg[1];
		if (arg.length > 2)
			analysisNames = arg[2];
		// Show applet in a frame
		new AppletFrame(new GMJ(), "GMJ", new Dimension(800, 500));
	}

	/** This method is called by minimizer thread when minimization is completed */
	public void minimizationComplete()
	{
		minimizer = null;
		enableControls();
	}

	/**
	 * This method is called by minimizer when resume() or suspend() method is
	 * called, it enables/ disables buttons depending on pause/resume state.
	 */
	public void minimizerStateChanged()
	{
		enableControls();
	}

	/**
	 * Recieves string containing class names delimited with '|' symbol and
	 * creates string array from them.
	 */
	protected static String[] parseClassList(String list)
	{
		// Count delimiter chars to get array length
		int listLen = 0;
		// Each pass counts one entry and moves i onto the next '|', which the loop's i++ then
		// skips. For example, "a.B|c.D" gives 2, "a|" gives 1 and "" gives 0.
		for (int i = 0; i < list.length(); i++)
		{
			listLen++;
			i = list.indexOf('|', i);
			if (i == -1)
				i = list.length();
		}

		// Fill the array
		int offset;
		String[] parsedList;
		int currentIndex = 0;
		// The array length must equal the count above. Empty segments between delimiters become
		// empty names; for example, "a||b" gives "a", "", "b".
		parsedList = new String[listLen];
		for (int i = 0; i < list.length(); i = offset + 1)
		{
			offset = list.indexOf('|', i);
			if (offset == -1)
				offset = list.length();

			// Get class name
			String className = list.substring(i, offset);
			parsedList[currentIndex++] = className;
		}
		return parsedList;
	}

	/** Loads currently selected method and shows its property sheet */
	protected void reloadMethod()
	{
		// Unwind selected method class name
		String className = parseClassList(methodNames)[methodChoice.getSelectedIndex()];

		// Look up cached method
		Method c;
		c = (Method) methods.get(className);

		// Clear method property sheet
		methodProperties.removeAll();
		// Always create a new instance
		c = null;
		method = null;
		if (c == null)
		{
			// Load class
			try
			{
				c = (Method) Class.forName(className).newInstance();
			}
			catch (Throwable t)
			{
				// method stays null, so the Operation tab is disabled and the sheet is completed
				// empty.
				enableControls();
				methodProperties.complete();
				ErrorLog.defaultLog().log("Method could not be initialized", t);
				return;
			}
			// Class loaded, add it to cache
			methods.put(className, c);
		}
		method = c;

		// Fill the property sheet
		methodProperties.add(new Header("Property", "Value"));
		c.customize(methodProperties);
		// Update property sheet
		methodProperties.complete();
		// Enable controls possibly disabled by previous error
		enableControls();
	}

	/** Loads currently selected task */
	protected void reloadTask()
	{
		// Get task class name
		String className = parseClassList(taskNames)[taskChoice.getSelectedIndex()];

		// Try to load this class
		Task t;

		// Clear task property sheet
		taskProperties.removeAll();
		// Clear task
		task = null;
		try
		{
			t = (Task) Class.forName(className).newInstance();
		}
		catch (Throwable th)
		{
			// task stays null, which disables the Operation tab until a task loads.
			enableControls();
			taskProperties.complete();
			ErrorLog.defaultLog().log("Task could not be initialized", th);
			return;
		}
		task = t;

		// Fill the property sheet
		taskProperties.add(new Header("Property", "Value"));
		t.customize(taskProperties);
		// Domain properties are appended after the task's own properties on the same sheet.
		t.domain().customize(taskProperties);
		// Update property sheet
		taskProperties.complete();
		// Enable controls possibly disabled by previous error
		enableControls();
	}

	/** Removes logo panel */
	protected void removeLogo()
	{
		// Logo is present
		if (logo != null)
		{
			remove(logo);
			// Release reference to avoid memory leaks and multiple calls
			logo = null;
			// Update layout, because we have to fill some uncovered blanks
			validate();
		}
	}

	/** Enables controls on GUI thread */
	public void run()
	{
		// Target of invokeLater in enableControls, so minimizer-thread callbacks update the
		// buttons on the event dispatch thread.
		enableControls();
	}

	/**
	 * Strip class name from package name. If name contains no package, it
	 * returns the same string.
	 */
	protected final static String shortClassName(String className)
	{
		// For example, "lt.allerex.gmj.ui.GMJ" becomes "GMJ".
		return (className.indexOf('.') != -1) ? className.substring(className.lastIndexOf('.') + 1)
				: className;
	}

	/**
	 * Rebuilt on every click of the Analysis button, so it reflects the current task.
	 */
	JPopupMenu analysisMenu;

	private void showAnalysisMenu()
	{
		// Create popup menu
		analysisMenu = new JPopupMenu("Analysis methods");
		// Load class names; none were given when the third argument or ANALYSIS is missing
		String[] ana = parseClassList(analysisNames != null ? analysisNames : "");
		for (int i = 0; i < ana.length; i++)
			analysisMenu.add(new GMJ.AnalysisAction(ana[i]));
		// Add task specific analyzers if available
		if (task instanceof TaskWithAnalyzers)
		{
			try
			{
				// Task-specific analyzers are appended after the page-supplied ones; if they
				// cannot be resolved, the menu still shows the page entries.
				Class[] an = ((TaskWithAnalyzers) task).analyzers();
				// Avoid possible exceptions
				if (an != null)
					for (int i = 0; i < an.length; i++)
						analysisMenu.add(new GMJ.AnalysisAction(an[i].getName()));
			}
			catch (ClassNotFoundException e)
			{
			}
		}

		// Show menu
		analysisMenu.show(analysis, 0, analysis.getBounds().height);
	}

	/** Signals minimizer to stop task */
	public void stop()
	{
		// Stop running minimizer; read once, as the minimizer thread clears the field when it ends
		Minimizer m = minimizer;
		if (m != null)
		{
			// Stop and wait until thread exit
			m.stopMinimizer();
			// This also overrides Applet.stop, so leaving the page ends a run. join() blocks the
			// caller until the minimizer thread exits; an interrupt skips the wait, but the
			// minimizer is still released.
			try
			{
				m.join();
			}
			catch (InterruptedException e)
			{
			}
			// Release minimizer
			minimizer = null;
		}
		// Dispose log
		if (results != null)
		{
			// Fires logDisposed, on which observers such as ResultSheet unregister themselves.
			results.dispose();
			results = null;
		}
		// Enable buttons
		enableControls();
	}
}
