/*
 * Drives the order screen for opening a traffic card and paying for it. `loadData` asks the
 * repository for the card's fee data, picks the top-up amount list, computes the discount and
 * total, and shows them along with selectable amount tags. Clicking a tag recomputes the total,
 * and the agreement toggle gates the open button. `showPayDialog` either reuses an order already
 * paid, or creates an order through an Alipay dialog, paying first when the order carries signed
 * data. Both paths then fetch issue/top-up commands, start `OpenCardBannerActivity` and hand the
 * commands to the activity's control helper. The callbacks share the fields for amounts, the tag
 * list, the selected index and the stored order.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityOrderBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.PhoneVerificationActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfo;
import com.caldatro.haylou.ui.device.card.bean.CardOrderInfoJson;
import com.caldatro.haylou.ui.device.card.bean.CardRecharge;
import com.caldatro.haylou.ui.device.card.bean.CardRechargeJson;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.SpannableStringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.FlowTagLayout;
import com.caldatro.haylou.view.dialog.AliPayDialog;

import java.util.List;

public class TrafficCardOrderVm extends BaseVm<TrafficCardOrderActivity> {
    private ActivityOrderBinding binding;
    private String title;
    private TrafficCard.Card card;

    /**
     * Created in `loadData` and used by `showPayDialog`, so `loadData` must run before the pay
     * button is used.
     */
    private CardRepository mCardRepository;
    private List<String> dataList;
    private String needStr;
    private boolean isAgree;
    public AliPayDialog mPayDialog;
    /**
     * The amounts are integers in hundredths of the currency unit; each display divides by 100f.
     */
    int normal_card_fee = 0;
    /**
     * Promotion card fee minus normal card fee. It stays 0 when the promotion flag is `"0"`.
     */
    int discount = 0;
    int payMoney = 0;
    int issueCouponAmount = 0;
    int rechargeCouponAmount = 0;
    private int index = 0;//加值金额选中标签
    /**
     * When non-null, `showPayDialog` skips the dialog and goes straight to the command request.
     */
    private CardOrderInfo mCardOrderInfo;


    public TrafficCardOrderVm(TrafficCardOrderActivity activity) {
        super(activity);
        binding = activity.mBinding;
        card = (TrafficCard.Card) activity.getIntent().getSerializableExtra("card");
        // Unlike the removal screens, the title comes from `card.remark`, not the city name.
        if (card != null && !TextUtils.isEmpty(card.remark)) {
            title = card.remark;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    public void loadData() {

        mActivity.setTitle(title);
        // Like `loadData` elsewhere, this dereferences `card`, so the `"card"` extra must be
        // present.
        GlideHelper.loadRoundImage(binding.ivCardType, card.imgUrl, 15);
        mCardRepository = new CardRepository();
        mCardRepository.getCardInfo(mActivity, card.appCode, 3, new HttpCallback<CardRechargeJson>() {
            @Override
            public void onNext(CardRechargeJson cardRechargeJson) {
                // If data is null, the fees and tags are skipped, but the agreement text and
                // disabled button below are still set.
                CardRecharge data = cardRechargeJson.getData();
                if (data != null) {
                    normal_card_fee = data.getNormal_card_fee();
                    // Flag `"0"` uses the normal top-up list. Any other flag uses the promotion
                    // list when it has entries, and falls back to the normal list when it does
                    // not.
                    if (data.getPromotion_flag().equals("0")) {
                        dataList = cardRechargeJson.getData().getNormal_topup_fee();
                    } else {
                        if (cardRechargeJson.getData().getPromotion_topup_fee() != null && cardRechargeJson.getData().getPromotion_topup_fee().size() > 0) {
                            dataList = cardRechargeJson.getData().getPromotion_topup_fee();
                        } else {
                            dataList = cardRechargeJson.getData().getNormal_topup_fee();
                        }
                        // Example: promotion fee 1000 and normal fee 2000 give a discount of
                        // -1000, so the discount lowers the total.
                        discount = data.getPromotion_card_fee() - data.getNormal_card_fee();
                    }
                    // Example: normal fee 2000, discount -1000 and top-up `"5000"` at `index` 0
                    // give 2000 - 1000 + 5000 = 6000, shown as 60.0. Each tag string must parse as
                    // an integer.
                    payMoney = normal_card_fee + discount + Integer.parseInt(dataList.get(index));
                    // Shown with decimals like the fee and total: -1050 shows as -10.5.
                    binding.tvMoneyDiscount.setText(SpannableStringUtils.getBuilder(String.valueOf(discount / 100f))
                            .setForegroundColor(mActivity.getResources().getColor(R.color.color_4CC120))
                            .setProportion(1.5f)
                            .append(" ").append(mActivity.getStr(R.string.money_unit))
                            .create());
                    // Shows the normal card fee alone; the discount is shown separately above.
                    binding.tvMoney.setText(SpannableStringUtils.getBuilder(String.valueOf((normal_card_fee / 100f)))
                            .setForegroundColor(mActivity.getResources().getColor(R.color.color_57C0AF))
                            .setProportion(1.5f)
                            .append(" ").append(mActivity.getStr(R.string.money_unit))
                            .create());
                    // The total is shown with the same color and size scheme as the tag-click
                    // handler uses.
                    binding.tvMoneyPay.setText(SpannableStringUtils.getBuilder(String.valueOf((payMoney / 100f)))
                            .setForegroundColor(mActivity.getResources().getColor(R.color.color_FF885E))
                            .setProportion(1.5f)
                            .append(" ").append(mActivity.getStr(R.string.money_unit))
                            .create());

                }
                // Built only when the response arrives, so `needStr` is still null if the
                // agreement link is opened before then.
                needStr = "《示例科技" + card.remark + "业务使用须知》";
                binding.tvAgree.setText(SpannableStringUtils.getBuilder(mActivity.getStr(R.string.agree))
                        .append(needStr)
                        .setForegroundColor(mActivity.getResources().getColor(R.color.color_558aff))
                        .create());
                // The button is reset to disabled and gray each time this response is handled.
                binding.btnOpen.setEnabled(false);

                binding.btnOpen.setBackgroundResource(R.drawable.btn_gray_bg);
                if (data != null) {
                    // `showPayDialog` reads the phone number back from this text view, not from
                    // the response.
                    binding.tvPhone.setText(data.getPhone());
                    //添加cardTag
                    binding.flowTagLayout.addTags(dataList);
                }
            }
        });
        //加值金额选中监听
        binding.flowTagLayout.setTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void tagClick(String tag) {
                LogUtil.d("wl", "tagClick:" + tag);
                // Finds the position of the clicked tag; with duplicate amounts, the first match
                // wins. If nothing matches, `index` keeps its old value.
                for (int i = 0; i < dataList.size(); i++) {
                    if (tag.equals(dataList.get(i))) {
                        index = i;
                        break;
                    }
                }
                // The total is recomputed from the tag text itself. Example: normal fee 2000,
                // discount -1000 and tag `"10000"` give 11000, shown as 110.0.
                payMoney = normal_card_fee + discount + Integer.parseInt(tag);
                binding.tvMoneyPay.setText(SpannableStringUtils.getBuilder(String.valueOf(payMoney / 100f))
                        .setForegroundColor(mActivity.getResources().getColor(R.color.color_FF885E))
                        .setProportion(1.5f)
                        .append(" ").append(mActivity.getStr(R.string.money_unit))
                        .create());
            }
        });
    }

    //跳转开卡协议
    public void goOpenCardAgreement() {
        // Passes the agreement name built after the fee response, along with the card's app code.
        WebViewActivity.goOpenCardAgreement(mActivity, needStr, card.appCode);
    }

    /**
     * Each call flips the flag and updates the checkbox icon, the button's enabled state and its
     * background together.
     */
    public void isAgree() {
        if (!isAgree) {
            isAgree = true;
            binding.ivSelect.setImageResource(R.mipmap.icon_selected_slice);
            binding.btnOpen.setEnabled(true);

            binding.btnOpen.setBackgroundResource(R.drawable.btn_blue_bg);
        } else {
            isAgree = false;
            binding.ivSelect.setImageResource(R.mipmap.icon_unselected_slice);
            binding.btnOpen.setEnabled(false);

            binding.btnOpen.setBackgroundResource(R.drawable.btn_gray_bg);

        }
    }

    public void changePhone() {
        // The same card is passed on so the verification screen acts on it.
        PhoneVerificationActivity.startBy(mActivity, card, 0);
    }

    /**
     * A paid order already exists from an earlier attempt. Skip the dialog and request the
     * issue/top-up commands for that order again.
     */
    public void showPayDialog() {
        if (mCardOrderInfo != null) {
            // The number is read from the view at click time, so whatever phone is shown is sent
            // with the request.
            String phone = binding.tvPhone.getText().toString();
            mCardRepository.getOperationCommandStart(mActivity, phone, card.appCode, "issueTopup", mCardOrderInfo.getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson operationCommandJson) {
                    if (operationCommandJson != null && operationCommandJson.getData() != null) {

                        // The banner screen is started with the current total before the commands
                        // are handed to the control helper.
                        OpenCardBannerActivity.startBy(mActivity, card, payMoney);
                        mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 1);
                    }
                }
            });
        } else {
            // The dialog shows the title and the total as they are when it opens.
            mPayDialog = AliPayDialog
                    .newInstance()
                    .setCityCard(title)
                    .setMoney(payMoney)
                    .setOnClickPayListener(new AliPayDialog.OnClickPayListener() {
                        @Override
                        public void onAliPay(View view) {
                            ToastUtil.showToast("支付宝支付");
                            String phone = binding.tvPhone.getText().toString();
                            // The order request sends `payMoney` and `rechargeCouponAmount` as
                            // they are when the pay button in the dialog is tapped.
                            mCardRepository.getCardOrder(mActivity, "07", card.appCode, payMoney, 0, rechargeCouponAmount, 3, phone, new HttpCallback<CardOrderInfoJson>() {
                                @Override
                                public void onNext(CardOrderInfoJson cardOrderInfoJson) {
                                    // The order is kept in mCardOrderInfo only once payment is
                                    // done or not needed, so later calls reuse only a paid order.
                                    // Also kept in the static CardRepository.orderNo, which is
                                    // shared across repository instances.
                                    CardRepository.orderNo = cardOrderInfoJson.getData().getSnb_order_no();
                                    // Empty signed data means no Alipay step is needed, so the
                                    // commands are requested at once. Otherwise the signed data
                                    // goes to `onAliPay`, and the same command request runs only
                                    // after payment completes.
                                    if (TextUtils.isEmpty(cardOrderInfoJson.getData().getSigned_data())) {
                                        mCardOrderInfo = cardOrderInfoJson.getData();
                                        // The dialog is dismissed before the command request, so
                                        // it does not stay open while that request is pending.
                                        mPayDialog.dismiss();
                                        mCardRepository.getOperationCommandStart(mActivity, phone, card.appCode, "issueTopup", cardOrderInfoJson.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                                            @Override
                                            public void onNext(OperationCommandJson operationCommandJson) {
                                                // If the response or its data is null, nothing
                                                // further happens and no screen is started.
                                                if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                                    OpenCardBannerActivity.startBy(mActivity, card, payMoney);
                                                    mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 1);

                                                }
                                            }
                                        });

                                    } else {
                                        // The payment result arrives through the listener:
                                        // `onCompleted` continues the flow and `onError` only
                                        // shows a toast.
                                        mCardRepository.onAliPay(mActivity, cardOrderInfoJson.getData().getSigned_data(), new CardRepository.PayResultListener() {
                                            @Override
                                            public void onCompleted() {
                                                Toast.makeText(mActivity, mActivity.getStr(R.string.success_pay), Toast.LENGTH_SHORT).show();
                                                // Storing the order here means that if the command
                                                // step does not go through, a later tap takes the
                                                // reuse path without paying again.
                                                mCardOrderInfo = cardOrderInfoJson.getData();
                                                mPayDialog.dismiss();
                                                mCardRepository.getOperationCommandStart(mActivity, phone, card.appCode, "issueTopup", cardOrderInfoJson.getData().getSnb_order_no(), null, new HttpCallback<OperationCommandJson>() {
                                                    @Override
                                                    public void onNext(OperationCommandJson operationCommandJson) {
                                                        if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                                            OpenCardBannerActivity.startBy(mActivity, card, payMoney);
                                                            mActivity.getControlHelper().setNfcCmds(mActivity, operationCommandJson.getData(), CardRepository.nfcOperationCode, 1);


                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                // On failure the dialog stays open and
                                                // mCardOrderInfo is not set.
                                                Toast.makeText(mActivity, mActivity.getStr(R.string.fail_pay), Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                    }

                                }
                            });


                        }
                    });
            // The dialog is shown through the activity's support fragment manager; everything
            // after this happens in the pay-button callback.
            mPayDialog.show(mActivity.getSupportFragmentManager());
        }

    }
}
