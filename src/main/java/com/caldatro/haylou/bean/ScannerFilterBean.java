/*
 * Adds a list of FilterDeviceBean entries to BaseResult; getData hands back the stored list
 * itself, not a copy.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class ScannerFilterBean extends BaseResult {
    private List<FilterDeviceBean> data;

    public List<FilterDeviceBean> getData() {
        return data;
    }

    public void setData(List<FilterDeviceBean> data) {
        this.data = data;
    }
}
