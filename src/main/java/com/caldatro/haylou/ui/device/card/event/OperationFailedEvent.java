package com.caldatro.haylou.ui.device.card.event;

/**
 * An NFC operation failed: code 0 after a disconnect, 1 after a protocol or parse failure.
 */
public class OperationFailedEvent {
    public int code;

    public OperationFailedEvent(int code) {
        this.code = code;
    }
}
