package lt.selmera.charts;

/**
 * The Y axis of a chart.
 */
public class YAxis
{
  /**
   * Like XAxis, the mapper is public and may be replaced.
   */
  public AxisMapper mapper;

  public YAxis(AxisMapper mapper) {
    this.mapper = mapper;
  }
}
