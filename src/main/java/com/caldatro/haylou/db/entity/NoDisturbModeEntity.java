/*
 * Plain mutable holder of one device's settings: three Strings (address, startTIme, endTime) and
 * three ints (sitDurtion, enable, repeate), each with a getter and a setter, with no validation or
 * conversion.
 */
package com.caldatro.haylou.db.entity;

/**
 * 勿扰模式信息, one per device
 */
public class NoDisturbModeEntity {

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
     * 时长
     */
    private int sitDurtion;
    /**
     * 勿扰开关
     */
    private int enable;
    /**
     * 重复模式
     */
    private int repeate;

    /**
     * Assigns the fields in parameter order; startTIme and endTime are both Strings, so swapping
     * them still compiles.
     */
    public NoDisturbModeEntity(String address, String startTIme, String endTime, int sitDurtion, int enable, int repeate) {
        this.address = address;
        this.startTIme = startTIme;
        this.endTime = endTime;
        this.sitDurtion = sitDurtion;
        this.enable = enable;
        this.repeate = repeate;
    }

    /**
     * Leaves the three Strings null and the three ints 0 until the setters are called.
     */
    public NoDisturbModeEntity() {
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

    public int getRepeate() {
        return repeate;
    }

    public void setRepeate(int repeate) {
        this.repeate = repeate;
    }
}
