package lt.selmera.chart.chart2D;

import lt.selmera.chart.AxisMapper;

/**
 * An axis of a 2D chart.
 */
public class Axis2D {
  /**
   * Being final, the mapper cannot be swapped after construction.
   */
  public final AxisMapper mapper;

  public Axis2D(AxisMapper mapper) {
    this.mapper = mapper;
  }
}
