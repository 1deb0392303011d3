// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the x axis: labels below (or above) the
// content, vertical grid lines, the axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float[] positions() {
        float[] points = new float[mXAxis.mEntries.length * 2];
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            points[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(points);
        return points;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        // Unlike MPAndroidChart, isDrawLabelsEnabled is not checked, so labels show whenever the
        // axis is enabled.
        if (!mXAxis.isEnabled()) {
            return;
        }
        prepareLabelPaint();
        RectF content = mViewPortHandler.getContentRect();
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float gap = mAxisLabelPaint.getTextSize() / 2;
        // Any position but BOTTOM puts labels above the content, half a text size away;
        // MPAndroidChart uses the axis' y offset and handles inside and both-sided positions.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + gap - metrics.ascent : content.top - gap - metrics.descent;
        float[] points = positions();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            c.drawText(mXAxis.getFormattedLabel(i), points[i * 2], y, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float[] points = positions();
        for (int i = 0; i < points.length; i += 2) {
            c.drawLine(points[i], content.top, points[i], content.bottom, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        RectF content = mViewPortHandler.getContentRect();
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
        c.drawLine(content.left, y, content.right, y, mAxisLinePaint);
    }
}
