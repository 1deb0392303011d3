package com.caldatro.haylou.ui.device.card.adapter;

import android.content.Context;

/**
 * 门卡堆叠样式adapter: a door card (DoorCard.Card is TrafficCard.Card) shows as a transit card does.
 */
public class DoorCardStackAdapter extends TrafficCardStackAdapter {

    public DoorCardStackAdapter(Context context) {
        super(context);
    }
}
