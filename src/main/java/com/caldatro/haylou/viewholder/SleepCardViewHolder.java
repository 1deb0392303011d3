/*
 * Holder whose item view must be a CardSleep, or the constructor cast throws; setData calls the
 * card's setSleepData.
 */
package com.caldatro.haylou.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.caldatro.haylou.ui.main.home.card.CardSleep;

public class SleepCardViewHolder extends BaseViewHolder {

    private final CardSleep mCardSleep;

    public SleepCardViewHolder(@NonNull View itemView) {
        super(itemView);
        mCardSleep = (CardSleep) itemView;
    }

    @Override
    public void setData() {
        mCardSleep.setSleepData();
    }
}
