/*
 * Serializable holder for the lowest, highest and average heart rate, plus a unit and three
 * captions. A typical flow builds it with the unit only, then fills the numbers with setData and
 * the captions with setTitle. Both methods take their values in min, max, avg order.
 */
package com.caldatro.haylou.bean;

import java.io.Serializable;

/**
 * 分享心率数据
 */
public class ShareHeartRate implements Serializable {


    /**
     * 最小心率
     */
    public int minHeartRate;
    /**
     * 最高心率
     */
    public int maxHeartRate;
    /**
     * 平均心率
     */
    public int avgHeartRate;
    /**
     * 单位
     */
    public String unit;
    /**
     * 最低心率标题
     */
    public String minTitle;
    /**
     * 最高心率标题
     */
    public String maxTitle;
    /**
     * 平均心率标题
     */
    public String avgTitle;

    public ShareHeartRate() {
    }


    /**
     * Numbers stay 0 and titles stay null until setData and setTitle run.
     */
    public ShareHeartRate(String unit) {
        this.unit = unit;
    }

    /**
     * Titles are not set here, so call setTitle afterwards or they remain null.
     */
    public ShareHeartRate(int minHeartRate, int maxHeartRate, int avgHeartRate, String unit) {
        this.minHeartRate = minHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.avgHeartRate = avgHeartRate;
        this.unit = unit;
    }

    public void setData(int minHeartRate, int maxHeartRate, int avgHeartRate) {
        this.minHeartRate = minHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.avgHeartRate = avgHeartRate;
    }


    public void setTitle(String minTitle, String maxTitle, String avgTitle) {
        this.minTitle = minTitle;
        this.maxTitle = maxTitle;
        this.avgTitle = avgTitle;
    }

    /**
     * Only the numbers and the unit are printed; the three titles are left out.
     */
    @Override
    public String toString() {
        return "ShareHeartRate{" +
                "minHeartRate=" + minHeartRate +
                ", maxHeartRate=" + maxHeartRate +
                ", avgHeartRate=" + avgHeartRate +
                ", unit='" + unit + '\'' +
                '}';
    }
}
