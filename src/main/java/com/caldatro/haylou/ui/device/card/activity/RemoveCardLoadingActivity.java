/*
 * Progress screen while a card is removed from the watch. It starts in the view model's loading
 * state, then reacts to EventBus events on the main thread. A NextCmdEvent of type 6 forwards its
 * next command set to the view model. An OperationFailedEvent while
 * CardRepository.nfcOperationCode is 6 reports failure. The standard header is hidden, and the
 * layout's own back icon closes the screen.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityRemoveCardLoadingBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.vm.RemoveCardLoadingVm;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoveCardLoadingActivity extends BaseActivity<ActivityRemoveCardLoadingBinding, RemoveCardLoadingVm> {

    public static void startBy(BaseFunActivity activity, TrafficCard.Card card) {
        Intent intent = new Intent(activity, RemoveCardLoadingActivity.class);
        intent.putExtra("card", card);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityRemoveCardLoadingBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_remove_card_loading,
                null, false);
        return mBinding;
    }

    @Override
    protected RemoveCardLoadingVm getViewModel() {
        return new RemoveCardLoadingVm(this);
    }

    @Override
    protected void initData() {
        // The second flag is true here, while the pale screens pass false.
        setStatusBarColor(R.color.color_4781ff, true);
        // With the standard header hidden, the layout's iv_back handled below takes the place of
        // its back button.
        showHeadLayout(false);
        // This screen calls showLoading rather than loadData, as the other screens do.
        mVm.showLoading();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back here only finishes the activity; no view model call is made.
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent event){
        LogUtil.d("wl","获取下一步指令集");
        // 6: card removal operation
        if(event.type== 6){
            mVm.getOperationNextCommandJson(event.nextCommandJson);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(OperationFailedEvent event) {
        LogUtil.d("wl","指令--操作失败");
        // The failure event carries no type, so the shared static code tells whether it belongs to
        // a removal (6).
        if(CardRepository.nfcOperationCode==6){
            mVm.removeFailOrError();
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
