// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the bar sets of a bar chart and the bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    /** Width of a bar in x units. */
    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }
}
