// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): draws each bar set as bars of the data's bar
// width, centred on their x, from the zero line (or the bottom of the content) to their value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        int saved = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
        c.restoreToCount(saved);
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mRenderPaint.setColor(dataSet.getColor());
        mXBounds.set(mChart, dataSet);
        for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
            prepareBarRect(dataSet.getEntryForIndex(i), trans);
            c.drawRect(mBarRect, mRenderPaint);
        }
    }

    /** Sets mBarRect to the pixels of the entry's bar. */
    protected void prepareBarRect(BarEntry e, Transformer trans) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        float y = e.getY() * mAnimator.getPhaseY();
        mBarRect.set(e.getX() - half, Math.max(y, 0), e.getX() + half, Math.min(y, 0));
        trans.rectValueToPixel(mBarRect);
        // Clamping the bottom to the content bottom is done only in this stub, not by
        // MPAndroidChart's bar renderer.
        mBarRect.bottom = Math.min(mBarRect.bottom, mViewPortHandler.getContentRect().bottom);
    }

    /** The highlighted bars again, in their set's highlight colour. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        int saved = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (Highlight h : indices) {
            // Sets with highlighting turned off are still drawn here, and every entry at the
            // highlight's x; MPAndroidChart skips such sets and picks the one entry for both x and
            // y.
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() == h.getX()) {
                    mHighlightPaint.setStyle(android.graphics.Paint.Style.FILL);
                    // Uses the highlight colour without the highlight alpha that MPAndroidChart
                    // also applies.
                    mHighlightPaint.setColor(set.getHighLightColor());
                    prepareBarRect(set.getEntryForIndex(i), mChart.getTransformer(set.getAxisDependency()));
                    c.drawRect(mBarRect, mHighlightPaint);
                }
            }
        }
        c.restoreToCount(saved);
    }
}
