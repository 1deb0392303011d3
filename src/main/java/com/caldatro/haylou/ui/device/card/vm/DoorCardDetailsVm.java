/*
 * Drives the door-card details screen. It reads the card, a previously enabled card, a type flag
 * and a style index from the launching intent, fills the view, and handles enabling, deleting and
 * renaming the card. Enabling disables the previously enabled card and each traffic card cached by
 * loadData through CardRepository.setCardStatus, then enables this card and shows a loading dialog
 * that showEnabledSuccessfully later dismisses. Deletion starts a server operation whose first
 * command set goes to the device with step flag 1. Each later step passes through
 * getAccessCardOperationCmdNext, which either forwards the next commands with flag 0 or, on the
 * "success" action, ends the session with flag 255, removes the server record and refreshes the
 * open-card list. The dialog field is shared by the enable and delete flows.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityDoorCardDetailsBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.CopyCardCheckActivity;
import com.caldatro.haylou.ui.device.card.activity.CustomCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.HaylouKeyActivity;
import com.caldatro.haylou.ui.device.card.activity.MyDoorCardActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.bean.OperationNextCommandJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.LogoLoadingDialog;
import com.caldatro.haylou.view.dialog.NfcConfirmDialog;

import java.util.List;

public class DoorCardDetailsVm extends BaseVm<DoorCardDetailsActivity> {

    private ActivityDoorCardDetailsBinding binding;
    private DoorCard.Card card;
    /**
     * Card taken from the "enabledCard" extra. It may be null, and when type is 1, loadData puts
     * it in place of card.
     */
    private DoorCard.Card enabledCard;
    private String title;
    /**
     * Defaults to 0 when the extra is absent. Only the value 1 changes behaviour: it makes
     * loadData switch card to enabledCard.
     */
    private int type;
    private CardRepository mCardRepository;
    /**
     * Selects the card image in loadData. The values -1, 0, 1 and 2 each map to one drawable, and
     * any other value leaves the layout's own image.
     */
    private int style;
    /**
     * Loading dialog of the current enable or delete operation. Each new operation replaces it,
     * and it is dismissed by showEnabledSuccessfully or when the delete request fails.
     */
    public LogoLoadingDialog dialog;
    /**
     * Traffic cards (the nfc part of the open-card list) filled asynchronously by loadData. Until
     * that reply arrives the field is null, and showLoading then skips disabling them.
     */
    private List<TrafficCard.Card> trafficCards;
    /**
     * Written from the success step of an operation. It is not read anywhere in this class.
     */
    private String aid;

    public DoorCardDetailsVm(DoorCardDetailsActivity activity) {
        super(activity);
        binding = activity.mBinding;
        card = (DoorCard.Card) activity.getIntent().getSerializableExtra("card");
        enabledCard = (DoorCard.Card) activity.getIntent().getSerializableExtra("enabledCard");
        type = activity.getIntent().getIntExtra("type", 0);
        style = activity.getIntent().getIntExtra("style", 0);
        // The title falls back to the default door-card string when no card was passed or its
        // remark is empty.
        if (card != null && !TextUtils.isEmpty(card.remark)) {
            title = card.remark;
        } else {
            title = activity.getStr(R.string.my_door_card);
        }
        mCardRepository = new CardRepository();
    }

    public void loadData() {
        mActivity.setTitle(title);
        // The remark comes from the intent's card, before the type check below may swap card for
        // enabledCard.
        binding.tvRemark.setText(card.remark);
        // With type 1, every method that uses card afterwards (enable, delete, rename) acts on
        // enabledCard instead.
        if (type == 1) {
            card = enabledCard;
        }
        // A disabled card hides the enabled label and shows the enable row and its divider. An
        // enabled card keeps the layout's defaults.
        if (!card.isEnable) {
            binding.tvEnabled.setVisibility(View.GONE);
            binding.rlytEnableCard.setVisibility(View.VISIBLE);
            binding.vLine3.setVisibility(View.VISIBLE);
        }
        switch (style) {
            case -1:
                binding.ivCardType.setImageResource(R.mipmap.icon_b_blue_card_simple_slice);
                break;
            case 0:
                binding.ivCardType.setImageResource(R.mipmap.icon_b_purple_card_simple_slice);
                break;
            case 1:
                binding.ivCardType.setImageResource(R.mipmap.icon_b_cyan_blue_card_simple_slice);
                break;
            case 2:
                binding.ivCardType.setImageResource(R.mipmap.icon_b_red_card_simple_slice);
                break;
        }

        // Fetches the open-card list only to cache its traffic cards for showLoading. A null reply
        // or null data leaves trafficCards unchanged.
        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson json) {
                if (json != null && json.getData() != null) {
                    trafficCards = json.getData().nfc;
                }
            }
        });
    }

    /**
     * Only the confirm button starts the switch in showLoading. Cancelling changes nothing.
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

    /**
     * Despite its name, this performs the switch. It issues disable calls for the previously
     * enabled card and for each cached traffic card, and only then the enable call for this card.
     * The loading dialog stays up until showEnabledSuccessfully dismisses it.
     */
    private void showLoading() {
        if (enabledCard != null) {
            mCardRepository.setCardStatus(mActivity, enabledCard.aid, false);
        }
        if (trafficCards != null && trafficCards.size() > 0) {
            for (TrafficCard.Card trafficCard : trafficCards) {
                mCardRepository.setCardStatus(mActivity, trafficCard.aid, false);
            }
        }
        mCardRepository.setCardStatus(mActivity, card.aid, true);
        dialog = LogoLoadingDialog.newInstance();
        dialog.setMargin(12);
        dialog.setShowBottom(true);
        dialog.show(mActivity.getSupportFragmentManager());
    }

    /**
     * Dismisses the loading dialog if one exists. Once the user confirms, it returns RESULT_OK
     * with an empty intent and closes the screen.
     */
    public void showEnabledSuccessfully() {
        if (dialog != null) {
            dialog.dismiss();
        }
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

    /**
     * Finishes each of the listed card activities, then starts MyDoorCardActivity anew.
     */
    public void onBack() {
        ActivityManager.getAppManager().finishActivity(MyDoorCardActivity.class);
        ActivityManager.getAppManager().finishActivity(DoorCardBannerActivity.class);
        ActivityManager.getAppManager().finishActivity(DoorCardSuccessActivity.class);
        ActivityManager.getAppManager().finishActivity(CopyCardCheckActivity.class);
        ActivityManager.getAppManager().finishActivity(HaylouKeyActivity.class);
        ActivityManager.getAppManager().finishActivity(CustomCardActivity.class);
        MyDoorCardActivity.startBy(mActivity, null);
    }

    public void deleteCard() {
        NfcConfirmDialog.newInstance()
                .setTitle(R.string.delete_door_card_title)
                .setTitleColor(mActivity.getResources().getColor(R.color.black))
                .setCancelTextColor(mActivity.getResources().getColor(R.color.color_FF885E))
                .setMessage(R.string.delete_door_card_content)
                .setGravity(Gravity.LEFT)
                .setSubmitOnclickListener(new NfcConfirmDialog.SubmitOnclickListener() {
                    @Override
                    public void onSubmit() {
                        showDeleteCardLoading();
                    }
                })
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager())
                .setMargin(12);
    }

    /**
     * Shows the deleting dialog first, then requests a "delete" operation with argument 5 for the
     * card's appCode. A failed or erroring request shows a toast and closes the dialog. A null
     * response or null data leaves the dialog showing.
     */
    private void showDeleteCardLoading() {
        dialog = LogoLoadingDialog.newInstance();
        dialog.setMsg(mActivity.getStr(R.string.delete_loading));
        dialog.setMargin(12);
        dialog.setShowBottom(true);
        dialog.show(mActivity.getSupportFragmentManager());
        mCardRepository.getAccessCardOperationCmdStart(mActivity, "delete", 5, card.appCode, new HttpCallback<OperationCommandJson>() {
            @Override
            public void onNext(OperationCommandJson json) {
                if (json != null) {
                    OperationCommand data = json.getData();
                    if (data != null) {
                        // The array holds the command data, the shared operation code and a step
                        // flag. This class uses 1 for the first step, 0 for the following steps,
                        // and 255 with null data to end.
                        mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{json.getData(), CardRepository.nfcOperationCode, 1});
                    }
                }
            }

            @Override
            public void onFailed(OperationCommandJson json) {
                super.onFailed(json);
                ToastUtil.showShortToast(mActivity.getStr(R.string.operation_failed));
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtil.showShortToast(mActivity.getStr(R.string.operation_failed));
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs after a deletion completes. It refreshes the open-card list and pushes city codes to
     * the device. If no door (mifare) cards remain, the list activity and this screen are finished
     * and another card activity is started. RESULT_OK is set only when list data arrived.
     */
    public void deleteSuccessfully() {
        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson json) {
                if (json != null && json.getData() != null) {
                    mCardRepository.sendCityCodeToDevice(mActivity, json);
                    if (json.getData().mifare == null || json.getData().mifare.size() == 0) {
                        ActivityManager.getAppManager().finishActivity(MyDoorCardActivity.class);
                        mActivity.finish();
                        HaylouKeyActivity.startBy(mActivity);
                    }
                    Intent intent = new Intent();
                    mActivity.setResult(Activity.RESULT_OK, intent);
                } else {
                    // Without list data, a fixed city code parsed in base 2 is sent instead.
                    LogUtil.d("wl", "NFC已开通城市码：" + "00000000000000000000000000000000");
                    mCardRepository.sendCityCodeToDevice(mActivity, Long.parseLong("00000000000000000000000000000000", 2));
                }
                mActivity.finish();
            }
        });
    }

    /**
     * Sends json to the server and acts on the step it returns. Any action other than "success"
     * goes to the device with flag 0. "success" stores the aid, ends the session with flag 255 and
     * no commands, deletes the server record for the card, and runs deleteSuccessfully. A null
     * json does nothing.
     */
    public void getAccessCardOperationCmdNext(OperationNextCommandJson json) {
        if (json != null) {
            // A fresh repository is created for each step, and it replaces the field used by all
            // later calls in this class.
            mCardRepository = new CardRepository();
            mCardRepository.getAccessCardOperationCmdNext(mActivity, json, new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson json) {
                    OperationCommand data = json.getData();
                    if (data != null) {
                        LogUtil.d("wl", "服务器返回下一步指令集：" + data.toString() + ", NFC主操作码：" + CardRepository.nfcOperationCode);
                        if (!data.getNext_action().equals("success")) {
                            mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{json.getData(), CardRepository.nfcOperationCode, 0});
                        } else {
                            aid = data.getAid();
                            mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{null, CardRepository.nfcOperationCode, 255});
                            deleteDoorCardRecord(card.appCode);
                            deleteSuccessfully();
                        }
                    }
                }

                @Override
                public void onFailed(OperationCommandJson json) {
                    super.onFailed(json);
                    LogUtil.d("wl", "服务器返回下一步指令集失败");
                    operationFailed();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    LogUtil.d("wl", "服务器返回下一步指令集错误");
                    operationFailed();
                }
            });
        }
    }

    /**
     * Ends the device session with flag 255, shows the open-card failure toast and closes the
     * screen.
     */
    public void operationFailed() {
        mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{null, CardRepository.nfcOperationCode, 255});
        Toast.makeText(mActivity, mActivity.getStr(R.string.open_card_fail), Toast.LENGTH_SHORT).show();
        mActivity.finish();
    }

    /**
     * When the server delete fails or errors, the appCode is stored through SpUtil. On success
     * nothing more is done.
     */
    private void deleteDoorCardRecord(String appCode) {
        mCardRepository.deleteDoorCardRecord(mActivity, appCode, new HttpCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult json) {

            }

            @Override
            public void onFailed(BaseResult json) {
                super.onFailed(json);
                SpUtil.setDelNfcAppCode(appCode);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                SpUtil.setDelNfcAppCode(appCode);
            }
        });
    }

    /**
     * Opens the rename screen with the current card, which is enabledCard when type was 1 and
     * loadData has run.
     */
    public void goModifyRemark() {
        CustomCardActivity.startBy(mActivity, card);
    }
}
