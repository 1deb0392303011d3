/*
 * Opens a traffic card on the watch: the user agrees to the card terms, can change the verified
 * phone number, and starts payment through the view model. Clicks are ignored while
 * showNotConnectDevice returns true. Device state changes from the bound watch service reach
 * onChange. The phone row leads to changePhone. When a screen started with request code 101
 * returns data, as PhoneVerificationActivity.startBy sets up, its "phone" extra is shown in
 * tvPhone. onDestroy closes the view model's pay dialog.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityOrderBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.vm.TrafficCardOrderVm;

public class TrafficCardOrderActivity extends BaseActivity<ActivityOrderBinding, TrafficCardOrderVm> {

    public static void startBy(BaseFunActivity activity, TrafficCard.Card card) {
        Intent intent = new Intent(activity, TrafficCardOrderActivity.class);
        // The card is the only extra; the phone shown later comes back through onActivityResult.
        intent.putExtra("card", card);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityOrderBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_order,
                null, false);
        return mBinding;
    }

    @Override
    protected TrafficCardOrderVm getViewModel() {
        return new TrafficCardOrderVm(this);
    }

    @Override
    protected void initData() {
        // The watch service is bound before loading so connection state is tracked from the start.
        bindWatchService();
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        // Even the agreement tick and agreement link are blocked when no device is connected.
        if (!showNotConnectDevice()) {
            switch (v.getId()) {
                case R.id.iv_select://是否同意卡服务协议
                    mVm.isAgree();
                    break;
                case R.id.btn_open://开卡下单支付
                    mVm.showPayDialog();
                    break;
                case R.id.rlyt_phone://身份认证(验证手机号)
                    mVm.changePhone();
                    break;
                case R.id.tv_agree:
                    mVm.goOpenCardAgreement();
                    break;
            }
        }
    }

    @Override
    public void onChange(int state, String msg) {
        // The base handling runs first, then the screen reflects the new device state.
        super.onChange(state, msg);
        showDeviceState(state);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null data returned under request code 101 replaces
        // the shown number.
        if (requestCode == 101) {
            if (data != null) {
                String phone = data.getStringExtra("phone");
                mBinding.tvPhone.setText(phone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if still showing and the view model's reference cleared, as on
        // the recharge screen.
        if (mVm.mPayDialog != null) {
            if (mVm.mPayDialog.isShow()) {
                mVm.mPayDialog.dismiss();
            }
            mVm.mPayDialog = null;
        }
    }
}
