/*
 * Full-screen banner with its own status-bar colour and no shared header, driven by
 * DoorCardBannerVm. After showBanner has started, the screen relays EventBus results back into the
 * view model. A next-command event of type 5 fetches the next command set, a successful activation
 * reports success, and any operation-failed event reports failure.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityDoorCardBannerBinding;
import com.caldatro.haylou.ui.device.card.event.CardActivationEvent;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.vm.DoorCardBannerVm;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorCardBannerActivity extends BaseActivity<ActivityDoorCardBannerBinding, DoorCardBannerVm> {
    public static void startBy(BaseFunActivity activity){
        activity.startActivity(new Intent(activity,DoorCardBannerActivity.class));
    }
    @Override
    protected ActivityDoorCardBannerBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_door_card_banner, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setStatusBarColor(R.color.color_4781ff,true);
        showHeadLayout(false);
        mVm.showBanner();
    }

    @Override
    protected DoorCardBannerVm getViewModel() {
        return new DoorCardBannerVm(this);
    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread, whatever thread posted it. Other
     * types are ignored here; DoorCardDetailsActivity takes type 8 instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent event){
        LogUtil.d("wl","获取下一步指令集");
        if(event.type == 5){
            mVm.getAccessCardOperationCmdNext(event.nextCommandJson);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardActivationEvent event){
        LogUtil.d("wl","获取卡片是否启用成功："+event.isSucceed);
        // A failed activation (isSucceed false) does nothing here; only OperationFailedEvent leads
        // to operationFailed.
        if(event.isSucceed){
            mVm.operationSucceed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(OperationFailedEvent event){
        LogUtil.d("wl","指令--操作失败");
        mVm.operationFailed();
    }
}
