/*
 * Result screen shown after a card is moved in. It receives the card as the "card" extra, lets
 * MoveInCardSuccessVm load what is displayed and sends the complete button to complete(). The
 * system back key and the header's left button both call onBack(), so leaving the screen is up to
 * the view model.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivitySuccessfullyMoveInBinding;
import com.caldatro.haylou.ui.device.card.bean.TrafficCard;
import com.caldatro.haylou.ui.device.card.vm.MoveInCardSuccessVm;

public class MoveInCardSuccessActivity extends BaseActivity<ActivitySuccessfullyMoveInBinding, MoveInCardSuccessVm> {

    public static void startBy(BaseFunActivity context,TrafficCard.Card card){
        Intent intent = new Intent(context, MoveInCardSuccessActivity.class);
        intent.putExtra("card",card);
        context.startActivity(intent);
    }

    @Override
    protected ActivitySuccessfullyMoveInBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_successfully_move_in, null, false);
        return mBinding;
    }

    @Override
    protected MoveInCardSuccessVm getViewModel() {
        return new MoveInCardSuccessVm(this);
    }

    @Override
    protected void initData() {
        mVm.loadData();
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.btn_complete:
                mVm.complete();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        mVm.onBack();
    }

    @Override
    protected void onClickLeft() {
        mVm.onBack();
    }
}
