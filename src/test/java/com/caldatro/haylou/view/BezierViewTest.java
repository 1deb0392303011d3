/*
 * Renders BezierView into a bitmap after fixing its size, its point x positions and its band
 * levels. For each point it then finds the line's row by pixel colour and compares it with the
 * height the level maps to.
 */
package com.caldatro.haylou.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BezierViewTest {

    /** The row of the curve's line in column x, or -1. */
    private static int lineRow(Bitmap bitmap, int x) {
        // Scans from the top, so the returned row is the top edge of the line's stroke in that
        // column.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            int p = bitmap.getPixel(x, y);
            // Only a nearly opaque, strongly blue, weakly red pixel counts as the line; the
            // background and other pixels fail this test.
            if (Color.alpha(p) > 200 && Color.blue(p) > 200 && Color.red(p) < 100) {
                return y;
            }
        }
        return -1;
    }

    @Test
    public void eachBandLevelIsDrawnAtItsHeight() {
        BezierView view = new BezierView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        view.initPointsX(new int[]{20, 140, 260, 380});
        // bands at the bottom, a quarter, three quarters and the top
        view.updateBezierView(new float[]{0f, 0.25f, 0.75f, 1f});
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // The stroke is 2 dp, converted here to pixels, and levels span the height less one stroke
        // at each edge; at density 1, level 0.25 maps to 200 − 2 − 0.25·196 = 149, level 0 to 198
        // and level 1 to 2.
        float stroke = 2 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        float span = 200 - 2 * stroke;
        int[] xs = {20, 140, 260, 380};
        float[] levels = {0f, 0.25f, 0.75f, 1f};
        for (int i = 0; i < xs.length; i++) {
            int expected = Math.round(200 - stroke - levels[i] * span);
            // The tolerance of stroke + 1 pixels allows for the line's thickness and for rounding.
            assertEquals("band " + i, expected, lineRow(bitmap, xs[i]), stroke + 1);
        }
    }
}
