package com.caldatro.haylou.ui.device.card.event;

/**
 * The watch answered the enable-card commands.
 */
public class CardActivationEvent {
    public boolean isSucceed;

    public CardActivationEvent(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }
}
