package lt.selmera.chart;

import java.awt.Graphics;

/**
 * The component a chart paints on.
 */
public interface ChartContainer {
  /**
   * Chart.refresh() paints at once through these graphics.
   */
  Graphics getGraphics();
  void repaint();
}
