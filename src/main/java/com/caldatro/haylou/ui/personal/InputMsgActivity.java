/*
 * Edits a nickname and hands it back through the activity-result mechanism. The caller passes the
 * current text as the "content" extra with a request code. The screen preloads at most 20
 * characters and enables the Save header button only while the field is non-empty. On save it
 * returns the text under the same "content" key with RESULT_OK.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityInputMsgBinding;

/**
 * Description :输入消息
 */

public class InputMsgActivity extends BaseActivity<ActivityInputMsgBinding, BaseVm> {
    /**
     * The edited text comes back in the caller's result callback under this requestCode; content
     * may be null, which simply leaves the field empty.
     */
    public static void startBy(BaseFunActivity activity, int requestCode, String content) {
        Intent intent = new Intent(activity, InputMsgActivity.class);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected ActivityInputMsgBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_input_msg, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.edit_nickname);
        setHeadRight(getStr(R.string.save), -1);
        // Save starts disabled and is enabled here only when there is preloaded text.
        setRightTextEnable(false);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            // Incoming text longer than 20 characters is cut to its first 20; for example, a
            // 25-character name keeps characters 0 to 19.
            if(content.length()>20){
                content =content.substring(0,20);
            }
            mBinding.edt.setText(content);
            mBinding.edt.setSelection(content.length());
            setRightTextEnable(true);
        }

        mBinding.edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs after every edit, so clearing the field disables Save and typing
                // any character enables it again.
                setRightTextEnable(!TextUtils.isEmpty(s.toString()));
            }
        });
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        String info = mBinding.edt.getText().toString();
        // Only truly empty text is rejected; text made only of spaces is not trimmed and is
        // returned as is.
        if (TextUtils.isEmpty(info)) {
            showToast(R.string.nickname_not_null);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickView(View v) {

    }
}
