/*
 * Response wrapper whose data field carries one OperationCommand, the step and its command list,
 * over BaseResult.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

public class OperationCommandJson extends BaseResult {
    private OperationCommand data;

    public OperationCommand getData() {
        return data;
    }

    public void setData(OperationCommand data) {
        this.data = data;
    }
}
