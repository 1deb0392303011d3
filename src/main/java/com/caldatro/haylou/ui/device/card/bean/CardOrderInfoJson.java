/*
 * Response wrapper whose data field carries a single CardOrderInfo on top of the fields BaseResult
 * supplies.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

public class CardOrderInfoJson extends BaseResult {
    private CardOrderInfo data;

    public CardOrderInfo getData() {
        return data;
    }

    public void setData(CardOrderInfo data) {
        this.data = data;
    }
}
