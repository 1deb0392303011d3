package com.caldatro.haylou.ui.device.card.bean;

/**
 * The card service's own error, carried as JSON inside NfcErrorResult.resp_msg.
 */
public class NfcCardErrorResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
