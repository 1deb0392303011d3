/*
 * Holds one point for a curve view. It is either a time-of-day sample (hour, minute, value) or a
 * minimum/maximum range, each with an optional label. Chart code reads it through the ICurveData
 * getters, and getDisplayTime picks the label to show.
 */
package com.caldatro.haylou.ui.main.home;

import android.text.TextUtils;

import com.caldatro.haylou.view.curve.ICurveData;

public class SpO2CurveData implements ICurveData {
    private int hour;
    private int min;
    private int y;
    private String text;
    private String displayTime;
    private int max;
    private int minimum;

    /**
     * A sample point. max and minimum stay at 0.
     */
    public SpO2CurveData(int hour, int min, int value, String text) {
        this.hour = hour;
        this.min = min;
        this.y = value;
        this.text = text;
    }

    /**
     * A range point. hour, min and y stay at 0, so getMinsInDay returns 0.
     */
    public SpO2CurveData(int minimum, int max, String text) {
        this.minimum = minimum;
        this.max = max;
        this.text = text;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getY() {
        return y;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    @Override
    public String getXValue() {
        // A null or empty label comes back as "".
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getSleepType() {
        // Always 0 for this type.
        return 0;
    }

    public int getMinsInDay() {
        // For example, hour 7 and min 30 give 450. Values are not range-checked, so an hour above
        // 23 goes past 1440.
        return hour * 60 + min;
    }

    @Override
    public int getMinimum() {
        return minimum;
    }

    public String getDisplayTime() {
        // Uses displayTime first, then text, and otherwise a zero-padded hour and minute; for
        // example, 7 and 5 give "07:05".
        if (!TextUtils.isEmpty(displayTime)) {
            return displayTime;
        } else if (!TextUtils.isEmpty(text)) {
            return text;
        } else {
            return String.format("%02d:%02d", hour, min);
        }
    }

    /**
     * Returns this so the call can be chained after a constructor.
     */
    public SpO2CurveData setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
        return this;
    }
}
