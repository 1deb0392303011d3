/*
 * Serializable holder for four sleep durations, their four captions, and separate hour and minute
 * unit strings. Durations are plain ints, and the unit strings are stored without being applied to
 * any value here. Callers set units through the two-string constructor, numbers through setData
 * and captions through setTitle.
 */
package com.caldatro.haylou.bean;

import java.io.Serializable;

/**
 * 分享睡眠实体
 */
public class ShareSleep implements Serializable {


    /**
     * 睡眠时间
     */
    public int sleepTime;
    /**
     * 深睡时间
     */
    public int deepSleepTime;
    /**
     * 浅睡时间
     */
    public int shallowSleepTime;
    /**
     * 清醒时间
     */
    public int soberTime;
    /**
     * 睡眠时间标题
     */
    public String sleepTitle;
    /**
     * 深睡标题
     */
    public String deepTitle;
    /**
     * 浅睡标题
     */
    public String shallowTitle;
    /**
     * 清醒标题
     */
    public String soberTitle;
    /**
     * 睡眠小时单位
     */
    public String unitHour;
    /**
     * 睡眠分钟单位
     */
    public String unitMinute;

    public ShareSleep() {
    }

    /**
     * Units-only constructor: all four durations stay 0 and the titles stay null until setData and
     * setTitle run.
     */
    public ShareSleep(String unitHour, String unitMinute) {
        this.unitHour = unitHour;
        this.unitMinute = unitMinute;
    }

    /**
     * Sets the same fields as setData, in the same order, but leaves unitHour, unitMinute and the
     * titles null.
     */
    public ShareSleep(int sleepTime, int deepSleepTime, int shallowSleepTime, int soberTime) {
        this.sleepTime = sleepTime;
        this.deepSleepTime = deepSleepTime;
        this.shallowSleepTime = shallowSleepTime;
        this.soberTime = soberTime;
    }

    public void setTitle(String sleepTitle, String deepTitle, String shallowTitle, String soberTitle) {
        this.sleepTitle = sleepTitle;
        this.deepTitle = deepTitle;
        this.shallowTitle = shallowTitle;
        this.soberTitle = soberTitle;
    }

    public void setData(int sleepTime, int deepSleepTime, int shallowSleepTime, int soberTime) {
        this.sleepTime = sleepTime;
        this.deepSleepTime = deepSleepTime;
        this.shallowSleepTime = shallowSleepTime;
        this.soberTime = soberTime;
    }

    /**
     * Durations and units are printed; the titles are not.
     */
    @Override
    public String toString() {
        return "ShareSleep{" +
                "sleepTime=" + sleepTime +
                ", deepSleepTime=" + deepSleepTime +
                ", shallowSleepTime=" + shallowSleepTime +
                ", soberTime=" + soberTime +
                ", unitHour='" + unitHour + '\'' +
                ", unitMinute='" + unitMinute + '\'' +
                '}';
    }
}
