// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): maps values (x, y) to pixels in the content
// area, y growing upwards, and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final Matrix valueToPixel = new Matrix();
    private final Matrix pixelToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Fits the value range xMin..xMin+deltaX by yMin..yMin+deltaY to the content area. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        RectF content = viewPortHandler.getContentRect();
        float scaleX = deltaX == 0 ? 1 : content.width() / deltaX;
        float scaleY = deltaY == 0 ? 1 : content.height() / deltaY;
        valueToPixel.reset();
        valueToPixel.postTranslate(-xMin, -yMin);
        valueToPixel.postScale(scaleX, -scaleY);
        valueToPixel.postTranslate(content.left, content.bottom);
        valueToPixel.invert(pixelToValue);
    }

    /** Turns x, y pairs of values into pixels, in place. */
    public void pointValuesToPixel(float[] points) {
        valueToPixel.mapPoints(points);
    }

    public void pathValueToPixel(Path path) {
        path.transform(valueToPixel);
    }

    public void rectValueToPixel(RectF rect) {
        valueToPixel.mapRect(rect);
    }

    /** Turns x, y pairs of pixels into values, in place. */
    public void pixelsToValue(float[] pixels) {
        pixelToValue.mapPoints(pixels);
    }
}
