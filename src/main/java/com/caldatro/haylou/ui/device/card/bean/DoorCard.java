package com.caldatro.haylou.ui.device.card.bean;

/**
 * A door (MIFARE) card list: the same thing as TrafficCard, so DoorCard.Card is TrafficCard.Card
 * (aid, appCode, remark, isEnable).
 */
public class DoorCard extends TrafficCard {
}
