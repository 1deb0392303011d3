/*
 * Shows the heart-rate zone ranges on the heart statistics screen and prepares a ShareHeartRate
 * with the bpm unit and the min, max and average titles. setHearRateRange derives the zone limits
 * from the user's age and writes one range string per zone into the binding.
 */
package com.caldatro.haylou.ui.main.home.vm;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.ShareHeartRate;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityHeartStatisticsBinding;
import com.caldatro.haylou.ui.main.home.StatisticsHeartActivity;

public class StatisticsHeartVm extends BaseVm<StatisticsHeartActivity> {

    public ActivityHeartStatisticsBinding mBinding;
    public ShareHeartRate mShareHeartRate;

    public StatisticsHeartVm(StatisticsHeartActivity activity) {
        super(activity);
        this.mBinding = activity.mBinding;
        mShareHeartRate = new ShareHeartRate(activity.getStr(R.string.bpm));
        mShareHeartRate.setTitle(activity.getString(R.string.min_heart_rate),activity.getString(R.string.max_heart_rate),
           activity.getString( R.string.average_heart_rate_1));
    }


    public void setHearRateRange() {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // With no user info the upper limit stays 200; otherwise it is 220 minus the age.
        float maxHeartRate = 200;
        if (userInfo != null) {
            maxHeartRate = 220 - userInfo.getAge();
        }

        // Each limit is stored twice so one copy ends a zone and the next copy, plus one, starts
        // the following zone. Example: age 30 gives 190 and limits 95, 114, 133, 152 and 171, so
        // the zones read ≤95, 96-114, 115-133, 134-152, 153-171 and ≥172.
        int[] heartRangeArr = new int[12];
        heartRangeArr[0] = 0;
        heartRangeArr[1] = heartRangeArr[2] = (int) (maxHeartRate * 0.5);
        heartRangeArr[3] = heartRangeArr[4] = (int) (maxHeartRate * 0.6);
        heartRangeArr[5] = heartRangeArr[6] = (int) (maxHeartRate * 0.7);
        heartRangeArr[7] = heartRangeArr[8] = (int) (maxHeartRate * 0.8);
        heartRangeArr[9] = heartRangeArr[10] = (int) (maxHeartRate * 0.9);
        // Index 11 holds the upper limit itself; the labels below read only indexes 1 to 10.
        heartRangeArr[11] = (int) maxHeartRate;

        mBinding.tvRestRange.setText(mActivity.getStr(R.string.count_per_min, "≤" + heartRangeArr[1]));
        mBinding.tvPressureRange.setText(mActivity.getStr(R.string.count_per_min, (heartRangeArr[2] + 1) + "-" + heartRangeArr[3]));
        mBinding.tvFatburningRange.setText(mActivity.getStr(R.string.count_per_min, (heartRangeArr[4] + 1) + "-" + heartRangeArr[5]));
        mBinding.tvHeartRange.setText(mActivity.getStr(R.string.count_per_min, (heartRangeArr[6] + 1) + "-" + heartRangeArr[7]));
        mBinding.tvAnerobicRange.setText(mActivity.getStr(R.string.count_per_min, (heartRangeArr[8] + 1) + "-" + heartRangeArr[9]));
        // The top zone has no upper bound and starts one above the 90% limit.
        mBinding.tvLimitRange.setText(mActivity.getStr(R.string.count_per_min, "≥" + (heartRangeArr[10] + 1)));
    }

}
