/*
 * Shows the success screen after a card is removed, titled with the card's city name or a generic
 * traffic-card label. `loadData` only applies that title. `complete` fetches the open-card list,
 * sends city codes to the device, and closes the removal screens. If any NFC cards are still open,
 * it then opens the add-card screen; otherwise it also closes the card list, so the user leaves
 * the card flow entirely.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.content.Intent;
import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivitySuccessfullyRemoveBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.RemoveCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ActivityManager;

public class RemoveCardSuccessVm extends BaseVm<RemoveCardSuccessActivity> {
    private ActivitySuccessfullyRemoveBinding binding;
    private String title;
    private TrafficCard.Card card;

    public RemoveCardSuccessVm(RemoveCardSuccessActivity activity) {
        super(activity);
        binding = activity.mBinding;
        // The `"card"` extra may be absent; every use of `card` in this class checks it for null,
        // so a missing extra only changes the title.
        card = (TrafficCard.Card) activity.getIntent().getSerializableExtra("card");
        if (card != null && !TextUtils.isEmpty(card.cityName)) {
            title = card.cityName;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    /**
     * The title is worked out in the constructor, so this only applies it.
     */
    public void loadData() {
        mActivity.setTitle(title);
    }

    public void complete() {
        // A new repository is made per call; nothing from it is kept after the callback.
        CardRepository cardRepository = new CardRepository();
        cardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson cardListJson) {
                // Runs before the list is checked, so city codes are sent for whatever response
                // arrived, including one with no cards.
                cardRepository.sendCityCodeToDevice(mActivity, cardListJson);
                // The branch depends on whether the `nfc` list has at least one entry. A null
                // response, null data, null list or empty list all take the else branch.
                if (cardListJson != null && cardListJson.getData() != null && cardListJson.getData().nfc != null
                        && cardListJson.getData().nfc.size() > 0) {
                    // Only `CardDetailsActivity` is closed with an `Intent` argument; the other
                    // screens use the one-argument form.
                    ActivityManager.getAppManager().finishActivity(CardDetailsActivity.class, new Intent());
                    ActivityManager.getAppManager().finishActivity(RemoveCardLoadingActivity.class);
                    ActivityManager.getAppManager().finishActivity(RemoveCardActivity.class);
                    // `finish()` only schedules the close, so `mActivity` can still serve as the
                    // launch context on the next line.
                    mActivity.finish();
                    AddTrafficCardActivity.startBy(mActivity);
                } else {
                    ActivityManager.getAppManager().finishActivity(CardDetailsActivity.class, new Intent());
                    ActivityManager.getAppManager().finishActivity(RemoveCardLoadingActivity.class);
                    ActivityManager.getAppManager().finishActivity(RemoveCardActivity.class);
                    // With no cards left, the card list screen is closed as well, so no screen
                    // leads back to an empty list.
                    ActivityManager.getAppManager().finishActivity(MyCardActivity.class);
                    mActivity.finish();
                }
            }
        });

    }
}
