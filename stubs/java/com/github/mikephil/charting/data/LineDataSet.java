// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a line through its entries, straight or in
// steps, optionally filled below and dotted at each entry.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Only two modes here; MPAndroidChart also has the cubic and horizontal bezier modes.
     */
    public enum Mode { LINEAR, STEPPED }

    private Mode mode = Mode.LINEAR;
    /**
     * Defaults to 1 dp and is stored as given, whereas MPAndroidChart starts at 2.5, clamps to
     * 0.2..10 and keeps pixels.
     */
    private float lineWidth = 1f;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillAlpha = 85;
    /**
     * Null by default here, and setting null keeps null; MPAndroidChart falls back to its default
     * fill formatter.
     */
    private IFillFormatter fillFormatter;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Width in dp. */
    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    @Override
    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        this.fillFormatter = formatter;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }
}
