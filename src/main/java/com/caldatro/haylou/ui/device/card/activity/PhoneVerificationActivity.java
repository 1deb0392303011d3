/*
 * Verifies a phone number for a traffic card with three actions, all handed to the view model:
 * next, requesting an SMS code and refreshing a picture code. Callers start it for a result with
 * request code 101, passing the card and an int type. TrafficCardOrderActivity checks that same
 * code and reads a "phone" extra from the returned data.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityPhoneVerificationBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.vm.PhoneVerificationVm;

public class PhoneVerificationActivity extends BaseActivity<ActivityPhoneVerificationBinding, PhoneVerificationVm> {

    /**
     * The 101 passed here must match the request code the caller checks in onActivityResult, as
     * TrafficCardOrderActivity does. This class passes the type value through without reading it.
     */
    public static void startBy(BaseFunActivity activity, TrafficCard.Card card, int type) {
        Intent intent = new Intent(activity, PhoneVerificationActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected ActivityPhoneVerificationBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_phone_verification,
                null, false);
        return mBinding;
    }

    @Override
    protected PhoneVerificationVm getViewModel() {
        return new PhoneVerificationVm(this);
    }

    @Override
    protected void initData() {
        // Status bar and header are given the same colour resource.
        setStatusBarColor(R.color.color_f6f6f6, false);
        setHeadBackground(R.color.color_f6f6f6);
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        // Each view id maps to one view model call; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.btn_next://下一步
                mVm.verifyMobilePhone();
                break;
            case R.id.llyt_get_code://获取短信验证码
                mVm.getSMSCode();
                break;
            case R.id.llyt_img_code://刷新图形验证码
                mVm.refreshImgCode();
                break;
        }
    }
}
