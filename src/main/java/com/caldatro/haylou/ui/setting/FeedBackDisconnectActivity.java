/*
 * A questionnaire feedback screen that turns checkboxes and radio groups into a text report,
 * requires one picked image, and submits both through FeedBackViewModel. getResult validates the
 * answers and writes the report into the shared field sb, which onClickView reads right after, so
 * sb is rebuilt on every submit. Each question and answer label comes from a view tag passed with
 * "zh" and "CN" to StringUtils.getStringByLocale. A loading dialog stays up until the view model
 * reports; success closes the screen.
 */
package com.caldatro.haylou.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.common.GlideHelper;
import com.caldatro.haylou.databinding.ActivityFbDisconnectBinding;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.StringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.SelectPicDialog;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDisconnectActivity extends BaseActivity<ActivityFbDisconnectBinding, BaseVm> {

    /**
     * Path of the single picked image; it is null until a picture is chosen, and submit is refused
     * while it is empty.
     */
    private String filepath;
    private FeedBackViewModel mFeedBackViewModel;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackDisconnectActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityFbDisconnectBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_fb_disconnect, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        mFeedBackViewModel = ViewModelProviders.of(this).get(FeedBackViewModel.class);
        mFeedBackViewModel.isSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // Closes the loading dialog that onClickView opened before calling handFeedBack.
                dismissLoadingDialog();
                ToastUtil.showToast(isSuccess ? R.string.feedback_success : R.string.feedback_fail);
                if (isSuccess) {
                    finish();
                }
            }
        });
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.setting_feedback);
        setStatusBarColor(R.color.color_f7f7f7, false);
        // The "other" checkbox shows its free-text field only while it is checked.
        mBinding.cb5.setOnCheckedChangeListener((compoundButton, isChecked) ->
                mBinding.edtInputOther.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                gotoSelectPicture();
                break;
            case R.id.btn_submit:
                // getResult must run before sb is read below, since it both validates the answers
                // and fills sb.
                if (!getResult()) {
                    showToast(getString(R.string.fb_input_tips1));
                    return;
                }
                LogUtil.d("FeedBackDisconnectActivity-", sb.toString());
                if (TextUtils.isEmpty(filepath)) {
                    showToast(getString(R.string.fb_input_tips2));
                    return;
                }
                List<String> picList = new ArrayList<>();
                picList.add(filepath);
                showLoadingDialog();
                // The stored login_user_id, or "0" when none is stored, goes in the second text
                // argument, and the single image becomes a one-item list.
                mFeedBackViewModel.handFeedBack(true, sb.toString(), "" + SpUtil.getInt("login_user_id", 0), picList);
                break;
        }
    }

    private void gotoSelectPicture() {
        new SelectPicDialog()
                .setCrop(false)
                .setPicPickListener(new SelectPicDialog.IPicPickListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                        // Picking the same path again skips reloading the preview. The code reads
                        // list.get(0), so it expects at least one entry.
                        if (list.get(0).equals(FeedBackDisconnectActivity.this.filepath))
                            return;
                        FeedBackDisconnectActivity.this.filepath = list.get(0);
                        GlideHelper.loadImage(mBinding.ivPic, FeedBackDisconnectActivity.this.filepath);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Rebuilt from scratch by each getResult call, and left partly filled when validation fails.
     */
    private StringBuilder sb;

    /**
     * Builds the feedback text from the answers; returns false if a required answer is missing.
     */
    private boolean getResult() {
        // The header is the user id, then brand, model and SDK level, for example "0", then "BRAND
        // MODEL   sdk:30", then a blank line.
        sb = new StringBuilder();
        sb.append("" + SpUtil.getInt("login_user_id", 0));
        sb.append("\n");
        sb.append(Build.BRAND + " " + Build.MODEL + "   sdk:" + Build.VERSION.SDK_INT);
        sb.append("\n\n");

        // Becomes true if any of cb1 to cb5 is checked; at least one is required.
        boolean ans = false;
        sb.append(StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.tv1.getTag().toString(), "zh", "CN"));
        if (mBinding.cb1.isChecked()) {
            ans = true;
            sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.cb1.getTag().toString(), "zh", "CN"));
        }
        if (mBinding.cb2.isChecked()) {
            ans = true;
            sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.cb2.getTag().toString(), "zh", "CN"));
        }
        if (mBinding.cb3.isChecked()) {
            ans = true;
            sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.cb3.getTag().toString(), "zh", "CN"));
        }
        if (mBinding.cb4.isChecked()) {
            ans = true;
            sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.cb4.getTag().toString(), "zh", "CN"));
        }
        if (mBinding.cb5.isChecked()) {
            ans = true;
            // The "other" choice uses the checkbox's displayed text rather than its tag, followed
            // by the user's own text on the next line.
            sb.append("\n  " + mBinding.cb5.getText());
            sb.append("\n    " + mBinding.edtInputOther.getText());
        }
        sb.append("\n\n");

        // On a false return, onClickView shows a prompt and does not use the half-built sb.
        if (!ans)
            return false;

        // With nothing selected, getCheckedRadioButtonId returns -1 and findViewById returns null,
        // so this group is required.
        RadioButton rb2 = findViewById(mBinding.rg2.getCheckedRadioButtonId());
        if (rb2 == null)
            return false;
        sb.append(StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.tv2.getTag().toString(), "zh", "CN"));
        sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, rb2.getTag().toString(), "zh", "CN"));
        sb.append("\n\n");

        // rg3 is optional: its question is always written, but an answer line, taken from the
        // button's text, appears only if one is chosen.
        RadioButton rb3 = findViewById(mBinding.rg3.getCheckedRadioButtonId());
        sb.append(StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.tv3.getTag().toString(), "zh", "CN"));
        if (rb3 != null)
            sb.append("\n  " + rb3.getText().toString());
        sb.append("\n\n");

        RadioButton rb4 = findViewById(mBinding.rg4.getCheckedRadioButtonId());
        if (rb4 == null)
            return false;
        sb.append(StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.tv4.getTag().toString(), "zh", "CN"));
        sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, rb4.getTag().toString(), "zh", "CN"));
        sb.append("\n\n");

        RadioButton rb5 = findViewById(mBinding.rg5.getCheckedRadioButtonId());
        if (rb5 == null)
            return false;
        sb.append(StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.tv5.getTag().toString(), "zh", "CN"));
        sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, rb5.getTag().toString(), "zh", "CN"));
        sb.append("\n\n");

        RadioButton rb6 = findViewById(mBinding.rg6.getCheckedRadioButtonId());
        if (rb6 == null)
            return false;
        sb.append(StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.tv6.getTag().toString(), "zh", "CN"));
        sb.append("\n  " + StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, rb6.getTag().toString(), "zh", "CN"));
        sb.append("\n\n");

        // The final free-text answer is appended as typed and may be empty.
        sb.append(StringUtils.getStringByLocale(FeedBackDisconnectActivity.this, mBinding.tv7.getTag().toString(), "zh", "CN"));
        sb.append("\n  " + mBinding.edtInput.getText());
        sb.append("\n");
        return true;
    }
}
