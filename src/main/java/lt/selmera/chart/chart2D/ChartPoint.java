package lt.selmera.chart.chart2D;

import java.awt.Point;

/**
 * A point of a series.
 */
public interface ChartPoint {
  /**
   * @return the tip for a place on the chart, or null if the place is not this point's
   */
  String tipAt(ChartPointSeries series, Point where);
}
