/*
 * Confirmation screen shown after a card has been opened. It carries the card, the amount paid and
 * an enabled flag as extras, lets OpenCardSuccessVm load the display and maps the complete button
 * to complete(). The back key and the header's left button both call onBack() instead of finishing
 * directly.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivitySuccessfullyOpenedBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.vm.OpenCardSuccessVm;

/**
 * 成功开卡界面
 */
public class OpenCardSuccessActivity extends BaseActivity<ActivitySuccessfullyOpenedBinding, OpenCardSuccessVm> {

    /**
     * The extras are keyed "isEnable", "card" and "payMoney". payMoney is an int and isEnable a
     * boolean, so readers must use the matching typed getters.
     */
    public static void startBy(BaseFunActivity context,TrafficCard.Card card, int payMoney, boolean isEnable){
        Intent intent = new Intent(context, OpenCardSuccessActivity.class);
        intent.putExtra("isEnable",isEnable);
        intent.putExtra("card",card);
        intent.putExtra("payMoney",payMoney);
        context.startActivity(intent);
    }

    @Override
    protected ActivitySuccessfullyOpenedBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_successfully_opened, null, false);
        return mBinding;
    }

    @Override
    protected OpenCardSuccessVm getViewModel() {
        return new OpenCardSuccessVm(this);
    }

    @Override
    protected void initData() {
        mVm.loadData();
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.btn_complete:
                mVm.complete();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        mVm.onBack();
    }

    @Override
    protected void onClickLeft() {
        mVm.onBack();
    }
}
