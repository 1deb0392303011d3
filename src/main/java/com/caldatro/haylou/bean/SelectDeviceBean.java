/*
 * Plain holder of two strings and one int, set and read through matching setters and getters with
 * no checks.
 */
package com.caldatro.haylou.bean;

/**
 * Description 连接设备实体
 */

public class SelectDeviceBean {

    /**
     * The fields are package-private. Unset strings stay null and ivBlue stays 0 until the setters
     * run.
     */
    String tvBlueName;
    String tvTypeName;
    int ivBlue;

    public void setTvBlueName(String tvBlueName) {
        this.tvBlueName = tvBlueName;
    }

    public void setTvTypeName(String tvTypeName) {
        this.tvTypeName = tvTypeName;
    }

    public void setIvBlue(int ivBlue) {
        this.ivBlue = ivBlue;
    }

    public String getTvBlueName() {
        return tvBlueName;
    }

    public String getTvTypeName() {
        return tvTypeName;
    }

    public int getIvBlue() {
        return ivBlue;
    }
}
