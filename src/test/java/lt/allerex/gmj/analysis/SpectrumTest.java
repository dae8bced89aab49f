package lt.allerex.gmj.analysis;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.Test;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.methods.Exkor;
import lt.allerex.gmj.tasks.Sin;
import lt.allerex.gmj.ui.ResultSet;

public class SpectrumTest {
    static BufferedImage paint(Spectrum s) {
        new ImageIcon(s.image); // waits until the image is produced
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // The map is scaled to 200 × 200, so [-2, 2] spans 4 units at 50 pixels per unit.
        s.paintMap(img.getGraphics(), 200, 200);
        return img;
    }

    static float brightness(int rgb) {
        Color c = new Color(rgb);
        // Index 2 of the HSB array is brightness, from 0 to 1.
        return Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null)[2];
    }

    @Test
    public void mapsTheFunctionAndMarksTheResults() throws Exception {
        Sin task = new Sin();
        Exkor exkor = new Exkor();
        exkor.iterations = 40;
        ResultSet results = new ResultSet(exkor, task);
        results.setResult(exkor.run(results, task));
        // The task's first analyzer is created by name, and the cast fails unless it is a
        // Spectrum.
        Spectrum spectrum = (Spectrum) Class.forName(task.analyzers()[0].getName()).newInstance();
        SwingUtilities.invokeAndWait(() -> spectrum.prepare(results));
        assertTrue(spectrum.isShowing());

        BufferedImage img = paint(spectrum);
        // cos(x1² + x2²) on [-2, 2]²: highest at the centre, lowest on the circle of radius sqrt(pi)
        // (the palette runs from dark to bright)
        assertTrue(brightness(img.getRGB(100, 100)) > 0.9);
        // sqrt(pi) ≈ 1.772 units right of centre is 1.772 / 4 × 200 ≈ 88 pixels, which lands at
        // column 188.
        assertTrue(brightness(img.getRGB(100 + (int) (Math.sqrt(Math.PI) / 4 * 200), 100)) < 0.2);
        // the first result lies on x2 = 1, a quarter from the top
        double x1 = results.resultAt(1).point.x[0];
        // Rows count down from x2 = 2, so x2 = 1 is at row (2 - 1) / 4 × 200 = 50.
        assertEquals(Color.white.getRGB(), img.getRGB((int) ((x1 + 2) / 4 * 200), 50));

        // a new result is marked too
        Point p = new Point(task.domain());
        p.x[0] = -1.9;
        p.x[1] = -1.9;
        // log reaches the open spectrum, so the next paint shows the new mark.
        results.log(new Result(99, p, new SimpleResult(0)));
        // (-1.9, -1.9) lands at column (-1.9 + 2) / 4 × 200 = 5 and row 200 - 5 = 195.
        assertEquals(Color.white.getRGB(), paint(spectrum).getRGB(5, 195));
        SwingUtilities.invokeAndWait(() -> spectrum.dispose());
    }
}
