/*
 * Response wrapper whose data is a list of TrafficCard groups, each with its showType and its own
 * list of cards.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class TrafficCardJson extends BaseResult {
    private List<TrafficCard> data;

    public List<TrafficCard> getData() {
        return data;
    }

    public void setData(List<TrafficCard> data) {
        this.data = data;
    }
}
