/*
 * Shows recharge records for a card, either as a card number or as a ready list. The two startBy
 * overloads differ only in which extra they set, "cardNo" or "rechargeRecords", so loadData has to
 * work from whichever one was sent. The click switch has no cases.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityRechargeRecordBinding;
import com.caldatro.haylou.ui.device.card.bean.RechargeRecord;
import com.caldatro.haylou.ui.device.card.vm.RechargeRecordVm;

import java.io.Serializable;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity<ActivityRechargeRecordBinding, RechargeRecordVm> {

    /**
     * Only the card number is sent; the list extra is absent in this case.
     */
    public static void startBy(BaseFunActivity activity, String cardId) {
        Intent intent = new Intent(activity, RechargeRecordActivity.class);
        intent.putExtra("cardNo", cardId);
        activity.startActivity(intent);
    }

    public static void startBy(BaseFunActivity activity, List<RechargeRecord> rechargeRecords) {
        Intent intent = new Intent(activity, RechargeRecordActivity.class);
        // The cast lets the list travel as a Serializable extra. The actual list and its
        // RechargeRecord items must be serializable, for example an ArrayList of serializable
        // records, for the Intent to be written.
        intent.putExtra("rechargeRecords", (Serializable) rechargeRecords);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityRechargeRecordBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_recharge_record,
                null, false);
        return mBinding;
    }

    @Override
    protected RechargeRecordVm getViewModel() {
        return new RechargeRecordVm(this);
    }

    @Override
    protected void initData() {
        // Status bar and header share one colour before the title is set.
        setStatusBarColor(R.color.color_f6f6f6, false);
        setHeadBackground(R.color.color_f6f6f6);
        setTitle(getStr(R.string.recharge_record));
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        // With no cases, clicks do nothing here.
        switch (v.getId()) {

        }
    }
}
