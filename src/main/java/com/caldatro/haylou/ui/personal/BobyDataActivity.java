/*
 * Shows the user's height and weight, re-read on every onResume from the server user info held by
 * HyApplication, with locally stored values used as fallback. When the metric setting is off, the
 * values are converted to feet and pounds. The rows open the height or weight editor in
 * SportDataActivity, or the heart-rate and sleep statistics screens.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityBobyDataBinding;
import com.caldatro.haylou.ui.main.home.StatisticsHeartActivity;
import com.caldatro.haylou.ui.main.home.StatisticsSleepActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

/**
 * @description: 身体数据
 */
public class BobyDataActivity extends BaseActivity<ActivityBobyDataBinding, BaseVm> {
    @Override
    protected ActivityBobyDataBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_boby_data, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.body_data);
    }

    @Override
    protected void onResume() {
        // Reading the values in onResume rather than initData means edits made in
        // SportDataActivity show up on return.
        super.onResume();
        float stature;
        int weight;

        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // The server user info holds text; text that is missing or not a number falls back to the
        // locally stored value.
        stature = userInfo == null ? SpUtil.getStature() : parseOr(userInfo.getStature(), SpUtil.getStature());
        // Weight is parsed as a float and then cast, so "70.9" is shown as 70.
        weight = userInfo == null ? SpUtil.getWeight() : (int) parseOr(userInfo.getWeight(), SpUtil.getWeight());

        if (CommonUtil.isPublicMetric()){
            // In metric mode the height is truncated to whole centimetres, so 175.6 becomes 175.
            // Otherwise NumUtil converts the height to feet as a float and the weight to whole
            // pounds.
            stature = (int) stature;
        }else {
            stature = NumUtil.cm2Ft(stature);
            weight = NumUtil.kg2Pounds(weight);
        }
        // Metric mode shows an integer followed by "cm". Imperial mode shows the float feet value
        // as String.valueOf formats it, followed by the localized feet label.
        mBinding.tvStature.setText((CommonUtil.isPublicMetric() ? String.valueOf((int) stature) : String.valueOf(stature))+" "+(CommonUtil.isPublicMetric() ? "cm" : getStr(R.string.feet)));
        mBinding.tvWeight.setText(weight+" "+(CommonUtil.isPublicMetric() ? "kg" : getStr(R.string.pounds)));
    }

    /**
     * Returns the trimmed text parsed as a float, or the fallback for null or non-numeric text.
     * For example, " 172.5 " gives 172.5, while "abc" or a blank string gives the fallback.
     */
    private static float parseOr(String text, float fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, BobyDataActivity.class));
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rlHeightSetting:
                SportDataActivity.startBy(this,1);
                break;
            case R.id.rlWeightSetting:
                SportDataActivity.startBy(this,SportDataActivity.TYPE_WEIGHT_CURRENT);
                break;
            case R.id.rlHeartRate:
                StatisticsHeartActivity.startBy(this);
                break;
            case R.id.layout_sleep:
                StatisticsSleepActivity.startBy(this);
                break;
        }
    }
}
