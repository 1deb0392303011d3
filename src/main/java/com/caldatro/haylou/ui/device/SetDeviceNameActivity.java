/*
 * Edits a device name: the caller passes the current name and a tip in the "content" and
 * "input_tip" extras, and on save gets the edited text back in a "content" extra with RESULT_OK.
 * The save action is the header's right text, shown only while the field is non-empty.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivitySetDeviceNameBinding;
import com.caldatro.haylou.view.ByteLimitWatcher;

/**
 * 设置设备名称
 */
public class SetDeviceNameActivity extends BaseActivity<ActivitySetDeviceNameBinding, BaseVm> {

    public static void startBy(BaseFunActivity activity, int requestCode,String content, String inputTip) {
        Intent intent = new Intent(activity, SetDeviceNameActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("input_tip", inputTip);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected ActivitySetDeviceNameBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_set_device_name, null, false);
        return mBinding;
    }

    /**
     * A preset longer than 18 characters is cut to indexes 0 to 17 and the cursor is placed at its
     * end. The text listener is attached after this prefill, so the save text's visibility changes
     * only with later edits.
     */
    @Override
    protected void initData() {
        setTitle(R.string.change_ble_name);
        setHeadRight(getStr(R.string.save), -1);
        setRightTextVisible(View.GONE);
        String content = getIntent().getStringExtra("content");
        String inputTip = getIntent().getStringExtra("input_tip");
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 18) {
                content = content.substring(0, 18);
            }
            mBinding.edt.setText(content);
            mBinding.edt.setSelection(content.length());
            setRightTextEnable(true);
        }
        mBinding.tvTip.setText(inputTip);
        // ByteLimitWatcher is given the field and 18; its afterTextChanged is overridden here to
        // hide the save text when the field becomes empty and show it otherwise.
        mBinding.edt.addTextChangedListener(new ByteLimitWatcher(mBinding.edt, 18) {
            @Override
            public void afterTextChanged(Editable s) {
                setRightTextVisible(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * An empty field shows a toast and keeps the screen open; otherwise the text, untrimmed, is
     * returned to the caller and the screen finishes.
     */
    @Override
    protected void onClickRight() {
        super.onClickRight();
        String content = mBinding.edt.getText().toString();
        if (TextUtils.isEmpty(content)){
            showToast(R.string.nickname_not_null);
        }else{
            Intent intent = new Intent();
            intent.putExtra("content",content);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onClickView(View view) {

    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }
}
