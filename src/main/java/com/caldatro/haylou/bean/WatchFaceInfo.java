package com.caldatro.haylou.bean;

/**
 * 表盘配置: size and shape (type 0 round, else square) that the watch reports.
 */
public class WatchFaceInfo {
    public int width;
    public int height;
    public int type;
    public String plateId;

    public WatchFaceInfo(int width, int height, int type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getTypeStr() {
        return type == 0 ? "round" : "square";
    }

    /**
     * Name of the dial resource zip under assets/dial/my, e.g. round_240x240.
     */
    public String getDirName() {
        return getTypeStr() + "_" + width + "x" + height;
    }
}
