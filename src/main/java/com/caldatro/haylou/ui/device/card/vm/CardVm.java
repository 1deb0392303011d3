/*
 * Drives the card entry screen. getDeviceCplc requests the device CPLC behind a loading dialog.
 * Once CardRepository.cplc is set, onNfcCard loads the opened-card list and routes by card type: 0
 * is traffic and 1 is door. It opens a list screen, a details screen or a first-open screen
 * depending on how many cards exist. With a single traffic card, only a status check is started;
 * goCardDetailsActivity, guarded by isGoCardDetail, opens the details when called with that
 * status.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;
import android.widget.Toast;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityCardBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.CardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.FirstOpenTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.HaylouKeyActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.activity.MyDoorCardActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;

import java.util.List;

public class CardVm extends BaseVm<CardActivity> {

    private ActivityCardBinding binding;
    private CardRepository mCardRepository;
    /**
     * Traffic and door card lists from the last getOpenCardList response, replaced on each
     * onNfcCard call of that type.
     */
    private List<TrafficCard.Card> trafficCards;
    private List<DoorCard.Card> doorCards;
    /**
     * Set only when exactly one traffic card exists and its status check is sent; cleared after
     * the details open, so a goCardDetailsActivity call without a pending check does nothing.
     */
    private boolean isGoCardDetail;

    public CardVm(CardActivity activity) {
        super(activity);
        binding = activity.mBinding;
        mCardRepository = new CardRepository();
    }

    public void getDeviceCplc() {
        mActivity.showLoadingDialog();
        mCardRepository.getDeviceCPLC(mActivity);
        // Dismisses the dialog after 25000 ms whether or not the CPLC request has answered.
        RxHelper.timer(25000L, l -> {
            mActivity.dismissLoadingDialog();
        });
    }

    public void onNfcCard(final int cardType) {
        // Without a CPLC no request is made, and only the no_cplc_tip toast is shown.
        if (TextUtils.isEmpty(CardRepository.cplc)) {
            Toast.makeText(mActivity, mActivity.getStr(R.string.no_cplc_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        mActivity.showLoadingDialog();
        mCardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson cardListJson) {
                mActivity.dismissLoadingDialog();
                if (cardListJson != null && cardListJson.getData() != null) {
                    switch (cardType) {
                        case 0: {
                            trafficCards = cardListJson.getData().nfc;
                            // More than one traffic card opens the list screen. With one, its
                            // status is checked, and goCardDetailsActivity opens its details once
                            // the status is known. With none, opening a first card is offered.
                            if (trafficCards != null && trafficCards.size() > 1) {
                                MyCardActivity.startBy(mActivity,
                                        trafficCards, mCardRepository.getCityCode(cardListJson),
                                        mCardRepository.getDoorCardRemarks(cardListJson));
                            } else if (trafficCards != null && trafficCards.size() == 1) {
                                isGoCardDetail = true;
                                mCardRepository.checkCardStatus(mActivity, trafficCards.get(0).aid);
                                mCardRepository.sendCityCodeToDevice(mActivity, cardListJson);
                            } else {
                                showNoCardUi(cardType);
                            }
                            break;
                        }
                        case 1: {
                            // Any door card opens the door card list; none opens HaylouKeyActivity
                            // and sends the city code to the device.
                            doorCards = cardListJson.getData().mifare;
                            if (doorCards != null && doorCards.size() > 0) {
                                MyDoorCardActivity.startBy(mActivity,
                                        doorCards, mCardRepository.getCityCode(cardListJson),
                                        mCardRepository.getDoorCardRemarks(cardListJson));
                            } else {
                                HaylouKeyActivity.startBy(mActivity);
                                mCardRepository.sendCityCodeToDevice(mActivity, cardListJson);
                            }
                            break;
                        }
                    }
                } else {
                    // A missing response or missing data is treated like having no cards, and so
                    // is a request error below.
                    showNoCardUi(cardType);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mActivity.dismissLoadingDialog();
                showNoCardUi(cardType);
            }
        });
    }

    /**
     * Card type 0 opens the first-open traffic screen and 1 the key screen; any other value opens
     * nothing.
     */
    private void showNoCardUi(int cardType) {
        switch (cardType) {
            case 0: {
                FirstOpenTrafficCardActivity.startBy(mActivity);
                break;
            }
            case 1: {
                HaylouKeyActivity.startBy(mActivity);
                break;
            }
        }
    }

    /**
     * Marks the single traffic card with the status given and passes it as both card and
     * enabledCard with type 1, so CardDetailsVm shows this same card after its swap.
     */
    public void goCardDetailsActivity(boolean isEnable){
        if (isGoCardDetail){
            TrafficCard.Card card = trafficCards.get(0);
            card.isEnable = isEnable;
            CardDetailsActivity.startBy(mActivity, card, card, 1);
            isGoCardDetail = false;
        }
    }
}
