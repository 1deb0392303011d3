/*
 * Serializable holder for a highest and a lowest blood-oxygen reading, their unit and their
 * captions. Callers either build it in one call or set the labels first and fill in the numbers
 * later through setData.
 */
package com.caldatro.haylou.bean;

import java.io.Serializable;

/**
 * 分享血氧数据
 */
public class ShareBloodOxygen implements Serializable {

    /**
     * 最高血氧数据
     */
    public int maxValue;
    /**
     * 最低血氧数据
     */
    public int minValue;
    /**
     * 单位
     */
    public String unit;
    /**
     * 最高标题
     */
    public String maxTitle;
    /**
     * 最低标题
     */
    public String minTitle;

    public ShareBloodOxygen() {
    }


    /**
     * Labels-only constructor: maxValue and minValue stay 0 until setData is called.
     */
    public ShareBloodOxygen(String unit, String maxTitle, String minTitle) {
        this.unit = unit;
        this.maxTitle = maxTitle;
        this.minTitle = minTitle;
    }

    public ShareBloodOxygen(int maxValue, int minValue, String unit, String maxTitle, String minTitle) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
        this.maxTitle = maxTitle;
        this.minTitle = minTitle;
    }

    /**
     * Argument order is max then min, the reverse of ShareHeartRate.setData, which takes min
     * first. Swapping them silently inverts the two readings.
     */
    public void setData(int maxValue, int minValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    @Override
    public String toString() {
        return "ShareBloodOxygen{" +
                "maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", unit='" + unit + '\'' +
                ", maxTile='" + maxTitle + '\'' +
                ", minTile='" + minTitle + '\'' +
                '}';
    }
}
