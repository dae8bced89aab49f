package lt.selmera.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Projects normalized points into a graphical area.
 */
public interface Projector {
  Rectangle getProjectionArea();
  /**
   * Maps a 0 - 1 point to pixels inside getProjectionArea().
   */
  Point project(NormalizedPoint point);
  Point project(NormalizedPoint point, Point result);
}
