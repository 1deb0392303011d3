// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): one bar: x, its value, an optional payload.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
