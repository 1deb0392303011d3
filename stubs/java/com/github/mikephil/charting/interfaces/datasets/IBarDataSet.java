// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): what the bar renderer reads of a bar set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getHighLightColor();
}
