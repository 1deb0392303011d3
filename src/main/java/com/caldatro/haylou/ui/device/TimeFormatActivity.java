/*
 * Two-option time-format picker backed by the int preference "time_format": 1 checks rbAuto, 2
 * checks rbManual, and 1 is the default. A tap on either row stores its value, returns RESULT_OK
 * and closes.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityTimeFormatBinding;
import com.caldatro.haylou.utils.sp.SpUtil;

/**
 * 时间格式
 */
public class TimeFormatActivity extends BaseActivity<ActivityTimeFormatBinding,BaseVm> {

    @Override
    protected ActivityTimeFormatBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_time_format, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.time_format);
        setTimeFormat(SpUtil.getInt("time_format",1));
    }

    /**
     * Sets both radio buttons so exactly one is checked for 1 or 2; any other value leaves both
     * unchecked but is still written back, which initData does on every open.
     */
    private void setTimeFormat(int format) {
        mBinding.rbAuto.setChecked(format==1);
        mBinding.rbManual.setChecked(format==2);
        SpUtil.put("time_format",format);
    }

    /**
     * Only layout_auto and layout_manual act; the result has no extras, so the new value is found
     * only in the preference.
     */
    @Override
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.layout_auto:
                setTimeFormat(1);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_manual:
                setTimeFormat(2);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    public static void startBy(BaseFunActivity context,int code) {
        Intent intent = new Intent(context, TimeFormatActivity.class);
        context.startActivityForResult(intent,code );
    }
}
