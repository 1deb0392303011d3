/*
 * Details of one traffic card: after binding the watch service, CardDetailsVm loads the card, and
 * replies from the watch arrive as EventBus events on the main thread. A CardInfoEvent without a
 * command fills the screen, and a successful CardActivationEvent shows the enabled state. Deletion
 * is a chain: NextCmdEvents of operation 8 feed the next command back to the view model, and an
 * OperationFailedEvent while the repository's current operation is 8 ends it as failed. Every
 * button is inert while no watch is connected.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityCardDetailsBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.CardActivationEvent;
import com.caldatro.haylou.ui.device.card.event.CardInfoEvent;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.vm.CardDetailsVm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One traffic card: balance and number read off the watch, enable, recharge, records, remove and
 * delete. With type 1 it shows enabledCard.
 */
public class CardDetailsActivity extends BaseActivity<ActivityCardDetailsBinding, CardDetailsVm> {

    /**
     * type is read by the view model; card and enabledCard travel as intent extras.
     */
    public static void startBy(BaseFunActivity activity, TrafficCard.Card card, TrafficCard.Card enabledCard, int type) {
        Intent intent = new Intent(activity, CardDetailsActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("enabledCard", enabledCard);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityCardDetailsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_card_details, null, false);
        return mBinding;
    }

    @Override
    protected CardDetailsVm getViewModel() {
        return new CardDetailsVm(this);
    }

    @Override
    protected void initData() {
        bindWatchService();
        mVm.loadData();
    }

    /** The number and balance queries answer with the card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardInfoEvent event) {
        // Events carrying a cmd, such as the 80F24000 reply CardActivity handles, are left alone
        // here.
        if (event.mCard != null && event.cmd == null) {
            mVm.showData(event.mCard);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardActivationEvent event) {
        // A failed activation changes nothing on this screen.
        if (event.isSucceed) {
            mVm.showEnabledSuccessfully();
        }
    }

    /** Deleting the card runs as operation 8. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent event) {
        // Next-command events of any other operation are ignored.
        if (event.type == 8) {
            mVm.getOperationNextCommandJson(event.nextCommandJson);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(OperationFailedEvent event) {
        // The event has no operation of its own, so the static code in CardRepository decides;
        // failures of other operations are not shown here.
        if (CardRepository.nfcOperationCode == 8) {
            mVm.deleteFail();
        }
    }

    @Override
    public void onClickView(View view) {
        // Checked before the id, so every action, transaction records included, needs a connected
        // watch.
        if (showNotConnectDevice()) {
            return;
        }
        if (view.getId() == R.id.rlyt_enable_card) {
            mVm.enableCard();
        } else if (view.getId() == R.id.btn_add) {
            mVm.rechargeNow();
        } else if (view.getId() == R.id.rlytRemoveCard) {
            mVm.removeCard();
        } else if (view.getId() == R.id.rlyt_transaction_record) {
            mVm.onTransactionRecord();
        } else if (view.getId() == R.id.rlyt_delete_card) {
            mVm.deleteCard();
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        // Needed for the four @Subscribe methods to receive events.
        return true;
    }
}
