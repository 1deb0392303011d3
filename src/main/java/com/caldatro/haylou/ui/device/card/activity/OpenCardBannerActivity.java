/*
 * Full-screen banner shown while a card is being opened. The launcher passes the card and the
 * amount paid, and initData hides the header, tints the status bar and starts the banner. Progress
 * then arrives over EventBus: NextCmdEvent posts of type 5 forward their next-command JSON to the
 * view model. Any CardInfoEvent is treated as the opened card, and any OperationFailedEvent calls
 * operationFailed.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityOpenCardBannerBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.event.CardInfoEvent;
import com.caldatro.haylou.ui.device.card.event.NextCmdEvent;
import com.caldatro.haylou.ui.device.card.event.OperationFailedEvent;
import com.caldatro.haylou.ui.device.card.vm.OpenCardBannerVm;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCardBannerActivity extends BaseActivity<ActivityOpenCardBannerBinding, OpenCardBannerVm> {

    /**
     * payMoney is stored as an int extra, so the receiver must read it with getIntExtra.
     */
    public static void startBy(BaseFunActivity context, TrafficCard.Card card, int payMoney){
        Intent intent = new Intent(context, OpenCardBannerActivity.class);
        intent.putExtra("card",card);
        // The payMoney argument is stored under the key "payMoney".
        intent.putExtra("payMoney",payMoney);
        context.startActivity(intent);
    }

    @Override
    protected ActivityOpenCardBannerBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_open_card_banner, null, false);
        return mBinding;
    }

    @Override
    protected OpenCardBannerVm getViewModel() {
        return new OpenCardBannerVm(this);
    }

    @Override
    protected void initData() {
        setStatusBarColor(R.color.color_4781ff,true);
        showHeadLayout(false);
        mVm.showBanner();
    }

    @Override
    public void onClickView(View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(NextCmdEvent noticeItem){
        LogUtil.d("wl","获取下一步指令集");
        if (noticeItem.type == 5){
            mVm.getOperationNextCommandJson(noticeItem.nextCommandJson);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(CardInfoEvent cardInfoEvent){
        mVm.openCardSuccess(cardInfoEvent.mCard);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(OperationFailedEvent failedEvent){
        LogUtil.d("wl","指令--操作失败");
        mVm.operationFailed();
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
