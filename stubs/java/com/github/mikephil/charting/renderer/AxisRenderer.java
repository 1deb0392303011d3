// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): works out which values an axis labels and
// draws its grid lines, line and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintGrid() {
        return mGridPaint;
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Paint getPaintAxisLine() {
        return mAxisLinePaint;
    }

    /**
     * Fills the axis' entries for the range min..max: the label count evenly when labels are forced,
     * else round steps (1, 2 or 5 times a power of ten, at least the granularity) inside the range.
     */
    public void computeAxis(float min, float max) {
        int count = mAxis.getLabelCount();
        float range = Math.abs(max - min);
        // A zero or infinite range gives the single entry min here, where MPAndroidChart leaves
        // the axis with no entries.
        if (range == 0 || Float.isInfinite(range)) {
            mAxis.mEntries = new float[]{min};
            return;
        }
        if (mAxis.isForceLabelsEnabled()) {
            mAxis.mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mAxis.mEntries[i] = min + range * i / (count - 1);
            }
            return;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        // Steps round to 1, 2, 5 or 10 times a power of ten, and granularity always applies;
        // MPAndroidChart rounds only steps above 5 up to 10 and uses granularity only when
        // enabled.
        double interval = (ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10) * magnitude;
        interval = Math.max(interval, mAxis.getGranularity());
        double first = Math.ceil(min / interval) * interval;
        int n = 0;
        for (double v = first; v <= max + interval * 1e-6; v += interval) {
            n++;
        }
        mAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mAxis.mEntries[i] = (float) (first + i * interval);
        }
    }

    protected void prepareLabelPaint() {
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
