/*
 * Holds one target value with its display name and description for a list row. There are no
 * setters, so the values passed to the constructor (value first) stay as built.
 */
package com.caldatro.haylou.bean;

/**
 * 用于列表显示目标值的实体
 */
public class TargetItem {

    private String valueName;   //数值名称
    private String description;
    private float value;

    public TargetItem(float value, String valueName, String description) {
        this.valueName = valueName;
        this.description = description;
        this.value = value;
    }


    public String getValueName() {
        return valueName;
    }

    public String getDescription() {
        return description;
    }

    public float getValue() {
        return value;
    }


}
