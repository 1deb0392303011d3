/*
 * Holds one device's inactivity-reminder settings: an address, a start and end time kept as
 * strings, an inactivity duration, and on/off, do-not-disturb and repeat values as ints. It does
 * no validation or conversion, so each getter returns exactly what the constructor or matching
 * setter last stored.
 */
package com.caldatro.haylou.db.entity;

/**
 * 不活动提醒信息
 */
public class StandReminderEntity {

    /**
     * 设备地址 MAC
     */
    private String address;
    /**
     * 开始时间
     */
    private String startTIme;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 不活动时长
     */
    private int sitDurtion;
    /**
     * 不活动提醒开关
     */
    private int enable;
    /**
     * 勿扰模式
     */
    private int notDisturbEnable;
    /**
     * 重复模式
     */
    private int repeate;

    /**
     * Assigns all seven fields in parameter order. The start and end times are both strings, so
     * the compiler cannot catch them being swapped.
     */
    public StandReminderEntity(String address, String startTIme, String endTime, int sitDurtion, int enable, int notDisturbEnable, int repeate) {
        this.address = address;
        this.startTIme = startTIme;
        this.endTime = endTime;
        this.sitDurtion = sitDurtion;
        this.enable = enable;
        this.notDisturbEnable = notDisturbEnable;
        this.repeate = repeate;
    }

    /**
     * Leaves the address and both times null and every int setting 0 until the setters fill them
     * in.
     */
    public StandReminderEntity() {

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTIme() {
        return startTIme;
    }

    public void setStartTIme(String startTIme) {
        this.startTIme = startTIme;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSitDurtion() {
        return sitDurtion;
    }

    public void setSitDurtion(int sitDurtion) {
        this.sitDurtion = sitDurtion;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getNotDisturbEnable() {
        return notDisturbEnable;
    }

    public void setNotDisturbEnable(int notDisturbEnable) {
        this.notDisturbEnable = notDisturbEnable;
    }

    public int getRepeate() {
        return repeate;
    }

    public void setRepeate(int repeate) {
        this.repeate = repeate;
    }
}
