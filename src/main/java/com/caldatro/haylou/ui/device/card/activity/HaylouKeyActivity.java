/*
 * Menu for adding a door card key, with no view model and the shared header replaced by its own
 * back icon. Both options open DoorCardActivity and differ only in the mode they pass: COPY_CARD
 * or BLANK_CARD.
 */
package com.caldatro.haylou.ui.device.card.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityHaylouKeyBinding;

public class HaylouKeyActivity extends BaseActivity<ActivityHaylouKeyBinding, BaseVm> {
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, HaylouKeyActivity.class));
    }

    @Override
    protected ActivityHaylouKeyBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_haylou_key, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        showHeadLayout(false);
        setStatusBarColor(R.color.color_4781ff, true);
        marginStatus(true);
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.rlyr_copy) {
            // The mode goes into DoorCardActivity's "type" extra, where it decides what that
            // screen's next button does.
            DoorCardActivity.startBy(this, DoorCardActivity.COPY_CARD);
        } else if (view.getId() == R.id.rlyr_add) {
            DoorCardActivity.startBy(this, DoorCardActivity.BLANK_CARD);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
