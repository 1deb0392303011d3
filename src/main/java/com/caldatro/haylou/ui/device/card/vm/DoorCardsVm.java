/*
 * Backs the door-card entry screen. openDoorCard asks the server for an "issue" operation when a
 * device is connected. When a command set comes back, it opens the banner screen and sends the
 * commands to the device with step flag 1, the same start flag the details screen uses for
 * deletion. isShowTip checks the open-card list and, when it holds no door (mifare) cards, shows a
 * user-notice dialog. Cancelling that dialog closes the screen, and its notice link opens the
 * privacy-policy page.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.view.Gravity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityDoorCardBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.DoorCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardBannerActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.ui.device.card.bean.OperationCommandJson;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.view.dialog.NfcConfirmDialog;

public class DoorCardsVm extends BaseVm<DoorCardActivity> {

    private ActivityDoorCardBinding binding;
    private CardRepository mCardRepository;

    public DoorCardsVm(DoorCardActivity activity) {
        super(activity);
        binding = activity.mBinding;
        mCardRepository = new CardRepository();
    }

    public void openDoorCard() {
        // The request is made only when showNotConnectDevice returns false.
        if (!mActivity.showNotConnectDevice()) {
            // The "issue" operation is requested with argument 4 and an empty appCode. Failure or
            // error only shows a toast, and no screen is opened.
            mCardRepository.getAccessCardOperationCmdStart(mActivity, "issue", 4, "", new HttpCallback<OperationCommandJson>() {
                @Override
                public void onNext(OperationCommandJson json) {
                    if (json != null) {
                        OperationCommand data = json.getData();
                        // A null response or null data does nothing, so neither the banner screen
                        // nor the device commands follow.
                        if (data != null) {
                            DoorCardBannerActivity.startBy(mActivity);
                            mActivity.getControlHelper().setNfcCmds(mActivity, new Object[]{json.getData(), CardRepository.nfcOperationCode, 1});
                        }
                    }
                }

                @Override
                public void onFailed(OperationCommandJson json) {
                    super.onFailed(json);
                    ToastUtil.showShortToast(mActivity.getStr(R.string.operation_failed));
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ToastUtil.showShortToast(mActivity.getStr(R.string.operation_failed));
                }
            });
        }
    }

    public void isShowTip() {
        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson json) {
                // Each missing level counts as having no door cards and shows the notice: a null
                // response, null data, or a null or empty mifare list. One or more cards skip it.
                if (json == null || json.getData() == null || json.getData().mifare == null
                        || json.getData().mifare.size() == 0) {
                    showUserNotice();
                }
            }
        });
    }

    /**
     * A two-button notice. The submit and agree callbacks do nothing here; only cancel acts, by
     * dismissing the dialog and finishing the activity.
     */
    private void showUserNotice() {
        NfcConfirmDialog.newInstance()
                .setOneButton(false)
                .setShowUserNotice(true)
                .setTitle(R.string.copy_card_user_notice)
                .setMessage(R.string.copy_card_user_notice_content)
                .setGravity(Gravity.LEFT)
                .setSubmitOnclickListener(new NfcConfirmDialog.SubmitOnclickListener() {
                    @Override
                    public void onSubmit() {

                    }
                })
                .setCancelOnclickListerer(new NfcConfirmDialog.CancelOnclickListerer() {
                    @Override
                    public void onCancel(NfcConfirmDialog dialog) {
                        dialog.dismiss();
                        mActivity.finish();
                    }
                })
                .setUserNoticeOnclickListener(new NfcConfirmDialog.UserNoticeOnclickListener() {
                    @Override
                    public void onAgree(boolean isCheck) {
                    }

                    @Override
                    public void onUserNotice() {
                        // The notice link opens the privacy-policy web page, titled with the
                        // privacy_policy string.
                        WebViewActivity.goNfcDoorCardPrivate(mActivity, mActivity.getStr(R.string.privacy_policy));
                    }
                })
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager())
                .setMargin(12);
    }
}
