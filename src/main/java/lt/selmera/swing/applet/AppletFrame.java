/*
 * Hosts an applet in a standalone frame by driving its lifecycle directly: the constructor puts
 * the applet in the centre of the content pane and calls init then start, and closing the window
 * calls stop, then destroy, then ends the JVM.
 */
package lt.selmera.swing.applet;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Runs an applet standalone in a frame; closing the frame stops the applet and exits.
 */
public class AppletFrame extends JFrame {
    private Applet applet;

    public AppletFrame(Applet applet, String title, Dimension size) {
        super(title);
        this.applet = applet;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(applet, BorderLayout.CENTER);
        setSize(size);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                AppletFrame.this.applet.stop();
                AppletFrame.this.applet.destroy();
                System.exit(0);
            }
        });
        // Init and start run before setVisible, so the applet has been initialised before the
        // frame is first shown.
        applet.init();
        applet.start();
        setVisible(true);
    }
}
