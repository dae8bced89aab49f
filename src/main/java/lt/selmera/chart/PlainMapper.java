package lt.selmera.chart;

/**
 * Maps plain values into a normalized point.
 */
public interface PlainMapper {
  /**
   * x and y are plain values; the result lies in 0 - 1 on each axis.
   */
  NormalizedPoint map(double x, double y);
  NormalizedPoint map(double x, double y, NormalizedPoint target);
}
