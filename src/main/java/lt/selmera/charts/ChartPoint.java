package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A point that draws itself through the axes of its series.
 */
public interface ChartPoint
{
  /**
   * The point places itself within r through the axes of the series.
   */
  void draw(Graphics g, ChartPointSeries series, Rectangle r);
  String tipAt(ChartPointSeries series, Point point);
}
