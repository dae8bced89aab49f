/*
 * Drives the GMJ applet through its Swing interface. start sets the three static name lists,
 * builds a GMJ, points the default ErrorLog at the logged list and opens an AppletFrame on the
 * event thread. close stops the applet and disposes the frame after each test. Tests act through
 * edt, find and type, read shown text with texts, and block on a run with waitIdle, which polls
 * gmj.minimizer until it is null. The name fields are static and outlive a test, so start sets all
 * three each time.
 */
package lt.allerex.gmj.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.methods.Exkor;
import lt.allerex.gmj.tasks.Sin;
import lt.selmera.debug.ErrorLog;
import lt.selmera.debug.ErrorLogEngine;
import lt.selmera.swing.applet.AppletFrame;

/** GMJ as its main joins it: names, frame, init(), then the buttons */
public class GMJTest {
    /**
     * Pipe-separated task class names, listed in the task choice in this order. The nested SlowSin
     * needs its $ binary name to be loaded, and runPauseResumeAndStop selects it as index 5.
     */
    static final String TASKS = "lt.allerex.gmj.tasks.Sin|lt.allerex.gmj.tasks.Sinc|lt.allerex.gmj.tasks.Sinl"
            + "|lt.allerex.gmj.tasks.Sinn|lt.allerex.gmj.tasks.Square|lt.allerex.gmj.ui.GMJTest$SlowSin";

    /** Sin taking a few milliseconds an evaluation, so a run can be caught */
    public static class SlowSin extends Sin {
        /**
         * Sleeps 20 ms before delegating, so 1000 evaluations take at least 20 s and a run is
         * still alive when a test pauses or stops it. An interrupt during the sleep is put back on
         * the thread rather than dropped.
         */
        public IResult f(Point point) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return super.f(point);
        }
    }

    GMJ gmj;
    AppletFrame frame;
    final List<ErrorLogEngine.LogPacket> logged = new ArrayList<ErrorLogEngine.LogPacket>();

    /**
     * The names are set before the GMJ is built, and the log engine before the frame is. Errors
     * raised while the frame starts the applet therefore land in logged. invokeAndWait returns
     * only once the frame exists.
     */
    void start(String tasks, String methods, String analyses) throws Exception {
        GMJ.taskNames = tasks;
        GMJ.methodNames = methods;
        GMJ.analysisNames = analyses;
        gmj = new GMJ();
        ErrorLog.setDefaultLog(new ErrorLog(new ErrorLogEngine() {
            public void log(LogPacket packet) {
                logged.add(packet);
            }

            public void close() {
            }
        }));
        SwingUtilities.invokeAndWait(() -> frame = new AppletFrame(gmj, "GMJ", new Dimension(800, 500)));
    }

    @After
    public void close() throws Exception {
        // Both checks allow for a test that never called start or failed before the frame was
        // built.
        if (gmj != null)
            gmj.stop();
        if (frame != null)
            SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Searches depth first, adding each match before the matches inside it. The list therefore
     * follows component order, and tests pick fields by position.
     */
    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }

    /** Types into a field and leaves it, as the user does */
    static void type(JTextField field, String text) throws Exception {
        // Calls the field's own focusLost, so the field must itself implement FocusListener.
        // Running it on the event thread means the lost-focus handling has finished before type
        // returns.
        edt(() -> {
            field.setText(text);
            ((FocusListener) field).focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        });
    }

    static List<String> texts(Container c) {
        List<String> t = new ArrayList<String>();
        for (JLabel l : find(c, JLabel.class))
            t.add(l.getText());
        return t;
    }

    /**
     * Polls every 20 ms, for up to 20 s, until the run clears gmj.minimizer. It then passes twice
     * through the event queue, so updates posted by the finishing run, and any they post in turn,
     * are handled before assertions.
     */
    void waitIdle() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (gmj.minimizer != null && System.currentTimeMillis() < end)
            Thread.sleep(20);
        edt(() -> { });
        edt(() -> { });
    }

    @Test
    public void methodSheetRefusesValuesOutOfRange() throws Exception {
        start(TASKS, "lt.allerex.gmj.methods.Exkor", "");
        assertEquals("Method", gmj.pages.getTitleAt(0));
        assertEquals("Task", gmj.pages.getTitleAt(1));
        assertEquals("Operation", gmj.pages.getTitleAt(2));
        assertEquals("Exkor", gmj.methodChoice.getSelectedItem());
        assertEquals(String.join("\n", GMJ.logoText), gmj.getAppletInfo());
        List<String> labels = texts(gmj.methodProperties);
        assertTrue(labels.containsAll(List.of("Iterations", "Initial points", "Iterations per coordinate")));

        List<JTextField> fields = find(gmj.methodProperties, JTextField.class);
        Exkor exkor = (Exkor) gmj.method;
        // 5000 is refused: the field turns red and iterations keeps its 500. Text that is not a
        // number is refused the same way.
        type(fields.get(0), "5000");
        assertEquals(Color.red, fields.get(0).getBackground());
        assertEquals(500, exkor.iterations);
        type(fields.get(1), "many");
        assertEquals(Color.red, fields.get(1).getBackground());
        assertEquals(5, exkor.initialPoints);
        type(fields.get(0), "120");
        assertNotEquals(Color.red, fields.get(0).getBackground());
        assertEquals(120, exkor.iterations);
    }

    @Test
    public void taskSheetShowsPropertiesAndDomain() throws Exception {
        start(TASKS, "lt.allerex.gmj.methods.Exkor", "");
        String[] names = { "Sin", "Sinc", "Sinl", "Sinn", "Square" };
        int[] dims = { 2, 3, 10, 5, 4 };
        // For each task the x rows stop at its dimension: the two-dimensional Sin shows x2 but not
        // x3.
        for (int t = 0; t < names.length; t++) {
            int index = t;
            edt(() -> gmj.taskChoice.setSelectedIndex(index));
            assertEquals(names[t], gmj.task.getClass().getSimpleName());
            List<String> labels = texts(gmj.taskProperties);
            assertTrue(labels.containsAll(List.of("Multiplier", "Function", "Dimension", "Min", "Default", "Max")));
            assertTrue(labels.contains("x" + dims[t]));
            assertFalse(labels.contains("x" + (dims[t] + 1)));
        }
        edt(() -> gmj.taskChoice.setSelectedIndex(0));
        // Multiplier, then x1's min, default, max
        List<JTextField> fields = find(gmj.taskProperties, JTextField.class);
        // Setting x1's min to 3 leaves its max at 3 as well, and field 3, the max, shows 3.0.
        type(fields.get(1), "3");
        assertEquals(3.0, gmj.task.domain().min[0], 0);
        assertEquals(3.0, gmj.task.domain().max[0], 0);
        assertEquals("3.0", fields.get(3).getText());
    }

    @Test
    public void runPauseResumeAndStop() throws Exception {
        start(TASKS, "lt.allerex.gmj.methods.Exkor", "");
        type(find(gmj.methodProperties, JTextField.class).get(0), "60");
        edt(() -> gmj.run.doClick());
        waitIdle();
        // The 60-iteration run has ended by itself: Run is enabled again, Stop is disabled, and
        // more than two but at most 60 results were logged.
        assertTrue(gmj.run.isEnabled());
        assertFalse(gmj.stop.isEnabled());
        int count = gmj.results.resultCount();
        assertTrue(count > 2 && count <= 60);
        double best = gmj.results.lastResult().value.fx();
        assertEquals(best, gmj.results.minValue(), 0);
        List<String> labels = texts(gmj.resultProperties);
        assertTrue(labels.containsAll(List.of("Last progress iteration", "Current Iteration", "F(x)", "x1", "x2")));
        assertTrue(labels.contains(String.valueOf(count)));
        // F(x) is shown rounded to three decimals. For example, -0.98765 gives Math.round(-987.65)
        // = -988, so -0.988.
        assertTrue(labels.contains(String.valueOf(Math.round(best * 1000.0) / 1000.0)));

        // The slow task: pause holds the run, Run resumes it, Stop ends it
        edt(() -> gmj.taskChoice.setSelectedIndex(5));
        // Choosing another task drops the old results.
        assertNull(gmj.results);
        // 1000 iterations of SlowSin last at least 20 s, well beyond the sleeps below.
        type(find(gmj.methodProperties, JTextField.class).get(0), "1000");
        edt(() -> gmj.run.doClick());
        Thread.sleep(100);
        edt(() -> gmj.pause.doClick());
        Thread.sleep(100);
        // While paused, counts read 200 ms apart must match; after Run the count grows again.
        int held = gmj.results.resultCount();
        Thread.sleep(200);
        assertEquals(held, gmj.results.resultCount());
        assertTrue(gmj.run.isEnabled());
        edt(() -> gmj.run.doClick());
        Thread.sleep(200);
        assertTrue(gmj.results.resultCount() > held);
        Minimizer running = gmj.minimizer;
        edt(() -> gmj.stop.doClick());
        // Checked straight after the click, with no wait: the stop action has already ended the
        // thread and cleared gmj.minimizer.
        assertFalse(running.isAlive());
        assertNull(gmj.minimizer);
        assertTrue(gmj.run.isEnabled());

        // Changing the task stops a run first
        edt(() -> gmj.run.doClick());
        Minimizer again = gmj.minimizer;
        edt(() -> gmj.taskChoice.setSelectedIndex(0));
        assertFalse(again.isAlive());
        assertNull(gmj.minimizer);
    }

    @Test
    public void sheetKeepsTheExponentOfLargeValues() throws Exception {
        // Builds a result set and sheet without the applet. The empty edt call flushes any sheet
        // update queued on the event thread before the labels are read.
        ResultSet results = new ResultSet(new Exkor(), new Sin());
        ResultSheet sheet = new ResultSheet();
        results.addObserver(sheet);
        results.startLog();
        Point p = new Point(results.task().domain());
        p.x[0] = 123456789;
        results.log(new Result(0, p, new SimpleResult(-1e20)));
        edt(() -> { });
        assertEquals("-1.0E20", sheet.value.getText());
        // 123456789 shows as 1.23456E8: the digits are cut after the sixth significant one, not
        // rounded to 1.23457E8, and the exponent is kept.
        assertEquals("1.23456E8", sheet.dimensions[0].getText());
    }

    @Test
    public void classThatCannotBeLoadedIsLogged() throws Exception {
        // The first class is missing, so loading it fails with ClassNotFoundException and exactly
        // one entry is logged. No task is set, and the Operation page stays disabled until a
        // loadable task is chosen.
        start("lt.allerex.gmj.tasks.Missing|lt.allerex.gmj.tasks.Sin", "lt.allerex.gmj.methods.Exkor", "");
        assertNull(gmj.task);
        assertFalse(gmj.pages.isEnabledAt(2));
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).debugText().startsWith("Task could not be initialized"));
        assertTrue(logged.get(0).exception() instanceof ClassNotFoundException);
        edt(() -> gmj.taskChoice.setSelectedIndex(1));
        assertTrue(gmj.task instanceof Sin);
        assertTrue(gmj.pages.isEnabledAt(2));
    }

    @Test
    public void noNamesIsAnInitializationError() throws Exception {
        // With no names at all, the applet logs an initialization error and adds nothing to its
        // content pane.
        start(null, null, null);
        assertEquals("Initialization error", logged.get(0).debugText().split("\n")[0]);
        assertEquals(0, gmj.getContentPane().getComponentCount());
    }

    @Test
    public void analysisMenuListsPageAndTaskAnalyzers() throws Exception {
        // Analyzer names are listed by the part after their last dot, in the given order, followed
        // by the task's Spectrum entry.
        start(TASKS, "lt.allerex.gmj.methods.Exkor", "a.b.FirstAnalyzer|SecondAnalyzer");
        edt(() -> gmj.run.doClick());
        waitIdle();
        edt(() -> gmj.pages.setSelectedIndex(2));
        edt(() -> gmj.analysis.doClick());
        List<String> entries = new ArrayList<String>();
        for (Component c : gmj.analysisMenu.getComponents())
            entries.add(((JMenuItem) c).getText());
        assertEquals(List.of("FirstAnalyzer", "SecondAnalyzer", "Spectrum"), entries);
        edt(() -> gmj.analysisMenu.setVisible(false));
        // started with no analysis names: the task's own alone
        GMJ.analysisNames = null;
        // The menu is rebuilt from the static analysisNames on each click, so clearing the field
        // after start leaves one entry.
        edt(() -> gmj.analysis.doClick());
        assertEquals(1, gmj.analysisMenu.getComponentCount());
        edt(() -> gmj.analysisMenu.setVisible(false));
    }
}
