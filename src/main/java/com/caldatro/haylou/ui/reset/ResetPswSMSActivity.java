/*
 * Runs the first step of password recovery: the user picks phone or email, requests a verification
 * code and enters it. The code is checked on the server before ResetPswActivity is opened with the
 * country code, reset type, contact and code. resetType (0 phone, 1 email) is shared state. The
 * radio group sets it, and validation, the text watcher and both requests read it. A successful
 * code request starts a countdown subscription on the get-code button, which resetGetSmsButton,
 * onFailed and onDestroy cancel. The country code can be replaced by a PickActivity result, and
 * getSmS reads it back from the tvCountry label.
 */
package com.caldatro.haylou.ui.reset;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.CheckSmsBean;
import com.caldatro.haylou.bean.RegSmsCode;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityResetPwdSmsBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.StringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ResetPswSMSActivity extends BaseActivity<ActivityResetPwdSmsBinding, BaseVm> {
    private static final String TAG = "ResetPswSMSActivity";

    private int resetType;//0 手机重置  1邮箱重置
    /**
     * onActivityResult and getSmS both overwrite this, and checkSMS sends whatever value it holds
     * last.
     */
    private String countryCode = "86";
    private String countryName = "中国";
    private Country country;
    /**
     * Holds the resend countdown. It stays null until the first successful code request.
     */
    private Subscription subscription;
    /**
     * isPhoneOrEmailValid fills phoneOrEmail and checkSMS fills smsCode. Both are passed on to
     * ResetPswActivity.
     */
    private String phoneOrEmail, smsCode;


    @Override
    protected ActivityResetPwdSmsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_reset_pwd_sms, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setStatusBarColor(R.color.white, false);
        setCancelAutoSize(false);
        showHeadLayout(true);
        setTitle(getStr(R.string.find_back_psd));
        setHeadLeftIcon(R.drawable.icon_return);
        resetType = getIntent().getIntExtra("resetType", 0);
        // The listener is attached before the setChecked calls below, so checking the button that
        // matches resetType can fire it and run initView.
        mBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_phone:
                        resetType = 0;
                        break;
                    case R.id.rb_email:
                        resetType = 1;
                        break;
                }
                initView();
            }
        });
        mBinding.rbEmail.setChecked(resetType == 1);
        mBinding.rbPhone.setChecked(resetType == 0);
    }

    /**
     * Shows both contact inputs, then hides the one resetType does not use. It attaches the shared
     * watcher to the active contact field and the code field, and disables the confirm button
     * until the watcher sees both filled. Every call also resets the tvCountry label to
     * CommonUtil.getCountryCode(), replacing a picked country.
     */
    private void initView() {
        mBinding.etEmail.setVisibility(View.VISIBLE);
        mBinding.llPhone.setVisibility(View.VISIBLE);
        if (resetType == 0) {//手机重置
            mBinding.etEmail.setVisibility(View.GONE);
            mBinding.etPhone.addTextChangedListener(textWatcher);
        } else {//邮箱重置
            mBinding.llPhone.setVisibility(View.GONE);
            mBinding.etEmail.addTextChangedListener(textWatcher);
        }
        mBinding.etRegisterVerif.addTextChangedListener(textWatcher);
        mBinding.tvCountry.setVisibility(View.VISIBLE);
        mBinding.tvCountry.setText(CommonUtil.getCountryCode());
        mBinding.btConfirmSms.setEnabled(false);
    }


    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tvCountry://选择国家和地区
                // onActivityResult matches on request code 111.
                startActivityForResult(new Intent(this, PickActivity.class), 111);
                break;
            case R.id.btnMSM://获取验证码
                if (TextUtils.isEmpty(countryCode) && country != null) {
                    countryCode = country.code + "";
                }

                // Maps resetType to the server's type string: 0 gives FORGET_PHONE, and any other
                // value gives FORGET_EMAIL.
                String resetTypeStr = "";
                if (resetType == 0) {//手机
                    resetTypeStr = "FORGET_PHONE";
                } else {//邮箱
                    resetTypeStr = "FORGET_EMAIL";
                }
                // This must run before getSmS because it stores the contact in phoneOrEmail, which
                // getSmS sends.
                if (!isPhoneOrEmailValid()) {
                    return;
                }
                getSmS(resetTypeStr);
                break;
            case R.id.bt_confirm_sms://确定验证码
                // checkSMS also reads phoneOrEmail, so the contact is re-read and re-checked here.
                if (!isPhoneOrEmailValid()) {
                    return;
                }
                checkSMS();
                break;
        }
    }

    /**
     * Reads the active field into phoneOrEmail and shows a toast when it is unusable. A phone only
     * has to be non-empty. An email must also pass StringUtils.isEmail. Any resetType other than 0
     * or 1 returns true without reading a field.
     */
    private boolean isPhoneOrEmailValid() {
        switch (resetType) {
            case 0:
                phoneOrEmail = mBinding.etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneOrEmail)) {
                    ToastUtil.showToast(getString(R.string.input_phone));
                    return false;
                }
                break;
            case 1:
                phoneOrEmail = mBinding.etEmail.getText().toString();
                if (TextUtils.isEmpty(phoneOrEmail) || !StringUtils.isEmail(phoneOrEmail)) {
                    ToastUtil.showToast(getString(R.string.please_input_valitate_email));
                    return false;
                }
                break;
        }
        return true;
    }

    private void checkSMS() {
        // An empty code shows a toast and stops before any request.
        smsCode = mBinding.etRegisterVerif.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(R.string.enter_verify);
            return;
        }
        Map<String, String> param = new HashMap<>();
        switch (resetType) {
            case 0:
                param.put("countryCode", countryCode);
                param.put("userPhone", phoneOrEmail);
                break;
            case 1:
                param.put("email", phoneOrEmail);
                break;
        }
        // For example, with resetType 1 the body is email, resetType=FORGET_EMAIL and verifyCode.
        // With 0 it also carries countryCode and sends the number as userPhone.
        param.put("resetType", resetType == 0 ? "FORGET_PHONE" : "FORGET_EMAIL");
        param.put("verifyCode", smsCode);
        requestHttp(buildHttpService().checkSMS(HttpRequest.getBody(param)), new HttpCallback<CheckSmsBean>() {
            @Override
            public void onNext(CheckSmsBean bean) {

                // A null bean or a failed check keeps the user on this screen with an invalid-code
                // toast.
                if (bean != null && bean.isSuccess()) {
                    // Stops the countdown and re-enables the get-code button before opening the
                    // next screen.
                    resetGetSmsButton();
                    ResetPswActivity.startBy(ResetPswSMSActivity.this, countryCode, resetType, phoneOrEmail, smsCode);


                } else {
                    ToastUtil.showToastOnCenter(R.string.verify_code_invalid);
                }

            }


        });


    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean smsCodeValid = !TextUtils.isEmpty(mBinding.etRegisterVerif.getText().toString());
            // The contact check follows the current resetType, so only the visible field counts.
            boolean contactValid = resetType == 0 ? !TextUtils.isEmpty(mBinding.etPhone.getText().toString()) : !TextUtils.isEmpty(mBinding.etEmail.getText().toString());
            if (smsCodeValid && contactValid) {//启用按钮
                mBinding.btConfirmSms.setEnabled(true);
            } else {
                mBinding.btConfirmSms.setEnabled(false);
            }
        }
    };


    /**
     * Cancels any running countdown and restores the button to its get-again state. The failure
     * paths of getSmS and a successful check both use it.
     */
    private void resetGetSmsButton() {
        if (subscription != null)
            subscription.unsubscribe();
        mBinding.btnMSM.setEnabled(true);
        mBinding.btnMSM.setText(getStr(R.string.get_again));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 111 is handled. For example, a country with code 44
        // sets the label to "+44" and countryCode to "44".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            mBinding.tvCountry.setText("+" + country.code);
            countryName = country.name;
            countryCode = country.code + "";
        }
    }

    private void getSmS(String resetTypeStr) {
        // Takes the code from the label with "+" removed, so "+44" becomes "44". This overrides
        // any earlier value of countryCode.
        countryCode = mBinding.tvCountry.getText().toString().replace("+", "");
        requestHttp(buildHttpService().getSmsCode(countryCode, phoneOrEmail, resetTypeStr), new HttpCallback<RegSmsCode>() {
            @Override
            public void onNext(RegSmsCode regSmsCode) {
                // A null response, or a code other than BaseResult.SUC, counts as failure.
                if (regSmsCode == null || regSmsCode.getCode() != BaseResult.SUC) {
                    ToastUtil.showToast(getString(R.string.get_verify_code_fail));
                    resetGetSmsButton();
                    return;
                }
                mBinding.btnMSM.setEnabled(false);
                // Disables the button, then runs a 61-tick countdown at 1000 ms intervals. The
                // label shows 60 - tick, so tick 0 shows "60s" and tick 60 shows "0s". On tick 60
                // the same call re-enables the button and sets the get-again text.
                subscription = RxHelper.interval(0L, 1000L, 61, new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        mBinding.btnMSM.setText((60 - tick) + "s");
                        if (tick >= 60L) {
                            mBinding.btnMSM.setEnabled(true);
                            mBinding.btnMSM.setText(getStr(R.string.get_again));
                        }
                    }
                });

                // The toast tells the user to look for the code by text message or by email,
                // depending on resetType.
                if (resetType == 0) {
                    ToastUtil.showToast(R.string.see_your_code);
                } else {
                    ToastUtil.showToast(R.string.see_email_code);
                }
            }

            @Override
            public void onFailed(RegSmsCode regSmsCode) {
                // Cancels any running countdown and re-enables the button so the user can request
                // a code again.
                super.onFailed(regSmsCode);
                if (subscription != null)
                    subscription.unsubscribe();
                mBinding.btnMSM.setEnabled(true);
                mBinding.btnMSM.setText(getStr(R.string.get_again));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callback no longer updates the button after the activity is
        // destroyed.
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * The resetType passed here selects which radio button initData checks first.
     */
    public static void startBy(BaseFunActivity fun, int resetType) {
        Intent resetIntent = new Intent(fun, ResetPswSMSActivity.class);
        resetIntent.putExtra("resetType", resetType);
        fun.startActivity(resetIntent);
    }


    public static void startBy(BaseFunActivity fun) {
        fun.startActivity(new Intent(fun, ResetPswActivity.class));
    }

}
