/*
 * Checks the axis mappers of both chart packages, the step choice of NormalizedRange, and how
 * AbstractChart paints and Projector2D maps into its area.
 */
package lt.selmera.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

import lt.selmera.chart.chart2D.PlainMapper2D;
import lt.selmera.chart.chart2D.Projector2D;

public class ChartTest {
    static final double[] KEYS = { 0.3, 7.9, 2.5 };

    @Test
    public void chartMapperLabelsWholeStepsAndMapsIntoZeroToOne() {
        MathAxisMapper m = new MathAxisMapper();
        for (double k : KEYS)
            m.registerKey(k);
        // Keys 0.3 to 7.9 widen to 0..8 in steps of 2, giving labels 0, 2, 4, 6 and 8. So 2.5 maps
        // to 2.5 / 8 = 0.3125, and label 1 to 2 / 8 = 0.25.
        m.prepare();
        assertEquals(5, m.labelCount());
        assertEquals("0", m.label(0));
        assertEquals("8", m.label(4));
        assertEquals(0.25, m.mapLabel(1), 1e-12);
        assertEquals(0.3125, m.map(2.5), 1e-12);
        assertEquals("2.50", m.formatKey(2.5));
    }

    @Test
    public void chartsMapperMapsIntoPixels() {
        lt.selmera.charts.MathAxisMapper m = new lt.selmera.charts.MathAxisMapper();
        for (double k : KEYS)
            m.registerKey(Double.valueOf(k));
        m.prepare();
        assertEquals("6", m.label(3));
        // The same range scaled to 400 pixels: label 3, value 6, lands at 6 / 8 * 400 = 300, and
        // 2.5 lands at 0.3125 * 400 = 125.
        assertEquals(300, m.mapLabel(3, 400));
        assertEquals(125, m.map(400, Double.valueOf(2.5)));
        assertEquals("7.90", m.formatKey(Double.valueOf(7.9)));
    }

    @Test
    public void stepIsOneTwoOrFiveTimesAPowerOfTen() {
        // Each row holds min, max and the expected step. For example, -12..130 spans 142 and takes
        // step 50.
        double[][] cases = { { 0, 1, 0.2 }, { 0, 4, 1 }, { 0.3, 7.9, 2 }, { -12, 130, 50 }, { 0.01, 0.021, 0.005 } };
        for (double[] c : cases) {
            NormalizedRange r = new NormalizedRange(c[0], c[1]);
            r.normalize();
            assertEquals(c[2], r.step(), c[2] * 1e-9);
            assertTrue(r.min() <= c[0]);
            // The normalized range must start at or below the min, and its last label must reach
            // the max.
            assertTrue(r.min() + r.step() * (r.steps() - 1) >= c[1] - 1e-12);
        }
        // An empty range of 5..5 must still give more than one step.
        NormalizedRange one = new NormalizedRange(5, 5);
        one.normalize();
        assertTrue(one.steps() > 1);
    }

    @Test
    public void updateRangeSaysWhetherItGrew() {
        NormalizedRange r = new NormalizedRange();
        // updateRange returns true only when a value widens the range, as the first value 2 does.
        assertTrue(r.updateRange(2));
        assertTrue(r.updateRange(5));
        assertFalse(r.updateRange(3));
        assertFalse(r.updateRange(5));
        assertTrue(r.updateRange(-1));
        assertEquals(-1, r.min(), 0);
    }

    @Test
    public void chartPaintsItsBackgroundAndProjectsPoints() {
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Projector2D projector = new Projector2D();
        projector.setProjectionArea(new Rectangle(10, 20, 200, 100));
        AbstractChart chart = new AbstractChart() {
            public Projector projector() {
                return projector;
            }
        };
        chart.setBackground(Color.green);
        chart.setContainer(new ChartContainer() {
            public Graphics getGraphics() {
                return img.getGraphics();
            }

            public void repaint() {
            }
        }, new Rectangle(0, 0, 300, 200));
        chart.refresh();
        // The area runs from (10, 20) to (209, 119). Both corners take the green background, while
        // (210, 120), just outside, keeps the black of a fresh image.
        assertEquals(Color.green.getRGB(), img.getRGB(10, 20));
        assertEquals(Color.green.getRGB(), img.getRGB(209, 119));
        assertEquals(Color.black.getRGB(), img.getRGB(210, 120));
        // x = 10 + 0.5 * 200 = 110, and y counts up from the bottom edge: 20 + 100 - 0.25 * 100 =
        // 95. The origin maps to (10, 120).
        assertEquals(new Point(110, 95), projector.project(new PlainMapper2D().map(0.5, 0.25)));
        assertEquals(new Point(10, 120), projector.project(new PlainMapper2D().map(0, 0), new Point()));
    }
}
