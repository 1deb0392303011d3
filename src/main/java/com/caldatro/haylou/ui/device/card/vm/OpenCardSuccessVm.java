/*
 * Backs the screen shown after a card has been opened. It reads the card, the paid amount and the
 * enable flag from the launching intent, then fills the order number, amount, validity and balance
 * views. On leaving, it closes the screens of the opening flow before starting the next screen.
 * The order number comes from the static CardRepository.orderNo, which must already be set when
 * loadData runs; OrderDetailsVm sets it after a pay request.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivitySuccessfullyOpenedBinding;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.PhoneVerificationActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ActivityManager;

public class OpenCardSuccessVm extends BaseVm<OpenCardSuccessActivity> {

    private CardRepository mCardRepository;
    private TrafficCard.Card card;
    private String title;
    /**
     * Amount in hundredths of the money unit, as sent in the "payMoney" extra; it is 0 when the
     * extra is absent.
     */
    private int payMoney;

    private ActivitySuccessfullyOpenedBinding binding;
    /**
     * Taken from the "isEnable" extra and false when absent; complete() turns it into the 1 or 0
     * flag passed to CardDetailsActivity.
     */
    private boolean isEnable;

    public OpenCardSuccessVm(OpenCardSuccessActivity activity) {
        super(activity);
        this.binding = activity.mBinding;
        this.card = (TrafficCard.Card) activity.getIntent().getSerializableExtra("card");
        this.payMoney = activity.getIntent().getIntExtra("payMoney", 0);
        this.isEnable = activity.getIntent().getBooleanExtra("isEnable", false);
        // The title falls back to the traffic_card string when no card was passed or when its
        // remark is empty.
        if (card != null && !TextUtils.isEmpty(card.remark)) {
            title = card.remark;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    /**
     * Amounts are divided by 100f before the unit is appended, so payMoney 2000 shows "20.0"
     * followed by money_unit. This method reads card.validPeriod and card.balance directly, so
     * card must be non-null here.
     */
    public void loadData() {
        mActivity.setTitle(title);
        binding.tvOrderNumber.setText(CardRepository.orderNo);
        binding.tvPaymentAmount.setText(payMoney / 100f + mActivity.getStr(R.string.money_unit));
        binding.tvValidityPeriod.setText(card.validPeriod);
        binding.tvCardBalance.setText(card.balance / 100f + mActivity.getStr(R.string.money_unit));
    }

    /**
     * Finishes the opening-flow screens, this one included, and then opens the card details,
     * passing the same card as both card arguments.
     */
    public void complete() {
        ActivityManager.getAppManager().finishActivity(OpenCardBannerActivity.class);
        ActivityManager.getAppManager().finishActivity(OpenCardSuccessActivity.class);
        ActivityManager.getAppManager().finishActivity(TrafficCardOrderActivity.class);
        ActivityManager.getAppManager().finishActivity(PhoneVerificationActivity.class);
        if (isEnable) {
            CardDetailsActivity.startBy(mActivity, card, card, 1);
        } else {
            CardDetailsActivity.startBy(mActivity, card, card, 0);
        }
    }

    /**
     * Unlike complete(), this also finishes MyCardActivity and AddTrafficCardActivity, then starts
     * a new MyCardActivity so the card list is the screen the user lands on.
     */
    public void onBack() {
        ActivityManager.getAppManager().finishActivity(MyCardActivity.class);
        ActivityManager.getAppManager().finishActivity(OpenCardBannerActivity.class);
        ActivityManager.getAppManager().finishActivity(OpenCardSuccessActivity.class);
        ActivityManager.getAppManager().finishActivity(TrafficCardOrderActivity.class);
        ActivityManager.getAppManager().finishActivity(PhoneVerificationActivity.class);
        ActivityManager.getAppManager().finishActivity(AddTrafficCardActivity.class);
        MyCardActivity.startBy(mActivity, null);
    }

    /**
     * Inserts slashes after the fourth and sixth characters of validPeriod, so "20301231" becomes
     * "2030/12/31". A non-empty value shorter than six characters throws
     * StringIndexOutOfBoundsException. An empty validPeriod leaves the current text in place,
     * while the balance is always rewritten.
     */
    public void showData(TrafficCard.Card card) {
        StringBuffer stringBuffer;
        if (!TextUtils.isEmpty(card.validPeriod)) {
            stringBuffer = new StringBuffer();
            stringBuffer.append(card.validPeriod.substring(0, 4)).append("/").append(card.validPeriod.substring(4, 6)).append("/").append(card.validPeriod.substring(6));
            binding.tvValidityPeriod.setText(stringBuffer.toString());
        }
        binding.tvCardBalance.setText(card.balance / 100f + mActivity.getStr(R.string.money_unit));
    }
}
