/*
 * Shows sport totals for days, times and calories from a SimpleBean.Data supplied by the caller.
 * The counter fields are zeroed in the constructor. A click opens the sport statistics screen.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.SimpleBean;
import com.caldatro.haylou.databinding.CardSportBinding;
import com.caldatro.haylou.ui.main.campaign.SportStatisticsPageActivity;

public class CardSport extends BaseCard {
    CardSportBinding mBinding;
    int totalCal;
    int days;
    int totalTimes;
    public CardSport(Context context) {
        super(context);
        totalCal = 0;
        days = 0;
        totalTimes = 0;
    }

    @Override
    protected void init() {
        // Top padding in pixels from space_8, truncated to int.
        setPadding(0, (int) getResources().getDimension(R.dimen.space_8), 0, 0);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .card_sport, null, false);
        addView(mBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT));
        mBinding.getRoot().setOnClickListener(this);
    }

    /**
     * data must be non-null; tvDuration receives the total number of days.
     */
    public void setData(SimpleBean.Data data){
        mBinding.tvDuration.setText(String.valueOf(data.getTotalDays()));
        mBinding.tvSportTimes.setText(String.valueOf(data.getTotalTimes()));
        mBinding.tvCal.setText(String.valueOf(data.getTotalKcal()));
    }

    @Override
    protected void onClick() {
        super.onClick();
        SportStatisticsPageActivity.startBy((BaseFunActivity) getContext());
    }

    @Override
    View getCardView() {
        return mBinding.getRoot();
    }
}
