// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the data sets of a chart and their bounds.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;
    private boolean highlightEnabled = true;
    private float valueTextSize = 10f;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** Turns touch highlighting on or off for every data set. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** Size in dp of value labels. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            min = set.getEntryCount() > 0 ? Math.min(min, set.getXMin()) : min;
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            max = set.getEntryCount() > 0 ? Math.max(max, set.getXMax()) : max;
        }
        return max;
    }

    /** The lowest value of the sets drawn against the given axis (Float.MAX_VALUE when there is none). */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            min = set.getEntryCount() > 0 && set.getAxisDependency() == axis ? Math.min(min, set.getYMin()) : min;
        }
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            max = set.getEntryCount() > 0 && set.getAxisDependency() == axis ? Math.max(max, set.getYMax()) : max;
        }
        return max;
    }
}
