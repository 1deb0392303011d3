/*
 * Registers a new account by phone number or by email address, using a password and a verification
 * code that the server sends. initData starts the screen in email mode, fills in the default
 * country and adds watchers so the register button is enabled only when the needed fields hold
 * text. currentInputType is changed by messageRegister and read by textWatcher, getSmS and
 * register to choose which field, request type and parameters to use. getSmS starts a 60-second
 * countdown on the code button and then requests a code. register checks the input, posts the
 * parameters and, on success, saves the account and notifies the host through
 * RegisterStateListener.
 */
package com.caldatro.haylou.ui.Register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.bean.RegSmsCode;
import com.caldatro.haylou.bean.RegisterBean;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.FragmentRegisterBinding;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.StringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding, RegisterVm> {
    private static final String TAG = "RegisterFragment";
    /**
     * Request code for the country picker; onActivityResult acts only on results that carry it
     * together with RESULT_OK.
     */
    private final static int TO_COUNTRY = 111;
    /**
     * Fetched the first time hideSoftKeyBoard runs and reused after that.
     */
    private InputMethodManager imm;
    // 登陆名称
    private String loginName;
    // 密码
    private String password;
    // 验证码
    private String smsCode;
    // 国家区号
    private String countryCode = "86"; //调接口要的
    /**
     * Sent only with phone registration; email registration sends CommonUtil.getCountryID() as
     * areaCode instead.
     */
    private String areaCode = "CN";  //调接口要的
    private String countryName = "中国";
    // 验证码注册标识
    private String smsCodeType;
    /**
     * Countdown started by getSmS; it is unsubscribed when the code request fails, after a
     * successful registration and in onDestroy.
     */
    private Subscription subscription;
    //登陆类型
    private String currentInputType;
    /**
     * True while the password is shown as plain text; the btPsd click flips it after swapping the
     * icon and the transformation method.
     */
    private boolean isShowPwd = false;

    @Override
    protected FragmentRegisterBinding getDataBinding() {
        // Inflated with no parent, so the layout params are set by hand to make the root fill the
        // space it is given.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_register, null, false);
        mBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        return mBinding;
    }

    @Override
    public RegisterVm getViewModel() {
        // Casts the host activity to LoginActivity, so this fragment only works inside that
        // activity.
        return new RegisterVm((LoginActivity) getActivity());
    }

    @Override
    protected void initData() {
        showEmptyLayout(false);
        setHeadLayoutViesible(false);
        // The start state is email mode; the view setup below matches the email branch of
        // messageRegister.
        currentInputType = "email";
        mBinding.imgMailPhone.setImageResource(R.drawable.icon_cellphone_slice);
        mBinding.llPhone.setVisibility(View.GONE);
        mBinding.etEmail.setVisibility(View.VISIBLE);
        mBinding.tvRegisterTip.setText(getString(R.string.use_phone_register));
        mBinding.tvPhone.setText(getString(R.string.email));

        mBinding.btnMSM.setText(getStr(R.string.get_code));

        // Each field gets a RegTextWatcher bound to its label view, and further down also the
        // shared textWatcher.
        mBinding.etPhone.addTextChangedListener(new RegTextWatcher(mBinding.tvPhone));
        mBinding.etEmail.addTextChangedListener(new RegTextWatcher(mBinding.tvPhone));
        mBinding.etRegisterPsd.addTextChangedListener(new RegTextWatcher(mBinding.tvPwd));
        mBinding.etRegisterVerif.addTextChangedListener(new RegTextWatcher(mBinding.tvSms));
        setDefaultCountry();


        mBinding.etPhone.addTextChangedListener(textWatcher);
        mBinding.etEmail.addTextChangedListener(textWatcher);
        mBinding.etRegisterPsd.addTextChangedListener(textWatcher);
        mBinding.etRegisterVerif.addTextChangedListener(textWatcher);
        // Starts disabled because every field is empty; textWatcher enables it once the fields are
        // filled.
        mBinding.btRegist.setEnabled(false);


        showLoginTip();
    }

    /**
     * Enables the register button only when the account field of the current mode, the password
     * and the code all hold text; for example, in email mode a filled phone field does not count.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean canRegister = false;
            boolean account = false;

            // currentInputType is only ever set to "phone" or "email", in initData and in
            // messageRegister.
            if (currentInputType.equals("phone")) {
                account = !TextUtils.isEmpty(mBinding.etPhone.getText().toString());
            } else if (currentInputType.equals("email")) {
                account = !TextUtils.isEmpty(mBinding.etEmail.getText().toString());
            }

            boolean psd = !TextUtils.isEmpty(mBinding.etRegisterPsd.getText().toString());
            boolean verifCode = !TextUtils.isEmpty(mBinding.etRegisterVerif.getText().toString());

            if (account && psd && verifCode) {
                canRegister = true;
            }

            mBinding.btRegist.setEnabled(canRegister);
        }
    };

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btPsd:
                if (isShowPwd) {
                    mBinding.btPsd.setImageResource(R.drawable.icon_eyeclosed_slice);
                    mBinding.etRegisterPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mBinding.btPsd.setImageResource(R.drawable.icon_eyeopen_slice);
                    mBinding.etRegisterPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation method
                // changes.
                mBinding.etRegisterPsd.setSelection(mBinding.etRegisterPsd.getText().toString().length());
                isShowPwd = !isShowPwd;
                break;
            case R.id.bt_regist:
                register();
                break;
            case R.id.btnMSM:
                getSmS();
                break;
            // Clicking the name field checks the phone field: if it is empty or not a valid mobile
            // number, a toast shows and the keyboard stays open; otherwise the keyboard is hidden.
            case R.id.etRegisterName:
                String phone = mBinding.etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(R.string.input_phone);
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    ToastUtil.showToast(R.string.phone_error);
                    return;
                }
                hideSoftKeyBoard();
                break;
            case R.id.imgMailPhone:
                messageRegister();
                break;
            case R.id.tvCountry:
                // The picked country comes back through onActivityResult under TO_COUNTRY.
                startActivityForResult(new Intent(mActivtiy, PickActivity.class), TO_COUNTRY);
                break;
            case R.id.tvPrivacyPolicy:
                // Uses the same title and page argument as the TextClick span, and tvProtocol
                // below matches TextClick2.
                WebViewActivity.startBy(mActivtiy, getStr(R.string.privacy_policy)
                        , 1);
                break;
            case R.id.tvProtocol:
                WebViewActivity.startBy(mActivtiy, getStr(R.string.protocol_user)
                        , 0);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_COUNTRY && resultCode == Activity.RESULT_OK) {
            // The picker returns the country as JSON in the "country" extra. Its code is shown
            // with a "+" prefix (code 44 shows "+44"), and getSmS and register strip the "+" again
            // to get countryCode.
            final Country country = Country.fromJson(data.getStringExtra("country"));
            mBinding.tvCountry.setText("+" + country.code);
            countryName = country.name;
            countryCode = country.code + "";
            areaCode = country.locale;
        }
    }

    /**
     * Shows the default dialling code and takes the area code and name of the same country from the
     * picker's list (of the device's region where several countries share the code), as a pick does.
     */
    private void setDefaultCountry() {
        // Compared below with "+" + country.code, so this value is expected to carry the "+"
        // prefix.
        String code = CommonUtil.getCountryCode();
        mBinding.tvCountry.setText(code);
        Country match = null;
        try {
            for (Country country : Country.getAll(mActivtiy)) {
                // The first country with a matching code is kept; a later one with the same code
                // replaces it only when its locale equals CommonUtil.getCountry(), ignoring case.
                if (code.equals("+" + country.code) && (match == null || country.locale.equalsIgnoreCase(CommonUtil.getCountry()))) {
                    match = country;
                }
            }
        } catch (IOException e) {
            // no list: areaCode and countryName keep what they hold
        }
        // Leaves the fields unchanged when there is no match or when the locale is the same, so
        // they keep their defaults or the last pick.
        if (match != null && !match.locale.equals(areaCode)) {
            countryName = match.name;
            areaCode = match.locale;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmS() {
        // Read back from the label, so it matches the last pick or the default.
        countryCode = mBinding.tvCountry.getText().toString().replace("+", "");
        // Phone mode needs only a non-empty number, while email mode also needs
        // StringUtils.isEmail to pass; either failure returns before the button is disabled.
        switch (currentInputType) {
            case "phone":
                loginName = mBinding.etPhone.getText().toString();
                if (TextUtils.isEmpty(loginName)) {
                    ToastUtil.showToast(R.string.input_phone);
                    return;
                }
                smsCodeType = "REG_PHONE";
                break;
            case "email":
                loginName = mBinding.etEmail.getText().toString();

                if (TextUtils.isEmpty(loginName) || !StringUtils.isEmail(loginName)) {
                    ToastUtil.showToast(R.string.please_input_valitate_email);
                    return;
                }
                smsCodeType = "REG_EMAIL";
                break;
        }
        // Disabled right away, so no second request can be made while the countdown runs.
        mBinding.btnMSM.setEnabled(false);
        //定时去激活按钮
        subscription = RxHelper.interval(0, 1000, 60 + 1, new Action1<Long>() {
            @Override
            public void call(Long tick) {
                //60-->0
                mBinding.btnMSM.setText(60 - tick + "s");
                if (tick >= 60) {
                    mBinding.btnMSM.setEnabled(true);
                    mBinding.btnMSM.setText(getStr(R.string.get_again));
                }
            }
        });

        // Any non-success reply or failure cancels the countdown and restores the button, so the
        // user can try again at once.
        HttpCallback httpCallback = new HttpCallback<RegSmsCode>() {
            @Override
            public void onNext(RegSmsCode bean) {
                if (bean != null && bean.getCode() == BaseResult.SUC) {
                    if ("phone".equals(currentInputType)) {
                        ToastUtil.showToast(R.string.see_your_code);
                    } else {
                        ToastUtil.showToast(R.string.see_email_code);
                    }
                } else {
                    ToastUtil.showToast(R.string.get_verify_code_fail);
                    // subscription is assigned above before the request is made, so it is set when
                    // this runs.
                    subscription.unsubscribe();
                    mBinding.btnMSM.setEnabled(true);
                    mBinding.btnMSM.setText(getStr(R.string.get_again));
                }

            }

            @Override
            public void onFailed(RegSmsCode baseBean) {
                super.onFailed(baseBean);
                subscription.unsubscribe();
                mBinding.btnMSM.setEnabled(true);
                mBinding.btnMSM.setText(getStr(R.string.get_again));
            }
        };
        // countryCode is sent even in email mode.
        requestHttp(buildHttpService().getSmsCode(countryCode, loginName, smsCodeType), httpCallback);

    }

    /**
     * 注册
     */
    private void register() {
        // The account field for the current mode is read again here, so the code can be requested
        // for one value and a different value submitted.
        hideSoftKeyBoard();
        if ("phone".equals(currentInputType)) {
            loginName = mBinding.etPhone.getText().toString();
            if (TextUtils.isEmpty(loginName)) {
                ToastUtil.showToast(R.string.phone_error);
                return;
            }
        } else {
            loginName = mBinding.etEmail.getText().toString();
            if (TextUtils.isEmpty(loginName)) {
                ToastUtil.showToast(R.string.please_input_valitate_email);
                return;
            }
        }
        password = mBinding.etRegisterPsd.getText().toString();
        smsCode = mBinding.etRegisterVerif.getText().toString();
        // Read at submit time, so it reflects a country picked after the code was requested.
        countryCode = mBinding.tvCountry.getText().toString().replace("+", "");
        LogUtil.d(TAG, "countryName=%s", countryName);
        // An invalid password stops here, and this method shows no toast of its own.
        if (!Utils.checkPwdValid(password)) {
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(R.string.enter_verify);
            return;
        }
        // The terms checkbox must be checked; the block is skipped when getContext() is null.
        if (!mBinding.cbStatus.isChecked() && getContext() != null) {
            ToastUtil.showToast(R.string.register_not_agree);
            return;
        }

        // Only onNext is overridden, so failures are handled by HttpCallback. On success the
        // account and login type are saved, the code button is reset, the fields are cleared and
        // the host is told.
        HttpCallback httpCallback = new HttpCallback<RegisterBean>() {
            @Override
            public void onNext(RegisterBean bean) {
                dismissLoadingDialog();
                ToastUtil.showToast(R.string.regisiter_succ);
                // Saved with countryCode in email mode as well.
                SpUtil.saveAccount(countryCode, loginName, password);
                SpUtil.put("login_type", currentInputType);
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                mBinding.btnMSM.setEnabled(true);
                mBinding.btnMSM.setText(getStr(R.string.get_code));
                clearData();
                if (registerStateListener != null) {
                    registerStateListener.success();
                }
            }
        };

        // Within this method the dialog is dismissed only in onNext.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // Phone registration sends the picked country fields, while email registration sends only
        // the device-derived area code along with the address.
        if ("phone".equals(currentInputType)) {
            params.put("countryCode", countryCode);
            params.put("areaCode", areaCode);
            params.put("countryName", countryName);
            params.put("userPhone", loginName);
            params.put("password", password);
            params.put("verifyCode", smsCode);
            params.put("regType", "REG_PHONE");
        } else {
            params.put("areaCode", CommonUtil.getCountryID());
            params.put("email", loginName);
            params.put("password", password);
            params.put("verifyCode", smsCode);
            params.put("regType", "REG_EMAIL");
        }
        requestHttp(buildHttpService().register(HttpRequest.getBody(params)), httpCallback);
    }

    /**
     * 登陆提示文字处理
     */
    private void showLoginTip() {
        // Builds "hint protocol and privacy", with both link texts coloured and clickable;
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
        SpannableStringBuilder privacyText = new SpannableStringBuilder(getString(R.string.privacy_policy));
        mBinding.tvLoginTip.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_1FBAFF)), 0, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(new TextClick(), 0, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder protocolText = new SpannableStringBuilder(getString(R.string.protocol_user));
        protocolText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_1FBAFF)), 0, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setSpan(new TextClick2(), 0, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvLoginTip.setText(getString(R.string.register_hint));
        mBinding.tvLoginTip.append(" ");
        mBinding.tvLoginTip.append(protocolText);
        mBinding.tvLoginTip.append(" ");
        mBinding.tvLoginTip.append(getString(R.string.and));
        mBinding.tvLoginTip.append(" ");
        mBinding.tvLoginTip.append(privacyText);

        // Returning true marks long presses as handled; clearData removes this listener.
        mBinding.tvLoginTip.setOnLongClickListener(v -> true);
    }

    /**
     * Opens the user protocol page; TextClick opens the privacy policy page with the other page
     * argument.
     */
    private class TextClick2 extends ClickableSpan {
        @Override
        public void onClick(View view) {
            WebViewActivity.startBy(mActivtiy, getStr(R.string.protocol_user)
                    , 0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call super, so the link colour is not applied and the ForegroundColorSpan
            // colour stays, with only the underline added.
            ds.setUnderlineText(true);
        }
    }

    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
            WebViewActivity.startBy(mActivtiy, getStr(R.string.privacy_policy)
                    , 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    private void clearData() {
        // Clearing the fields fires textWatcher, which turns the register button off again.
        mBinding.etEmail.setText("");
        mBinding.etPhone.setText("");
        mBinding.etRegisterPsd.setText("");
        mBinding.etRegisterVerif.setText("");
        // Removes the long-click listener that showLoginTip set.
        mBinding.tvLoginTip.setOnLongClickListener(null);
    }

    /**
     * 邮件或短信注册。
     */
    private void messageRegister() {
        // Switches between the two modes. The icon and tip show the other option, and switching to
        // phone reruns setDefaultCountry, which resets the dial code label and drops any earlier
        // pick.
        switch (currentInputType) {
            case "phone":
                //切换到邮箱
                mBinding.imgMailPhone.setImageResource(R.drawable.icon_cellphone_slice);
                currentInputType = "email";
                mBinding.llPhone.setVisibility(View.GONE);
                mBinding.etEmail.setVisibility(View.VISIBLE);
                mBinding.tvRegisterTip.setText(getString(R.string.use_phone_register));
                mBinding.tvPhone.setText(getString(R.string.email));
                break;
            case "email":
                //切换到手机
                mBinding.imgMailPhone.setImageResource(R.drawable.icon_email_slice);
                currentInputType = "phone";
                setDefaultCountry();
                mBinding.llPhone.setVisibility(View.VISIBLE);
                mBinding.etEmail.setVisibility(View.GONE);
                mBinding.tvRegisterTip.setText(getString(R.string.use_email_register));
                mBinding.tvPhone.setText(getString(R.string.phone_number));
                break;
        }
    }

    public void hideSoftKeyBoard() {
        // The keyboard is hidden through the window of the view that has focus, so nothing happens
        // when no view has focus.
        View localView = mActivtiy.getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) mActivtiy.getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Set in onAttach and called after a successful registration.
     */
    RegisterStateListener registerStateListener;

    public interface RegisterStateListener {
        void success();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts mActivtiy to RegisterStateListener, so that object must implement the interface.
        registerStateListener = (RegisterStateListener) mActivtiy;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callback no longer updates the button once the fragment is
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
