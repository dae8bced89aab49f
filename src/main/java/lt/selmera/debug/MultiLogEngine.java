/*
 * Sends each log packet and close request to every engine in its list, in the order they were
 * added. All list access locks the list, so other threads can add or remove engines while logging
 * goes on.
 */
package lt.selmera.debug;

import java.util.Enumeration;
import java.util.Vector;

public class MultiLogEngine implements ErrorLogEngine {

    public void close() {
        synchronized(logEngines) {
            Enumeration en = logEngines.elements();
            while (en.hasMoreElements()) {
                ((ErrorLogEngine)(en.nextElement())).close();
            }
        }
    }
    public void log(LogPacket packet) {
        synchronized(logEngines) {
            Enumeration en = logEngines.elements();
            while (en.hasMoreElements()) {
                ((ErrorLogEngine)(en.nextElement())).log(packet);
            }
        }
    }

    public void addLogEngine(ErrorLogEngine eng) {
        synchronized(logEngines) {
            logEngines.addElement(eng);
        }
    }
    public void removeLogEngine(ErrorLogEngine eng) {
        synchronized(logEngines) {
            logEngines.removeElement(eng);
        }
    }
    
    /**
     * Holds ErrorLogEngine instances and serves as the lock shared by every method here.
     */
    protected Vector logEngines = new Vector();
}
