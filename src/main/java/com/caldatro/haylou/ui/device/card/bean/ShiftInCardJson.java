/*
 * Response wrapper whose data is a flat list of TrafficCard.Card, rather than the grouped
 * TrafficCard list that TrafficCardJson uses.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class ShiftInCardJson extends BaseResult {
    private List<TrafficCard.Card> data;

    public List<TrafficCard.Card> getData() {
        return data;
    }

    public void setData(List<TrafficCard.Card> data) {
        this.data = data;
    }
}
