/*
 * Shows the activity_help layout with no data loading, click handling or view model. startBy
 * launches it from a BaseActivity.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityHelpBinding;

public class HelpActivity extends BaseActivity<ActivityHelpBinding, BaseVm> {

    @Override
    protected ActivityHelpBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_help, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {

    }

    /**
     * Takes a BaseActivity rather than any Context, so only activities of that base class can call
     * it.
     */
    public static void startBy(BaseActivity activity) {
        Intent starter = new Intent(activity, HelpActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected BaseVm getViewModel() {
        // No view model is needed because the screen only shows its layout.
        return null;
    }

    @Override
    public void onClickView(View v) {

    }
}
