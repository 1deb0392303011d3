/*
 * Home card that shows today's most recent heart rate. setDatas loads today's record by its
 * "yyyy-MM-dd" date and shows either the empty state or the data image followed by setRecent.
 * setRecent first writes the record's recent value. It then overwrites that with the watch's
 * cached value from preferences when a watch is connected and the value is positive. A click opens
 * the heart statistics screen, so the card's context must be a BaseFunActivity.
 */
package com.caldatro.haylou.ui.main.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.CardHeartRateBinding;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.ui.main.home.StatisticsHeartActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Date;

public class CardHeartRate extends BaseCard {


    CardHeartRateBinding mBinding;

    private HeartRateDataEntity mHeartEntity;

    public CardHeartRate(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Inflated without a parent and then added with explicit params, so the layout fills the
        // card's width.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.card_heart_rate, null, false);
        addView(mBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mBinding.getRoot().setOnClickListener(this);
    }

    public void setDatas(){
        LogUtil.d("CardHeartRate","setData======");
        mHeartEntity = CommonUtil.getHeartEntityByDate(DateUtils.formatDate(new Date(),"yyyy-MM-dd"));
        // The empty state is used when there is no record, no curve points, or an average of zero.
        if(mHeartEntity == null || mHeartEntity.getCurveDatas() == null || mHeartEntity.getCurveDatas().size() == 0 || mHeartEntity.getAverageHeartRate() == 0){
            showEmptyView();
            mBinding.ivHeartRateGraph.setImageResource(R.mipmap.img_home_heart_rate_no_data);
        }else{
            mBinding.ivHeartRateGraph.setImageResource(R.mipmap.img_home_heart_rate);
            setRecent();
        }
    }

    public void setRecent(){
        if(mHeartEntity != null && mHeartEntity.getItems() != null){
            showRTHeartValue(mHeartEntity.getRecentHr());
        }
        // Order matters here: the watch value is applied second, so it replaces the record's
        // value.
        if(HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()){
            if(SpUtil.getInt("watch_recent_heartrate",0) > 0) {
                showRTHeartValue(SpUtil.getInt("watch_recent_heartrate",0));
            }
        }
    }

    public synchronized void showRTHeartValue(int value) {
        String s = String.valueOf(value);
        // 0 and 255 both mean no reading and show "--", while 72 shows "72". The method is
        // synchronized, so concurrent callers set the text one at a time.
        if(value == 0 || value == 255){
            s = "--";
        }
        mBinding.tvRecent.setText(s);
    }

    @Override
    protected void showEmptyView() {
        // Hides the curve and keeps the time layout visible.
        mBinding.tvRecent.setText("--");
        mBinding.commonBezierView.setVisibility(GONE);
        mBinding.ivHeartRateGraph.setImageResource(R.mipmap.img_home_heart_rate_no_data);
        mBinding.layoutTime.setVisibility(VISIBLE);
    }

    @Override
    View getCardView() {
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The cast throws ClassCastException if the card was built with a context that is not a
        // BaseFunActivity.
        StatisticsHeartActivity.startBy((BaseFunActivity) getContext());
    }
}
