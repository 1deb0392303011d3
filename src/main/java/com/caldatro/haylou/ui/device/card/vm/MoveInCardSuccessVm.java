/*
 * Backs the screen shown after a card move-in succeeds, titled with the card's city. complete and
 * onBack both fetch the list of opened cards. From it they build a 32-character binary mask of the
 * known city codes present, send it to the device as a long, and close the card-flow activities.
 * complete then opens the moved card's details, onBack the card list. An empty or missing list
 * only finishes this activity.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivitySuccessfullyMoveInBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.CardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardSuccessActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.LogUtil;

import java.util.List;

public class MoveInCardSuccessVm extends BaseVm<MoveInCardSuccessActivity> {
    private String title;
    private TrafficCard.Card card;
    private ActivitySuccessfullyMoveInBinding binding;

    /**
     * The card and title are resolved the same way as on the loading screen, with the traffic_card
     * string as the fallback.
     */
    public MoveInCardSuccessVm(MoveInCardSuccessActivity activity) {
        super(activity);
        binding = activity.mBinding;
        card = (TrafficCard.Card) mActivity.getIntent().getSerializableExtra("card");
        if (card != null && !TextUtils.isEmpty(card.cityName)) {
            title = card.cityName;
        } else {
            title = activity.getStr(R.string.traffic_card);
        }
    }

    public void loadData() {
        mActivity.setTitle(title);
    }

    public void complete() {
        CardRepository cardRepository = new CardRepository();
        cardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson json) {
                if (json != null && json.getData() != null && json.getData().nfc != null && json.getData().nfc.size() > 0) {
                    List<TrafficCard.Card> nfc = json.getData().nfc;

                    // Index i of CardRepository.CITY_CODES sets the character at 31 - i, so it
                    // sets bit i of the number, which needs i below 32. If only codes 0 and 2 are
                    // opened, the string ends in "0101" and parses to 5. The inner break stops at
                    // the first matching card, so duplicates set a bit once.
                    StringBuffer cityString = new StringBuffer("00000000000000000000000000000000");
                    for (int i = 0; i < CardRepository.CITY_CODES.length; i++) {
                        for (TrafficCard.Card bean : nfc) {
                            if (CardRepository.CITY_CODES[i].equals(bean.appCode)) {
                                cityString.replace(32 - 1 - i, 32 - i, "1");
                                break;
                            }
                        }
                    }
                    LogUtil.d("wl", "NFC已开通城市码：" + cityString.toString());
                    // The mask is parsed in base 2 into a long; 32 digits always fit, so the value
                    // is never negative.
                    cardRepository.sendCityCodeToDevice(mActivity, Long.parseLong(cityString.toString(), 2));

                    // Finishing these activities, including this one, clears the move-in flow
                    // before the details screen starts. The moved card is passed both as the shown
                    // card and as the enabled-card argument, with 0 as the last value.
                    ActivityManager.getAppManager().finishActivity(MyCardActivity.class);
                    ActivityManager.getAppManager().finishActivity(MoveInCardLoadingActivity.class);
                    ActivityManager.getAppManager().finishActivity(MoveInCardSuccessActivity.class);
                    ActivityManager.getAppManager().finishActivity(AddTrafficCardActivity.class);
                    CardDetailsActivity.startBy(mActivity, card, card, 0);
                } else {
                    // With no opened cards, or no data, nothing is sent to the device and only
                    // this screen closes.
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Does the same mask building and activity clean-up as complete, but returns to the card list
     * with null instead of opening details.
     */
    public void onBack() {
        CardRepository cardRepository = new CardRepository();
        cardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson json) {
                if (json != null && json.getData() != null && json.getData().nfc != null && json.getData().nfc.size() > 0) {
                    List<TrafficCard.Card> nfc = json.getData().nfc;

                    StringBuffer cityString = new StringBuffer("00000000000000000000000000000000");
                    for (int i = 0; i < CardRepository.CITY_CODES.length; i++) {
                        for (TrafficCard.Card bean : nfc) {
                            if (CardRepository.CITY_CODES[i].equals(bean.appCode)) {
                                cityString.replace(32 - 1 - i, 32 - i, "1");
                                break;
                            }
                        }
                    }
                    LogUtil.d("wl", "NFC已开通城市码：" + cityString.toString());
                    cardRepository.sendCityCodeToDevice(mActivity, Long.parseLong(cityString.toString(), 2));

                    ActivityManager.getAppManager().finishActivity(MyCardActivity.class);
                    ActivityManager.getAppManager().finishActivity(MoveInCardLoadingActivity.class);
                    ActivityManager.getAppManager().finishActivity(MoveInCardSuccessActivity.class);
                    ActivityManager.getAppManager().finishActivity(AddTrafficCardActivity.class);
                    MyCardActivity.startBy(mActivity, null);
                } else {
                    mActivity.finish();
                }
            }
        });
    }
}
