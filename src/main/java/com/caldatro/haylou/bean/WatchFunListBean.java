/*
 * Holds the list of functions a watch reports and answers whether a given function code is in that
 * list.
 */
package com.caldatro.haylou.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 手表支持的功能列表的bean
 */
public class WatchFunListBean {

    private List<WatchFunItemBean> data;

    public List<WatchFunItemBean> getData() {
        return data;
    }

    public void setData(List<WatchFunItemBean> data) {
        this.data = data;
    }

    /**
     * @param functionCode 需要判断的功能代码
     * @return true 说明手表支持这个功能,false 说明手表不支持这个功能
     */
    public boolean isContainWatchFun(String functionCode) {
        // A null or empty list returns false. The loop skips null items and items with an empty
        // code, and returns true at the first exact, case-sensitive match. A null functionCode
        // never matches.
        if (data != null && !data.isEmpty()) {
            for (WatchFunItemBean bean : data) {
                if (bean != null && !TextUtils.isEmpty(bean.getFunctionCode()) && bean.getFunctionCode().equals(functionCode))
                    return true;
            }
        }
        return false;
    }
}
