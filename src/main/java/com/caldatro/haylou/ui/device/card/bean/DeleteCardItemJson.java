/*
 * Response wrapper whose data is a list of DeleteCardItem entries, null until setData is called
 * with a list.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class DeleteCardItemJson extends BaseResult {
    private List<DeleteCardItem> data;

    public List<DeleteCardItem> getData() {
        return data;
    }

    public void setData(List<DeleteCardItem> data) {
        this.data = data;
    }
}
