/*
 * Response whose data is a WatchDataBean.SportData, read and written through plain accessors.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

public class SportDetailBean extends BaseResult {
    WatchDataBean.SportData data;

    public WatchDataBean.SportData getData() {
        return data;
    }

    public void setData(WatchDataBean.SportData data) {
        this.data = data;
    }
}
