/*
 * Shows today's steps, goal progress, calories, distance and active time. setSteps reads the
 * stored daily record. When the watch cache is dated today and the watch is connected, it adds the
 * watch's cached steps, distance and calories from preferences, then fills the views. The step
 * goal comes from user info, or else from the stored target. Clicks are debounced by 1.5 seconds.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.CardStepBinding;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.main.home.StepDetailActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Date;

public class CardStep extends BaseCard {

    CardStepBinding mBinding;
    float totalDistance;
    int totalCals;
    int totalDays;
    int totalTimes;
    int totalSteps;
    int totayTotalSteps;
    long clickTime;

    public CardStep(Context context) {
        super(context);

        // A chained assignment, so the int zero is widened to float for totalDistance.
        totalDistance = totalCals = totalDays = totalTimes = 0;
        totalSteps = totayTotalSteps = 0;
        clickTime = 0;
    }

    @Override
    protected void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .card_step, null, false);
        addView(mBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT));
        mBinding.getRoot().setOnClickListener(this);
    }

    public void setSteps(){
        setUnit();
        totalDistance = totalCals = totalDays = totalTimes = 0;
        totalSteps = 0;
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        int targetSteps = 0;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getStepTarget())) {
            // parseInt throws NumberFormatException if the target is not numeric.
            targetSteps = Integer.parseInt(userInfo.getStepTarget());
        } else {
            targetSteps = SpUtil.getTargetSteps();
        }

        float todayDistance = 0;
        float todayCals = 0;
        String date;

        totayTotalSteps = 0;

        date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");

        //数据库没记录就显示0
        StepDataEntity stepDataEntity = CommonUtil.getStepEntityByDate(date);
        if (stepDataEntity != null) {
            totayTotalSteps = stepDataEntity.getTotalSteps();
        }
        int watchSteps = 0;
        float watchKm = 0;
        float watchCal = 0;
        // Watch values are used only when the cached date string equals today's "yyyy-MM-dd".
        if (date.equals(SpUtil.getString("watch_sport_stpes_date", ""))) {
            // Only the bits in mask 0x44000 are compared with CONNECTED; all other state bits are
            // ignored.
            if (((HyApplication.mApp.getWatchConnectState() & 0x44000) == WatchConstant.WatchBleState.CONNECTED)) {
                watchSteps = SpUtil.getInt("watch_sport_stpes", 0);
                watchKm = SpUtil.getFloat("watch_sport_km", 0);
                // Calories are read as an int and widened to float.
                watchCal = SpUtil.getInt("watch_sport_kcal", 0);
            }

        }
        // Record and watch steps add up: 3000 + 1200 = 4200.
        totayTotalSteps += watchSteps;

        if (stepDataEntity == null) {
            // The placeholder lets the getters below run without null checks.
            stepDataEntity = new StepDataEntity();
        }

        if (stepDataEntity != null) {
            // Record and watch values are summed, and 2 decimals are requested.
            todayDistance = NumUtil.getFloatByDcimal(stepDataEntity.getTotalDistance() + watchKm, 2);
            todayCals = NumUtil.getFloatByDcimal(stepDataEntity.getTotalKcal() + watchCal, 2);
        }
        totalSteps += totayTotalSteps;
        totalDistance += todayDistance;
        // totalCals is an int, so the compound assignment drops the fraction: 152.75 becomes 152.
        totalCals += todayCals;

        mBinding.tvStepsToday.setText(NumUtil.forMatNum(totayTotalSteps));
        // When userInfo is null the goal is a fixed 8000, whatever target was read above.
        int stepTarget = userInfo == null ? 8000 : targetSteps;
        // Integer math: 4200 * 100 / 8000 = 52. A zero goal gives 100, and progress can exceed
        // 100.
        int progress = stepTarget == 0 ? 100 : totayTotalSteps * 100 / stepTarget;
        mBinding.circularStepView.setProgress(progress);

        mBinding.tvCal.setText(totalCals + "");

        //根据距离单位换算
        mBinding.tvKmToday.setText(CommonUtil.parseDistance(todayDistance));

        // The duration is split as minutes: 135 gives 2 hours and 15 minutes.
        int hour = stepDataEntity.getTotalDur() / 60;
        int min = stepDataEntity.getTotalDur() % 60;

        // The hour row is hidden only for a positive duration under an hour. A zero duration shows
        // "0" for both hours and minutes.
        if (hour == 0 && stepDataEntity.getTotalDur() > 0) {
            mBinding.rlSportHour.setVisibility(GONE);

        } else {
            mBinding.rlSportHour.setVisibility(VISIBLE);
            mBinding.tvDurHour.setText(hour + "");
        }

        mBinding.tvDurMin.setText(min + "");

    }

    private void setUnit() {
        String distanceUnit = CommonUtil.getDistanceUnit();
        mBinding.tvDistanceUnit.setText(distanceUnit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps within 1.5 s of the last launch are ignored. clickTime is updated only when a
        // launch happens, while super.onClick runs on every tap.
        if (System.currentTimeMillis() - clickTime > 1500) {
            StepDetailActivity.startBy((BaseFunActivity) getContext());
            clickTime = System.currentTimeMillis();
        }
    }

    @Override
    View getCardView() {
        return mBinding.getRoot();
    }

    @Override
    public int getEmptyLayoutResId() {
        // Supplies BaseCard with the layout for the empty state.
        return R.layout.card_step_empty;
    }
}
