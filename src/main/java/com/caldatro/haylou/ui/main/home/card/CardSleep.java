/*
 * Shows today's total sleep and its deep and light split. setSleepData loads today's record, or an
 * empty entity when there is none, and sums the awake, light and deep minutes. Under 120 minutes
 * it shows "--" and zero percentages. Otherwise it shows hours and minutes and passes the deep and
 * light shares of the total to the chart. A click opens the sleep detail screen.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.CardSleepBinding;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.ui.main.home.SleepDetailActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.view.curve.ICurveData;

import java.util.Date;
import java.util.List;

public class CardSleep extends BaseCard {


    CardSleepBinding mBinding;

    public CardSleep(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .card_sleep, null, false);
        addView(mBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT));
        mBinding.getRoot().setOnClickListener(this);
    }

    public void setSleepData() {

        SleepDataEntity entity = CommonUtil.getSleepEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        // The placeholder entity lets the code below run without null checks.
        if (entity == null) {
            entity = new SleepDataEntity();
        }

        List<ICurveData> list = entity.getCurveDatas();
        int awake   = entity.getAwakeSleepMinutes();  // 清醒
        int light   = entity.getLightSleepMinutes();    // 浅睡
        int deep    = entity.getDeepSleepMinutes();    //  深睡
        // Awake minutes count toward the total, so the deep and light shares are of all recorded
        // time, awake included.
        int totalSleep = awake + light + deep;
        int curveAwakeTimes = getAwakeTimes(list);

        int awakeTimes = entity.getAwakeTimes();

        // Under two hours is shown as no data: 30 + 40 + 45 = 115 minutes gives "--".
        if (totalSleep < 120) {
            mBinding.tvDurHour.setText("--");
            mBinding.tvDurMin.setText("--");
            mBinding.cp.setPercent(0, 0);
        } else {
            // 450 minutes gives 7 hours and 30 minutes.
            int sleepHour = totalSleep / 60, sleepMin = totalSleep % 60;
            mBinding.tvDurHour.setText(sleepHour + "");
            mBinding.tvDurMin.setText(sleepMin + "");
            float deepPercent = 0;
            float lightPercent = 0;
            if (totalSleep == 0) {
                deepPercent = 0;
            } else {
                // Passes deep, total and a scale of 2; for example, 90 deep minutes out of 450 is
                // 0.20.
                deepPercent = NumUtil.devide(deep, totalSleep, 2);
            }
            if (totalSleep == 0) {
                lightPercent = 0;
            } else {
                lightPercent = NumUtil.devide(light, totalSleep, 2);
            }

            mBinding.cp.setPercent(deepPercent, lightPercent);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        SleepDetailActivity.startBy((BaseFunActivity) getContext());
    }

    @Override
    View getCardView() {
        return mBinding.getRoot();
    }

    @Override
    public int getEmptyLayoutResId() {
        // Returns -1 as the empty-layout id, whereas CardStep supplies a layout.
        return -1;
    }

    /**
     * 获取今日苏醒次数
     */
    private int getAwakeTimes(List<ICurveData> list) {
        // Counts each curve point whose sleep type is 0 and skips null entries, so consecutive
        // awake points each add one.
        int awakeTimes = 0;
        if (list == null || list.isEmpty()) {
            return awakeTimes;
        }
        for (ICurveData d : list) {
            if (d == null) {
                continue;
            }

            if (d.getSleepType() == 0) {
                awakeTimes++;
            }
        }
        return awakeTimes;
    }

    /**
     * 计算睡眠类型各自百分比
     *
     * @return 0 - 1
     */
    private float getTimePercent(int subTime, int totalTime) {
        // A zero total returns 0 instead of the NaN or Infinity that float division would give; 30
        // out of 120 gives 0.25.
        if (totalTime == 0) {
            return 0F;
        }
        return subTime * 1.0F / totalTime;
    }
}
