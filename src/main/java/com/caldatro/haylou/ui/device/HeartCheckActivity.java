/*
 * Lets the user pick auto or manual heart-rate checking and keeps the choice in SpUtil under
 * "watch_heartrate_check" (1 = auto, 2 = manual, default 1). On open, the stored mode sets the two
 * radio buttons. Tapping either row saves the mode, returns RESULT_OK and closes, so the caller
 * started with startBy gets the result under its own request code and can re-read the preference.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityHeartrateCheckBinding;
import com.caldatro.haylou.utils.sp.SpUtil;

public class HeartCheckActivity extends BaseActivity<ActivityHeartrateCheckBinding, BaseVm> {

    @Override
    protected ActivityHeartrateCheckBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_heartrate_check, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.heartrate);
        // The stored value is written back unchanged; any value other than 1 or 2 leaves both
        // radio buttons unchecked.
        setAutoOrManaul(SpUtil.getInt("watch_heartrate_check", 1));

    }


    // mode: 1 = auto, 2 = manual
    private void setAutoOrManaul(int mode) {
        mBinding.rbAuto.setChecked(mode == 1);
        mBinding.rbManual.setChecked(mode == 2);
        SpUtil.put("watch_heartrate_check", mode);
    }


    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_auto:
                setAutoOrManaul(1);
                // RESULT_OK goes back before finish so the caller knows a mode was saved.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_manual:
                setAutoOrManaul(2);
                setResult(RESULT_OK);
                finish();
                break;
        }

    }


    /**
     * The caller's request code comes back with RESULT_OK once a mode is picked.
     */
    public static void startBy(BaseFunActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HeartCheckActivity.class), requestCode);
    }
}
