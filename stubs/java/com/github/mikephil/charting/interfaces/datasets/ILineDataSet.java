// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): what the line renderer reads of a line set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillAlpha();

    IFillFormatter getFillFormatter();

    boolean isDrawCirclesEnabled();
}
