/*
 * Holder whose item view must itself be a CardHeartRate, or the constructor cast throws; setData,
 * setLatestHr and showCurrentHr each forward straight to that card.
 */
package com.caldatro.haylou.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.caldatro.haylou.ui.main.home.card.CardHeartRate;

public class HrCardViewHolder extends BaseViewHolder {

    private final CardHeartRate mCardHeartRate;

    public HrCardViewHolder(@NonNull View itemView) {
        super(itemView);
        mCardHeartRate = (CardHeartRate) itemView;
    }

    @Override
    public void setData() {
        mCardHeartRate.setDatas();
    }

    public void setLatestHr() {
        mCardHeartRate.setRecent();
    }

    public void showCurrentHr(int rate) {
        mCardHeartRate.showRTHeartValue(rate);
    }
}
