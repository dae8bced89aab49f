/*
 * Draws an image scaled to fill the series rectangle. updateImage flushes the image so that the
 * next draw reloads it from its source.
 */
package lt.selmera.charts;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Wrapper to na image to let images with charts.
 */
public class ImageSeries implements ChartSeries {
  protected Image image;

  public ImageSeries(Image image) {
    this.image = image;
  }
  
  public void draw(Graphics g, Rectangle r) {
    g.drawImage(image, r.x, r.y, r.width, r.height, null);    
  }

  public String tipAt(Point point) {
    return null;
  }

  public void updateImage() {
    image.flush();
  }
}
