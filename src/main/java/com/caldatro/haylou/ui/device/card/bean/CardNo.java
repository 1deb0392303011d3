package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * The NFC host's answer to app/v1/intact/card: data is the number of the city's card on the watch.
 */
public class CardNo extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
