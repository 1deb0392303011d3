package com.caldatro.haylou.service.watch.haylou.entity;

/**
 * One health alert threshold sent to the watch: the data type and its min and max values.
 */
public class WatchWarningData {
    private int dataType;
    private int minValue;
    private int maxValue;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
