package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

/**
 * One page of a card's records (app/v1/recharge/list/): data holds the page and the total count.
 */
public class TransactionDetailsListJson extends BaseResult {
    private TransactionDetailsList data;

    public TransactionDetailsList getData() {
        return data;
    }

    public void setData(TransactionDetailsList data) {
        this.data = data;
    }

    public static class TransactionDetailsList {
        public List<TransactionDetails> list;
        public int total;
    }
}
