package com.caldatro.haylou.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.caldatro.haylou.ui.main.home.CurveData;
import com.caldatro.haylou.view.curve.HistogramView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The step bars of the step statistics screen: each value drawn as a bar at its slot and height. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistogramViewTest {

    /** The first row of the bar colour (#0097DB) in column x, or -1. */
    private static int barTop(Bitmap bitmap, int x) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            if ((bitmap.getPixel(x, y) & 0xFFFFFF) == 0x0097DB) {
                return y;
            }
        }
        return -1;
    }

    @Test
    public void barsStandEvenlyFromTheBaselineScaledToTheTallestPlusATenth() {
        HistogramView view = new HistogramView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        int[] steps = {1000, 0, 5000, 10000, 2500, 7500, 3000};
        List<CurveData> datas = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            datas.add(new CurveData(steps[i], i * 4 + ""));
        }
        view.setDatas(datas);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // at mdpi the chart spans x 38..372 and y 45..270; the axis tops out at 11000
        for (int i = 0; i < steps.length; i++) {
            int x = Math.round(38 + 334f * i / 6);
            int expected = steps[i] == 0 ? -1 : Math.round(270 - 225f * steps[i] / 11000);
            assertEquals("bar " + i, expected, barTop(bitmap, x), 1);
        }
    }
}
