/*
 * Shows the record menu of one traffic card and uploads the transactions the watch reports for it.
 * startBy puts the card into the intent as a Serializable extra under "card", and initData reads
 * it back and titles the screen from it. Because isRegistEventBus returns true,
 * TransactionDetailsEvent posts reach eventPost on the main thread, which sends the list to
 * CardRepository under the card's number. Taps on the record rows open the expenses or recharge
 * screen for that number, and taps on either invoice row open the invoice screen.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityTransactionRecordBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.TransactionDetailsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A traffic card's records: the transactions the watch reads off the card are handed to the NFC
 * host, which lists them with the recharges.
 */
public class TransactionRecordActivity extends BaseActivity<ActivityTransactionRecordBinding, BaseVm> {
    /**
     * Holds the card from the intent extra, or null when none was passed; eventPost then uploads
     * nothing.
     */
    private TrafficCard.Card card;

    /**
     * The extra key "card" must match the one initData reads.
     */
    public static void startBy(BaseFunActivity activity, TrafficCard.Card card) {
        Intent intent = new Intent(activity, TransactionRecordActivity.class);
        intent.putExtra("card", card);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityTransactionRecordBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_transaction_record, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        card = (TrafficCard.Card) getIntent().getSerializableExtra("card");
        // Falls back to the traffic_card string when the card or its city name is missing.
        setTitle(card != null && card.cityName != null ? card.cityName : getStr(R.string.traffic_card));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(TransactionDetailsEvent event) {
        // A missing card and a null or empty list each skip the upload, so no empty request is
        // sent.
        if (card != null && event.transactionDetails != null && !event.transactionDetails.isEmpty()) {
            // onNext ignores the result, so the screen does not change after the upload.
            new CardRepository().addTransactionDetails(this, card.cardNo, event.transactionDetails, new HttpCallback<BaseResult>() {
                @Override
                public void onNext(BaseResult result) {
                }
            });
        }
    }

    @Override
    public void onClickView(View view) {
        // Both record screens take the card number, while the invoice screen takes nothing from
        // the card.
        if (view.getId() == R.id.rlyt_expenses_record) {
            ExpensesRecordActivity.startBy(this, card.cardNo);
        } else if (view.getId() == R.id.rlyt_recharge_record) {
            RechargeRecordActivity.startBy(this, card.cardNo);
        } else if (view.getId() == R.id.rlyt_invoice_description || view.getId() == R.id.rlyt_service_fee_invoice) {
            InvoiceActivity.startBy(this);
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
