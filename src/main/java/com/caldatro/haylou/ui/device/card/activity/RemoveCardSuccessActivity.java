/*
 * Final screen after a card is removed. The system back key, the header's back arrow and the
 * complete button all call the view model's complete, so every way out goes through the same step.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivitySuccessfullyRemoveBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.vm.RemoveCardSuccessVm;

public class RemoveCardSuccessActivity extends BaseActivity<ActivitySuccessfullyRemoveBinding, RemoveCardSuccessVm> {

    public static void startBy(BaseFunActivity activity, TrafficCard.Card card) {
        Intent intent = new Intent(activity, RemoveCardSuccessActivity.class);
        // The card is the only extra; the screen is not started for a result.
        intent.putExtra("card", card);
        activity.startActivity(intent);
    }

    @Override
    protected ActivitySuccessfullyRemoveBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_successfully_remove,
                null, false);
        return mBinding;
    }

    @Override
    protected RemoveCardSuccessVm getViewModel() {
        return new RemoveCardSuccessVm(this);
    }

    @Override
    protected void initData() {
        mVm.loadData();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not close the screen by itself;
        // leaving depends on complete.
        mVm.complete();
    }

    @Override
    protected void onClickLeft() {
        // The header arrow also skips the base behaviour and routes through complete.
        mVm.complete();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            // The button takes the same route as both back actions.
            case R.id.btn_complete:
                mVm.complete();
                break;
        }
    }
}
