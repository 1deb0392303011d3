/*
 * Serializable holder for step count, distance and calories, each with its own unit and caption
 * string. distance is a float while step and kcal are ints, so only distance can carry a fraction.
 * Units can come from the three-string constructor or from setUnit, but captions come only from
 * setTitle.
 */
package com.caldatro.haylou.bean;

import java.io.Serializable;

/**
 * 分享计步
 */
public class ShareStep implements Serializable {


    /**
     * 步数
     */
    public int step;
    public float distance;
    public int kcal;

    /**
     * 步数单位
     */
    public String stepUnit;
    /**
     * 距离单位
     */
    public String distanceUnit;
    /**
     * 卡路里单位
     */
    public String kcalUnit;

    /**
     * 步数标题
     */
    public String stepTitle;
    /**
     * 距离标题
     */
    public String distanceTitle;
    /**
     * 卡路里标题
     */
    public String kcalTitle;

    public ShareStep() {
    }


    /**
     * Values stay 0 and titles stay null. Because the fields are public, step, distance and kcal
     * can then be assigned directly.
     */
    public ShareStep(String stepUnit, String distanceUnit, String kcalUnit) {
        this.stepUnit = stepUnit;
        this.distanceUnit = distanceUnit;
        this.kcalUnit = kcalUnit;
    }

    /**
     * Titles are not set here, so setTitle is still needed for the captions.
     */
    public ShareStep(int step, float distance, int kcal, String stepUnit, String distanceUnit, String kcalUnit) {
        this.step = step;
        this.distance = distance;
        this.kcal = kcal;
        this.stepUnit = stepUnit;
        this.distanceUnit = distanceUnit;
        this.kcalUnit = kcalUnit;
    }

    public void setTitle(String stepTitle, String distanceTitle, String kcalTitle) {
        this.stepTitle = stepTitle;
        this.distanceTitle = distanceTitle;
        this.kcalTitle = kcalTitle;
    }

    /**
     * Overwrites the same three fields as the three-string constructor, so units can be changed
     * after creation.
     */
    public void setUnit(String stepUnit, String distanceUnit, String kcalUnit) {
        this.stepUnit = stepUnit;
        this.distanceUnit = distanceUnit;
        this.kcalUnit = kcalUnit;
    }


    @Override
    public String toString() {
        return "ShareStep{" +
                "step=" + step +
                ", distance=" + distance +
                ", kcal=" + kcal +
                ", stepUnit='" + stepUnit + '\'' +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", kcalUnit='" + kcalUnit + '\'' +
                '}';
    }


}
