/*
 * Base for items drawn on a chart; it keeps the owning chart given to setChart and supplies no
 * tooltip.
 */
package lt.selmera.chart;

import java.awt.Graphics;
import java.awt.Point;

public abstract class AbstractChartObject implements ChartObject {
  private Chart chart;

  public void setChart(Chart h) {
    chart = h;
  }

  public Chart chart() {
    return chart;
  }

  public String tipAt(Point where) {
    return null;
  }

  public abstract void draw(Graphics g);
}
