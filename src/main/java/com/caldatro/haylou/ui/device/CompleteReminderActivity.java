/*
 * Shows and saves an on/off completion reminder, and displays the current step target. initData
 * seeds the switch from the value SpUtil stores under "watch_complete_reminder" and writes 1 or 0
 * back on every toggle. onResume rereads the step target each time the screen becomes visible, so
 * a value edited in StepTargetActivity shows on return. finish always hands RESULT_OK back to the
 * activity that started this screen through startBy.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityCompleteReminderBinding;
import com.caldatro.haylou.ui.personal.StepTargetActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

public class CompleteReminderActivity extends BaseActivity<ActivityCompleteReminderBinding, BaseVm> {

    @Override
    protected BaseVm getViewModel() {
        // No view model is needed, because the screen reads and writes SpUtil directly.
        return null;
    }

    @Override
    protected ActivityCompleteReminderBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_complete_reminder, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.comlete_reminder);
        // A missing key reads as the default 0, so the reminder shows as off until it has been
        // switched on once.
        mBinding.cbSwitch.setChecked(SpUtil.getInt("watch_complete_reminder", 0) == 1);
        mBinding.cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.put("watch_complete_reminder", isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The application's user info takes priority; the SpUtil target is only the fallback when
        // there is no UserInfo object.
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo == null) {
            mBinding.tvSteps.setText(SpUtil.getTargetSteps() + "");
        } else {
            mBinding.tvSteps.setText(userInfo.getStepTarget() + "");
        }
    }

    public static void startBy(BaseFunActivity by,int requestCode) {
        by.startActivityForResult(new Intent(by, CompleteReminderActivity.class),requestCode);
    }

    @Override
    public void finish() {
        // Setting the result here covers every way out, including back, so the caller's
        // onActivityResult always sees RESULT_OK with the request code it passed to startBy.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_steps:
                StepTargetActivity.startBy(this);
                break;
        }
    }
}
