/*
 * Keeps listeners and notifies them in registration order when a subclass reports an added point
 * or a wholesale change.
 */
package lt.selmera.chart.chart2D;

import java.util.Vector;

/**
 * A provider of <code>ChartPoint</code>s.
 */
public abstract class AbstractChartPointProvider implements ChartPointProvider {
  private Vector listeners = new Vector();

  public void addListener(Listener l) {
    // Duplicates are not checked, so a listener added twice is notified twice, and removeListener
    // drops one occurrence.
    listeners.addElement(l);
  }
  protected void firePointAdded(ChartPoint point) {
    for(int i = 0; i < listeners.size(); i++) 
      ((Listener)listeners.elementAt(i)).pointAdded(this, point);
  }
  protected void firePointsChanged() {
    for(int i = 0; i < listeners.size(); i++) 
      ((Listener)listeners.elementAt(i)).pointsChanged(this);
  }
  public abstract ChartPoint point(int index);
  public abstract int pointCount();
  public void removeListener(Listener l) {
    listeners.removeElement(l);
  }
}
