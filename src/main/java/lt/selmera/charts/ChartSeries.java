package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A series drawn into a chart's rectangle.
 */
public interface ChartSeries
{
  /**
   * Draws into r, the rectangle the chart gives its series.
   */
  void draw(Graphics g, Rectangle r);
  String tipAt(Point point);
}
