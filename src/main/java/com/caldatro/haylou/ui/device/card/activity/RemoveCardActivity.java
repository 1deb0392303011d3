/*
 * Confirms cancelling a traffic card passed under "card". The user can tick agreement to the card
 * service terms, open the agreement text, and press remove. Each tap goes to one view model
 * method.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityRemoveCardBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.vm.RemoveCardVm;

public class RemoveCardActivity extends BaseActivity<ActivityRemoveCardBinding, RemoveCardVm> {

    /**
     * The card is the only extra; no result is expected back.
     */
    public static void startBy(BaseFunActivity activity, TrafficCard.Card card) {
        Intent intent = new Intent(activity, RemoveCardActivity.class);
        intent.putExtra("card", card);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityRemoveCardBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_remove_card,
                null, false);
        return mBinding;
    }

    @Override
    protected RemoveCardVm getViewModel() {
        return new RemoveCardVm(this);
    }

    @Override
    protected void initData() {
        setTitle(getStr(R.string.remove_card));
        // Loading follows the title, which comes from a string resource.
        mVm.loadData();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            // The tick box and the agreement text are separate actions: the box goes to isAgree,
            // and the text opens the agreement.
            case R.id.iv_select://是否同意卡服务协议
                mVm.isAgree();
                break;
            case R.id.btn_remove://销卡
                // No connection check is made here before removal starts, unlike the order and
                // recharge screens.
                mVm.removeCard();
                break;
            case R.id.tv_agree:
                mVm.goOpenCardAgreement();
                break;
        }
    }
}
