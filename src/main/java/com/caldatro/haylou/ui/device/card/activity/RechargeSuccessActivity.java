/*
 * Result screen after a recharge. It receives the card, the amount paid and the card balance read
 * back after the recharge. Its one button hands off to the view model's complete.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivitySuccessfullyRechargeBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.vm.RechargeSuccessVm;

public class RechargeSuccessActivity extends BaseActivity<ActivitySuccessfullyRechargeBinding, RechargeSuccessVm> {

    /**
     * Both amounts travel as int extras, so they must be read as ints under "payMoney" and
     * "balance".
     */
    public static void startBy(BaseFunActivity activity, TrafficCard.Card card,int payMoney,int balance) {
        Intent intent = new Intent(activity, RechargeSuccessActivity.class);
        intent.putExtra("card",card);//卡信息
        intent.putExtra("payMoney",payMoney);//充值金额
        intent.putExtra("balance",balance);//充值回来的卡余额
        activity.startActivity(intent);
    }

    @Override
    protected ActivitySuccessfullyRechargeBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_successfully_recharge,
                null, false);
        return mBinding;
    }

    @Override
    protected RechargeSuccessVm getViewModel() {
        return new RechargeSuccessVm(this);
    }

    @Override
    protected void initData() {
        // No title or header styling is set here, unlike the order and record screens.
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        // Only btn_complete is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.btn_complete:
                mVm.complete();
                break;
        }
    }
}
