// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a y axis: labels beside the content,
// horizontal grid lines (each through the pixel positions of the axis' entries), the zero line, the
// axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;
    protected Path mRenderGridLinesPath = new Path();
    private final Paint zeroLinePaint = new Paint();

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
        zeroLinePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean labelsLeft() {
        return (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) == (mYAxis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        prepareLabelPaint();
        RectF content = mViewPortHandler.getContentRect();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float gap = mAxisLabelPaint.getTextSize() / 2;
        float x = left ? content.left : content.right;
        // The gap between the content edge and the labels is half the label text size here,
        // whereas MPAndroidChart's YAxisRenderer uses the axis' x offset.
        x += labelsLeft() ? -gap : gap;
        mAxisLabelPaint.setTextAlign(labelsLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float[] positions = getTransformedPositions();
        // A label is drawn for every entry here, whereas MPAndroidChart skips the top or bottom
        // entry when the axis is set not to draw it.
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, positions[i * 2 + 1] - (metrics.ascent + metrics.descent) / 2, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        if (mYAxis.isDrawGridLinesEnabled()) {
            int saved = c.save();
            c.clipRect(getGridClippingRect());
            float[] positions = getTransformedPositions();
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            Path path = mRenderGridLinesPath;
            path.reset();
            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(linePath(path, i, positions), mGridPaint);
                path.reset();
            }
            c.restoreToCount(saved);
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    /** The content area widened by half a grid line, so lines at its edges show whole. */
    protected RectF getGridClippingRect() {
        RectF rect = new RectF(mViewPortHandler.getContentRect());
        rect.inset(0, -mYAxis.getGridLineWidth() / 2);
        return rect;
    }

    /** x, y pixel pairs of the axis' entries (x is 0). */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mYAxis.mEntries.length * 2];
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    /** Adds to path the grid line across the content at the y of positions[i + 1]. */
    protected Path linePath(Path p, int i, float[] positions) {
        RectF content = mViewPortHandler.getContentRect();
        p.moveTo(content.left, positions[i + 1]);
        p.lineTo(content.right, positions[i + 1]);
        return p;
    }

    protected void drawZeroLine(Canvas c) {
        float[] zero = {0, 0};
        mTrans.pointValuesToPixel(zero);
        RectF content = mViewPortHandler.getContentRect();
        if (zero[1] < content.top || zero[1] > content.bottom) {
            return;
        }
        zeroLinePaint.setColor(mYAxis.getZeroLineColor());
        zeroLinePaint.setStrokeWidth(mYAxis.getZeroLineWidth());
        c.drawLine(content.left, zero[1], content.right, zero[1], zeroLinePaint);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        // Only the colour is set here, whereas MPAndroidChart also sets the stroke width from the
        // axis line width.
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        RectF content = mViewPortHandler.getContentRect();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? content.left : content.right;
        c.drawLine(x, content.top, x, content.bottom, mAxisLinePaint);
    }
}
