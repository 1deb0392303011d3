package com.caldatro.haylou.ui.main.home.bar;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each bar as a segment from its y value (the minimum) up to the number carried as the
 * entry's data (the maximum); an entry without a number is drawn as a plain bar.
 */
public class SegmentBarChartRenderer extends BarChartRenderer {

    public SegmentBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void prepareBarRect(BarEntry e, Transformer trans) {
        if (!(e.getData() instanceof Number)) {
            super.prepareBarRect(e, trans);
            return;
        }
        float half = mChart.getBarData().getBarWidth() / 2f;
        float phase = mAnimator.getPhaseY();
        float top = ((Number) e.getData()).floatValue() * phase;
        mBarRect.set(e.getX() - half, top, e.getX() + half, e.getY() * phase);
        trans.rectValueToPixel(mBarRect);
    }
}
