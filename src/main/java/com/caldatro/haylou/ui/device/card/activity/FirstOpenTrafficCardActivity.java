/*
 * Landing screen shown before a first traffic card is added, with the shared header hidden, its
 * own back icon and no view model (getViewModel returns null). Its open button first shows a
 * notice dialog, and only that dialog's submit button opens AddTrafficCardActivity.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityFirstOpenCardBinding;
import com.caldatro.haylou.view.dialog.NfcConfirmDialog;

public class FirstOpenTrafficCardActivity extends BaseActivity<ActivityFirstOpenCardBinding, BaseVm> {

    public static void startBy(BaseFunActivity activity){
        activity.startActivity(new Intent(activity,FirstOpenTrafficCardActivity.class));
    }
    @Override
    protected ActivityFirstOpenCardBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_first_open_card, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
       setTitle(getString(R.string.traffic_card));
       showHeadLayout(false);
       setStatusBarColor(R.color.color_4781ff,true);
       marginStatus(true);

    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    public void onClickView(View view) {
        if(view.getId() == R.id.btn_open){
            // A one-button dialog with the need_to_know title and a left-aligned message, shown
            // from the bottom. setMargin is applied to the value that show returns, after the
            // dialog has been shown.
            NfcConfirmDialog.newInstance()
                    .setOneButton(true)
                    .setTitle(R.string.need_to_know)
                    .setMessage(R.string.need_to_know_tip)
                    .setGravity(Gravity.LEFT)
                    .setSubmitOnclickListener(new NfcConfirmDialog.SubmitOnclickListener() {
                        @Override
                        public void onSubmit() {
                            // The traffic card screen opens on top; this landing screen is not
                            // finished, so back returns here.
                            AddTrafficCardActivity.startBy(FirstOpenTrafficCardActivity.this);
                        }
                    })
                    .setShowBottom(true)
                    .show(getSupportFragmentManager())
                    .setMargin(12);
        }else if(view.getId() == R.id.iv_back){
            finish();
        }
    }
}
