/*
 * Shows the day's steps, active time and calories as three text values and three progress rings,
 * and opens ActivityStatisticsActivity when tapped. init inflates the card_tricyclic layout into
 * the card and registers the card itself as the click listener. setData must run after init
 * because it fills the bound views, turning zeros into placeholders and each value into a
 * percentage of its target.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.CardTricyclicBinding;
import com.caldatro.haylou.ui.main.home.ActivityStatisticsActivity;
import com.caldatro.haylou.view.DataUnitView;

public class CardTricyclic extends BaseCard {

    private CardTricyclicBinding mBinding;

    public CardTricyclic(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        View view;
        // The layout is inflated without a parent and then added full width (-1) with wrap-content
        // height (-2).
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.card_tricyclic, null, false);
        view = mBinding.getRoot();
        addView(view, new LinearLayout.LayoutParams(-1, -2));

        mBinding.getRoot().setOnClickListener(this);
    }

    @Override
    View getCardView() {
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), ActivityStatisticsActivity.class));
    }

    public void setData(int step, int activeMinute, float calorie, int stepTarget, int activeMinTarget, int calorieTarget) {
        DataUnitView duvStep = mBinding.duvStep;
        // A zero count shows "--" instead of "0"; minutes and calories below do the same.
        String stepStr = step == 0 ? "--" : String.valueOf(step);
        duvStep.setData(stepStr, getContext().getString(R.string.steps));
        // An example with 135 minutes gives runHour 2 and a remainder of 15, so the view shows
        // hours plus minutes. Values under 60 show minutes only.
        int runHour = activeMinute / 60;
        if (runHour > 0) {
            mBinding.duvSportTime.setData(String.valueOf(runHour), getContext().getString(R.string.hour_simple), String.valueOf(activeMinute % 60), getContext().getString(R.string.min));
        } else {
            String minuteStr = activeMinute == 0 ? "--" : String.valueOf(activeMinute);
            mBinding.duvSportTime.setData(minuteStr, getContext().getString(R.string.min));
        }
        String calorieStr = calorie == 0 ? "--" : String.valueOf(calorie);
        mBinding.duvCalorie.setData(calorieStr, getContext().getString(R.string.kcal));
        // Integer percentages come from truncating division: 4500 of 6000 steps gives 75. A target
        // of zero or below gives 0 rather than dividing by zero. Nothing caps the value, so 12000
        // of 6000 gives 200.
        int stepPro = stepTarget <= 0 ? 0 : step * 100 / stepTarget;
        int activePro = activeMinTarget <= 0 ? 0 : activeMinute * 100 / activeMinTarget;
        // The float is truncated by the cast: 123.7 kcal of 500 gives 24.74, shown as 24.
        int caloriePro = calorieTarget <= 0 ? 0 : (int) (calorie * 100 / calorieTarget);
        mBinding.tricyclicView.setProgress(stepPro, activePro, caloriePro, false);
    }
}
