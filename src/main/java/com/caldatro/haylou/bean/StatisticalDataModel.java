/*
 * Serializable model for one statistic block in a share view: title, icon, colour, value, target
 * and unit, plus a start date and an array of per-item values. Every field is public and can be
 * set in one go by the full constructor or one at a time.
 */
package com.caldatro.haylou.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * 分享中间统计模块
 */
public class StatisticalDataModel implements Serializable {


    public Date startDate;
    public int color;
    /**
     * 统计标题
     */
    public String title;
    /**
     * 统计图标
     */
    public Bitmap icon;
    /**
     * 数据
     */
    public float data;
    /**
     * 目标值
     */
    public int target;

    /**
     * 单位
     */
    public String unit;

    /**
     * Item数据
     */
    public float[] items;

    public StatisticalDataModel() {
    }

    /**
     * items is stored as the caller's array reference, not a copy, so later changes to that array
     * show up in this model.
     */
    public StatisticalDataModel(Date startDate, int color, String title, Bitmap icon, float data, int target, String unit, float[] items) {
        this.startDate = startDate;
        this.color = color;
        this.title = title;
        this.icon = icon;
        this.data = data;
        this.target = target;
        this.unit = unit;
        this.items = items;
    }

    /**
     * startDate is left out. items is printed through Arrays.toString, which yields "null" for a
     * null array and, for example, [1.0, 2.5] otherwise.
     */
    @Override
    public String toString() {
        return "StatisticalDataModel{" +
                "color=" + color +
                ", title='" + title + '\'' +
                ", icon=" + icon +
                ", data=" + data +
                ", target=" + target +
                ", unit='" + unit + '\'' +
                ", items=" + Arrays.toString(items) +
                '}';
    }
}
