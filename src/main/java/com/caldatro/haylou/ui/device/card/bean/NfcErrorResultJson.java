/*
 * Response wrapper whose data field carries a single NfcErrorResult next to the fields inherited
 * from BaseResult.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

public class NfcErrorResultJson extends BaseResult {
    private NfcErrorResult data;

    public NfcErrorResult getData() {
        return data;
    }

    public void setData(NfcErrorResult data) {
        this.data = data;
    }
}
