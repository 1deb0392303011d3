/*
 * Tops up a traffic card on a connected watch: the recharge button opens payment, and EventBus
 * events handled on the main thread then drive the card operation. NextCmdEvent brings the next
 * command set, CardInfoEvent the card after the recharge, and OperationFailedEvent a failure. The
 * first and last are filtered by operation code 4, so events from other card operations are
 * ignored. The view model's pay dialog is shared state that onDestroy closes and clears.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityRechargeBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.CardInfoEvent;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.vm.RechargeVm;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<ActivityRechargeBinding, RechargeVm> {

    /**
     * Card and phone go under "card" and "phone"; no result is expected back.
     */
    public static void startBy(BaseFunActivity activity, TrafficCard.Card card, String phone) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("card",card);
        intent.putExtra("phone",phone);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityRechargeBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_recharge,
                null, false);
        return mBinding;
    }

    @Override
    protected RechargeVm getViewModel() {
        return new RechargeVm(this);
    }

    @Override
    protected void initData() {
        // The watch service is bound before the view model loads; device state changes then arrive
        // through onChange.
        bindWatchService();
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        // When showNotConnectDevice returns true, every click below is blocked.
        if (!showNotConnectDevice()) {
            switch (v.getId()) {
                case R.id.btn_recharge://充值
                    mVm.showPayDialog();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent event){
        LogUtil.d("wl","获取下一步指令集");
        // 4: recharge operation
        if(event.type== 4){
            // Only type 4 reaches the view model; events for other operations pass through
            // unhandled.
            mVm.getOperationNextCommandJson(event.nextCommandJson);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardInfoEvent event){
        LogUtil.d("wl","获取卡片信息数据");
        mVm.onRechargeSuccess(event.mCard);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(OperationFailedEvent event) {
        LogUtil.d("wl","指令--操作失败");
        // The failure event carries no type, so the static CardRepository.nfcOperationCode decides
        // whether it belongs to a recharge (4).
        if(CardRepository.nfcOperationCode==4){
            mVm.rechargeFail();
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Unregistering before leaving stops events that arrive while the screen closes from
        // reaching the view model.
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
    }

    @Override
    protected void onClickLeft() {
        // The header's back arrow takes the same path as the system back key.
        EventBus.getDefault().unregister(this);
        super.onClickLeft();
    }

    @Override
    public void onChange(int state, String msg) {
        super.onChange(state, msg);
        // The base handling runs first, then the screen shows the new device state.
        showDeviceState(state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if still showing and the reference dropped, so the view model no
        // longer holds it once the activity is gone.
        if (mVm.mPayDialog != null) {
            if (mVm.mPayDialog.isShow()) {
                mVm.mPayDialog.dismiss();
            }
            mVm.mPayDialog = null;
        }
    }
}
