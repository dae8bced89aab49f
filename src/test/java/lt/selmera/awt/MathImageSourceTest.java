/*
 * Checks how MathImageSource maps data onto palette levels, and how update reaches its consumers
 * when one removes itself.
 */
package lt.selmera.awt;

import static org.junit.Assert.*;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.util.Hashtable;

import org.junit.Test;

public class MathImageSourceTest {
    @Test
    public void levelsAreLogarithmicBetweenMinAndMax() {
        // An anonymous subclass fills imageData and calls refresh from its initializer, on a 4 by
        // 1 image.
        MathImageSource source = new MathImageSource(4, 1) {
            {
                imageData = new double[] { 0, 9, 99, 0 };
                refresh();
            }
        };
        // log(9 + 1) / log(99 + 1) = 0.5 of 255 levels
        assertEquals(source.palette[0], source.pixels[0]);
        assertEquals(source.palette[127], source.pixels[1]);
        assertEquals(source.palette[255], source.pixels[2]);
        // If the palette's ends were equal, the level checks above would pass whatever the
        // mapping.
        assertNotEquals(source.palette[0], source.palette[255]);
        source.imageData = new double[] { -99, -90, -1, -99 };
        source.refresh();
        // All negative: -1 is the maximum and takes the top level
        assertEquals(source.palette[255], source.pixels[2]);
    }

    /** Counts its frames; set to leave, it removes itself when it gets pixels */
    static class Frames implements ImageConsumer {
        MathImageSource source;
        boolean leave;
        int frames;

        public void setDimensions(int w, int h) { }
        public void setProperties(Hashtable<?, ?> props) { }
        public void setColorModel(ColorModel model) { }
        public void setHints(int hints) { }
        public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scan) { }

        /**
         * Removing itself while the source is still delivering pixels is the case under test.
         */
        public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scan) {
            if (leave)
                source.removeConsumer(this);
        }

        public void imageComplete(int status) {
            frames++;
        }
    }

    @Test
    public void updateReachesEveryConsumerWhenOneLeaves() {
        MathImageSource source = new MathImageSource(2, 1);
        Frames leaving = new Frames(), staying = new Frames();
        source.addConsumer(leaving);
        source.addConsumer(staying);
        // leave is set only after both consumers are added, so their counts can differ only
        // through update. staying ends one frame ahead, so the leaver's removal mid-delivery does
        // not cut staying out of that frame.
        leaving.source = source;
        leaving.leave = true;
        source.update();
        assertEquals(1, leaving.frames);
        assertEquals(2, staying.frames);
    }
}
