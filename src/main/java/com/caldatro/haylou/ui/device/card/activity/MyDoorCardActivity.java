/*
 * Door-card counterpart of the transit card list. It takes an optional door card list, plus a city
 * code and remark through the second startBy, binds the watch service and styles the header. It
 * loads data through MyDoorCardsVm only when a device is connected. EventBus posts about card info
 * and city-code operations update the view model, the add button opens HaylouKeyActivity, and the
 * more icon opens a popup leading to the delete-record and order lists. A result for request 101
 * refreshes the list on RESULT_OK and otherwise shows the card as not enabled, and no handler
 * exists here for operation failures.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityMyDoorCardsBinding;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.event.CardInfoEvent;
import com.caldatro.haylou.ui.device.card.event.NfcOperatingEvent;
import com.caldatro.haylou.ui.device.card.vm.MyDoorCardsVm;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.view.PopupMenu;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDoorCardActivity extends BaseActivity<ActivityMyDoorCardsBinding, MyDoorCardsVm> {

    /**
     * "doorCards" is left out when the list is null, and the cast needs a Serializable runtime
     * list.
     */
    public static void startBy(BaseFunActivity context, List<DoorCard.Card> doorCards){
        Intent intent = new Intent(context, MyDoorCardActivity.class);
        if (doorCards != null){
            intent.putExtra("doorCards", (Serializable) doorCards);
        }
        context.startActivity(intent);
    }

    /**
     * cityCode and remark are attached only together with a non-null list; otherwise the Intent
     * has no extras.
     */
    public static void startBy(BaseFunActivity context, List<DoorCard.Card> doorCards, long cityCode, ByteString remark){
        Intent intent = new Intent(context, MyDoorCardActivity.class);
        if (doorCards != null){
            intent.putExtra("doorCards", (Serializable) doorCards);
            intent.putExtra("cityCode",cityCode);
            intent.putExtra("remark",remark);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActivityMyDoorCardsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_my_door_cards, null, false);
        return mBinding;
    }

    @Override
    protected MyDoorCardsVm getViewModel() {
        return new MyDoorCardsVm(this);
    }

    @Override
    protected void initData() {
        bindWatchService();
        setStatusBarColor(R.color.color_f6f6f6,false);
        setHeadBackground(R.color.color_f6f6f6);
        setHeadRight("",R.mipmap.icon_more_slice);
        setTitle(getStr(R.string.my_door_card));
        if (!showNotConnectDevice()){
            mVm.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardInfoEvent cardInfoEvent){
        TrafficCard.Card mCard = cardInfoEvent.mCard;
        if ("80F24000".equals(cardInfoEvent.cmd)){
            LogUtil.d("wl","指令获取卡片是否启用："+mCard.isEnable);
            mVm.showDataYCY(mCard);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NfcOperatingEvent nfcOperatingEvent){
        if (nfcOperatingEvent.operationType == NfcOperatingEvent.CITY_CODE){
            mVm.showDataHaylou(nfcOperatingEvent.index);
        }
    }

    @Override
    public void onClickView(View view) {
        // Taps do nothing here while showNotConnectDevice() returns true.
        if (!showNotConnectDevice()){
            switch (view.getId()){
                case R.id.btn_add:
                    HaylouKeyActivity.startBy(this);
                    break;
                case R.id.iv_enabled_card:
                    mVm.goEnabledCardDetails();
                    break;
            }
        }

    }

    /**
     * Replaced on each onClickRight call. The header listener reads the field when tapped, so it
     * acts on the latest popup.
     */
    private PopupMenu mPopupMenu;

    @Override
    protected void onClickRight() {
        super.onClickRight();

        View menuView = getLayoutInflater().inflate(R.layout.toolbar_menu, null);
        // An UNSPECIFIED measure gives the unattached menu's natural width, which is used for the
        // horizontal offset.
        menuView.measure(0, 0);
        mPopupMenu = new PopupMenu((ViewGroup) menuView);
        mPopupMenu.setMenuItemBackgroundColor(getResources().getColor(R.color.white));
        mPopupMenu.setMenuItemHoverBackgroundColor(getResources().getColor(R.color.white));

        mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View view) {
                switch (view.getId()) {

                    case R.id.llyt_delete_card_record:
                        DeleteCardListActivity.startBy(MyDoorCardActivity.this);
                        break;
                    case R.id.llyt_card_order:
                        OrderListActivity.startBy(MyDoorCardActivity.this);
                        break;
                }
            }
        });

        float width = menuView.getMeasuredWidth();
        View menu = findViewById(R.id.head_iv_right);
        // Overrides head_iv_right's click listener so that further taps toggle this popup instead.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                } else {
                    mPopupMenu.show(menu, (int) (menu.getWidth() - 0 - width - 20), -40);
                }
            }
        });
        // x is icon width minus menu width minus 20, for example 48 - 250 - 20 = -222, and y stays
        // at -40.
        mPopupMenu.show(menu, (int) (menu.getWidth() - 0 - width - 20), -40);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, including cancellation, show the card as not enabled.
        if (requestCode == 101){
            if (resultCode == Activity.RESULT_OK){
                mVm.refreshData();
            }else {
                mVm.showNotEnabledCard();
            }
        }
    }

    @Override
    public void onChange(int state, String msg) {
        // Runs the base handling first, then updates the device-state view.
        super.onChange(state, msg);
        showDeviceState(state);
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
