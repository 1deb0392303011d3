/*
 * Drives the add-traffic-card screen by building a sectioned card list in a RecyclerView and
 * filling it from two repository requests. loadData must run before reFreshData, because
 * reFreshData clears the header map and row list that loadData creates and notifies the adapter
 * built there. reFreshData first fetches cards waiting to be moved in and then the grouped card
 * list. It records each group's title keyed by the adapter position of its first row. A row click
 * either opens the move-in flow or checks card info with the repository that reFreshData creates,
 * then opens an order or phone verification screen.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityAddTransitCardBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.device.card.activity.AddTrafficCardActivity;
import com.caldatro.haylou.ui.device.card.activity.MoveInCardLoadingActivity;
import com.caldatro.haylou.ui.device.card.activity.PhoneVerificationActivity;
import com.caldatro.haylou.ui.device.card.activity.TrafficCardOrderActivity;
import com.caldatro.haylou.ui.device.card.adapter.CustomDiverDecoration;
import com.caldatro.haylou.ui.device.card.adapter.FloatingBarItemDecoration;
import com.caldatro.haylou.ui.device.card.adapter.TrafficCardListAdapter;
import com.caldatro.haylou.ui.device.card.bean.CardRechargeJson;
import com.caldatro.haylou.ui.device.card.bean.ShiftInCardJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.bean.TrafficCardJson;
import com.caldatro.haylou.ui.device.card.data.CardRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddTrafficCardVm extends BaseVm<AddTrafficCardActivity> {

    private Context mContext;
    private ActivityAddTransitCardBinding binding;
    /**
     * Maps an adapter position to the section title drawn above that row; it is handed to
     * FloatingBarItemDecoration and is later cleared and refilled in place rather than reassigned.
     */
    private LinkedHashMap<Integer, String> mHeaderList;
    private TrafficCardListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Flat row list given to the adapter; reFreshData clears and refills this same list object, so
     * its order must match the positions used as keys in mHeaderList.
     */
    private ArrayList<TrafficCard.Card> trafficCards;
    private CardRepository mCardRepository;

    public AddTrafficCardVm(AddTrafficCardActivity activity) {
        super(activity);
        // The binding is read once here, so the activity must have assigned mBinding before
        // creating this view model.
        binding = activity.mBinding;
        this.mContext = activity;
    }

    public void loadData() {
        mHeaderList = new LinkedHashMap<>();
        trafficCards = new ArrayList<>();
        mAdapter = new TrafficCardListAdapter(LayoutInflater.from(mContext), trafficCards);
        mAdapter.setOnContactsBeanClickListener(new TrafficCardListAdapter.OnTrafficCardItemClickListener() {
            @Override
            public void onTrafficCardItemClicked(TrafficCard.Card bean, int type) {
                // Any click is ignored while showNotConnectDevice returns true.
                if (mActivity.showNotConnectDevice()) {
                    return;
                }
                // Type 2 starts moving the card in and type 1 starts a recharge; any other type
                // does nothing.
                if (type == 2) {//移入公交卡
                    MoveInCardLoadingActivity.startBy(mActivity, bean);
                } else if (type == 1) {//充值公交卡
                    // Success opens the order screen; a failed response or an error sends the user
                    // to phone verification with mode 1 instead.
                    mCardRepository.getCardInfo(mActivity, bean.appCode, 3, new HttpCallback<CardRechargeJson>() {
                        @Override
                        public void onNext(CardRechargeJson cardRechargeJson) {
                            TrafficCardOrderActivity.startBy(mActivity, bean);
                        }

                        @Override
                        public void onFailed(CardRechargeJson cardRechargeJson) {
                            super.onFailed(cardRechargeJson);
                            PhoneVerificationActivity.startBy(mActivity, bean, 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            PhoneVerificationActivity.startBy(mActivity, bean, 1);
                        }
                    });
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(mContext);
        binding.recyclerview.setLayoutManager(mLayoutManager);
        // The header decoration is added before the divider decoration, and both read the same
        // layout manager's rows.
        binding.recyclerview.addItemDecoration(new FloatingBarItemDecoration(mContext, mHeaderList));
        CustomDiverDecoration decor = new CustomDiverDecoration(mContext, 0, 2, ContextCompat.getColor(mContext, R.color.color_ccc));
        binding.recyclerview.addItemDecoration(decor);
        binding.recyclerview.setAdapter(mAdapter);

    }

    public void reFreshData() {
        // Both collections are emptied before any request returns, so the list shows only freshly
        // fetched rows after the adapter is notified.
        mHeaderList.clear();
        trafficCards.clear();
        // The dialog is dismissed only when the card-list request reaches onNext.
        mActivity.showLoadingDialog();
        // A new repository is created on each refresh, and the click handler uses whichever one
        // was assigned last.
        mCardRepository = new CardRepository();
        mCardRepository.getShiftInCardList(mActivity, new HttpCallback<ShiftInCardJson>() {
            @Override
            public void onNext(ShiftInCardJson shiftInCardJson) {
                List<TrafficCard.Card> shiftInCardList = shiftInCardJson.getData();
                if (shiftInCardList != null && shiftInCardList.size() > 0) {
                    // The move-in section always sits first, so its title is keyed at position 0.
                    mHeaderList.put(0, "待移入公交卡");
                    trafficCards.addAll(shiftInCardList);
                }
                mCardRepository.getCardList(mActivity, new HttpCallback<TrafficCardJson>() {
                    @Override
                    public void onNext(TrafficCardJson trafficCardJson) {
                        mActivity.dismissLoadingDialog();
                        List<TrafficCard> trafficCardList = trafficCardJson.getData();
                        if (trafficCardList != null && trafficCardList.size() > 0) {
                            // header key is the adapter position of the first card in each group
                            int size = 0;
                            // With 2 move-in cards and groups of 3 and 4 cards, the headers land
                            // at 2 and 5; with no move-in cards, they land at 0 and 3.
                            if(mHeaderList.size()>0){
                                size=trafficCards.size();
                            }
                            for (int i = 0; i < trafficCardList.size(); i++) {
                                if (i > 0) {
                                    size += trafficCardList.get(i - 1).getList().size();
                                }
                                mHeaderList.put(size, trafficCardList.get(i).getShowType());
                                trafficCards.addAll(trafficCardList.get(i).getList());
                            }
                        }
                        // The rows were cleared and refilled above, whatever the card list held.
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }


            // If the move-in request errors, only the grouped card list is loaded, and its offsets
            // start from 0 because both collections are still empty.
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                mCardRepository.getCardList(mActivity, new HttpCallback<TrafficCardJson>() {
                    @Override
                    public void onNext(TrafficCardJson trafficCardJson) {
                        mActivity.dismissLoadingDialog();
                        List<TrafficCard> trafficCardList = trafficCardJson.getData();
                        if (trafficCardList != null && trafficCardList.size() > 0) {
                            int size = 0;
                            if(mHeaderList.size()>0){
                                size=trafficCards.size();
                            }
                            for (int i = 0; i < trafficCardList.size(); i++) {
                                if (i > 0) {
                                    size += trafficCardList.get(i - 1).getList().size();
                                }
                                mHeaderList.put(size, trafficCardList.get(i).getShowType());
                                trafficCards.addAll(trafficCardList.get(i).getList());
                            }
                        }
                        // The adapter is refreshed even when no groups came back, so rows cleared
                        // earlier disappear from the screen.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
