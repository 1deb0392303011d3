package com.caldatro.haylou.ui.device.card.event;

import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;

/**
 * The watch answered a command set: nextCommandJson carries the answers for the NFC host's next
 * step, type is the NFC operation code (4 recharge, 5 open, 6 move in, 8 door card...).
 */
public class NextCmdEvent {
    public OperationNextCommandJson nextCommandJson;
    public int type;

    public NextCmdEvent(OperationNextCommandJson nextCommandJson, int type) {
        this.nextCommandJson = nextCommandJson;
        this.type = type;
    }
}
