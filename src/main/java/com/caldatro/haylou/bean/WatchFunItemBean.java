/*
 * Holds one function code reported for the watch. There is no setter, so code here only reads it.
 */
package com.caldatro.haylou.bean;

/**
 * 手表支持的一项功能
 */
public class WatchFunItemBean {
    private String functionCode;

    public String getFunctionCode() {
        return functionCode;
    }
}
