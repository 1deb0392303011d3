/*
 * Lists the user's transit cards and serves as the hub for card actions. Launchers may pass the
 * card list, and through the second startBy a city code and remark. initData binds the watch
 * service, styles the header with a more icon and loads data only when a device is connected. Card
 * info and NFC operation results arrive over EventBus and are handed to MyCardsVm, while the more
 * icon opens a popup leading to the delete-record and order lists. A result for request 101
 * refreshes the list or shows the card as not enabled, and failures under operation codes 5 or 1
 * close the screen with a toast.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityMyCardsBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.CardInfoEvent;
import com.caldatro.haylou.ui.device.card.event.NfcOperatingEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.vm.MyCardsVm;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.view.PopupMenu;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCardActivity extends BaseActivity<ActivityMyCardsBinding, MyCardsVm> {

    /**
     * A null list is simply left out, so the receiving side must cope with a missing
     * "trafficCards" extra. The cast succeeds only if the runtime list class is Serializable, as
     * ArrayList is.
     */
    public static void startBy(BaseFunActivity context, List<TrafficCard.Card> trafficCards){
        Intent intent = new Intent(context, MyCardActivity.class);
        if (trafficCards != null){
            intent.putExtra("trafficCards", (Serializable) trafficCards);
        }
        context.startActivity(intent);
    }

    /**
     * cityCode and remark are attached only when trafficCards is non-null. With a null list the
     * Intent carries no extras at all, the same as the shorter overload.
     */
    public static void startBy(BaseFunActivity context, List<TrafficCard.Card> trafficCards, long cityCode, ByteString remark){
        Intent intent = new Intent(context, MyCardActivity.class);
        if (trafficCards != null){
            intent.putExtra("trafficCards", (Serializable) trafficCards);
            intent.putExtra("cityCode",cityCode);
            intent.putExtra("remark",remark);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActivityMyCardsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_my_cards, null, false);
        return mBinding;
    }

    @Override
    protected MyCardsVm getViewModel() {
        return new MyCardsVm(this);
    }

    @Override
    protected void initData() {
        bindWatchService();
        setStatusBarColor(R.color.color_f6f6f6,false);
        setHeadBackground(R.color.color_f6f6f6);
        setHeadRight("",R.mipmap.icon_more_slice);
        setTitle(getStr(R.string.my_card));
        // Loading is skipped when showNotConnectDevice() returns true.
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
        // Every tap is gated on the device check, so while showNotConnectDevice() returns true
        // neither the add button nor the enabled-card image does anything.
        if (!showNotConnectDevice()){
            switch (view.getId()){
                case R.id.btn_add:
                    AddTrafficCardActivity.startBy(this);
                    break;
                case R.id.iv_enabled_card:
                    mVm.goEnabledCardDetails();
                    break;
            }
        }

    }

    /**
     * Rebuilt on every onClickRight call. The header click listener below reads this field when
     * tapped, so it toggles the most recently built popup.
     */
    private PopupMenu mPopupMenu;

    @Override
    protected void onClickRight() {
        super.onClickRight();

        View menuView = getLayoutInflater().inflate(R.layout.toolbar_menu, null);
        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so the menu, not yet attached,
        // reports its natural width for the offset below.
        menuView.measure(0, 0);
        mPopupMenu = new PopupMenu((ViewGroup) menuView);
        mPopupMenu.setMenuItemBackgroundColor(getResources().getColor(R.color.white));
        mPopupMenu.setMenuItemHoverBackgroundColor(getResources().getColor(R.color.white));

        mPopupMenu.setOnMenuItemSelectedListener(new PopupMenu.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View view) {
                switch (view.getId()) {

                    case R.id.llyt_delete_card_record:
                        DeleteCardListActivity.startBy(MyCardActivity.this);
                        break;
                    case R.id.llyt_card_order:
                        OrderListActivity.startBy(MyCardActivity.this);
                        break;
                }
            }
        });

        float width = menuView.getMeasuredWidth();
        View menu = findViewById(R.id.head_iv_right);
        // Replaces whatever click listener head_iv_right had. Later taps then toggle this popup:
        // they dismiss it if it is showing and otherwise show it again at the same offset.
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
        // Shows the popup at once for the tap that triggered this call. The x offset is anchor
        // width minus menu width minus 20: a 60 px icon and a 300 px menu give 60 - 300 - 20 =
        // -260. The y offset is fixed at -40.
        mPopupMenu.show(menu, (int) (menu.getWidth() - 0 - width - 20), -40);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled request, shows the card as not
        // enabled.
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
        // Keeps the base handling, then updates this screen's device-state display.
        super.onChange(state, msg);
        showDeviceState(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(OperationFailedEvent failedEvent){
        LogUtil.d("wl","指令--操作失败");
        if (CardRepository.nfcOperationCode == 5 || CardRepository.nfcOperationCode == 1){
            Toast.makeText(MyCardActivity.this, getStr(R.string.open_card_fail),Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
