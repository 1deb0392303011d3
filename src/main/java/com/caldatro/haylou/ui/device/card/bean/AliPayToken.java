package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

/**
 * The NFC host's answer to app/v1/apply/auth: data is the authorisation text that the payment
 * SDK signs the user in with.
 */
public class AliPayToken extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
