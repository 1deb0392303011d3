/*
 * Drives the traffic card details screen. The constructor reads the card, the enabled card and a
 * type flag from the launching intent. loadData then fills the title, balance, card number and
 * background, and starts the CardRepository queries. Enabling sends disable requests for other
 * cards before the enable request for this one. Deleting runs an authorization chain into
 * deleteCard, and each returned command set goes to the activity's control helper.
 * getOperationNextCommandJson then asks the server for the next step until it answers "EOF". The
 * public showData, showEnabledSuccessfully and getOperationNextCommandJson are the entry points
 * for results that arrive outside this class's own callbacks.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityCardDetailsBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.OpenCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.PhoneVerificationActivity;
import com.caldatro.haylou.ui.device.card.activity.RechargeActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.activity.TransactionRecordActivity;
import com.caldatro.haylou.ui.device.card.bean.AliPayToken;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.CardNo;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.SpannableStringUtils;
import com.caldatro.haylou.view.dialog.LogoLoadingDialog;
import com.caldatro.haylou.view.dialog.NfcConfirmDialog;

import java.util.List;

public class CardDetailsVm extends BaseVm<CardDetailsActivity> {

    /**
     * Taken from the activity at construction; every view change in this class goes through it.
     */
    private ActivityCardDetailsBinding binding;
    /**
     * card is the card shown and acted on; loadData replaces it with enabledCard when type is 1.
     * enabledCard is sent a disable request in showLoading before card is enabled.
     */
    private TrafficCard.Card card, enabledCard;
    /**
     * Created in loadData and replaced in getOperationNextCommandJson; onTransactionRecord,
     * getAilPayToken and deleteSuccessfully use it, so they expect one of those to have run first.
     */
    private CardRepository mCardRepository;
    /**
     * Holds the loading dialog of the latest enable or delete run; showEnabledSuccessfully
     * dismisses it, and each new run overwrites it.
     */
    public LogoLoadingDialog dialog;
    private String title;
    /**
     * Intent extra "type", 0 when absent; 1 makes loadData show enabledCard instead of card.
     */
    private int type;
    /**
     * The door card list from the last getOpenCardList response; it stays null until that arrives,
     * so enabling earlier sends no door card disable requests.
     */
    private List<DoorCard.Card> doorCards;

    public CardDetailsVm(CardDetailsActivity activity) {
        super(activity);
        binding = activity.mBinding;
        card = (TrafficCard.Card) activity.getIntent().getSerializableExtra("card");
        enabledCard = (TrafficCard.Card) activity.getIntent().getSerializableExtra("enabledCard");
        type = activity.getIntent().getIntExtra("type", 0);
        // The title is taken from card here, before loadData may swap in enabledCard. With no card
        // or an empty cityName it falls back to the traffic_card string.
        if (card != null && !TextUtils.isEmpty(card.cityName)) {
            title = card.cityName;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    /**
     * Shows a zero balance first, because showData only overwrites the balance when the queried
     * value is above zero.
     */
    public void loadData() {
        mActivity.setTitle(title);
        // Builds "label number unit" with the number coloured and drawn at 1.5 times size; the
        // same layout is rebuilt in showData.
        binding.tvCardBalance.setText(SpannableStringUtils.getBuilder(mActivity.getStr(R.string.balance))
                .append(" ")
                .append(String.valueOf(0))
                .setForegroundColor(mActivity.getResources().getColor(R.color.color_558bff))
                .setProportion(1.5f)
                .append(" ")
                .append(mActivity.getStr(R.string.money_unit))
                .create());

        if (type == 1) {
            card = enabledCard;
        }
        // For this one aid the remove-card row and its divider are hidden; any other aid shows
        // both.
        if (card.aid.equals("A0000053425748544B")) {
            binding.rlytRemoveCard.setVisibility(View.GONE);
            binding.vLineRemove.setVisibility(View.GONE);
        } else {
            binding.rlytRemoveCard.setVisibility(View.VISIBLE);
            binding.vLineRemove.setVisibility(View.VISIBLE);
        }
        // Glide loads the image as a bitmap off the main path, and the background is set only once
        // the bitmap is ready, so a failed load leaves the layout's default background.
        Glide.with(mActivity).asBitmap().load(card.imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                binding.rlytCardBg.setBackground(new BitmapDrawable(bitmap));
            }
        });
        // Only a card that is not enabled changes these views; an enabled card keeps the layout's
        // default visibility.
        if (!card.isEnable) {
            binding.tvEnabled.setVisibility(View.GONE);
            binding.rlytEnableCard.setVisibility(View.VISIBLE);
        }
        // The dialog is dismissed when a non-empty card number arrives, either in the getCardNo
        // callback or in showData; an empty number leaves it showing.
        mActivity.showLoadingDialog();
        mCardRepository = new CardRepository();
        // These repository queries take no callback here, so their results are not handled in this
        // method; showData is where this class writes a balance or number into the views.
        mCardRepository.queryCardBalance(mActivity, card.aid);
        // Cards with this aid get their number from getCardNo by appCode; all others use
        // queryCardNumber by aid.
        if ("A00000063201010510009156000014A1".equals(card.aid)) {
            mCardRepository.getCardNo(mActivity, card.appCode, new HttpCallback<CardNo>() {
                @Override
                public void onNext(CardNo cardNo) {
                    if (cardNo != null && !TextUtils.isEmpty(cardNo.getData())) {
                        // Stored on the card as well as shown, because onTransactionRecord only
                        // proceeds once card.cardNo is non-empty.
                        CardDetailsVm.this.card.cardNo = cardNo.getData();
                        binding.tvCardNo.setText(cardNo.getData());
                        mActivity.dismissLoadingDialog();
                    }
                }
            });
        } else {
            mCardRepository.queryCardNumber(mActivity, card.aid);
        }
        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson cardListJson) {
                if (cardListJson != null && cardListJson.getData() != null) {
                    // The add button is shown for 1 or 2 traffic cards and hidden for 3 or more. A
                    // null or empty list leaves it untouched. For example, a size of 2 passes the
                    // size < 3 check, so the button is made visible.
                    if (cardListJson.getData().nfc != null && cardListJson.getData().nfc.size() > 0) {
                        if (cardListJson.getData().nfc.size() < 3) {
                            binding.btnAdd.setVisibility(View.VISIBLE);
                        } else {
                            binding.btnAdd.setVisibility(View.GONE);
                        }
                    }
                    // Stored whenever data is present, even if the traffic list was empty;
                    // showLoading reads it later.
                    doorCards = cardListJson.getData().mifare;
                }
            }
        });
    }

    /**
     * Asks for confirmation first; only the submit button leads on to showLoading and the status
     * requests.
     */
    public void enableCard() {
        NfcConfirmDialog.newInstance()
                .setTitle(R.string.enable_the_card)
                .setTitleColor(mActivity.getResources().getColor(R.color.black))
                .setCancelTextColor(mActivity.getResources().getColor(R.color.color_FF885E))
                .setMessage(R.string.enable_card_use)
                .setGravity(Gravity.LEFT)
                .setSubmitOnclickListener(new NfcConfirmDialog.SubmitOnclickListener() {
                    @Override
                    public void onSubmit() {
                        showLoading();
                    }
                })
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager())
                .setMargin(12);
    }

    private void showLoading() {
        // Requests go out in order: enabledCard off, each door card off, then card on. When type
        // is 1, card and enabledCard are the same object, so that aid is first sent a disable and
        // then an enable request.
        CardRepository cardRepository = new CardRepository();
        if (enabledCard != null) {
            cardRepository.setCardStatus(mActivity, enabledCard.aid, false);
        }
        if (doorCards != null && doorCards.size() > 0) {
            for (DoorCard.Card doorCard : doorCards) {
                cardRepository.setCardStatus(mActivity, doorCard.aid, false);
            }
        }
        LogUtil.d("wl", "指令启用卡片----" + doorCards);
        cardRepository.setCardStatus(mActivity, card.aid, true);
        // This dialog stays up until showEnabledSuccessfully dismisses it.
        dialog = LogoLoadingDialog.newInstance();
        dialog.setMargin(12);
        dialog.setShowBottom(true);
        dialog.show(mActivity.getSupportFragmentManager());
    }

    /**
     * Dismisses the enable loading dialog, swaps the enable row for the enabled label, and on
     * confirmation returns RESULT_OK to the caller and closes this screen.
     */
    public void showEnabledSuccessfully() {
        if (dialog != null) {
            dialog.dismiss();
        }
        binding.tvEnabled.setVisibility(View.VISIBLE);
        binding.rlytEnableCard.setVisibility(View.GONE);
        NfcConfirmDialog.newInstance()
                .setOneButton(true)
                .setTitle(R.string.enabled_successfully)
                .setMessage(R.string.enabled_successfully_tip)
                .setGravity(Gravity.LEFT)
                .setSubmitOnclickListener(new NfcConfirmDialog.SubmitOnclickListener() {
                    @Override
                    public void onSubmit() {
                        Intent intent = new Intent();
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                })
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager())
                .setMargin(12);
    }

    public void removeCard() {
        RemoveCardActivity.startBy(mActivity, card);
    }

    public void rechargeNow() {
        // Passes the current card and a fixed string argument to the recharge screen.
        RechargeActivity.startBy(mActivity, card, "13000000000");
    }

    /**
     * Copies only usable fields from a query result into this.card. A non-empty cardNo is stored,
     * shown, and closes the loading dialog. A positive balance is divided by 100 for display. For
     * example, 1250 shows as 12.5, while a 0 keeps the placeholder from loadData.
     */
    public void showData(TrafficCard.Card card) {
        if (!TextUtils.isEmpty(card.cardNo)) {
            this.card.cardNo = card.cardNo;
            binding.tvCardNo.setText(card.cardNo);
            mActivity.dismissLoadingDialog();
        }
        if (card.balance > 0) {
            this.card.balance = card.balance;
            binding.tvCardBalance.setText(SpannableStringUtils.getBuilder(mActivity.getStr(R.string.balance))
                    .append(" ")
                    .append(String.valueOf(card.balance / 100f))
                    .setForegroundColor(mActivity.getResources().getColor(R.color.color_558bff))
                    .setProportion(1.5f)
                    .append(" ")
                    .append(mActivity.getStr(R.string.money_unit))
                    .create());
        }
    }

    public void onTransactionRecord() {
        // Waits for a known card number; until one is stored, it only shows a toast and neither
        // requests records nor opens the screen.
        if (!TextUtils.isEmpty(card.cardNo)) {
            // The record request and the screen launch happen together, so the screen opens before
            // the request completes.
            mCardRepository.getTransactionRecords(mActivity, card.aid);
            TransactionRecordActivity.startBy(mActivity, this.card);
        } else {
            Toast.makeText(mActivity, "卡号查询中...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes every screen of the card-opening flow that ActivityManager still tracks, then opens
     * MyCardActivity with a null argument.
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
     * Shows a single-button dialog that asks the user to authorize; its submit starts
     * getAilPayToken, which leads to deleteCard.
     */
    public void deleteCard() {
        NfcConfirmDialog.newInstance()
                .setOneButton(true)
                .setTitle(R.string.to_authorize)
                .setMessage(R.string.to_authorize_tip)
                .setSubmitText(R.string.go_now)
                .setSubmitTextColor(mActivity.getResources().getColor(R.color.color_ff558bff))
                .setGravity(Gravity.LEFT)
                .setSubmitOnclickListener(new NfcConfirmDialog.SubmitOnclickListener() {
                    @Override
                    public void onSubmit() {
                        getAilPayToken();
                    }
                })
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager())
                .setMargin(12);
    }

    private void getAilPayToken() {
        // The chain runs: payment token by appCode, onAliPayAuth with that token, then deleteCard
        // with the returned authCode. A command set whose next step is "EOF" means there is
        // nothing to run, so a delete_fail toast is shown and the screen closes. Otherwise the set
        // goes to the control helper with a third element of 1.
        mCardRepository.getAliPayToken(mActivity, card.appCode, new HttpCallback<AliPayToken>() {
            @Override
            public void onNext(AliPayToken aliPayToken) {
                mCardRepository.onAliPayAuth(mActivity, aliPayToken.getData(), new CardRepository.AuthResultListener() {
                    @Override
                    public void onAuth(String authCode) {
                        LogUtil.d("wl", "支付宝授权authCode");
                        mCardRepository.deleteCard(mActivity, card.appCode, authCode, new HttpCallback<OperationCommandJson>() {
                            @Override
                            public void onNext(OperationCommandJson operationCommandJson) {
                                if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                    if (!operationCommandJson.getData().getNext_step().equals("EOF")) {
                                        showDeleteCardLoading();
                                        mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{operationCommandJson.getData(), CardRepository.nfcOperationCode, 1});
                                    } else {
                                        Toast.makeText(mActivity, mActivity.getStr(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                                        mActivity.finish();
                                    }
                                }
                            }
                        });
                    }

                    // When authorization fails, deleteCard is still called with an empty auth
                    // code. The auth_failed toast shows at once, before that request returns.
                    // Unlike the onAuth branch, this branch passes any returned command set on
                    // without checking its next step.
                    @Override
                    public void onError(String error) {
                        mCardRepository.deleteCard(mActivity, card.appCode, "", new HttpCallback<OperationCommandJson>() {
                            @Override
                            public void onNext(OperationCommandJson operationCommandJson) {
                                if (operationCommandJson != null && operationCommandJson.getData() != null) {
                                    showDeleteCardLoading();
                                    mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{operationCommandJson.getData(), CardRepository.nfcOperationCode, 1});
                                }
                            }
                        });
                        Toast.makeText(mActivity, mActivity.getStr(R.string.auth_failed), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Replaces the shared dialog with one showing the delete_loading message; deleteFail and
     * deleteSuccessfully finish the activity rather than dismiss it.
     */
    private void showDeleteCardLoading() {
        dialog = LogoLoadingDialog.newInstance();
        dialog.setMsg(mActivity.getStr(R.string.delete_loading));
        dialog.setMargin(12);
        dialog.setShowBottom(true);
        dialog.show(mActivity.getSupportFragmentManager());
    }

    /**
     * Runs one step of the delete command loop: the device's reply goes to the server, and the
     * next command set comes back. Any step other than "EOF" is forwarded with a third element of
     * 0, and the repository's first-open flag is cleared. On "EOF", a null set with 255 is sent,
     * then deleteSuccessfully runs. Failure or error goes to deleteFail. A null argument does
     * nothing.
     */
    public void getOperationNextCommandJson(OperationNextCommandJson operationNextCommandJson) {
        if (operationNextCommandJson != null) {
            // A fresh repository replaces the field, and deleteSuccessfully then uses this new
            // one.
            mCardRepository = new CardRepository();
            mCardRepository.getOperationCommandNext(mActivity, operationNextCommandJson, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson operationCommandJson) {
                    OperationCommand operationCommand = operationCommandJson.getData();
                    if (operationCommand != null) {
                        LogUtil.d("wl", "服务器返回下一步指令集：" + operationCommand.toString());
                        if (!operationCommand.getNext_step().equals("EOF")) {
                            mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{operationCommandJson.getData(), CardRepository.nfcOperationCode, 0});
                            mCardRepository.setIsFirstOpenCard(false);
                        } else {
                            mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{null, CardRepository.nfcOperationCode, 255});
                            deleteSuccessfully();
                        }
                    }
                }

                @Override
                public void onFailed(OperationCommandJson operationCommandJson) {
                    super.onFailed(operationCommandJson);
                    LogUtil.d("wl", "服务器返回下一步指令集失败");
                    deleteFail();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.d("wl", "服务器返回下一步指令集错误");
                    deleteFail();
                }
            });
        }
    }

    /**
     * Sends the same null/255 command the finished loop sends, then shows delete_fail and closes
     * the screen.
     */
    public void deleteFail() {
        mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{null, CardRepository.nfcOperationCode, 255});
        Toast.makeText(mActivity, mActivity.getStr(R.string.delete_fail), Toast.LENGTH_SHORT).show();
        mActivity.finish();
    }

    /**
     * Reloads the opened-card list and sends its city code to the device. If any traffic card
     * remains, the caller gets RESULT_OK. Otherwise every card-opening screen is finished and
     * CardActivity is started. This screen closes in both cases, and also when the response has no
     * data.
     */
    public void deleteSuccessfully() {
        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson cardListJson) {
                mCardRepository.sendCityCodeToDevice(mActivity, cardListJson);
                if (cardListJson != null && cardListJson.getData() != null && cardListJson.getData().nfc != null && cardListJson.getData().nfc.size() > 0) {
                    Intent intent = new Intent();
                    mActivity.setResult(Activity.RESULT_OK, intent);
                } else {
                    ActivityManager.getAppManager().finishActivity(MyCardActivity.class);
                    ActivityManager.getAppManager().finishActivity(OpenCardBannerActivity.class);
                    ActivityManager.getAppManager().finishActivity(OpenCardSuccessActivity.class);
                    ActivityManager.getAppManager().finishActivity(TrafficCardOrderActivity.class);
                    ActivityManager.getAppManager().finishActivity(PhoneVerificationActivity.class);
                    ActivityManager.getAppManager().finishActivity(AddTrafficCardActivity.class);
                    CardActivity.startBy(mActivity);
                }
                mActivity.finish();
            }
        });
    }
}
