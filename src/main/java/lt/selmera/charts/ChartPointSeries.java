package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Abstract class to realize the <code>ChartSeries</code>
 * interface. It adds abstract method <code>drawPoint</code>
 * which should be realized to give series view or only
 * few basic points of series must map the <code>XAxis</code>
 * and <code>YAxis</code> then can use <code>ChartPoint</code>
 * interface to draw points. 
 */
public abstract class ChartPointSeries implements ChartSeries
{
  protected ChartPointProvider provider;
  public XAxis xAxis;
  public YAxis yAxis;
  
  public ChartPointSeries(ChartPointProvider provider, XAxis xAxis, YAxis yAxis) {
    this.provider = provider;
    this.xAxis = xAxis;
    this.yAxis = yAxis;
  }

  public abstract void draw(Graphics g, Rectangle r);
      
  /**
   * Drawing is left to the point itself, which receives this series for axis mapping.
   */
  public void drawPoint(Graphics g, Rectangle r, ChartPoint chartPoint) {
    chartPoint.draw(g, this, r);
  }

  /**
   * The first point, in index order, that returns a tip decides the result.
   */
  public String tipAt(Point point) {
    String ret = null;
    for(int i = 0; i < provider.pointCount() && ret == null; i++) {
      ret = provider.point(i).tipAt(this, point);
    }
    return ret;
  }
}
