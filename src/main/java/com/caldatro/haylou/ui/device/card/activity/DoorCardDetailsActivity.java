/*
 * Shows one door card and its actions: enable, delete, rename, help and adding another key. It is
 * started for a result with the card, the enabled card, a type and a style, and binds the watch
 * service when it starts. Every click and every resume first checks the device connection with
 * showNotConnectDevice, and nothing more runs while that returns true. Enabling finishes through
 * EventBus: type 8 next-command events feed DoorCardDetailsVm, and a successful activation shows
 * the success state.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityDoorCardDetailsBinding;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;
import com.caldatro.haylou.ui.device.card.event.CardActivationEvent;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.vm.DoorCardDetailsVm;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorCardDetailsActivity extends BaseActivity<ActivityDoorCardDetailsBinding, DoorCardDetailsVm> {
    public static final int TYPE_ENABLE = 1;
    public static final int TYPE_DISABLE = 0;

    /**
     * Request code 101 is returned to the caller's onActivityResult; both cards are put as extras
     * under "card" and "enabledCard".
     */
    public static void startBy(BaseFunActivity activity, DoorCard.Card doorCard, DoorCard.Card enabledCard, int doorCardType, int style) {
        Intent intent = new Intent(activity, DoorCardDetailsActivity.class);
        intent.putExtra("card", doorCard);
        intent.putExtra("enabledCard", enabledCard);
        intent.putExtra("type", doorCardType);
        intent.putExtra("style", style);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected ActivityDoorCardDetailsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_door_card_details, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        bindWatchService();
    }

    @Override
    protected DoorCardDetailsVm getViewModel() {
        return new DoorCardDetailsVm(this);
    }

    @Override
    public void onClickView(View view) {
        int id = view.getId();
        // The connection check comes before the id is tested, so while it returns true even the
        // help link does nothing.
        if (showNotConnectDevice()) return;
        if (id == R.id.btn_complete) {

        } else if (id == R.id.rlyt_enable_card) {
            mVm.enableCard();
        } else if (id == R.id.rlyt_common_problem) {
            WebViewActivity.goNfcDoorCardHelp(this, getStr(R.string.common_problem));
        } else if (id == R.id.btn_add) {
            HaylouKeyActivity.startBy(this);
        } else if (id == R.id.btn_delete) {
            mVm.deleteCard();
        } else if (id == R.id.llyt_custom_card) {
            mVm.goModifyRemark();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after initData and each return from a
        // screen opened here, unless the device check returns true.
        if (showNotConnectDevice()) return;
        mVm.loadData();
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        mVm.onBack();
    }

    @Override
    public void onBackPressed() {
        // super runs first, then mVm.onBack; back and the title-bar left button both end in
        // onBack.
        super.onBackPressed();
        mVm.onBack();
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardActivationEvent event) {
        LogUtil.d("wl", "获取卡片是否启用成功：" + event.isSucceed);
        if (event.isSucceed) {
            mVm.showEnabledSuccessfully();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent event) {
        LogUtil.d("wl", "获取下一步指令集");
        // Only type 8 is taken here; DoorCardBannerActivity handles type 5.
        if (event.type == 8) {
            mVm.getAccessCardOperationCmdNext(event.nextCommandJson);
        }
    }

    @Override
    public void onChange(int connectState, String deviceUuid) {
        super.onChange(connectState, deviceUuid);
        showDeviceState(connectState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the view model's dialog when the screen is destroyed and clears the reference,
        // so a dialog shown during an operation does not outlive the screen.
        if (mVm.dialog != null) {
            mVm.dialog.dismiss();
            mVm.dialog = null;
        }
    }
}
