/*
 * Generic Serializable envelope for one shared item: type holds one of the TYPE_ codes, and data
 * carries a payload of type T next to a date string and an int bgRes. Java serialization of an
 * instance only succeeds if the object in data is itself serializable.
 */
package com.caldatro.haylou.bean;

import java.io.Serializable;

/**
 * 分享主页面数据实体
 */
public class ShareInfo<T> implements Serializable {

    public final static int TYPE_STEP = 1;
    public final static int TYPE_HR = 2;
    public final static int TYPE_SLEEP = 3;
    public final static int TYPE_BLOOD_OXYGEN = 4;


    /**
     * 分享的类型
     */
    public int type;
    public String dateStr;
    public int bgRes;
    public T data;

    public ShareInfo() {
    }

    /**
     * Parameter order is bgRes, type, dateStr, data, which differs from the field order. Both
     * leading parameters are ints, so swapping bgRes and type still compiles.
     */
    public ShareInfo(int bgRes, int type, String dateStr, T data) {
        this.bgRes = bgRes;
        this.type = type;
        this.dateStr = dateStr;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShareInfo{" +
                "type=" + type +
                ", dateStr='" + dateStr + '\'' +
                ", bgRes=" + bgRes +
                ", data=" + data +
                '}';
    }
}
