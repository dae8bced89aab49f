package lt.selmera.chart;

import java.math.BigDecimal;

/**
 * A range of values that grows to take the registered values; normalize()
 * widens it to whole steps of 1, 2 or 5 times a power of ten.
 */
public class NormalizedRange {
  /**
   * min > max marks an empty range, as the default constructor creates.
   */
  private double min, max;
  private double step = 1;
  private int steps = 2;

  /** An empty range; the first registered value sets it */
  public NormalizedRange() {
    // Infinite bounds let the first updateRange set both min and max.
    this(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY);
  }

  public NormalizedRange(double min, double max) {
    this.min = min;
    this.max = max;
  }

  /**
   * @return true if the range grew to take the value
   */
  public boolean updateRange(double value) {
    boolean grew = false;
    if (value < min) {
      min = value;
      grew = true;
    }
    if (value > max) {
      max = value;
      grew = true;
    }
    return grew;
  }

  /**
   * Chooses a step giving about five intervals, then moves min and max out to
   * whole steps. For example, 0.3 .. 7.9 gives step 2 and 0 .. 8.
   */
  public void normalize() {
    // An empty range falls back to 0 .. 1.
    if (min > max) {
      min = 0;
      max = 1;
    }
    // A zero width widens by a tenth of the value on each side, or by 1 at zero: 5 gives 4.5 ..
    // 5.5, and 0 gives -1 .. 1.
    if (min == max) {
      double d = (min == 0) ? 1 : Math.abs(min) / 10;
      min -= d;
      max += d;
    }
    // For 0.3 .. 7.9, rough is 1.52 and residual 1.52, so step is 2, giving 0 .. 8 with steps 5.
    double rough = (max - min) / 5;
    // The width is positive here, so log10 is never taken of zero.
    double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
    double residual = rough / magnitude;
    step = (residual <= 1 ? 1 : residual <= 2 ? 2 : residual <= 5 ? 5 : 10) * magnitude;
    min = Math.floor(min / step) * step;
    max = Math.ceil(max / step) * step;
    // Rounding absorbs floating error in the division.
    steps = (int) Math.round((max - min) / step) + 1;
  }

  /** Number of labels, both ends included */
  public int steps() {
    return steps;
  }

  public double step() {
    return step;
  }

  public double min() {
    return min;
  }

  /** Maps a value into 0 - 1 */
  public double map(double value) {
    // Valid after normalize(), which leaves max > min. Values outside the range map outside 0 - 1.
    return (value - min) / (max - min);
  }

  /** Maps a value into 0 - width pixels */
  public int map(int width, double value) {
    return (int) Math.round(map(value) * width);
  }

  /** As many decimals as the step needs */
  public String format(double value) {
    return format(value, decimals());
  }

  /** Two more decimals than the step needs */
  public String formatPrecise(double value) {
    return format(value, decimals() + 2);
  }

  private int decimals() {
    // A step of 5 gives 0 decimals, 0.2 gives 1, and 0.05 gives 2.
    return Math.max(0, (int) -Math.floor(Math.log10(step)));
  }

  private static String format(double value, int decimals) {
    // new BigDecimal takes the exact binary value, and NaN or infinity throws
    // NumberFormatException.
    return new BigDecimal(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
  }
}
