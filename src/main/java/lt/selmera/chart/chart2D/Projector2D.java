package lt.selmera.chart.chart2D;

import java.awt.Point;
import java.awt.Rectangle;

import lt.selmera.chart.NormalizedPoint;
import lt.selmera.chart.Projector;

/**
 * Creates projection of normalized coordinate system (0 - 1)
 * to graphical area.
 */
public class Projector2D implements Projector {
  private Rectangle area;
  
  public Rectangle getProjectionArea() {
    return area;
  }
  /**
   * The y axis is flipped, so 0 is the bottom edge. For example, area (10,20,200,100) and point
   * (0.5,0.25) give (110,95).
   */
  public Point project(NormalizedPoint point) {
    NormalizedPoint2D p = (NormalizedPoint2D)point;
    return new Point((int)(area.width * p.x) + area.x,
                     (int)(area.height - area.height * p.y) + area.y);
  }
  /**
   * @param result Input/output values for performance reasons to not 
   * create new instance. But throws exception if result is null.
   */
  public Point project(NormalizedPoint point, Point result) {
    NormalizedPoint2D p = (NormalizedPoint2D)point;
    result.x = (int)(area.width * p.x) + area.x;
    result.y = (int)(area.height - area.height * p.y) + area.y;
    
    return result;
  }
  /**
   * Must be set before project is called.
   */
  public void setProjectionArea(Rectangle area) {
    this.area = area;
  }
}
