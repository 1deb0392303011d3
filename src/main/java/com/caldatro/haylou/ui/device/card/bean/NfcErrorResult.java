package com.caldatro.haylou.ui.device.card.bean;

/**
 * The NFC host's business error: resp_code, and resp_msg that may itself hold an
 * NfcCardErrorResult as JSON.
 */
public class NfcErrorResult {
    private String resp_code;
    private String resp_msg;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }
}
