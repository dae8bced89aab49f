/*
 * Turns a grid of double values into an AWT image and pushes it to registered image consumers.
 * refreshPixels scales the values logarithmically between their minimum and maximum and looks each
 * one up in a palette of levelCount colours. Callers write imageData, call refresh to recompute
 * pixels, then call update to send them. Adding a consumer sends the current pixels at once.
 */
package lt.selmera.awt;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A mathematic model image *
 */
public class MathImageSource implements ImageProducer {
    protected double[] imageData;
    protected int[] pixels;
    protected int[] palette;
    protected int width;
    protected int height;
    protected int levelCount = 256;
    Vector theConsumers = new Vector();
    ColorModel colorModel = ColorModel.getRGBdefault();

    public MathImageSource(int w, int h) {
        width = w;
        height = h;
        imageData = new double[width * height];
        pixels = new int[width * height * 10];
        createPalette();
    }

    /**
     * Registers a consumer and delivers one complete frame straight away; a consumer that is
     * already registered is ignored.
     */
    public synchronized void addConsumer(ImageConsumer ic) {
        if (theConsumers.contains(ic))
            return;

        theConsumers.addElement(ic);
        // Any exception during delivery ends the frame with IMAGEERROR instead of reaching the
        // caller.
        try {
            initConsumer(ic);
            sendPixelsTo(ic);
            if (isConsumer(ic))
                ic.imageComplete(ImageConsumer.SINGLEFRAMEDONE);
        } catch (Exception e) {
            if (isConsumer(ic))
                ic.imageComplete(ImageConsumer.IMAGEERROR);
        }
    }

    /**
     * Zeroes the values and the first width*height pixels, which in the default ARGB model is
     * fully transparent, then sends them without going through the palette.
     */
    public void clear() {
        for (int i = 0; i < imageData.length; i++) {
            imageData[i] = 0;
            pixels[i] = 0;
        }
        update();
    }

    /**
     * Interpolates linearly in HSB space. Index 0 has hue 0.46875, saturation 0.9375 and
     * brightness 0.0390625. The last index has hue 1.1757813, wrapped to 0.1757813, saturation
     * 0.9765625 and brightness 0.9960938.
     */
    private void createPalette() {
        palette = new int[levelCount];
        float maxClr[] = {0.46875f, 0.9765625f, 0.0390625f};
        float minClr[] = {0.1757813f, 0.9375f, 0.9960938f};
        float nextClr[] = new float[3];
        float pos;
        for (int i = 0; i < levelCount; i++) {
            pos = (float) i / (levelCount - 1);
            nextClr[0] = (1 + minClr[0] - maxClr[0]) * pos + maxClr[0];
            nextClr[1] = (maxClr[1] - minClr[1]) * pos + minClr[1];
            nextClr[2] = (minClr[2] - maxClr[2]) * pos + maxClr[2];
            // Wrap the hue back into the 0..1 range
            if (nextClr[0] <= 1)
                palette[i] = Color.HSBtoRGB(nextClr[0], nextClr[1], nextClr[2]);
            else
                palette[i] = Color.HSBtoRGB(nextClr[0] - 1, nextClr[1], nextClr[2]);
        }
    }

    private void initConsumer(ImageConsumer ic) {
        // Each callback is guarded because the consumer may call removeConsumer from inside an
        // earlier callback.
        if (isConsumer(ic))
            ic.setDimensions(width, height);
        if (isConsumer(ic))
            ic.setColorModel(colorModel);
        if (isConsumer(ic))
            ic.setHints(ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES | ImageConsumer.SINGLEPASS | ImageConsumer.SINGLEFRAME);
    }


    public synchronized boolean isConsumer(ImageConsumer ic) {
        return theConsumers.contains(ic);
    }

    public synchronized void refresh() {
        refreshPixels();
    }

    protected void refreshPixels() {
        // Exclude NaN data values
        double zMax = -Double.MAX_VALUE;
        double zMin = Double.MAX_VALUE;
        double levelWidth;

        for (int i = 0; i < imageData.length; i++) {
            if (zMax < imageData[i])
                zMax = imageData[i];
            if (zMin > imageData[i])
                zMin = imageData[i];
        }
        // If all values are equal this is log(1) = 0, so every level is 0/0 = NaN and (int) NaN
        // selects palette[0].
        levelWidth = Math.log(zMax - zMin + 1);
        int n = 0;
        double level;

        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++) {
                // Maps zMin to 0 and zMax to 1. For example, zMin 0, zMax 99 and a value of 9 give
                // log 10 / log 100 = 0.5, which is index (int)(0.5 * 255) = 127 with 256 levels.
                level = Math.log(imageData[n] - zMin + 1) / levelWidth;
                pixels[n++] = palette[(int) (level * (levelCount - 1))];
            }
    }

    public synchronized void removeConsumer(ImageConsumer ic) {
        theConsumers.removeElement(ic);
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic) {
    }

    // Send the pixel array to the specified consumer
    private void sendPixelsTo(ImageConsumer ic) {
        if (isConsumer(ic))
            ic.setPixels(0, 0, width, height, colorModel, pixels, 0, width);
    }

    /**
     * Rebuilds the palette and the pixels but does not send them; update must follow for consumers
     * to see the change.
     */
    public void setLevelCount(int n) {
        levelCount = n;
        createPalette();
        refresh();
    }

    // ImageProducer interface methods
    public void startProduction(ImageConsumer ic) {
        addConsumer(ic);
    }

    public synchronized void update() {
        // Walks a copy, as consumers may remove themselves inside a call
        for (Enumeration e = ((Vector) theConsumers.clone()).elements(); e.hasMoreElements(); ) {
            ImageConsumer pc = (ImageConsumer) e.nextElement();
            sendPixelsTo(pc);
            if (isConsumer(pc))
                pc.imageComplete(ImageConsumer.SINGLEFRAMEDONE);
        }
    }

}
