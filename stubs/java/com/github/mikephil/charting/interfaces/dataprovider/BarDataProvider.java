// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a bar chart, as its renderer sees it.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends ChartDataProvider {
    BarData getBarData();
}
