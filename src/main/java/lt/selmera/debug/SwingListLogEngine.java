/*
 * Shows log packets in a dialog that holds a tree, one row per packet, and the dialog pops up when
 * a packet arrives. log may be called from any thread: it hands the packet to the Swing event
 * thread, where safeLog adds it to the tree model and shows the dialog. A single button reads
 * Clear while entries exist and Close when the log is empty. Closing either hides the dialog or,
 * once the log has been closed with disposal enabled, disposes it.
 */
package lt.selmera.debug;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

public class SwingListLogEngine extends JDialog implements ErrorLogEngine {
    private SwingLogTreeModel log;
    private JButton button;        
    /**
     * Set by the first packet, so the window is placed and sized only once.
     */
    private boolean initialized = false;
    private boolean logEmpty = true;
    /**
     * Set on the event thread by close; after that, closing the window disposes it instead of
     * hiding it.
     */
    private boolean logClosed = false;
    
    private boolean disposeOnLogClose = false;

    private void setup() {
        setTitle("Log");
        // The dialog's own close action is off, so closeClicked can choose between hiding and
        // disposing.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeClicked();
            }        
        });
        JPanel container = (JPanel)getContentPane();
        container.setBorder(
            BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                               BorderFactory.createEmptyBorder(5,5,5,5))
        );
        
        log = new SwingLogTreeModel();
        
        JTree tree = new JTree(log);
        tree.setCellRenderer(new SwingLogTreeModel.CellRenderer());
        tree.setRootVisible(false);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().setView(tree);
        scrollPane.getViewport().setBackingStoreEnabled(false);

        JPanel bottomContainer = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottomContainer.setBorder(BorderFactory.createEtchedBorder());
        button = new JButton();
        bottomContainer.add(button);
        
        container.add("Center", scrollPane);
        container.add("South", bottomContainer);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                         // The button has two roles: with entries it clears the tree and changes
                         // to Close; with none it acts like the window's close box.
                         if (!logEmpty) {
                    log.clear();
                    logEmpty = true;
                    updateButtons();
                } else {
                    closeClicked();
                }
            }
        });
        updateButtons();
    }
    
    private void updateButtons() {
                if (logEmpty && button.getText() != "Close") {
            button.setText("Close");
        }
        if (!logEmpty && button.getText() != "Clear") {
            button.setText("Clear");
        }

    }
    
    private void closeClicked() {
        if (logClosed)
            dispose();
        else
            setVisible(false);
    }
    
    public void setDisposeOnLogClose(boolean value) {
        disposeOnLogClose = value;
    }

    /**
     * Acts only when disposal was enabled; otherwise the dialog stays open after the log ends. The
     * flag and dispose run on the event thread, after any packets queued before this call.
     */
    public void close() {
        if (disposeOnLogClose)
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    logClosed = true;
                    dispose();
                }
            });
    }

    public void log(final LogPacket packet) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                safeLog(packet);
            }
        });
    }
        
    /**
     * Runs on the event thread. The first packet places the dialog a sixth of the screen in from
     * the top-left and sizes it to half the screen width and a third of its height; on 1920x1080
     * that is (320,180) with size 960x360.
     */
    private void safeLog(LogPacket packet) {      
                log.add(packet);
        logEmpty = false;
        updateButtons();
        if (!initialized) {
            initialized = true;
            setBounds(new Rectangle(
                getToolkit().getScreenSize().width/6, getToolkit().getScreenSize().height/6,
                getToolkit().getScreenSize().width/2, getToolkit().getScreenSize().height/3));
        }
        // Opens the dialog again if the user had hidden it.
        if (!isVisible())
            show();

    }

    public SwingListLogEngine() {
        this(null);
        setup();
    }
    
    public SwingListLogEngine(Frame frame) {
        super(frame);
        setup();
    }
}
