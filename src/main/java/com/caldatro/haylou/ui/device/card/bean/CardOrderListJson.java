/*
 * Response wrapper whose data is a list of CardOrderItem; data stays null until setData runs, so
 * callers must allow for that.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class CardOrderListJson extends BaseResult {
    private List<CardOrderItem> data;

    public List<CardOrderItem> getData() {
        return data;
    }

    public void setData(List<CardOrderItem> data) {
        this.data = data;
    }
}
