/*
 * Renames a door card on the server and then resyncs the device. The card comes from the launching
 * intent's "doorCard" extra; modifyRemark saves the new remark, reloads the open card list, sends
 * the remarks to the device and, after a timer, goMyDoorCardActivity clears the card screens and
 * reopens the card list screen. The calls are chained inside callbacks, so each step starts only
 * after the previous response arrives.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityCustomCardBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.CopyCardCheckActivity;
import com.caldatro.haylou.ui.device.card.activity.CustomCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardBannerActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.DoorCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.HaylouKeyActivity;
import com.caldatro.haylou.ui.device.card.activity.MyDoorCardActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ActivityManager;

import rx.functions.Action1;

public class CustomCardVm extends BaseVm<CustomCardActivity> {

    private ActivityCustomCardBinding binding;
    private CardRepository mCardRepository;
    private DoorCard.Card doorCard;

    public CustomCardVm(CustomCardActivity mActivity) {
        super(mActivity);
        this.binding = mActivity.mBinding;
        mCardRepository = new CardRepository();
        // Read once at construction; modifyRemark relies on it for the appCode sent with the
        // remark.
        doorCard = (DoorCard.Card) mActivity.getIntent().getSerializableExtra("doorCard");
    }

    public void modifyRemark(String remark) {
        if (!mActivity.showNotConnectDevice()) {
            mActivity.showLoadingDialog();
            // A null or empty remark is replaced by the localized unnamed string, so the server
            // always receives some text; for example, "" becomes the unnamed label.
            remark = TextUtils.isEmpty(remark)? mActivity.getStr(R.string.unnamed) :remark;
            mCardRepository.modifyRemark(mActivity, doorCard.appCode, remark, new HttpCallback() {

                @Override
                public void onNext(BaseResult data) {
                    // Only a successful result continues; a failed one ends the chain here.
                    if (data.isSuccess()) {
                        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
                            @Override
                            public void onNext(CardListJson data) {
                                if (data != null && data.getData() != null) {
                                    mCardRepository.sendDoorCardRemarkToDevice(mActivity, data);
                                }

                                // The timer starts whether or not the list had data, so the user
                                // returns to the card list even when nothing was sent to the
                                // device.
                                RxHelper.timer(10000, new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        goMyDoorCardActivity();
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Finishes each card-flow screen by class, MyDoorCardActivity included, and then starts a new
     * MyDoorCardActivity, so the user lands on a single fresh card list rather than one stacked
     * above older screens.
     */
    public void goMyDoorCardActivity() {
        ActivityManager.getAppManager().finishActivity(HaylouKeyActivity.class);
        ActivityManager.getAppManager().finishActivity(DoorCardActivity.class);
        ActivityManager.getAppManager().finishActivity(CopyCardCheckActivity.class);
        ActivityManager.getAppManager().finishActivity(DoorCardBannerActivity.class);
        ActivityManager.getAppManager().finishActivity(DoorCardSuccessActivity.class);
        ActivityManager.getAppManager().finishActivity(DoorCardDetailsActivity.class);
        ActivityManager.getAppManager().finishActivity(CustomCardActivity.class);
        ActivityManager.getAppManager().finishActivity(MyDoorCardActivity.class);
        //返回我的门卡
        MyDoorCardActivity.startBy(mActivity, null);
    }
}
