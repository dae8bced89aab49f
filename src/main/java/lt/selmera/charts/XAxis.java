package lt.selmera.charts;

/**
 * The X axis of a chart.
 */
public class XAxis
{
  /**
   * Public and not final, so the mapper may be replaced after construction.
   */
  public AxisMapper mapper;

  public XAxis(AxisMapper mapper) {
    this.mapper = mapper;
  }
}
