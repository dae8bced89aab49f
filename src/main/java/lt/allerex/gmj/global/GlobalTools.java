package lt.allerex.gmj.global;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Access to the running applet: messages on its frame and its code base.
 */
public class GlobalTools {
    private static Applet applet;

    public static void setApplet(Applet a) {
        applet = a;
    }

    public static void showError(String message) {
        new ShowMessage(applet, message, "Error", true).show();
    }

    /**
     * Shows the text read from url; a read failure is shown as an error.
     */
    public static void showMsgFromUrl(String title, String url) {
        StringBuffer text = new StringBuffer();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // A newline is added after every line, so the text always ends with one.
                text.append(line).append('\n');
            }
            in.close();
        } catch (Exception e) {
            // Text already read is dropped and the error is shown instead.
            showError("Cannot read " + url + ": " + e);
            return;
        }
        new ShowMessage(applet, text.toString(), title, true).show();
    }

    /**
     * The applet's code base; standalone (no applet stub), the folder the classes were loaded from.
     */
    public static URL getCodeBase() {
        try {
            // Without an applet, or with an applet that has no stub, the NullPointerException is
            // caught and the class location is used.
            return applet.getCodeBase();
        } catch (NullPointerException e) {
            return GlobalTools.class.getProtectionDomain().getCodeSource().getLocation();
        }
    }
}
