/*
 * Confirmation screen after a door card has been copied. It reads the card from the "doorCard"
 * extra and, two seconds later, opens CustomCardActivity with that same card. Back and the
 * title-bar left button only finish the screen.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityDoorCardSuccessBinding;
import com.caldatro.haylou.ui.device.card.bean.DoorCard;

import rx.functions.Action1;

public class DoorCardSuccessActivity extends BaseActivity<ActivityDoorCardSuccessBinding, BaseVm> {
    private DoorCard.Card doorCard;
    public static void startBy(BaseFunActivity activity, DoorCard.Card doorCard){
        Intent intent = new Intent(activity,DoorCardSuccessActivity.class);
        intent.putExtra("doorCard",doorCard);
        activity.startActivity(intent);
    }
    @Override
    protected ActivityDoorCardSuccessBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_door_card_success, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(getStr(R.string.copy_card));
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // to CustomCardActivity unchanged.
        doorCard = (DoorCard.Card) getIntent().getSerializableExtra("doorCard");
        // Kept with the screen's subscriptions, so a screen destroyed before it fires opens nothing.
        addSubscription(RxHelper.timer(2000, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Fires after 2000 ms; nothing here calls finish first, so this screen stays in
                // the back stack under the new one.
                CustomCardActivity.startBy(DoorCardSuccessActivity.this,doorCard);
            }
        }));
    }

    @Override
    protected BaseVm getViewModel() {
        return new BaseVm(this);
    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onClickLeft() {
        finish();
    }
}
