/*
 * Holds one point for the curve view: an integer y value, an x-axis label and a sleep type, with
 * bounds fixed at zero.
 */
package com.caldatro.haylou.ui.main.home;

import android.text.TextUtils;

import com.caldatro.haylou.view.curve.ICurveData;

public class CurveData implements ICurveData {
    private String text;
    private int y;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int sleepType;

    public CurveData(int y, String text) {
        this.y = y;
        this.text = text;
    }

    public CurveData(int y, String text, int sleepType) {
        this.y = y;
        this.text = text;
        this.sleepType = sleepType;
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

    @Override
    public String getXValue() {
        // A null or empty text is returned as an empty label, so this never returns null.
        return TextUtils.isEmpty(text) ? "" : text;
    }

    @Override
    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    @Override
    public int getMax() {
        // Both bounds are fixed at 0 whatever y holds.
        return 0;
    }

    @Override
    public int getMinimum() {
        return 0;
    }
}
