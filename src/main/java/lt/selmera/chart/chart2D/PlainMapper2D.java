package lt.selmera.chart.chart2D;

import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.PlainMapper;

/** 
 * Maps pair of plain values into normalized point in 2<sup>nd</sup> dimension.
 */
public class PlainMapper2D implements PlainMapper {
  public NormalizedPoint map(double x, double y) {
    return new NormalizedPoint2D(x, y);
  }
  /**
   * @param target Instance to be updated for mapping. Implementing mappers may
   *               choose how to avoid updating instance, e.g. when all mapper 
   *               are updated to avoid unneeded instance copying.
   */
  public NormalizedPoint map(double x, double y, NormalizedPoint target) {
    ((NormalizedPoint2D)target).x = x;
    ((NormalizedPoint2D)target).y = y;

    // The same target is returned, overwritten in place. It must be a NormalizedPoint2D.
    return target;
  }
}
