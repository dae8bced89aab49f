package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A chart painted into an area of its container.
 */
public interface Chart {
  /** Paints at once with the container's graphics */
  void refresh();
  /** Prepares the chart again on the next paint */
  void invalidate();
  /**
   * This sets where the chart paints: the container and the rectangle within it.
   */
  void setContainer(ChartContainer h, Rectangle rect);
  void paint(Graphics g);
  Projector projector();
  ChartContainer container();
  /**
   * Looks up tip text for a place inside the container.
   */
  String tipAt(Point where);
}
