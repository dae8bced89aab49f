package lt.selmera.charts;

/**
 * A provider of <code>ChartPoint</code>s.
 */
public interface ChartPointProvider
{
  /**
   * Points are read by index, and unlike the chart2D provider there are no listeners.
   */
  ChartPoint point(int index);
  int pointCount();
}
