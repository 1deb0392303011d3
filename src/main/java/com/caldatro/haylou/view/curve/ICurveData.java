package com.caldatro.haylou.view.curve;

/**
 * One point of a chart: its y value, its x-axis label, and, for range and sleep charts, the
 * range limits and the sleep stage.
 */
public interface ICurveData {
    int getY();

    String getXValue();

    int getMax();

    int getMinimum();

    int getSleepType();
}
