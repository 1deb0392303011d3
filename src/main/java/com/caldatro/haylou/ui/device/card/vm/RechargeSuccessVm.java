/*
 * Shows the result of a completed recharge: the title, the order number, the paid amount and the
 * new balance. The card and amounts come from the intent, while the order number is read from the
 * static CardRepository.orderNo set during payment. complete closes this screen and the recharge
 * screen behind it.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivitySuccessfullyRechargeBinding;
import com.caldatro.haylou.ui.device.card.activity.RechargeActivity;
import com.caldatro.haylou.ui.device.card.activity.RechargeSuccessActivity;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.NumUtil;


public class RechargeSuccessVm extends BaseVm<RechargeSuccessActivity> {
    private ActivitySuccessfullyRechargeBinding binding;
    private CardRepository mCardRepository;

    private TrafficCard.Card card;

    private String title;

    /**
     * Both amounts are in hundredths and are shown divided by 100 without trailing zeros. For
     * example, 1050 shows as 10.5 and 2000 as 20.
     */
    private int payMoney;//支付的金额，显示时除以100
    private int balance;//卡余额

    public RechargeSuccessVm(RechargeSuccessActivity context) {
        super(context);
        this.binding = context.mBinding;
        this.card = (TrafficCard.Card)context.getIntent().getSerializableExtra("card");
        // Missing payMoney or balance extras default to 0.
        this.payMoney = context.getIntent().getIntExtra("payMoney",0);
        this.balance = context.getIntent().getIntExtra("balance",0);
        // Falls back to the generic traffic card string when no card or an empty remark is passed.
        if (card!=null&&!TextUtils.isEmpty(card.remark)) {
            this.title = card.remark;
        }else {
            this.title = context.getStr(R.string.traffic_card);
        }
    }

    public void loadData(){
        mActivity.setTitle(title);
        binding.tvOrderNumber.setText(CardRepository.orderNo);
        binding.tvPaymentAmount.setText(NumUtil.formatCents(payMoney) + mActivity.getStr(R.string.money_unit));
        binding.tvCardBalance.setText(NumUtil.formatCents(balance) + mActivity.getStr(R.string.money_unit));

        mCardRepository = new CardRepository();
    }

    public void complete(){
        // Finishes the open RechargeActivity through the app's activity stack before closing
        // itself, so both screens close together.
        ActivityManager.getAppManager().finishActivity(RechargeActivity.class);
        mActivity.finish();
    }
}
