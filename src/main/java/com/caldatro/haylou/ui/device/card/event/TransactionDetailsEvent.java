package com.caldatro.haylou.ui.device.card.event;

import com.caldatro.haylou.ui.device.card.bean.TransactionDetails;

import java.util.List;

/**
 * The transactions the watch read off a traffic card.
 */
public class TransactionDetailsEvent {
    public List<TransactionDetails> transactionDetails;

    public TransactionDetailsEvent(List<TransactionDetails> transactionDetails) {
        this.transactionDetails = transactionDetails;
    }
}
