// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): draws a chart's data sets and the highlighted
// entries inside the content area.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected XBounds mXBounds = new XBounds();

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(0xFFBB7355);
    }

    /** The paint the data is filled with. */
    public Paint getPaintRender() {
        return mRenderPaint;
    }

    public abstract void drawData(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    /** The entry indices of a data set that lie in the visible x range. */
    protected static class XBounds {
        public int min;
        public int max;
        public int range;

        /**
         * Ignores the animator's x phase, and min is the first entry at or past the lowest visible
         * x, whereas MPAndroidChart also takes the nearest entry below it.
         */
        public void set(ChartDataProvider chart, IDataSet<? extends Entry> dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            min = 0;
            while (min < count - 1 && dataSet.getEntryForIndex(min).getX() < low) {
                min++;
            }
            max = count - 1;
            while (max > min && dataSet.getEntryForIndex(max).getX() > high) {
                max--;
            }
            range = Math.max(0, max - min);
        }
    }
}
