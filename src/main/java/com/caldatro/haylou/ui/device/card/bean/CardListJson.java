/*
 * Wraps a card-list response: besides what BaseResult carries, its data holds two separate lists,
 * mifare of DoorCard.Card and nfc of TrafficCard.Card.
 */
package com.caldatro.haylou.ui.device.card.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class CardListJson extends BaseResult {
    private CardListInfo data;

    public CardListInfo getData() {
        return data;
    }

    public void setData(CardListInfo data) {
        this.data = data;
    }

    public class CardListInfo{
        public List<DoorCard.Card> mifare;
        public List<TrafficCard.Card> nfc;
    }
}
