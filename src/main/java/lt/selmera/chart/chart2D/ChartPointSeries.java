/*
 * Binds a point provider to a chart. setChart subscribes the series to the provider, or
 * unsubscribes it when given null. Provider events then redraw the chart through chart().
 */
package lt.selmera.chart.chart2D;

import java.awt.Graphics;
import java.awt.Point;

import lt.selmera.chart.AbstractChartObject;
import lt.selmera.chart.AxisMapper;
import lt.selmera.chart.Chart;
import lt.selmera.chart.PlainMapper;

public abstract class ChartPointSeries extends AbstractChartObject implements ChartPointProvider.Listener {
  protected ChartPointProvider provider;
  public final PlainMapper mapper;
  public final AxisMapper xMapper, yMapper;
  
  public ChartPointSeries(ChartPointProvider provider,
                          PlainMapper mapper,
                          AxisMapper xMapper, 
                          AxisMapper yMapper) {
    this.provider = provider;
    this.mapper = mapper;
    this.xMapper = xMapper;
    this.yMapper = yMapper;
  }

  public ChartPointSeries(ChartPointProvider provider, Axis2D xAxis, Axis2D yAxis) {
    this(provider, new PlainMapper2D(), xAxis.mapper, yAxis.mapper);
  }

  public abstract void draw(Graphics g);

  public void pointAdded(ChartPointProvider provider, ChartPoint point) {
    // An added point repaints the chart and keeps its current preparation, while pointsChanged
    // invalidates it so that it is prepared again.
    chart().refresh();
  }

  public void pointsChanged(ChartPointProvider provider) {
    chart().invalidate();
  }

  public void setChart(Chart h) {
    if (h == null)
      provider.removeListener(this);
    else    
      provider.addListener(this);
    super.setChart(h);
  }

  public String tipAt(Point where) {
    String ret = null;
    // Returns the first non-null tip in provider order, or null if no point gives one or there are
    // no points.
    for(int i = 0; i < provider.pointCount() && ret == null; i++) {
      ret = provider.point(i).tipAt(this, where);
    }
    return ret;
  }
}
