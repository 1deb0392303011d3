// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): the line sets of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(ILineDataSet... dataSets) {
        super(dataSets);
    }
}
