/*
 * Collects a new password twice, checks it and sends the reset request, using the contact, country
 * code, reset type and verification code read from the starting Intent. initData reads those
 * extras and attaches one TextWatcher to both password fields, so the reset button is enabled only
 * while both are non-empty. Clicking the button validates the pair, stores it in password and
 * calls resetPwd, which builds a request map whose keys depend on resetType. On success it shows a
 * toast, calls ActivityManager's finishAllActivity and starts LoginActivity.
 */
package com.caldatro.haylou.ui.reset;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.ResetPswBean;
import com.caldatro.haylou.databinding.ActivityResetPswBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ResetPswActivity extends BaseActivity<ActivityResetPswBinding, BaseVm> {
    /**
     * phoneOrEmail comes from the Intent. password is set only after the click handler's checks
     * pass, and resetPwd reads it from this field.
     */
    String password, phoneOrEmail;
    /**
     * initData always overwrites this default with the extra, so it becomes null when the extra is
     * absent.
     */
    String countryCode = "86";
    String smsCode;
    private boolean isShowPwd, isShowPwdConfirm;
    private int resetType;//0 手机重置  1邮箱重置


    @Override
    protected ActivityResetPswBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_reset_psw, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setCancelAutoSize(false);
        showHeadLayout(true);
        setTitle(getStr(R.string.set_new_pwd));
        setHeadLeftIcon(R.drawable.icon_return);
        // These keys must match the ones written by the five-argument startBy.
        smsCode = getIntent().getStringExtra("verifyCode");
        countryCode = getIntent().getStringExtra("countryCode");
        resetType = getIntent().getIntExtra("resetType", 0);
        phoneOrEmail = getIntent().getStringExtra("phoneOrEmail");
        // The watcher runs only when text changes, so the button's starting state has to be set
        // here.
        mBinding.btResetPwd.setEnabled(false);
        mBinding.etNewPwd.addTextChangedListener(textWatcher);
        mBinding.etNewPwdConfirm.addTextChangedListener(textWatcher);
    }

    /**
     * Packs the values checked in the previous step under the keys initData reads back. resetType
     * must be 0 or 1 for resetPwd to send a contact.
     */
    public static void startBy(BaseFunActivity fun, String countryCode, int resetType, String phoneOrEmail, String verifyCode) {
        Intent intent = new Intent(fun, ResetPswActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phoneOrEmail", phoneOrEmail);
        intent.putExtra("resetType", resetType);
        intent.putExtra("verifyCode", verifyCode);
        fun.startActivity(intent);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_reset_pwd:
                // Checks run in order: both fields filled, both pass Utils.checkPwdValid, then the
                // two are equal. The first failing check shows its toast and returns without
                // sending anything.
                String newPwd = mBinding.etNewPwd.getText().toString();
                String confirmPwd = mBinding.etNewPwdConfirm.getText().toString();
                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
                    ToastUtil.showToast(R.string.pwd_tip1);
                    return;
                }

                if (!Utils.checkPwdValid(newPwd) || !Utils.checkPwdValid(confirmPwd)) {//不是数字、字母和字符
                    ToastUtil.showToast(R.string.pwd_tip3);
                    return;
                }
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtil.showToast(R.string.pwd_diff);
                    return;
                }
                password = newPwd;
                resetPwd();


                break;
        }
    }

    private void showPwd(boolean isShowPwd, ImageView ivPwd, EditText etPwd, int type) {
        if (isShowPwd) {
            ivPwd.setImageResource(R.drawable.icon_eyeclosed_slice);
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ivPwd.setImageResource(R.drawable.icon_eyeopen_slice);
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        etPwd.setSelection(etPwd.getText().toString().length());
        if (type == 1)
            this.isShowPwd = !this.isShowPwd;
        else this.isShowPwdConfirm = !this.isShowPwdConfirm;

    }


    /**
     * One watcher serves both fields. It re-reads both fields on every change, whichever field
     * fired.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean pwdValid = !TextUtils.isEmpty(mBinding.etNewPwd.getText().toString());
            boolean pwdConfirmValid = !TextUtils.isEmpty(mBinding.etNewPwdConfirm.getText().toString());
            if (pwdValid && pwdConfirmValid) {//启用按钮
                mBinding.btResetPwd.setEnabled(true);
            } else {
                mBinding.btResetPwd.setEnabled(false);
            }
        }
    };

    /**
     * For resetType 0 the body holds countryCode, userPhone, resetType=FORGET_PHONE, verifyCode
     * and password. For 1 it holds email, resetType=FORGET_EMAIL, verifyCode and password. Any
     * other value adds no contact or resetType key.
     */
    private void resetPwd() {
        Map<String, String> param = new HashMap<>();
        switch (resetType) {
            case 0:
                param.put("countryCode", countryCode);
                param.put("userPhone", phoneOrEmail);
                param.put("resetType", "FORGET_PHONE");
                break;
            case 1:
                param.put("email", phoneOrEmail);
                param.put("resetType", "FORGET_EMAIL");
                break;
        }
        param.put("verifyCode", smsCode);
        param.put("password", password);
        requestHttp(buildHttpService().resetPsw(HttpRequest.getBody(param)), new HttpCallback<ResetPswBean>() {
            @Override
            public void onNext(ResetPswBean resetPswBean) {
                // Passes HyApplication.mApp as the context for LoginActivity, not this activity.
                showToast(R.string.reset_psd_succ);
                ActivityManager.getAppManager().finishAllActivity();
                LoginActivity.startBy(HyApplication.mApp);
            }
        });

    }


    /**
     * Starts the screen with no extras, so initData reads null strings and resetType 0.
     */
    public static void startBy(BaseFunActivity fun) {
        fun.startActivity(new Intent(fun, ResetPswActivity.class));
    }

}
