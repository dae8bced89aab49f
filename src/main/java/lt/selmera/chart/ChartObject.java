package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Something drawn on a chart.
 */
public interface ChartObject {
  /**
   * Ties the object to the chart it draws on, which chart() returns.
   */
  void setChart(Chart h);
  Chart chart();
  String tipAt(Point where);
  void draw(Graphics g);
}
