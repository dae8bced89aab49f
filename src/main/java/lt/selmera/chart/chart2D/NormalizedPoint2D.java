/*
 * Plain mutable holder of normalized x and y; nothing checks that they stay within 0 to 1.
 */
package lt.selmera.chart.chart2D;

import lt.selmera.chart.NormalizedPoint;

/**
 * Normalized point in 2<sup>nd</sup> dimension.
 */
public class NormalizedPoint2D implements NormalizedPoint {
  public double x, y;

  public NormalizedPoint2D(double x, double y) {
    this.x = x;
    this.y = y;
  }
}
