/*
 * Drives the "my cards" page. It takes the opened transit cards from intent extras or from the
 * server, sends the supported city code and door card remark to the device, and asks the watch for
 * each card's state. Replies arrive through showDataYCY, one per card, or through showDataHaylou,
 * once for all. Either way, the enabled card is moved out of trafficCards into enabledCard, and
 * the rest feed the stack adapter. Timers call refreshData while replies are still pending, and
 * after three refreshes the page clears the watch tasks and closes.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.view.View;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityMyCardsBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.service.watch.haylou.HaylouControlHelper;
import com.caldatro.haylou.service.watch.youcy.YoucyControlHelper;
import com.caldatro.haylou.ui.device.card.activity.CardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.MyCardActivity;
import com.caldatro.haylou.ui.device.card.adapter.TrafficCardStackAdapter;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.loopeer.cardstack.CardStackView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * pendingReplies counts cards whose status reply is still pending. The card stack and enabled card
 * are only drawn once it reaches 0.
 */
public class MyCardsVm extends BaseVm<MyCardActivity> {
    private ActivityMyCardsBinding binding;
    private TrafficCardStackAdapter adapter;
    private List<TrafficCard.Card> trafficCards;
    private CardRepository cardRepository;
    // 是否有添加卡按钮
    private boolean isAddCard;
    // 已启用的卡片
    private TrafficCard.Card enabledCard;
    private int pendingReplies = 0;
    private ByteString remark;
    private long cityCode;
    /**
     * Both timers share this counter, so it counts refreshes across the whole retry chain, not per
     * timer.
     */
    private int retryNum = 0;

    /**
     * trafficCards stays null when the extra is missing, which makes loadData fetch from the
     * server. cityCode defaults to 0.
     */
    public MyCardsVm(MyCardActivity activity) {
        super(activity);
        binding = activity.mBinding;

        trafficCards = (List<TrafficCard.Card>) activity.getIntent().getSerializableExtra("trafficCards");
        cityCode = activity.getIntent().getLongExtra("cityCode", 0);
        remark = (ByteString) activity.getIntent().getSerializableExtra("remark");

        cardRepository = new CardRepository();
    }

    public void loadData() {
        mActivity.showLoadingDialog();

        // 没有卡片数据时从接口获取
        if (trafficCards == null) {
            getOpenCardList(cardRepository);
        } else { // 交通卡已开通数据
            showAddBtn();
            // pendingReplies is set to the card count before the status queries go out, so each
            // Youcy reply counts one card down.
            pendingReplies = trafficCards.size();

            checkCardStatus(cardRepository);

            // 每次进入该页面发送支持城市code
            cardRepository.sendCityCodeToDevice(mActivity, cityCode);
            // 每次进入该页面发送门卡备注
            cardRepository.sendDoorCardRemarkToDevice(mActivity, remark);
        }

        binding.cardStackView.setOverlapGaps(150);
        binding.cardStackView.setItemExpendListener(new CardStackView.ItemExpendListener() {
            @Override
            public void onItemExpend(boolean expend) {
                // A select position of -1 means no card is expanded. Otherwise it indexes
                // trafficCards, which no longer holds the enabled card, matching the list last
                // passed to the adapter.
                if (binding.cardStackView.getSelectPosition() != -1) {
                    CardDetailsActivity.startBy(mActivity, trafficCards.get(binding.cardStackView.getSelectPosition()), enabledCard, 0);
                }
            }
        });
        adapter = new TrafficCardStackAdapter(mActivity);
        binding.cardStackView.setAdapter(adapter);

        // 定时器，保证获取所有已开通卡片数据
        RxHelper.timer(40 * 1000, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // 超时后仍有卡片未返回状态，则重新获取; a screen gone meanwhile no longer reaches the watch
                if (pendingReplies != 0 && retryNum < 3 && !mActivity.isDestroyed()) {
                    if (retryNum < 3) {
                        mActivity.dismissLoadingDialog();
                        // refreshData starts its own 20-second timer, so one timeout leads to one
                        // refresh. With no replies at all, the first refresh comes at 40 s, the
                        // second at 60 s, the third at 80 s, and the page gives up at 100 s.
                        refreshData();
                        retryNum++;
                        LogUtil.d("wl", "刷新卡片超时，重试");
                    } else {
                        retryNum = 0;
                        mActivity.dismissLoadingDialog();
                        if (mActivity.getIControl() != null) {
                            mActivity.getIControl().clearTasks();
                        }

                        ToastUtil.showShortToast(mActivity.getStr(R.string.nfc_read_data_error));
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * 重新获取卡片数据
     */
    public void refreshData() {
        // 每次刷新时隐藏内容
        binding.llytContent.setVisibility(View.GONE);
        binding.rlytAddCard.setVisibility(View.GONE);

        mActivity.showLoadingDialog();
        // enabledCard is cleared because the next status replies pick it again from the new list.
        enabledCard = null;
        getOpenCardList(new CardRepository());

        // 定时器，保证获取所有已开通卡片数据
        RxHelper.timer(20 * 1000, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // 超时后仍有卡片未返回状态，则重试，超过次数则退出; not once the screen is gone (its clearTasks
                // would drop the commands of the screens the user is on)
                if (pendingReplies != 0 && !mActivity.isDestroyed()) {
                    // After the third refresh retryNum is 3, so the next timeout resets it,
                    // dismisses the dialog, clears the control's tasks, shows nfc_read_data_error
                    // and finishes.
                    if (retryNum < 3) {
                        mActivity.dismissLoadingDialog();
                        refreshData();
                        retryNum++;
                        LogUtil.d("wl", "刷新卡片超时，重试");
                    } else {
                        retryNum = 0;
                        mActivity.dismissLoadingDialog();
                        if (mActivity.getIControl() != null) {
                            mActivity.getIControl().clearTasks();
                        }

                        ToastUtil.showShortToast(mActivity.getStr(R.string.nfc_read_data_error));
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * 未启用的卡片
     */
    public void showNotEnabledCard() {
        // Pushes the current list into the stack without touching pendingReplies or the
        // enabled-card view.
        if (adapter != null && trafficCards != null) {
            adapter.updateData(trafficCards);
        }
    }

    /**
     * 根据指令返回的卡片状态显示已启用卡片
     */
    public void showDataYCY(TrafficCard.Card item) {
        // The guard keeps extra replies from driving the count below 0. For cards A, B and C, if
        // the replies are A disabled, B enabled and C disabled, the count goes 3, 2, 1, 0; B
        // becomes enabledCard and the stack draws A and C.
        if (pendingReplies > 0) {
            pendingReplies--;
        }

        Iterator<TrafficCard.Card> iterator = trafficCards.iterator();
        while (iterator.hasNext()) {
            TrafficCard.Card card = iterator.next();

            if (card.aid.equals(item.aid) && item.isEnable) {
                enabledCard = card;
                card.isEnable = true;
                iterator.remove();
            }
        }

        LogUtil.d("wl", "指令返回已开通卡片数量：" + pendingReplies);
        showCardUi();
    }

    /**
     * 根据卡片编码显示已启用卡片
     */
    public void showDataHaylou(int cardCode) {
        Iterator<TrafficCard.Card> iterator = trafficCards.iterator();
        while (iterator.hasNext()) {
            TrafficCard.Card card = iterator.next();

            if (card.appCode.equals(cardRepository.getCardCode(cardCode))) {
                enabledCard = card;
                card.isEnable = true;
                iterator.remove();
            }
        }

        // One code covers every card, so the count is forced to 0 and the page draws at once. A
        // code that matches no appCode leaves enabledCard unchanged.
        pendingReplies = 0;
        showCardUi();
    }

    // 跳至已启用卡片详情页
    public void goEnabledCardDetails() {
        CardDetailsActivity.startBy(mActivity, enabledCard, enabledCard, 1);
    }

    // 是否显示添加卡按钮
    private void showAddBtn() {
        // Three or more opened cards hide the add button; isAddCard records the same choice.
        if (trafficCards != null && trafficCards.size() >= 3) {
            isAddCard = false;
            binding.btnAdd.setVisibility(View.GONE);
        } else {
            isAddCard = true;
            binding.btnAdd.setVisibility(View.VISIBLE);
        }
    }

    // 获取已开通卡片
    private void getOpenCardList(CardRepository cardRepository) {
        cardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson json) {
                // A null reply or null data changes nothing here, and the loading dialog then
                // waits for the timer. In both branches the whole json goes to the repository's
                // send methods, not the cityCode extra.
                if (json != null && json.getData() != null) {
                    // With no card opened nothing is waited for: the page shows at once, with its
                    // add button. The city code and door card remark are sent either way.
                    if (json.getData().nfc != null && json.getData().nfc.size() > 0) {
                        trafficCards = json.getData().nfc;
                        pendingReplies = trafficCards.size();

                        showAddBtn();
                        checkCardStatus(cardRepository);
                    } else {
                        trafficCards = new ArrayList<>();
                        pendingReplies = 0;
                        showAddBtn();
                        showCardUi();
                    }

                    // 每次进入该页面发送支持城市code
                    cardRepository.sendCityCodeToDevice(mActivity, json);
                    // 每次进入该页面发送门卡备注
                    cardRepository.sendDoorCardRemarkToDevice(mActivity, json);
                }
            }
        });
    }

    // 根据手表类型查询卡片状态
    private void checkCardStatus(CardRepository cardRepository) {
        // Only a Youcy helper queries each card by aid, one reply per card. A Haylou helper, or
        // none, sends nothing here, so pendingReplies only drops to 0 through showDataHaylou.
        if (mActivity.getControlHelper() == null || !(mActivity.getControlHelper() instanceof HaylouControlHelper)) {
            if (mActivity.getControlHelper() != null) {
                if (mActivity.getControlHelper() instanceof YoucyControlHelper) {
                    for (TrafficCard.Card card : trafficCards) {
                        cardRepository.checkCardStatus(mActivity, card.aid);
                    }
                }
            }
        }
    }

    /**
     * 获取的数据都返回了后，展示ui
     */
    private void showCardUi() {
        // The content areas are shown on every call, but the stack data, dialog dismissal and
        // enabled-card image wait until no reply is pending. The enabled card needs isEnable as
        // well as a value, and its image is loaded with a corner radius of 15.
        binding.llytContent.setVisibility(View.VISIBLE);
        binding.rlytAddCard.setVisibility(View.VISIBLE);
        if (pendingReplies == 0) {
            mActivity.dismissLoadingDialog();
            adapter.updateData(trafficCards);

            // 显示已启用卡片
            if (enabledCard != null && enabledCard.isEnable) {
                GlideHelper.loadRoundImage(binding.ivEnabledCard, enabledCard.imgUrl, 15);
                binding.llytEnabled.setVisibility(View.VISIBLE);
            } else {
                binding.llytEnabled.setVisibility(View.GONE);
            }
        }
    }
}
