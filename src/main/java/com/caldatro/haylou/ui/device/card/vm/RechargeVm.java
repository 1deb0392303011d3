/*
 * Runs the transit card top-up screen: it loads fee options from the server, lets the user pick an
 * amount, places an order, takes payment, and then relays server-issued NFC command batches to the
 * watch until the server answers "EOF". The chosen amount, the card fee and the discount are
 * summed into payMoney, which is both displayed and sent with the order. Batches go out through
 * getControlHelper().setNfcCmds with a last argument of 1 for the first batch and 0 for
 * follow-ups. A call with null commands and 255 ends the session. The success screen is opened
 * only from onRechargeSuccess, and only after isRechargeSuccess has been set by a non-EOF
 * follow-up batch.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityRechargeBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.PhoneVerificationActivity;
import com.caldatro.haylou.ui.device.card.activity.RechargeActivity;
import com.caldatro.haylou.ui.device.card.activity.RechargeSuccessActivity;
import com.caldatro.haylou.ui.device.card.bean.CardNo;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfoJson;
import com.caldatro.haylou.ui.device.card.bean.CardRecharge;
import com.caldatro.haylou.ui.device.card.bean.CardRechargeJson;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.SpannableStringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.dialog.AliPayDialog;
import com.caldatro.haylou.view.dialog.LogoLoadingDialog;

import java.util.List;

/**
 * The launching intent supplies a serializable "card" extra and a "phone" string. loadData must
 * run before showPayDialog, because loadData creates mCardRepository, which the pay flow uses.
 */
public class RechargeVm extends BaseVm<RechargeActivity> {

    /**
     * Kept in a field so the pay callback can dismiss the same dialog that raised it.
     */
    public AliPayDialog mPayDialog;
    private ActivityRechargeBinding binding;
    private CardRepository mCardRepository;
    private String title;
    private LogoLoadingDialog logoLoadingDialog;
    private String phone;
    /**
     * Top-up amounts from the server, kept as strings. They are parsed with Integer.parseInt when
     * payMoney is computed and are also used as the tag labels.
     */
    private List<String> dataList;

    /**
     * It stays 0 until a tag is tapped, so the first list entry sets the initial payMoney.
     */
    private int index = 0;  // 当前选择支付项的索引

    int normal_card_fee = 0;
    int discount = 0;
    /**
     * payMoney = normal_card_fee + discount + chosen amount. For example, a normal fee of 2000, a
     * promotion fee of 1500 and the amount "5000" give a discount of -500 and a payMoney of 6500.
     */
    int payMoney = 0;
    private boolean isRechargeSuccess = false;   // 是否充值成功，在服务器返回下一步指令集时修改


    /**
     * The card from the intent. onRechargeSuccess overwrites its balance and cardNo before the
     * card is handed to the success screen.
     */
    private TrafficCard.Card card;

    public RechargeVm(RechargeActivity activity) {
        super(activity);
        this.binding = activity.mBinding;
        card = (TrafficCard.Card) activity.getIntent().getSerializableExtra("card");
        phone = activity.getIntent().getStringExtra("phone");

        // The title is the city name when one is present; otherwise it is the generic traffic card
        // string.
        if (card != null && !TextUtils.isEmpty(card.cityName)) {
            title = card.cityName;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }

    }

    public void loadData() {
        mActivity.setTitle(title);
        // This repository is reused by the pay flow and by onRechargeSuccess, and it also carries
        // orderNo for the session.
        mCardRepository = new CardRepository();
        mCardRepository.getCardInfo(mActivity,
                card.appCode,
                2, new HttpCallback<CardRechargeJson>() {

                    @Override
                    public void onNext(CardRechargeJson cardRechargeJson) {
                        CardRecharge data = cardRechargeJson.getData();
                        if (data != null) {

                            normal_card_fee = data.getNormal_card_fee();
                            //通过标示判断折扣
                            if (data.getPromotion_flag().equals("0")) {
                                dataList = cardRechargeJson.getData().getNormal_topup_fee();
                            } else {
                                if (cardRechargeJson.getData().getPromotion_topup_fee() != null && cardRechargeJson.getData().getPromotion_topup_fee().size() > 0) {
                                    dataList = cardRechargeJson.getData().getPromotion_topup_fee();
                                } else {
                                    dataList = cardRechargeJson.getData().getNormal_topup_fee();
                                }
                                discount = data.getPromotion_card_fee() - data.getNormal_card_fee();
                            }
                            // The first amount (index 0) sets the price shown before the user taps
                            // anything.
                            payMoney = normal_card_fee + discount + Integer.parseInt(dataList.get(index));

                            binding.tvMoney.setText(SpannableStringUtils.getBuilder(mActivity.getStr(R.string.payment_amount))
                                    .append(": ")
                                    .append(NumUtil.formatCents(payMoney))
                                    .setForegroundColor(mActivity.getResources().getColor(R.color.color_558aff)).setProportion(1.5f)
                                    .append(" ")
                                    .append(mActivity.getStr(R.string.money_unit))
                                    .setProportion(0.9f)
                                    .create());
                        }
                        // Tags are added only after the server replies, so taps can only offer
                        // amounts that came from dataList.
                        binding.flowTagLayout.setSelectStyle(2);
                        binding.flowTagLayout.addTags(dataList);

                    }

                    @Override
                    public void onFailed(CardRechargeJson cardRechargeJson) {
                        super.onFailed(cardRechargeJson);
                        // Both a failed reply and a network error send the user to phone
                        // verification for this card.
                        PhoneVerificationActivity.startBy(mActivity, card, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PhoneVerificationActivity.startBy(mActivity, card, 0);
                    }
                });
        // The listener is registered right after the request is sent, not when the reply arrives.
        // A tap finds the first list entry equal to the tapped string and stores its index. It
        // then recomputes payMoney from the tapped value and redraws the amount.
        binding.flowTagLayout.setTagClickListener((money) -> {
            for (int i = 0; i < dataList.size(); i++) {
                if (money.equals(dataList.get(i))) {
                    index = i;
                    break;
                }
            }
            payMoney = normal_card_fee + discount + Integer.parseInt(money);
            binding.tvMoney.setText(SpannableStringUtils.getBuilder(mActivity.getStr(R.string.payment_amount))
                    .append(": ")
                    .append(NumUtil.formatCents(payMoney))
                    .setForegroundColor(mActivity.getResources().getColor(R.color.color_558aff)).setProportion(1.5f)
                    .append(" ")
                    .append(mActivity.getStr(R.string.money_unit))
                    .setProportion(0.9f)
                    .create());
        });

    }

    public void showPayDialog() {
        // The dialog captures the title and the payMoney current at the moment it is shown.
        mPayDialog = AliPayDialog.newInstance()
                .setCityCard(title).setMoney(payMoney)
                .setOnClickPayListener(new AliPayDialog.OnClickPayListener() {
                    @Override
                    public void onAliPay(View view) {
                        ToastUtil.showToast("支付宝支付");
                        mPayDialog.dismiss();
                        // The loading dialog stays up until rechargeFail, a payment error or the
                        // success path dismisses it.
                        showLoading();
                        // The order carries payMoney and discount, with the same 2 that the fee
                        // request used.
                        mCardRepository.getCardOrder(mActivity,
                                "07",
                                card.appCode,
                                payMoney,
                                0,
                                discount,
                                2,
                                phone, new HttpCallback<CardOrderInfoJson>() {

                                    @Override
                                    public void onNext(CardOrderInfoJson cardOrderInfoJson) {

                                        // The order number is stored on the repository before any
                                        // command request is made.
                                        mCardRepository.orderNo = cardOrderInfoJson.getData().getSnb_order_no();
                                        // An empty signed_data skips the payment step and goes
                                        // straight to fetching commands. Otherwise the signed data
                                        // goes to the payment call, and commands are requested
                                        // only from its onCompleted.
                                        if (TextUtils.isEmpty(cardOrderInfoJson.getData().getSigned_data())) {
                                            requestTopupCommands(cardOrderInfoJson.getData().getSnb_order_no());
                                        } else {
                                            mCardRepository.onAliPay(mActivity, cardOrderInfoJson.getData().getSigned_data(), new CardRepository.PayResultListener() {
                                                @Override
                                                public void onCompleted() {
                                                    Toast.makeText(mActivity, mActivity.getStr(R.string.success_pay), Toast.LENGTH_SHORT).show();
                                                    requestTopupCommands(cardOrderInfoJson.getData().getSnb_order_no());
                                                }

                                                @Override
                                                public void onError(String error) {
                                                    // On a payment error, the loading dialog is
                                                    // dismissed and a toast is shown. No command request
                                                    // follows.
                                                    if (logoLoadingDialog != null) {
                                                        logoLoadingDialog.dismiss();
                                                    }
                                                    Toast.makeText(mActivity, mActivity.getStr(R.string.fail_pay), Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailed(CardOrderInfoJson cardOrderInfoJson) {
                                        super.onFailed(cardOrderInfoJson);
                                        // If the order fails, the session is closed and the
                                        // loading dialog is dismissed.
                                        rechargeFail();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        rechargeFail();
                                    }
                                });
                    }
                });
        mPayDialog.show(mActivity.getSupportFragmentManager());
    }

    /**
     * Requests the first top-up command batch of an order and sends it to the watch.
     */
    private void requestTopupCommands(String orderNo) {
        // Requests the "topup" operation for this order and sends the first batch with 1. A reply
        // without data sends nothing.
        mCardRepository.getOperationCommandStart(mActivity, phone, card.appCode, "topup", orderNo,
                null, new HttpCallback<OperationCommandJson>() {

                    @Override
                    public void onNext(OperationCommandJson operationCommandJson) {
                        if (operationCommandJson != null && operationCommandJson.getData() != null) {
                            // 充值管理命令
                            mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 1);
                        }
                    }

                    @Override
                    public void onFailed(OperationCommandJson operationCommandJson) {
                        super.onFailed(operationCommandJson);
                        rechargeFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        rechargeFail();
                    }
                });
    }


    /**
     * 服务器返回的下一步指令集
     *
     * @param json
     */
    public void getOperationNextCommandJson(OperationNextCommandJson json) {
        // A null json is ignored. The request goes through a fresh CardRepository, not
        // mCardRepository.
        if (json != null) {
            new CardRepository().getOperationCommandNext(mActivity, json, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson operationCommandJson) {
                    OperationCommand data = operationCommandJson.getData();
                    if (data != null) {
                        LogUtil.d("wl", "服务器返回下一步指令集：" + data.toString());
                        // Any step other than "EOF" is forwarded with 0 and marks the recharge as
                        // successful. "EOF" closes the session with null and 255, then asks for
                        // the card balance and, except for one aid, the card number.
                        if (!data.getNext_step().equals("EOF")) {
                            mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 0);
                            isRechargeSuccess = true;
                        } else {
                            // 充值完成，或者结束无效连接
                            mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
                            mCardRepository.queryCardBalance(mActivity, card.aid);
                            // For this aid, the card number is not read here. onRechargeSuccess
                            // fetches it from the server instead.
                            if (!"A00000063201010510009156000014A1".equals(card.aid)) {
                                mCardRepository.queryCardNumber(mActivity, card.aid);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(OperationCommandJson operationCommandJson) {
                    super.onFailed(operationCommandJson);
                    rechargeFail();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    rechargeFail();
                }
            });
        }
    }

    private void showLoading() {
        logoLoadingDialog = (LogoLoadingDialog) LogoLoadingDialog.newInstance()
                .setMsg(mActivity.getStr(R.string.recharging))
                .setMargin(12)
                .setShowBottom(true);
        logoLoadingDialog.show(mActivity.getSupportFragmentManager());
    }

    /**
     * There are two paths. If the reported balance is positive, it is copied, and for the special
     * aid the card number is fetched from the server before the success screen opens. If any card
     * arrives with a non-empty cardNo while isRechargeSuccess is set, the success screen opens
     * directly with that number. A balance of 0 or less is not copied.
     */
    public void onRechargeSuccess(TrafficCard.Card card) {
        if (card.balance > 0) { // 获取到card_balance一定成功
            this.card.balance = card.balance;
            if ("A00000063201010510009156000014A1".equals(this.card.aid)) { // 此卡的卡号从服务器获取
                mCardRepository.getCardNo(mActivity, this.card.appCode, new HttpCallback<CardNo>() {
                    @Override
                    public void onNext(CardNo cardNo) {
                        // getCardNo overrides only onNext here, so failures fall back to the
                        // HttpCallback defaults.
                        if (cardNo != null && !TextUtils.isEmpty(cardNo.getData()) && isRechargeSuccess) {
                            if (logoLoadingDialog != null) {
                                logoLoadingDialog.dismiss();
                            }
                            RechargeVm.this.card.cardNo = cardNo.getData();
                            RechargeSuccessActivity.startBy(mActivity, RechargeVm.this.card, payMoney, RechargeVm.this.card.balance);
                        }
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(card.cardNo) && isRechargeSuccess) {
            if (logoLoadingDialog != null) {
                logoLoadingDialog.dismiss();
            }
            this.card.cardNo = card.cardNo;
            RechargeSuccessActivity.startBy(mActivity, this.card, payMoney, this.card.balance);
        }
    }

    /**
     * Closes the NFC session and dismisses the loading dialog if one exists. The null check lets
     * this run before showLoading has been called.
     */
    public void rechargeFail() {
        mActivity.getControlHelper().setNfcCmds(mActivity, null, CardRepository.nfcOperationCode, 255);
        if (logoLoadingDialog != null) {
            logoLoadingDialog.dismiss();
        }
    }
}
