/*
 * Tests the Tvarka timetable task and its analyser window. Exkor runs must lower the gap count,
 * and f must count gaps in the period order a point gives. The analyser must follow a run, hold
 * its display while frozen, report a missing task, show its texts and save the fields. Before any
 * test, a Frame holding an Applet is created and the applet is given to GlobalTools; the frame is
 * disposed after all tests. Buttons whose messages are modal are pressed on the event thread while
 * the test thread polls for the dialog and closes it.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.global.GlobalTools;
import lt.allerex.gmj.methods.Exkor;
import lt.allerex.gmj.ui.ResultSet;

public class TvarkaTest {
    /**
     * Static so the AfterClass method can dispose the same frame that BeforeClass built.
     */
    static Frame frame;

    @BeforeClass
    public static void applet() {
        frame = new Frame();
        Applet applet = new Applet();
        frame.add(applet);
        GlobalTools.setApplet(applet);
    }

    @AfterClass
    public static void close() {
        frame.dispose();
    }

    /**
     * Exkor is given the ResultSet while it runs, and its returned result is then stored with
     * setResult; callers read min and max values from this set.
     */
    static ResultSet run(Tvarka task, int iterations) {
        Exkor exkor = new Exkor();
        exkor.iterations = iterations;
        ResultSet results = new ResultSet(exkor, task);
        results.setResult(exkor.run(results, task));
        return results;
    }

    /** Presses a button whose modal message blocks, and returns the message shown */
    static String message(TvarkaAnalyser analyser, String command) throws Exception {
        // invokeLater, not invokeAndWait: the handler opens a modal dialog and does not return
        // until the dialog closes, so the test thread must stay free to find and close it.
        SwingUtilities.invokeLater(() -> analyser.actionPerformed(new ActionEvent(analyser, 0, command)));
        return shown(command);
    }

    /** Closes the modal message that shows, and returns it */
    static String shown(String command) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, for the first showing Dialog; its
        // second component must be a TextArea, and disposing the dialog lets the call that opened
        // it return.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing()) {
                    String text = ((TextArea) ((Dialog) w).getComponent(1)).getText();
                    w.dispose();
                    return text;
                }
        }
        // fail throws an AssertionError, so the null return is never reached.
        fail("no message for " + command);
        return null;
    }

    @Test
    public void runLowersTheGapsOfTheShippedTimetable() throws Exception {
        Tvarka task = new Tvarka();
        // Constructing a Tvarka makes it the instance getTvarka returns.
        assertSame(task, Tvarka.getTvarka());
        assertEquals(8, task.domain().dimensions().length);
        assertEquals("Period 8", task.domain().dimensions()[7]);
        ResultSet results = run(task, 200);
        // the default point keeps the file's order, with 15 gaps
        assertEquals(15, results.maxValue(), 0);
        assertTrue(results.minValue() < 15);
    }

    @Test
    public void gapsAreFreeCellsBetweenLessonsInTheOrderOfThePoint() throws Exception {
        Tvarka task = new Tvarka();
        Point p = new Point(task.domain());
        // the file's order: "AXBXCXXD" has gaps 1 + 1 + 2
        assertEquals(15, task.f(p).fx(), 0);
        assertEquals("AXBXCXXD", new String(task.fields[0]));
        // period 8 first, period 1 last, the others in the file's order
        p.x[7] = 0;
        p.x[0] = 1;
        // Evaluating f also rewrites task.fields in the new order, so fields are read only after f
        // has run.
        assertEquals(14, task.f(p).fx(), 0);
        assertEquals("DXBXCXXA", new String(task.fields[0]));
        assertEquals("DBXXXCXA", new String(task.fields[2]));
    }

    @Test
    public void analyserFollowsTheRunAndFreezeHoldsTheFields() throws Exception {
        Tvarka task = new Tvarka();
        ResultSet results = new ResultSet(new Exkor(), task);
        TvarkaAnalyser analyser = new TvarkaAnalyser();
        // prepare runs on the event thread; it shows the analyser, and the run that follows must
        // update its labels.
        SwingUtilities.invokeAndWait(() -> analyser.prepare(results));
        assertTrue(analyser.isShowing());
        ((Exkor) results.method()).iterations = 30;
        results.setResult(results.method().run(results, task));
        assertTrue(analyser.oLastLabel.getText().startsWith("Last("));
        // The progress and displayed labels must both end with "=" and the run's best value.
        String progress = "=" + results.minValue();
        assertTrue(analyser.oProgressLabel.getText().endsWith(progress));
        assertTrue(analyser.oDisplayedLabel.getText().endsWith(progress));
        String shown = analyser.fields.getText();

        // While freeze is selected, the displayed label and the field text must keep their values
        // while the last-result label still changes; a second, shorter run checks both sides.
        analyser.oFreeze.setSelected(true);
        String displayed = analyser.oDisplayedLabel.getText();
        String last = analyser.oLastLabel.getText();
        ((Exkor) results.method()).iterations = 20;
        results.setResult(results.method().run(results, task));
        assertNotEquals(last, analyser.oLastLabel.getText());
        assertEquals(displayed, analyser.oDisplayedLabel.getText());
        assertEquals(shown, analyser.fields.getText());
        SwingUtilities.invokeAndWait(() -> analyser.dispose());
    }

    @Test
    public void analyserWithoutTvarkaSaysSoAndGivesUp() throws Exception {
        // Clears the private static last through reflection so the analyser finds no task, and
        // restores it afterwards so later tests can still find one.
        Field last = Tvarka.class.getDeclaredField("last");
        last.setAccessible(true);
        Object kept = last.get(null);
        last.set(null, null);
        Exception[] thrown = new Exception[1];
        // The constructor shows a modal error before it throws, so it runs on its own thread while
        // the test thread finds and closes the message.
        Thread t = new Thread(() -> {
            try {
                new TvarkaAnalyser();
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        t.start();
        assertEquals("Error: You must create Tvarka object first.", shown("the missing Tvarka"));
        // The join is bounded at five seconds; the thrown exception is checked only after last has
        // been restored.
        t.join(5000);
        last.set(null, kept);
        assertEquals("You must create Tvarka object first.", thrown[0].getMessage());
    }

    @Test
    public void countHelpAndAboutShowTheirTexts() throws Exception {
        new Tvarka();
        TvarkaAnalyser analyser = new TvarkaAnalyser();
        SwingUtilities.invokeAndWait(() -> analyser.setVisible(true));
        // the shipped order has 15 runs of other characters between the X's
        assertEquals("14", message(analyser, "Count"));
        assertTrue(message(analyser, "Help...").startsWith("Tvarka orders the periods"));
        assertTrue(message(analyser, "About...").startsWith("Tvarka: timetable order"));
        SwingUtilities.invokeAndWait(() -> analyser.dispose());
    }

    @Test
    public void saveWritesTheDataFormatAndReportsAFailedWrite() throws Exception {
        Tvarka task = new Tvarka();
        TvarkaAnalyser analyser = new TvarkaAnalyser();
        // The file field starts as tvarka.txt.out. Save is called directly on the test thread
        // here, so its success path must not open a modal message.
        assertEquals("tvarka.txt.out", analyser.oFile.getText());
        Path out = Files.createTempFile("tvarka", ".out");
        analyser.oFile.setText(out.toString());
        analyser.actionPerformed(new ActionEvent(analyser, 0, "Save"));
        String saved = new String(Files.readAllBytes(out));
        // The shipped tvarka.txt is resolved against the code base that GlobalTools reports; with
        // the default order, the saved text must match it exactly and must equal FieldsToString
        // with both flags true.
        String shipped = new String(Files.readAllBytes(Path.of(GlobalTools.getCodeBase().toURI()).resolve("tvarka.txt")));
        assertEquals(shipped, saved);
        assertEquals(saved, analyser.fields.FieldsToString(task.fields, task.H, task.W, true, true));
        Files.delete(out);

        // A path below a directory that does not exist makes the write fail, and the modal message
        // that follows names the path.
        analyser.oFile.setText(out.resolve("missing").resolve("x.out").toString());
        assertEquals("Write failed " + analyser.oFile.getText(), message(analyser, "Save"));
        analyser.dispose();
    }
}
