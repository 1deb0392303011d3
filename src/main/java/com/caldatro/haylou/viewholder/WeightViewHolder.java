/*
 * Holder whose item view must be a CardWeight, or the constructor cast throws; setData forwards to
 * the card's setWeight.
 */
package com.caldatro.haylou.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.caldatro.haylou.ui.main.home.card.CardWeight;

public class WeightViewHolder extends BaseViewHolder {

    private final CardWeight mCardWeight;

    public WeightViewHolder(@NonNull View itemView) {
        super(itemView);
        mCardWeight = (CardWeight) itemView;
    }

    @Override
    public void setData() {
        mCardWeight.setWeight();
    }
}
