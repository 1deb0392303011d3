// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): draws each line set into a bitmap the size of
// the chart (mBitmapCanvas), which is then drawn on the view: the line through the visible entries,
// straight or stepped, the filled area down to the fill formatter's value, and dots at the entries.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Canvas mBitmapCanvas;
    private Bitmap drawBitmap;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        LineData data = mChart.getLineData();
        if (width <= 0 || height <= 0 || data == null) {
            return;
        }
        if (drawBitmap == null || drawBitmap.getWidth() != width || drawBitmap.getHeight() != height) {
            drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(drawBitmap);
        }
        drawBitmap.eraseColor(Color.TRANSPARENT);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                int saved = mBitmapCanvas.save();
                drawLinear(c, set);
                mBitmapCanvas.restoreToCount(saved);
            }
        }
        c.drawBitmap(drawBitmap, 0, 0, null);
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        mXBounds.set(mChart, dataSet);
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        Path line = new Path();
        for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            float y = e.getY() * mAnimator.getPhaseY();
            if (i == mXBounds.min) {
                line.moveTo(e.getX(), y);
            } else {
                if (stepped) {
                    line.lineTo(e.getX(), dataSet.getEntryForIndex(i - 1).getY() * mAnimator.getPhaseY());
                }
                line.lineTo(e.getX(), y);
            }
        }
        if (dataSet.isDrawFilledEnabled()) {
            drawFilled(dataSet, new Path(line), trans);
        }
        trans.pathValueToPixel(line);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        // Converts dp to pixels with the system density here; MPAndroidChart's data set already
        // holds the width in pixels.
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth() * Resources.getSystem().getDisplayMetrics().density);
        mBitmapCanvas.drawPath(line, mRenderPaint);
        if (dataSet.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            float[] point = new float[2];
            for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
                point[0] = dataSet.getEntryForIndex(i).getX();
                point[1] = dataSet.getEntryForIndex(i).getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                // Dots use twice the stroke width in the line colour and no hole even when the
                // hole is enabled, unlike MPAndroidChart's circle radius, colours and hole.
                mBitmapCanvas.drawCircle(point[0], point[1], mRenderPaint.getStrokeWidth() * 2, mRenderPaint);
            }
        }
    }

    private void drawFilled(ILineDataSet dataSet, Path area, Transformer trans) {
        // Without a formatter this stub fills to the larger of 0 and the axis minimum.
        float fillY = dataSet.getFillFormatter() != null ? dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart)
                : Math.max(0, mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum());
        area.lineTo(dataSet.getEntryForIndex(mXBounds.min + mXBounds.range).getX(), fillY);
        area.lineTo(dataSet.getEntryForIndex(mXBounds.min).getX(), fillY);
        area.close();
        trans.pathValueToPixel(area);
        int saved = mBitmapCanvas.save();
        mBitmapCanvas.clipPath(area);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            RectF content = mViewPortHandler.getContentRect();
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(mBitmapCanvas);
        } else {
            // Fills in the line colour, whereas MPAndroidChart uses the set's separate fill
            // colour.
            mBitmapCanvas.drawColor((dataSet.getFillAlpha() << 24) | (dataSet.getColor() & 0xFFFFFF));
        }
        mBitmapCanvas.restoreToCount(saved);
    }

    /** A vertical line through each highlighted entry. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : indices) {
            // Only a vertical line with this renderer's paint, for every set; MPAndroidChart skips
            // sets with highlighting off and also draws horizontal lines in the set's highlight
            // colour and width.
            c.drawLine(h.getDrawX(), content.top, h.getDrawX(), content.bottom, mHighlightPaint);
        }
    }
}
