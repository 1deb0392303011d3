/*
 * A field holder with no accessors; optionsResult holds one 0 or 1 per entry of options.
 */
package com.caldatro.haylou.bean;

/**
 * 蓝牙断开弹框信息
 */
public class BleDisconnectInfo {
    /**
     * 是否为多选框
     */
    private boolean isMultipleChoice = false;
    /**
     * 选项
     */
    private String[] options;
    /**
     * 选项对应的值 0:表示不选中，1表示选中
     */
    private int[] optionsResult;

    private String title;

    private String inputContent;
}
