/*
 * Holder whose item view must be a CardSpO2, or the constructor cast throws; setData forwards to
 * the card's setDatas.
 */
package com.caldatro.haylou.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.caldatro.haylou.ui.main.home.card.CardSpO2;

public class Spo2ViewHolder extends BaseViewHolder {

    private final CardSpO2 mCardSpO2;

    public Spo2ViewHolder(@NonNull View itemView) {
        super(itemView);
        mCardSpO2 = (CardSpO2) itemView;
    }

    @Override
    public void setData() {
        mCardSpO2.setDatas();
    }
}
