/*
 * Shows the activity_ms_legal layout under a fixed title, with no view model or click handling.
 * startBy launches it from a BaseActivity.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityMsLegalBinding;

public class MsLegalActivity extends BaseActivity<ActivityMsLegalBinding, BaseVm> {

    @Override
    protected ActivityMsLegalBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_ms_legal, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        // The title is a literal string rather than a resource, so it reads the same in every app
        // language.
        setTitle("法律");
    }

    public static void startBy(BaseActivity activity) {
        Intent starter = new Intent(activity, MsLegalActivity.class);

        activity.startActivity(starter);
    }

    @Override
    protected BaseVm getViewModel() {
        // Returns null because the screen has no data to load.
        return null;
    }

    @Override
    public void onClickView(View v) {

    }
}
