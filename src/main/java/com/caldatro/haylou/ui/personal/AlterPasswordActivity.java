/*
 * Change-password screen: it validates the old, new and confirmation passwords, sends the change
 * as a JSON body, and on success stores the new password locally and closes. Three check boxes
 * switch each password field between masked and plain text. It also carries the
 * confirm-then-delete account flow found in AccountSafeActivity: a confirmation dialog, then the
 * delete request, then clearing the activities, the stored and in-memory user data, and opening
 * login.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.NoDataBean;
import com.caldatro.haylou.bean.UpdatePswBean;
import com.caldatro.haylou.databinding.ActivityAlterPsdBinding;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.FireGsonUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 修改密码
 */
public class AlterPasswordActivity extends BaseActivity<ActivityAlterPsdBinding, BaseVm> {

    @Override
    protected ActivityAlterPsdBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_alter_psd, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.setting_account_and_safty);
    }

    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, AlterPasswordActivity.class));
    }


    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.affirmRescan:
                UpdatePsw();
                break;
            case R.id.tv_delete_account:
                showDeleteDialog();
                break;
            case R.id.cb_old_pwd:
                // A checked box shows the old password as plain text, and an unchecked box masks
                // it. Afterwards the cursor is put back at the end of the text so typing continues
                // where the user left off.
                if (mBinding.cbOldPwd.isChecked()) {
                    mBinding.etOldPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.etOldPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mBinding.etOldPsw.setSelection(mBinding.etOldPsw.getText().toString().length());
                break;
            case R.id.cb_new_pwd:
                // Same toggle as the old-password box, applied to the new-password field.
                if (mBinding.cbNewPwd.isChecked()) {
                    mBinding.etNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.etNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mBinding.etNewPsw.setSelection(mBinding.etNewPsw.getText().toString().length());
                break;
            case R.id.cb_new_pwd_again:
                // Same toggle as the old-password box, applied to the confirmation field.
                if (mBinding.cbNewPwdAgain.isChecked()) {
                    mBinding.etAffirmPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mBinding.etAffirmPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mBinding.etAffirmPsw.setSelection(mBinding.etAffirmPsw.getText().toString().length());
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: the old password must be non-empty, the
     * new one must pass Utils.checkPwdValid, and the confirmation must match the new one. No
     * request is sent unless all three pass.
     */
    private void UpdatePsw() {
        String oldPsw = mBinding.etOldPsw.getText().toString();
        String newPsw = mBinding.etNewPsw.getText().toString();
        String affirmPsw = mBinding.etAffirmPsw.getText().toString();
        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtil.showToast(R.string.input_old_pwd);
            return;
        }

        // A false result returns here without any toast from this method.
        if (!Utils.checkPwdValid(newPsw)) return;
        // The comparison is exact String.equals with no trimming, so "abc1" and "abc1 " count as
        // different and show the mismatch toast.
        if (!affirmPsw.equals(newPsw)) {
            ToastUtil.showToast(R.string.pwd_diff);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPsw);
        map.put("newPassword", newPsw);
        // FireGsonUtil turns the two-entry map into the JSON body, with oldPassword and
        // newPassword as string fields, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), FireGsonUtil.mapToJson(map));
        requestHttp(buildHttpService().getPasswordUpdate(requestBody), new HttpCallback<UpdatePswBean>() {
            @Override
            public void onNext(UpdatePswBean updatePswBean) {
                showToast(R.string.change_pwd_succ);
                // The locally saved password is replaced only after the server reports success, so
                // a failed request leaves the stored password unchanged.
                SpUtil.savePassword(newPsw);
                // 更改完成
                finish();
            }
        });
    }

    /**
     * Deletion runs only from the dialog's submit callback; cancelling the dialog sends nothing.
     */
    private void showDeleteDialog() {
        ConfirmDialog.newInstance().setTitle(R.string.dialog_warn_title)
                .setMessage(R.string.delete_account_dialog_content)
                .setSubmitOnclickListener(() -> deleteAccount()).show(getSupportFragmentManager());
    }

    /**
     * 删除用户 account
     */
    private void deleteAccount() {
        requestHttp(buildHttpService().deleteUserAccount(), new HttpCallback<NoDataBean>() {
            @Override
            public void onNext(NoDataBean noDataBean) {
                ToastUtil.showToast(R.string.delete_account_success);
                // The activities are finished before LoginActivity is started, so the login screen
                // is not among those closed. Stored user data is then cleared, UserInfoUpdateEvent
                // is posted, and the in-memory user info is set to null.
                ActivityManager.getAppManager().finishAllActivity();
                LoginActivity.startBy(AlterPasswordActivity.this);
                SpUtil.clearUserAllInfo();
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                HyApplication.mApp.setUserInfo(null);
                finish();
            }
        });
    }

}
