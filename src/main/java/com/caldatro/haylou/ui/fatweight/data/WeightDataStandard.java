package com.caldatro.haylou.ui.fatweight.data;

/**
 * 报告项的一个标准区间: id rates the band (the standard enums' ids), minValue/maxValue bound it; standard
 * (string res) and color (color res) are filled in for display by WeightReportAdapter.
 */
public class WeightDataStandard {

    private int id;

    private float minValue;

    private float maxValue;

    private int standard;

    private int color;

    public int getId() {
        return id;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
