/*
 * Lets the user pick a feedback form: tv_type_other opens FeedBackActivity and tv_type_disconnect
 * opens FeedBackDisconnectActivity. The chooser finishes itself in both cases, so going back from
 * a form skips it. It has no view model.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityFbTypeBinding;

public class FeedBackTypeActivity extends BaseActivity<ActivityFbTypeBinding, BaseVm> {

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackTypeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityFbTypeBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_fb_type, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.fb_type));
        setStatusBarColor(R.color.white, false);

    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_type_other:
                FeedBackActivity.start(this);
                // Removing the chooser from the back stack means leaving a form returns to the
                // screen that opened it.
                finish();
                break;
            case R.id.tv_type_disconnect:
                FeedBackDisconnectActivity.start(this);
                finish();
                break;
        }
    }
}
