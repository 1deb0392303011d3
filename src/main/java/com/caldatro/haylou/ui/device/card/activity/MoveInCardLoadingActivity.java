/*
 * Full-screen loading step for moving a card in. The launcher passes the card as the "card" extra,
 * and initData hides the header, tints the status bar and starts the loading display. From then on
 * EventBus posts drive the screen: a NextCmdEvent of type 6 hands its next-command JSON to the
 * view model. An OperationFailedEvent ends in moveFailOrError only while the shared
 * CardRepository.nfcOperationCode is 6. The back icon just closes the screen.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityMoveInCardLoadingBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.vm.MoveInCardLoadingVm;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoveInCardLoadingActivity extends BaseActivity<ActivityMoveInCardLoadingBinding, MoveInCardLoadingVm> {

    /**
     * The card goes in as an Intent extra, so TrafficCard.Card must be a Parcelable or
     * Serializable type for putExtra to accept it.
     */
    public static void startBy(BaseFunActivity context, TrafficCard.Card card){
        Intent intent = new Intent(context, MoveInCardLoadingActivity.class);
        intent.putExtra("card",card);
        context.startActivity(intent);
    }


    @Override
    protected ActivityMoveInCardLoadingBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_move_in_card_loading, null, false);
        return mBinding;
    }

    @Override
    protected MoveInCardLoadingVm getViewModel() {
        return new MoveInCardLoadingVm(this);
    }

    @Override
    protected void initData() {
        setStatusBarColor(R.color.color_4781ff,true);
        showHeadLayout(false);
        mVm.showLoading();
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread. Events with any type other than 6 are dropped, which keeps command
     * sets of other flows, such as type 5 in OpenCardBannerActivity, away from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent noticeItem){
        LogUtil.d("wl","获取下一步指令集");
        if (noticeItem.type == 6){
            mVm.getOperationNextCommandJson(noticeItem.nextCommandJson);
        }
    }

    /**
     * The event object is not inspected. Whether the failure belongs to this flow is decided from
     * the static CardRepository.nfcOperationCode, so that value must already be 6 when the failure
     * is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(OperationFailedEvent failedEvent){
        LogUtil.d("wl","指令--操作失败");
        if (CardRepository.nfcOperationCode == 6){
            mVm.moveFailOrError();
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
