/*
 * Account and security screen: it shows the change-password row only for phone or email logins,
 * opens the password screen, and deletes the account after the user confirms in a dialog. A
 * successful delete finishes the activities held by ActivityManager and opens LoginActivity. It
 * then wipes stored user data, posts UserInfoUpdateEvent, and sets the user info on HyApplication
 * to null.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.NoDataBean;
import com.caldatro.haylou.databinding.ActivityAccountSafeBinding;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 账号安全
 */
public class AccountSafeActivity extends BaseActivity<ActivityAccountSafeBinding, BaseVm> {
    @Override
    protected ActivityAccountSafeBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_account_safe,null,false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.setting_account_and_safty);
        // Any login type other than exactly "phone" or "email", including the default when nothing
        // is stored, hides the change-password row.
        String loginType = SpUtil.getString("login_type", "");
        if (loginType.equals("phone") || loginType.equals("email")){
            mBinding.clModifyPwd.setVisibility(View.VISIBLE);
        }else {
            mBinding.clModifyPwd.setVisibility(View.GONE);
        }
    }

    public static void startBy(BaseFunActivity activity){
        activity.startActivity(new Intent(activity,AccountSafeActivity.class));
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.cl_modify_pwd:
                AlterPasswordActivity.startBy(this);
                break;
            case R.id.cl_delete_account:
                showDeleteDialog();
                break;
        }
    }


    /**
     * The delete request is sent only from the dialog's submit callback, so dismissing the dialog
     * leaves the account untouched.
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
        // Only the success path is handled here; nothing in this method reacts to a failed
        // request.
        requestHttp(buildHttpService().deleteUserAccount(), new HttpCallback<NoDataBean>() {
            @Override
            public void onNext(NoDataBean noDataBean) {
                ToastUtil.showToast(R.string.delete_account_success);
                // The activities are finished before the login screen is started, so the new login
                // screen is not among those closed.
                ActivityManager.getAppManager().finishAllActivity();
                LoginActivity.startBy(AccountSafeActivity.this);
                // Stored user data is cleared and UserInfoUpdateEvent is posted so subscribers can
                // refresh. The in-memory user info is then set to null, so later reads of
                // HyApplication's user info see no user.
                SpUtil.clearUserAllInfo();
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                HyApplication.mApp.setUserInfo(null);
                finish();
            }
        });
    }

}
