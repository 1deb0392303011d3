/*
 * Carries a traffic card, and optionally a command string, as one event object; the one-argument
 * constructor leaves cmd null.
 */
package com.caldatro.haylou.ui.device.card.event;

import com.caldatro.haylou.ui.device.card.bean.TrafficCard;

/**
 * 携带公交卡信息
 */
public class CardInfoEvent {

    public TrafficCard.Card mCard;
    public String cmd;

    public CardInfoEvent(TrafficCard.Card card) {
        mCard = card;
    }

    public CardInfoEvent(TrafficCard.Card card,String cmd) {
        mCard = card;
        this.cmd=cmd;
    }
}
