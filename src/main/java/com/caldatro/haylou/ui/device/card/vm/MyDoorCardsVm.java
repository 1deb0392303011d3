/*
 * Shows the door cards the user has opened and marks the one the watch reports as enabled. The
 * list comes from intent extras or, when those are missing, from the server through
 * getOpenCardList. On a Youcy watch, checkCardStatus then sends one status query per card. Replies
 * arrive through showDataYCY or showDataHaylou, which move the enabled card out of doorCards into
 * enabledCard and count pendingReplies down. showCardUi fills the adapter and hides the loading
 * dialog only once pendingReplies reaches zero. A timer reloads through refreshData up to three
 * times while replies are still pending, then clears the watch tasks and closes the screen.
 */
package com.caldatro.haylou.ui.device.card.vm;

import android.view.View;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityMyDoorCardsBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.service.watch.haylou.HaylouControlHelper;
import com.caldatro.haylou.service.watch.youcy.YoucyControlHelper;
import com.caldatro.haylou.ui.device.card.activity.DoorCardDetailsActivity;
import com.caldatro.haylou.ui.device.card.activity.MyDoorCardActivity;
import com.caldatro.haylou.ui.device.card.adapter.DoorCardStackAdapter;
import com.caldatro.haylou.ui.device.card.bean.CardListJson;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.loopeer.cardstack.CardStackView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class MyDoorCardsVm extends BaseVm<MyDoorCardActivity> {

    private ActivityMyDoorCardsBinding binding;
    /**
     * Holds the cards not yet matched as enabled; a card reported enabled is removed from it, so
     * the adapter and the stack positions only cover the rest.
     */
    private List<DoorCard.Card> doorCards;
    //是否显示添加卡片按钮
    private boolean isAddCard;
    /**
     * Number of device status replies still awaited; zero means the list can be drawn.
     */
    private int pendingReplies = 0;
    private CardRepository cardRepository;
    private DoorCardStackAdapter adapter;
    //已开通的一卡通
    private DoorCard.Card enabledCard;
    private long cityCode;
    private ByteString remark;
    /**
     * Shared by the timers of loadData and refreshData; it counts reloads and goes back to 0 after
     * giving up.
     */
    private int retryNum =0;

    public MyDoorCardsVm(MyDoorCardActivity context) {
        super(context);
        binding = context.mBinding;
        // A null list here sends loadData to the server; cityCode defaults to 0 when the extra is
        // absent.
        doorCards = (List<DoorCard.Card>) context.getIntent().getSerializableExtra("doorCards");
        cityCode = context.getIntent().getLongExtra("cityCode", 0);
        remark = (ByteString) context.getIntent().getSerializableExtra("remark");
        cardRepository = new CardRepository();
    }

    public void loadData(){
        mActivity.showLoadingDialog();
        if (doorCards == null){//没有加载到列表，从服务器获取
            getOpenCardList(cardRepository);
        }else {//已从服务器获取到列表，检查卡状况
            showAddBtn();
            // One reply is awaited per card, so three cards keep the loading dialog up until three
            // replies have come in.
            pendingReplies = doorCards.size();
            checkCardStatus(cardRepository);
            // On this path the city code and remark come from the intent; the server path sends
            // them from the response instead.
            cardRepository.sendCityCodeToDevice(mActivity, cityCode);
            cardRepository.sendDoorCardRemarkToDevice(mActivity, remark);
        }

        binding.cardStackView.setOverlapGaps(150);
        binding.cardStackView.setItemExpendListener(new CardStackView.ItemExpendListener() {
            @Override
            public void onItemExpend(boolean expand) {
                if (binding.cardStackView.getSelectPosition() != -1) {
                    // The selected position indexes doorCards, which matches the adapter because
                    // both hold the same list once replies are in.
                    DoorCardDetailsActivity.startBy(mActivity, doorCards.get(binding.cardStackView.getSelectPosition()), enabledCard, 0, binding.cardStackView.getSelectPosition());
                }
            }
        });
        adapter = new DoorCardStackAdapter(mActivity);
        binding.cardStackView.setAdapter(adapter);

        // After 40 s with replies still pending, the screen reloads; retryNum 0, 1 and 2 allow
        // three reloads, and the fourth timeout gives up.
        RxHelper.timer(40000, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // a screen gone meanwhile no longer reaches the watch (its clearTasks would drop the
                // commands of the screens the user is on)
                if (pendingReplies == 0 || mActivity.isDestroyed()){
                    return;
                }
                if (retryNum < 3){
                    mActivity.dismissLoadingDialog();
                    refreshData();
                    retryNum++;
                    LogUtil.d("wl", "刷新卡片超时，重试");
                }else {
                    retryNum = 0;
                    mActivity.dismissLoadingDialog();
                    if (mActivity.getIControl() != null) {
                        mActivity.getIControl().clearTasks();
                    }
                    ToastUtil.showShortToast(mActivity.getStr(R.string.nfc_read_data_error));
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 刷新卡片列表，恢复初始状态
     */
    public void refreshData(){
        // Content stays hidden until showCardUi makes it visible again.
        binding.llytContent.setVisibility(View.GONE);
        binding.rlytAddCard.setVisibility(View.GONE);
        mActivity.showLoadingDialog();
        // Cleared so that a card found enabled before the reload is not shown again;
        // pendingReplies is reset only when the new server list arrives.
        enabledCard = null;
        //重置后重新从服务器获取开通的卡
        getOpenCardList(new CardRepository());

        // Each reload arms its own 20 s timer, so timeouts chain: 40 s first, then 20 s per
        // reload.
        RxHelper.timer(20000, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // a screen gone meanwhile no longer reaches the watch (its clearTasks would drop the
                // commands of the screens the user is on)
                if (pendingReplies == 0 || mActivity.isDestroyed()){
                    return;
                }
                if (retryNum < 3){
                    mActivity.dismissLoadingDialog();
                    refreshData();
                    retryNum++;
                    LogUtil.d("wl", "刷新卡片超时，重试");
                }else {
                    retryNum = 0;
                    mActivity.dismissLoadingDialog();
                    if (mActivity.getIControl() != null) {
                        mActivity.getIControl().clearTasks();
                    }
                    ToastUtil.showShortToast(mActivity.getStr(R.string.nfc_read_data_error));
                    mActivity.finish();
                }
            }
        });
    }

    public void showNotEnabledCard(){
        // Draws the list at once, without waiting for pendingReplies or touching the enabled
        // panel.
        adapter.updateData(doorCards);
    }

    /**
     * Handles one device status reply. Each call counts pendingReplies down, never below zero,
     * whether or not the card is enabled.
     */
    public void showDataYCY(TrafficCard.Card card){
        if (pendingReplies > 0){
            pendingReplies--;
        }
        // An Iterator is used so matching cards can be removed during the loop. With three cards
        // and an enabled reply for the second, pendingReplies drops to 2, the list keeps two cards
        // and enabledCard is set, but nothing is drawn yet.
        Iterator<DoorCard.Card> iterator = doorCards.iterator();
        while (iterator.hasNext()){
            DoorCard.Card doorCard = iterator.next();
            if (doorCard.aid.equals(card.aid) && card.isEnable){
                enabledCard = doorCard;
                doorCard.isEnable = true;
                iterator.remove();
            }
        }
        LogUtil.d("wl", "指令返回已开通卡片数量：" + pendingReplies);
        showCardUi();
    }

    /**
     * A single reply settles the whole list, so pendingReplies is forced to zero and the UI is shown
     * at once.
     */
    public void showDataHaylou(int position){
        Iterator<DoorCard.Card> iterator = doorCards.iterator();
        while (iterator.hasNext()){
            DoorCard.Card doorCard = iterator.next();
            // The repository maps the reply position to an app code; cards with that code count as
            // enabled and leave the list.
            if (doorCard.appCode.equals(cardRepository.getCardCode(position))){
                enabledCard = doorCard;
                doorCard.isEnable = true;
                iterator.remove();
            }
        }
        pendingReplies = 0;
        showCardUi();
    }

    public void goEnabledCardDetails() {
        // The enabled card is passed both as the card to show and as the enabled card, with mode 1
        // and no stack position.
        DoorCardDetailsActivity.startBy(mActivity, enabledCard, enabledCard, 1, -1);
    }

    private void showAddBtn() {
        // Four or more cards hide the add button; three or fewer show it, and isAddCard follows
        // the same choice.
        if (doorCards != null && doorCards.size() >= 4) {
            isAddCard = false;
            binding.btnAdd.setVisibility(View.GONE);
        } else {
            isAddCard = true;
            binding.btnAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取已开通的卡列表
     */
    private void getOpenCardList(final CardRepository cardRepository) {
        cardRepository.getOpenCardList(mActivity, new HttpCallback<CardListJson>() {
            @Override
            public void onNext(CardListJson cardListJson) {
                // A null body or null data shows an empty list and skips sending the city code and
                // remark.
                if (cardListJson == null || cardListJson.getData() == null) {
                    showEmptyCardUi();
                    return;
                }
                // An empty or missing mifare list shows an empty card list, and the city code and
                // remark are still sent.
                if (cardListJson.getData().mifare != null && cardListJson.getData().mifare.size() > 0) {
                    // Replaces the whole list, and the reply count is set to match its size.
                    doorCards = cardListJson.getData().mifare;
                    pendingReplies = doorCards.size();
                    showAddBtn();
                    checkCardStatus(cardRepository);
                } else {
                    showEmptyCardUi();
                }
                cardRepository.sendCityCodeToDevice(mActivity, cardListJson);
                cardRepository.sendDoorCardRemarkToDevice(mActivity, cardListJson);
            }
        });
    }

    /**
     * 检测已开通卡片状态
     */
    private void checkCardStatus(final CardRepository cardRepository) {
        if (mActivity.getControlHelper() != null && mActivity.getControlHelper() instanceof HaylouControlHelper) {
        } else if (mActivity.getControlHelper() != null && mActivity.getControlHelper() instanceof YoucyControlHelper) {
            // One query per card, matching pendingReplies = doorCards.size().
            for (DoorCard.Card card : doorCards) {
                cardRepository.checkCardStatus(mActivity, card.aid);
            }
        }
    }

    private void showEmptyCardUi(){
        // A fresh empty list keeps later loops and the adapter off null; with pendingReplies at
        // zero, showCardUi draws at once.
        doorCards = new ArrayList<>();
        pendingReplies = 0;
        showAddBtn();
        showCardUi();
    }

    private void showCardUi(){
        // The containers become visible on every reply, but the list and the enabled panel are
        // updated only at zero.
        binding.llytContent.setVisibility(View.VISIBLE);
        binding.rlytAddCard.setVisibility(View.VISIBLE);
        if (pendingReplies == 0){
            mActivity.dismissLoadingDialog();
            adapter.updateData(doorCards);

            if (enabledCard != null && enabledCard.isEnable){
                binding.llytEnabled.setVisibility(View.VISIBLE);
                // The enabled panel shows the remark of the card found enabled.
                binding.tvRemark.setText(enabledCard.remark);
            }else {
                binding.llytEnabled.setVisibility(View.GONE);
            }
        }
    }
}
