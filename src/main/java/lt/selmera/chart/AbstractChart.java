/*
 * Base for charts drawn into a ChartContainer. paint runs the subclass's prepareChart once after
 * each preparation request, then fills the projector's area with the background colour. refresh
 * paints straight onto the container's current Graphics. invalidate and setContainer both force a
 * new preparation, and invalidate also asks the container to repaint.
 */
package lt.selmera.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class AbstractChart implements Chart {
    protected ChartContainer container = null;
    protected Rectangle area = null;
    protected boolean needPreparation = true;
    protected Color background = Color.white;

    public void setBackground(Color color) {
        background = color;
    }

    public void refresh() {
        Graphics g = container.getGraphics();
        if (g != null) {
            paint(g);
            g.finalize();
        }
    }

    public void invalidate() {
        requestPreparation();
        container.repaint();
    }

    public void setContainer(ChartContainer h, Rectangle rect) {
        container = h;
        area = rect;
        requestPreparation();
    }

    protected void requestPreparation() {
        needPreparation = true;
    }

    protected void prepareChart(Graphics g) {}

    protected void preparePaint(Graphics g) {
        if (needPreparation) {
            // The flag is cleared before prepareChart runs, so a preparation that throws is not
            // retried on the next paint.
            needPreparation = false;
            prepareChart(g);
        }
    }

    public void paint(Graphics g) {
        preparePaint(g);
        if (background != null) {
            g.setColor(background);
            Rectangle r = projector().getProjectionArea();
            g.fillRect(r.x, r.y, r.width, r.height);
        }
    }

    // implements Chart
    abstract public Projector projector();
    public ChartContainer container() {return container;}
    public String tipAt(Point where) {return null;}
}
