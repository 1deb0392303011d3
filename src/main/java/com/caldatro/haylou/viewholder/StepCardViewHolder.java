/*
 * Holder for a step row whose item view is a CardTricyclic when CommonUtil.isLS11() is true at
 * construction and a CardStep otherwise, so exactly one of the two fields is set.
 */
package com.caldatro.haylou.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.caldatro.haylou.ui.main.home.card.CardStep;
import com.caldatro.haylou.ui.main.home.card.CardTricyclic;
import com.caldatro.haylou.utils.CommonUtil;

public class StepCardViewHolder extends BaseViewHolder {

    private CardStep mCardStep;
    private CardTricyclic mCardTricyclic;

    public StepCardViewHolder(@NonNull View itemView) {
        super(itemView);
        if (CommonUtil.isLS11()) {
            mCardTricyclic = (CardTricyclic) itemView;
        } else {
            mCardStep = (CardStep) itemView;
        }
    }

    @Override
    public void setData() {
        // Each setData overload returns early when its card was not chosen, so calling the other
        // overload does nothing.
        if (mCardStep == null) {
            return;
        }
        mCardStep.setSteps();
    }

    public void setData(int step, int activeMinute, int calorie, int stepTarget, int activeMinTarget, int calorieTarget) {
        if (mCardTricyclic == null) {
            return;
        }
        mCardTricyclic.setData(step, activeMinute, calorie, stepTarget, activeMinTarget, calorieTarget);
    }
}
