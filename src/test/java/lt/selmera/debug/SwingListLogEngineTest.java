/*
 * Logs one error with its exception through an ErrorLog into a SwingListLogEngine, then checks the
 * window's tree. There must be one entry holding the message and the exception text, with stack
 * frames below it, the first being this test method.
 */
package lt.selmera.debug;

import static org.junit.Assert.*;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.Test;

public class SwingListLogEngineTest {
    @Test
    public void entryShowsTheErrorAndItsStack() throws Exception {
        SwingListLogEngine engine = new SwingListLogEngine();
        new ErrorLog(engine).log("Task could not be initialized", new ClassNotFoundException("a.B"));
        // Flushes the event queue so any work the engine queued there is done before the checks.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(engine.isVisible());
        // The tree is reached through the scroll pane in the center of the content pane's
        // BorderLayout.
        TreeNode root = (TreeNode) ((JTree) ((JScrollPane) ((BorderLayout) engine.getContentPane().getLayout())
                .getLayoutComponent(BorderLayout.CENTER)).getViewport().getView()).getModel().getRoot();
        assertEquals(1, root.getChildCount());
        TreeNode entry = root.getChildAt(0);
        assertEquals("Task could not be initialized\njava.lang.ClassNotFoundException: a.B", entry.toString());
        assertTrue(entry.getChildCount() > 0);
        assertTrue(entry.getChildAt(0).toString().startsWith(getClass().getName() + ".entryShowsTheErrorAndItsStack("));
        SwingUtilities.invokeAndWait(() -> engine.dispose());
    }
}
