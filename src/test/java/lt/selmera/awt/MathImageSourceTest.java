package lt.selmera.awt;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathImageSourceTest {
    @Test
    public void levelsAreLogarithmicBetweenMinAndMax() {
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
        assertNotEquals(source.palette[0], source.palette[255]);
    }
}
