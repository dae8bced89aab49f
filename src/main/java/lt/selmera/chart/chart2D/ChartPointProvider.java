package lt.selmera.chart.chart2D;

/**
 * A provider of <code>ChartPoint</code>s, telling its listeners of changes.
 */
public interface ChartPointProvider {
  interface Listener {
    /**
     * pointAdded reports a single new point; pointsChanged reports changes to the whole set.
     */
    void pointAdded(ChartPointProvider provider, ChartPoint point);
    void pointsChanged(ChartPointProvider provider);
  }

  void addListener(Listener l);
  void removeListener(Listener l);
  ChartPoint point(int index);
  int pointCount();
}
