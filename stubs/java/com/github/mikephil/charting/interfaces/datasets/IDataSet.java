// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): what renderers read of a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * Declares far fewer methods than MPAndroidChart's IDataSet does.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    boolean isVisible();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
