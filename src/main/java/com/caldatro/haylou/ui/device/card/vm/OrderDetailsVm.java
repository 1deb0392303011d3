/*
 * Drives the order details screen for the CardOrderItem passed in the "cardOrderItem" extra.
 * loadData maps the order's status, pay status and expiry to labels, button texts and visibility,
 * and starts a per-second countdown while an unpaid order can still be paid. The button actions
 * call CardRepository to cancel, refund or pay. Paying stores the returned order number in the
 * static CardRepository.orderNo, fetches the issue commands, starts OpenCardBannerActivity and
 * then hands the commands to the activity's control helper. retry requests the device commands
 * again for the order's type.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityOrderDetailsBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OrderDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfo;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfoJson;
import com.caldatro.haylou.ui.device.card.bean.CardOrderItem;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.dialog.AliPayDialog;

import java.util.Date;

import rx.functions.Action1;

public class OrderDetailsVm extends BaseVm<OrderDetailsActivity> {


    private ActivityOrderDetailsBinding binding;
    /**
     * The order shown on this screen, read by loadData, the button actions and retry. It must be
     * non-null, and so must its card, order status and pay status, since these are dereferenced or
     * compared with equals.
     */
    private CardOrderItem cardOrderItem;
    private CardRepository mCardRepository;
    private CardOrderInfo mCardOrderInfo;
    /**
     * Kept so the pay callbacks can dismiss the dialog once the order is paid or turns out to need
     * no payment.
     */
    private AliPayDialog mPayDialog;

    public OrderDetailsVm(OrderDetailsActivity activity) {
        super(activity);
        this.binding = activity.mBinding;
        cardOrderItem = (CardOrderItem) activity.getIntent().getSerializableExtra("cardOrderItem");
        mCardRepository=new CardRepository();
    }

    public void loadData() {
        String orderStatus = cardOrderItem.getOrderStatus();
        String payStatus = cardOrderItem.getPayStatus();
        String orderExpire = cardOrderItem.getOrderExpire();
        binding.tvName.setText(cardOrderItem.getRemark());
        // Amounts are in hundredths, and the shown total adds the coupon to the paid amount:
        // payAmount 1500 and issueCouponAmount 500 give 15.0 + 5.0 = "20.0".
        binding.tvMoney.setText(String.valueOf(cardOrderItem.getPayAmount() / 100f + cardOrderItem.getIssueCouponAmount() / 100f));
        binding.tvMoneyPay.setText(String.valueOf(cardOrderItem.getPayAmount() / 100f));
        binding.tvOrderNo.setText(mActivity.getStr(R.string.order_no) + cardOrderItem.getOrderNo());
        GlideHelper.loadRoundImage(binding.ivCardType,cardOrderItem.getImgUrl(),3);
        // createAt is epoch milliseconds held as a string; an empty value or "0" shows "--", and
        // both the order time and the open time are taken from it. A non-numeric value throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(cardOrderItem.getCreateAt()) && !cardOrderItem.getCreateAt().equals("0")) {
            binding.tvOrderTime.setText(mActivity.getStr(R.string.order_time) + DateUtils.formatDate(new Date(Long.parseLong(cardOrderItem.getCreateAt())), "yyyy-MM-dd HH:mm:ss"));
            binding.tvOpenTime.setText(mActivity.getStr(R.string.open_time) + DateUtils.formatDate(new Date(Long.parseLong(cardOrderItem.getCreateAt())), "yyyy-MM-dd HH:mm:ss"));
        } else {
            binding.tvOrderTime.setText(mActivity.getStr(R.string.order_time) + "--");
            binding.tvOpenTime.setText(mActivity.getStr(R.string.open_time) + "--");
        }
        // The pay time follows the same rule: empty or "0" shows "--", and anything else is parsed
        // as epoch milliseconds.
        if (!TextUtils.isEmpty(cardOrderItem.getPayTime()) && !cardOrderItem.getPayTime().equals("0")) {
            binding.tvPayTime.setText(mActivity.getStr(R.string.pay_time) + DateUtils.formatDate(new Date(Long.parseLong(cardOrderItem.getPayTime())), "yyyy-MM-dd HH:mm:ss"));
        } else {
            binding.tvPayTime.setText(mActivity.getStr(R.string.pay_time) + "--");
        }

        // An empty card number shows "--".
        binding.tvCardNo.setText(mActivity.getStr(R.string.card_no) + (!TextUtils.isEmpty(cardOrderItem.getCard().cardNo) ? cardOrderItem.getCard().cardNo : "--"));
        // Channels "07" and "02" both show the ali_pay label and "03" shows the wx_pay label; any
        // other code leaves tvPayChannel untouched.
        switch (cardOrderItem.getPaymentChannel()) {
            case "07":
            case "02":
                binding.tvPayChannel.setText(mActivity.getStr(R.string.pay_channel) + mActivity.getStr(R.string.ali_pay));
                break;
            case "03":
                binding.tvPayChannel.setText(mActivity.getStr(R.string.pay_channel) + mActivity.getStr(R.string.wx_pay));
                break;
        }
        // notExpired is 1 only while orderExpire, in epoch milliseconds, is still in the future. An
        // empty orderExpire counts as expired.
        int notExpired = 0;
        if (!TextUtils.isEmpty(orderExpire)) {
            notExpired = System.currentTimeMillis() < Long.parseLong(orderExpire) ? 1 : 0;
        }
        // Pending payment means pay status "0" or "-1", an expiry still ahead and an order status
        // other than "6". This branch shows the pay button with a countdown and makes the cancel
        // button visible.
        if (((payStatus.equals("0") || payStatus.equals("-1"))) && notExpired != 0 && !orderStatus.equals("6")) {
            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status0));
            binding.btnSubmit.setText(HyApplication.mApp.getString(R.string.to_pay));
            binding.btnSubmit.setBackgroundResource(R.drawable.item_order_pay_btn_bg2);
            binding.btnCancel.setVisibility(View.VISIBLE);
            // The remaining milliseconds are cast to int, then divided by 1000, then one is added,
            // so 90,500 ms left gives 90 + 1 = 91.
            int interval = (int) (Long.parseLong(cardOrderItem.getOrderExpire()) - System.currentTimeMillis()) / 1000 + 1;
            // Each tick recomputes the seconds left from the clock instead of counting ticks, so
            // the label stays right even if a tick runs late. Once no seconds remain, the pay
            // button is hidden and its text is reset.
            RxHelper.interval(0, 1000, interval, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    int diff_second = (int) (Long.parseLong(cardOrderItem.getOrderExpire()) - System.currentTimeMillis()) / 1000;
                    if (diff_second > 0) {
                        binding.btnSubmit.setText(DateUtils.formatTimes(diff_second) + HyApplication.mApp.getString(R.string.to_pay));
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnSubmit.setText(HyApplication.mApp.getString(R.string.to_pay));
                        binding.btnSubmit.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            // A paid order that is not in order status "1" or "6" offers opening the card and a
            // refund. The refund button shows only when notExpired is 0.
            if (!orderStatus.equals("1") && !orderStatus.equals("6") && payStatus.equals("1")) {
                binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status1));
                binding.btnSubmit.setText(HyApplication.mApp.getString(R.string.to_open));
                binding.btnCancel.setText(HyApplication.mApp.getString(R.string.refund));
                binding.btnSubmit.setBackgroundResource(R.drawable.item_order_open_btn_bg);
                if (notExpired == 0) {
                    binding.btnCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.btnCancel.setVisibility(View.GONE);
                }
            } else {
                // Order statuses "1" and "6" each get their own label and no buttons, and both are
                // checked before the pay-status switch.
                if (orderStatus.equals("1")) {
                    binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status7));
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.btnCancel.setVisibility(View.GONE);
                } else if (orderStatus.equals("6")) {
                    binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status8));
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.btnCancel.setVisibility(View.GONE);
                } else {
                    // Any other combination hides both buttons and labels the order by pay status;
                    // a pay status outside "-1" to "5" leaves the label as it was.
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.btnCancel.setVisibility(View.GONE);
                    switch (payStatus) {//支付状态 0 待付款 1已付款
                        case "-1":
                            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status6));
                            break;
                        case "0":
                            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status0));
                            break;
                        case "1":
                            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status1));
                            break;
                        case "2":

                            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status2));
                            break;

                        case "3":
                            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status3));
                            break;
                        case "4":
                            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status4));
                            break;
                        case "5":
                            binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status5));
                            break;
                    }
                    // Order status "2" overrides the pay-status label and brings back the open
                    // button, so the switch above decides the final label only for other statuses.
                    if (orderStatus.equals("2")) {
                        binding.tvOrderStatus.setText(HyApplication.mApp.getString(R.string.order_status9));
                        binding.btnSubmit.setText(HyApplication.mApp.getString(R.string.to_open));
                        binding.btnSubmit.setBackgroundResource(R.drawable.item_order_open_btn_bg);
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * The screen is finished only from onNext of the cancel request.
     */
    public void cancelOrder() {
        mCardRepository.cancelOrder(mActivity, cardOrderItem.getOrderNo(), new HttpCallback() {
            @Override
            public void onNext(BaseResult baseResult) {
                mActivity.finish();
            }
        });
    }

    /**
     * Same pattern as cancelOrder, applied to the refund request.
     */
    public void applyRefund() {
        mCardRepository.applyRefund(mActivity, cardOrderItem.getOrderNo(), new HttpCallback() {
            @Override
            public void onNext(BaseResult baseResult) {
                mActivity.finish();
            }
        });
    }

    /**
     * Builds the pay dialog with the order's remark and pay amount; the pay flow runs only when
     * the dialog's Alipay option is chosen. The listener is set before show() is called at the
     * end.
     */
    public void toPayOrder() {
        mPayDialog = AliPayDialog.newInstance().setCityCard(cardOrderItem.getRemark())
                .setMoney(cardOrderItem.getPayAmount()).setOnClickPayListener(new AliPayDialog.OnClickPayListener() {
                    @Override
                    public void onAliPay(View view) {
                        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                        ToastUtil.showToast("支付宝支付");
                        // Requests payment data for this order. The response's order number is
                        // written to the static CardRepository.orderNo, which the success screen
                        // reads later.
                        mCardRepository.toPayOrder(mActivity, cardOrderItem.getOrderNo(), new HttpCallback<CardOrderInfoJson>() {
                            @Override
                            public void onNext(CardOrderInfoJson cardOrderInfoJson) {
                                mCardOrderInfo = cardOrderInfoJson.getData();
                                CardRepository.orderNo = cardOrderInfoJson.getData().getSnb_order_no();
                                // With empty signed_data, the order skips the Alipay step and goes
                                // straight to requesting the issueTopup commands. Otherwise those
                                // commands are requested only after onAliPay reports completion.
                                // After that point both paths run the same steps.
                                if (TextUtils.isEmpty(cardOrderInfoJson.getData().getSigned_data())) {
                                    mPayDialog.dismiss();
                                    mCardRepository.getOperationCommandStart(mActivity, "", cardOrderItem.getCityCode(), "issueTopup", cardOrderInfoJson.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                                        @Override
                                        public void onNext(OperationCommandJson operationCommandJson) {
                                            if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                                // Only the remark is set on the new Card, which is
                                                // passed to the banner screen together with the pay
                                                // amount. The banner is started before the commands
                                                // are handed to the control helper with
                                                // CardRepository.nfcOperationCode and 1.
                                                TrafficCard trafficCard = new TrafficCard();
                                                TrafficCard.Card card = trafficCard.new Card();
                                                card.remark = cardOrderItem.getRemark();
                                                OpenCardBannerActivity.startBy(mActivity, card, cardOrderItem.getPayAmount());
                                                mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 1);
                                            }
                                        }
                                    });
                                } else {
                                    mCardRepository.onAliPay(mActivity, cardOrderInfoJson.getData().getSigned_data(), new CardRepository.PayResultListener() {
                                        @Override
                                        public void onCompleted() {
                                            Toast.makeText(mActivity, mActivity.getStr(R.string.success_pay), Toast.LENGTH_SHORT).show();
                                            mPayDialog.dismiss();
                                            mCardRepository.getOperationCommandStart(mActivity, "", cardOrderItem.getCityCode(), "issueTopup", cardOrderInfoJson.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                                                @Override
                                                public void onNext(OperationCommandJson operationCommandJson) {
                                                    if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                                        TrafficCard trafficCard = new TrafficCard();
                                                        TrafficCard.Card card = trafficCard.new Card();
                                                        card.remark = cardOrderItem.getRemark();
                                                        OpenCardBannerActivity.startBy(mActivity, card, cardOrderItem.getPayAmount());
                                                        mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 1);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(String error) {
                                            // A failed payment only shows fail_pay; the dialog
                                            // stays open and no commands are requested.
                                            Toast.makeText(mActivity, mActivity.getStr(R.string.fail_pay), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });

                    }
                });
        mPayDialog.show(mActivity.getSupportFragmentManager());
    }

    public void retry() {
        // Nothing is requested when showNotConnectDevice returns true.
        if (mActivity.showNotConnectDevice()) {
            return;
        }
        String card_action;
        // Maps order type to command action: 5 is shiftin, 4 is shiftout, 2 is topup, and any
        // other type is issueTopup.
        if (cardOrderItem.getOrderType() == 5) {
            card_action = "shiftin";
        } else if (cardOrderItem.getOrderType() == 4) {
            card_action = "shiftout";
        } else if (cardOrderItem.getOrderType() == 2) {
            card_action = "topup";
        } else {
            card_action = "issueTopup";
        }
        mCardRepository.getOperationCommandStart(mActivity, cardOrderItem.getPhone(), cardOrderItem.getCityCode(), card_action, cardOrderItem.getOrderNo(), null, new HttpCallback<OperationCommandJson>() {
            @Override
            public void onNext(OperationCommandJson operationCommandJson) {
                if (operationCommandJson != null && operationCommandJson.getData() != null) {
                    // The type decides the next screen again: 5 and 4 open their loading screens,
                    // and 3 opens the banner screen and sends the commands to the control helper.
                    // Type 2 and any other type start nothing here.
                    if (cardOrderItem.getOrderType() == 5) {
                        MoveInCardLoadingActivity.startBy(mActivity, cardOrderItem.getCard());
                    } else if (cardOrderItem.getOrderType() == 4) {
                        RemoveCardLoadingActivity.startBy(mActivity, cardOrderItem.getCard());
                    } else if (cardOrderItem.getOrderType() == 2) {

                    } else if (cardOrderItem.getOrderType() == 3) {
                        OpenCardBannerActivity.startBy(mActivity, cardOrderItem.getCard(), cardOrderItem.getPayAmount());
                        mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 1);
                    }
                }
            }
        });
    }
}
