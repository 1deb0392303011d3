/*
 * Card wallet screen: on start it binds the watch service and, only while a watch is connected,
 * has CardVm read the watch's CPLC. EventBus results drive the rest: an NfcInitEvent closes the
 * loading dialog, and the reply to command 80F24000 opens the card details with the card's enabled
 * state. The traffic and door rows both go through onNfcCard, told apart by the argument.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityCardBinding;
import com.caldatro.haylou.ui.device.card.event.CardInfoEvent;
import com.caldatro.haylou.ui.device.card.event.NfcInitEvent;
import com.caldatro.haylou.ui.device.card.vm.CardVm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The card wallet: reads the watch's CPLC, then opens the traffic cards or the door cards.
 */
public class CardActivity extends BaseActivity<ActivityCardBinding, CardVm> {

    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, CardActivity.class));
    }

    @Override
    protected ActivityCardBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_card, null, false);
        return mBinding;
    }

    @Override
    protected CardVm getViewModel() {
        return new CardVm(this);
    }

    @Override
    protected void initData() {
        bindWatchService();
        setTitle(getStr(R.string.card_wallet));
        // When showNotConnectDevice returns true no CPLC read starts.
        if (!showNotConnectDevice()) {
            mVm.getDeviceCplc();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NfcInitEvent event) {
        // Any NfcInitEvent ends the loading dialog, whatever its content.
        dismissLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardInfoEvent event) {
        // The reply to 80F24000 tells whether the only traffic card is enabled.
        if ("80F24000".equals(event.cmd) && event.mCard != null) {
            mVm.goCardDetailsActivity(event.mCard.isEnable);
        }
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.rlyt_traffic_card) {
            // 0 selects the traffic cards and 1 the door cards.
            mVm.onNfcCard(0);
        } else if (view.getId() == R.id.rlyt_door_card) {
            mVm.onNfcCard(1);
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        // Needed for the two @Subscribe methods to receive events.
        return true;
    }
}
