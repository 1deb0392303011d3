/*
 * Runs the login screen. Users sign in either with a phone number and country code or an email,
 * plus a password, or through WeChat, QQ, Facebook, Twitter or Google, and every route calls the
 * same login service. The password route goes login (field checks) then requestLogin, which saves
 * the account on success. Each third-party route first stores the provider's name and avatar in
 * userLoginInfo, then calls loginOther with the provider's user id. Both routes end in
 * checkRequiredInfo, which stores the user, opens that user's database, then shows either the main
 * screen or a profile-completion screen and finishes the activity. The shared field
 * currentInputType ("phone" or "email") decides which account field is read, checked and sent.
 */
package com.caldatro.haylou.ui.Login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseUiListener;
import com.caldatro.haylou.bean.LoginBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.FragmentLoginBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.event.WeChatLoginEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.Register.RegTextWatcher;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.ui.personal.PersonalDataCompleteActivity;
import com.caldatro.haylou.ui.reset.ResetPswSMSActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.StringUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.login.FaceBookLogin;
import com.caldatro.haylou.utils.login.GoogleLoginHelper;
import com.caldatro.haylou.utils.login.TwitterLogin;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.LoginTypeDialog;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.twitter.sdk.android.core.models.User;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment<FragmentLoginBinding, LoginVm> {


    /**
     * Request code for the country picker; onActivityResult turns its result into the "+code"
     * label on tvCountry.
     */
    private static final int TO_COUNTRY = 110;
    private static final int TO_REGISTER = 222;
    /**
     * Permission scope passed to the QQ login call in qqLogin.
     */
    public static final String ACOPE_ALL = "all";
    private static final String TAG = "LoginFragment";
    /**
     * initData sets this to "phone" and then calls messageLogin, which flips it, so the screen
     * actually opens in email mode.
     */
    private String currentInputType; //当前登录方式 默认email
    public FaceBookLogin faceBookLogin;
    private LoginVm loginVm;

    /**
     * Read from the host activity's "from" intent extra in initData; -1 when the extra is absent.
     */
    int from = -1;
    private Intent intent;

    /**
     * Filled by login just before requestLogin, which reads countryCode again for the phone
     * parameters and for saving the account.
     */
    private String loginname;
    private String password;
    private String countryCode;
    /**
     * Fetched lazily by hideSoftKeyBoard on first use and reused after that.
     */
    private InputMethodManager imm;
    /**
     * True while the password shows as plain text; the btPsd click swaps the transformation first
     * and then flips this flag.
     */
    private boolean isShowPwd = false;
    /**
     * Last country returned by the picker; login falls back to its code only when the tvCountry
     * label is empty.
     */
    private Country country;

    /**
     * Enables the login button only when the account field for the current mode and the password
     * are both non-empty; all three inputs share this one watcher.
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
            boolean hasAccount = false;
            boolean hasPassword = false;

            // Only the field for the active mode counts, so in phone mode any text left in etEmail
            // does not enable the button.
            if (currentInputType.equals("phone")) {
                hasAccount = !TextUtils.isEmpty(mBinding.etPhone.getText().toString());
            } else if (currentInputType.equals("email")) {
                hasAccount = !TextUtils.isEmpty(mBinding.etEmail.getText().toString());
            }
            hasPassword = !TextUtils.isEmpty(mBinding.etPsd.getText().toString());

            LogUtil.d(TAG, "hasAccount %s hasPassword %s", hasAccount, hasPassword);
            if (hasAccount && hasPassword) {
                mBinding.btLogin.setEnabled(true);
            } else {
                mBinding.btLogin.setEnabled(false);
            }
        }
    };

    @Override
    protected FragmentLoginBinding getDataBinding() {
        // Inflating with no parent drops the layout params of the root view, so MATCH_PARENT is
        // set here by hand.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_login, null, false);
        mBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mBinding;
    }

    @Override
    public LoginVm getViewModel() {
        // A new view model is built on each call, and the cast means this fragment only works when
        // hosted by LoginActivity.
        return new LoginVm((LoginActivity) getActivity());
    }

    /**
     * One WeChat auth request reused by every wxLogin call; scope and state are set again before
     * each send.
     */
    private final SendAuth.Req req = new SendAuth.Req();
    /**
     * Name and avatar from the last third-party sign-in, handed to PersonalDataCompleteActivity
     * when the profile is incomplete; set to null after a password login.
     */
    private UserInfo userLoginInfo = new UserInfo();

    @Override
    protected void initData() {
        showEmptyLayout(false);
        setHeadLayoutViesible(false);
        // Created before any click can reach faceBookLogin.login().
        initFaceBookLogin();
        // The type must be set before the watchers below are added, because textWatcher reads it
        // on every edit.
        currentInputType = "phone";
        from = mActivtiy.getIntent().getIntExtra("from", -1);
        mBinding.tvCountry.setVisibility(View.VISIBLE);
        mBinding.tvPhone.setVisibility(View.INVISIBLE);
        mBinding.tvPwd.setVisibility(View.INVISIBLE);
        // Email and phone share the tvPhone label, and messageLogin swaps its text, so one label
        // serves whichever account field is visible.
        mBinding.etEmail.addTextChangedListener(new RegTextWatcher(mBinding.tvPhone));
        mBinding.etPhone.addTextChangedListener(new RegTextWatcher(mBinding.tvPhone));
        mBinding.etPsd.addTextChangedListener(new RegTextWatcher(mBinding.tvPwd));
        // The default code is shown with a leading "+", which login strips before sending.
        mBinding.tvCountry.setText(CommonUtil.getCountryCode());
        // Stays disabled until textWatcher sees both an account and a password.
        mBinding.btLogin.setEnabled(false);
        mBinding.etEmail.addTextChangedListener(textWatcher);
        mBinding.etPhone.addTextChangedListener(textWatcher);
        mBinding.etPsd.addTextChangedListener(textWatcher);
        messageLogin();
    }

    private void regToWx() {
        HyApplication.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btLogin:
                hideSoftKeyBoard();
                login();
                break;
            case R.id.imgMailPhone:
                messageLogin();
                break;
            case R.id.imgWeChatLogin:
                wxLogin();
                break;
            case R.id.imgQQLogin:
                qqLogin();
                break;
            case R.id.imgFbLogin:
                faceBookLogin.login();
                break;
            case R.id.tvForgetPs:
                // The reset screen gets 0 in phone mode and 1 in email mode.
                ResetPswSMSActivity.startBy(mActivtiy, "phone".equals(currentInputType) ? 0 : 1);
                break;
            case R.id.imgMoreLogin:
                moreLogin();
                break;
            case R.id.imgTwitterLogin:
                twitterLogin();
                break;
            case R.id.tvCountry:
                intent = new Intent(mActivtiy, PickActivity.class);
                startActivityForResult(intent, TO_COUNTRY);
                break;
            case R.id.imgGoogleLogin:
                // Request code 101 is matched literally in onActivityResult to handle the Google
                // sign-in result.
                startActivityForResult(GoogleLoginHelper.getInstance().getGoogleSignInClient().getSignInIntent(), 101);
                break;
            case R.id.tvProtocol:
                WebViewActivity.startBy(mActivtiy, getStr(R.string.protocol_user), 0);
                break;
            case R.id.tvPrivacyPolicy:
                WebViewActivity.startBy(mActivtiy, getStr(R.string.privacy_policy), 1);
                break;

            case R.id.btPsd:
                if (isShowPwd) {
                    mBinding.btPsd.setImageResource(R.drawable.icon_eyeclosed_slice);
                    mBinding.etPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mBinding.btPsd.setImageResource(R.drawable.icon_eyeopen_slice);
                    mBinding.etPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end of the text after the transformation changes.
                mBinding.etPsd.setSelection(mBinding.etPsd.getText().toString().length());
                isShowPwd = !isShowPwd;
                break;
        }
    }

    /**
     * 消息登录模式替换
     */
    public void messageLogin() {
        // Toggles between the two modes; the imgMailPhone icon is set to the mode the next tap
        // will switch to, e.g. moving into email mode shows the cellphone icon.
        switch (currentInputType) {
            case "phone":
                mBinding.imgMailPhone.setImageResource(R.drawable.icon_cellphone_slice);
                currentInputType = "email";
                mBinding.llAccountPhone.setVisibility(View.GONE);
                mBinding.etEmail.setVisibility(View.VISIBLE);
                mBinding.tvPhone.setText(getString(R.string.email));
                break;
            case "email":
                mBinding.imgMailPhone.setImageResource(R.drawable.icon_email_slice);
                currentInputType = "phone";
                mBinding.llAccountPhone.setVisibility(View.VISIBLE);
                mBinding.etEmail.setVisibility(View.GONE);
                mBinding.tvPhone.setText(getString(R.string.phone_number));
                break;
        }
    }

    /**
     * 显示更多其他登录方式
     */
    private void moreLogin() {
        // The dialog gives a second entry point to the same Facebook and Twitter handlers used by
        // the direct buttons.
        LoginTypeDialog.newInstance().setLoginPickListener(new LoginTypeDialog.LoginPickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.facebook_tv:
                        faceBookLogin.login();
                        break;
                    case R.id.twitter_tv:
                        twitterLogin();
                        break;
                }
            }
        }).show(mActivtiy.getSupportFragmentManager());
    }

    private void twitterLogin() {
        TwitterLogin.getInstance().loginTwitter(mActivtiy, new TwitterLogin.LoginCallback() {
            @Override
            public void onSuccess(User user) {
                // A null user is treated as a failed connection, and no server login is tried.
                if (user == null) {
                    LogUtil.d(TAG, "twitter login data null");
                    ToastUtil.showTipDialog(mActivtiy, getStr(R.string.conn_failed), true);
                } else {
                    userLoginInfo = new UserInfo(user.name, user.profileImageUrl);
                    // The numeric Twitter id is turned into a string by concatenation and sent as
                    // the credential.
                    loginOther("" + user.getId(), "twitter");
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtil.showTipDialog(mActivtiy, e.getMessage(), true);
            }
        });
    }

    private void initFaceBookLogin() {
        faceBookLogin = new FaceBookLogin(mActivtiy);
        faceBookLogin.setFacebookListener(new FaceBookLogin.FacebookListener() {
            @Override
            public void facebookLoginSuccess(JSONObject object) {
                LogUtil.d(TAG, "facebook_account_oauth_Success " + object.toString());
                // Reads id, name and the nested picture.data.url from the Facebook profile JSON.
                String userId = object.optString("id");
                String username = object.optString("name");
                String avatarUrl = object.optJSONObject("picture").optJSONObject("data").optString("url");

                userLoginInfo = new UserInfo(username, avatarUrl);
                loginOther(userId, "facebook");
            }

            @Override
            public void facebookLoginFail(String s) {
                LogUtil.d(TAG, "facebook_account_oauth_Fail");
                ToastUtil.showTipDialog(mActivtiy, s, true);
            }

            @Override
            public void facebookLoginCancel() {
                // Cancelling is only logged; no message is shown.
                LogUtil.d(TAG, "facebook_account_oauth_Cancel");
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure, each showing its own tip: country code,
     * then phone number in phone mode, or empty and then malformed email in email mode; the
     * password is checked last for both.
     */
    private void login() {
        if ("phone".equals(currentInputType)) {
            loginname = mBinding.etPhone.getText().toString();
            password = mBinding.etPsd.getText().toString();
            countryCode = mBinding.tvCountry.getText().toString();
            // Example: an empty label with a picked country whose code is 44 gives "44".
            if (TextUtils.isEmpty(countryCode) && country != null) {
                countryCode = country.code + "";
            }
            if (TextUtils.isEmpty(countryCode)) {
                ToastUtil.showTipDialog(mActivtiy, getStr(R.string.select_code), true);
                return;
            } else {
                // Strips the display prefix, e.g. "+86" becomes "86".
                countryCode = countryCode.replace("+","");
            }
            if (TextUtils.isEmpty(loginname)) {
                ToastUtil.showTipDialog(mActivtiy, getStr(R.string.input_phone), true);
                return;
            }
        } else {
            loginname = mBinding.etEmail.getText().toString();
            password = mBinding.etPsd.getText().toString();
            if (TextUtils.isEmpty(loginname)) {
                ToastUtil.showTipDialog(mActivtiy, getStr(R.string.input_email), true);
                return;
            } else if (!StringUtils.isMail(loginname)) {
                ToastUtil.showTipDialog(mActivtiy, getStr(R.string.please_input_valitate_email), true);
                return;
            }
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showTipDialog(mActivtiy, getStr(R.string.input_pwd), true);
            return;
        }
        showLoadingDialog();
        requestLogin(currentInputType, loginname, password);
    }


    /**
     * Builds the parameters for the mode: userPhone and countryCode for phone, email for email.
     * Password and loginType are always added, and the request goes to the same login endpoint
     * that loginOther uses.
     */
    private void requestLogin(String type, final String loginname, final String password) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        switch (type) {
            case "phone":
                params.put("userPhone", loginname);
                params.put("countryCode", countryCode);
                break;
            case "email":
                params.put("email", loginname);
                break;
        }
        params.put("password", password);
        params.put("loginType", type);

        requestHttp(buildHttpService().login(HttpRequest.getBody(params)), new HttpCallback<LoginBean>() {
            @Override
            public void onNext(LoginBean loginBean) {
                // Only a non-null, successful response moves on; otherwise this callback does
                // nothing.
                if (loginBean != null && loginBean.isSuccess()) {
                    if ("phone".equals(type)) {
                        // Phone logins also save the country code with the account.
                        SpUtil.saveAccount(countryCode, loginname, password);
                    }
                    // Account, password and login type are saved under keys that
                    // updateWhenRegister reads back to log in again automatically.
                    SpUtil.put("sp_account", loginname);
                    SpUtil.savePassword(password);
                    SpUtil.put("login_type", type);
                    // A name or avatar left from an earlier third-party try is then not passed to
                    // profile completion.
                    userLoginInfo = null;// 登录成功，清空第三方用户信息
                    checkRequiredInfo(loginBean.getData().getUser());
                }
            }
        });
    }

    /**
     * 检查必要信息
     */
    private void checkRequiredInfo(UserInfo userInfo) {
        // The user is stored globally and its id saved before DBManager is initialised with that
        // id, so the database is opened for the right account.
        HyApplication.mApp.setUserInfo(userInfo);
        SpUtil.put("login_user_id", userInfo.getUserId());

        DBManager.getInstance().init(userInfo.getUserId());

        // checkInfo decides the next screen; an incomplete profile goes to completion together
        // with any third-party name and avatar held in userLoginInfo.
        if (userInfo.checkInfo()) {
            //信息完善 跳转主页
            MainActivity.startBy(mActivtiy, true);
        } else {
            //信息不完善补全数据
            PersonalDataCompleteActivity.startBy(mActivtiy, userLoginInfo);
        }
        // Listeners are told about the new user before the login activity finishes.
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        mActivtiy.finish();
    }


    /**
     * Only sends the auth request; the outcome comes back later as a WeChatLoginEvent, handled in
     * eventPost.
     */
    private void wxLogin() {
        if (!HyApplication.wxApi.isWXAppInstalled()) {
            ToastUtil.showTipDialog(mActivtiy, getStr(R.string.wx_not_install), true);
            return;
        }
        req.scope = "snsapi_userinfo";
        // The state value is sent along with the request.
        req.state = "wechat_sdk_demo_test";
        HyApplication.wxApi.sendReq(req);
    }

/**
 * QQ callbacks: a fetched profile becomes userLoginInfo and the Tencent open id becomes the
 * credential; an error or cancel only closes the loading dialog opened in qqLogin.
 */
BaseUiListener.QQListener qqListener = new BaseUiListener.QQListener() {
    @Override
    public void onUserInfoFetch(UserInfo info) {
        userLoginInfo = info;
        loginOther(HyApplication.mTencent.getOpenId(), "qq");
    }

    @Override
    public void onUserInfoError(UiError uiError) {
        dismissLoadingDialog();
    }

    @Override
    public void onCancel() {
        dismissLoadingDialog();
    }
};

/**
 * Passed to mTencent.login; onQQResultData builds a new BaseUiListener around the same qqListener.
 */
private BaseUiListener  listener = new BaseUiListener(qqListener);

    private void qqLogin() {
        if (!HyApplication.mTencent.isQQInstalled(ContextHolder.getContext())) {
            ToastUtil.showTipDialog(mActivtiy, getStr(R.string.qq_not_install), true);
            return;
        }
        /**通过这句代码，SDK实现了QQ的登录，这个方法有三个参数，第一个参数是context上下文，第二个参数是权限范围，"all"表示所有权限，
         第三个参数是事件监听器 */
        showLoadingDialog();
        // The loading dialog shown just before stays up until qqListener either logs in or
        // dismisses it.
        HyApplication.mTencent.login(mActivtiy, ACOPE_ALL, listener);
    }


    /**
     * Sends the provider id as the credential, with the provider name as loginType and the device
     * country id as areaCode, to the login endpoint that password login also uses.
     */
    private void loginOther(String credential, final String type) {
        showLoadingDialog();
        hideSoftKeyBoard();
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", CommonUtil.getCountryID());
        params.put("credential", credential);
        params.put("loginType", type);
        requestHttp(buildHttpService().login(HttpRequest.getBody(params)), new HttpCallback<LoginBean>() {
            @Override
            public void onNext(LoginBean loginBean) {
                if (loginBean != null && loginBean.isSuccess()) {
                    // The credential, type and country id are saved so this third-party login can
                    // be found again later.
                    SpUtil.saveOtherLoginInfo(credential, type, CommonUtil.getCountryID());
                    checkRequiredInfo(loginBean.getData().getUser());
                }

            }
        });
    }

    /**
     * 清空第三方用户临时信息
     */
    private void resetUserInfo() {
        // Clears the held object in place instead of replacing it.
        userLoginInfo.clearInfo();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_COUNTRY && resultCode == Activity.RESULT_OK) {
            // The picker returns the country as a JSON string extra; the label gets a "+" prefix
            // that login removes again.
            country = Country.fromJson(data.getStringExtra("country"));
            mBinding.tvCountry.setText("+" + country.code);

        } else if (requestCode == TO_REGISTER && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == 101) {
            // A null account means sign-in failed, and a short toast is shown.
            GoogleSignInAccount account = GoogleLoginHelper.getInstance().handleSignInResult(data);
            if (account != null) {
                // The avatar falls back to an empty string when the Google account has no photo.
                String img = "";
                if (account.getPhotoUrl() != null) {
                    img = account.getPhotoUrl().toString();
                }
                userLoginInfo = new UserInfo(account.getDisplayName(), img);
                loginOther(account.getId(), "google");
            } else {
                ToastUtil.showShortToast(getStr(R.string.login_fail));
            }
        }
    }

    /**
     * Uses the window token of the view that has focus; when nothing has focus the keyboard is
     * left as it is.
     */
    public void hideSoftKeyBoard() {
        //隐藏键盘
        View view = mActivtiy.getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) mActivtiy.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs on the main thread because it updates state and starts the login flow; the WeChat
     * unionid becomes the credential, and the name, avatar and numeric sex go into userLoginInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(WeChatLoginEvent event) {
        if (event.isSuccess()) {
            LogUtil.d("LoginFragment", "getWXUserInfo=" + event.getWxUser().toString());
            userLoginInfo = new UserInfo(
                    event.getWxUser().getNickName(),
                    event.getWxUser().getHeadimgurl(),
                    Integer.parseInt(event.getWxUser().getSex())
            );
            loginOther(event.getWxUser().getUnionid(), "wechat");
        } else {
            // A failed WeChat result just closes the loading dialog.
            dismissLoadingDialog();
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        // Opts this fragment in to the event bus, which the WeChatLoginEvent subscription in
        // eventPost relies on.
        return true;
    }

    /**
     * 注册成功返回 自动登录
     */
    public void updateWhenRegister() {
        LogUtil.d(TAG, "updateWhenRegister");
        // The saved type defaults to "phone" when none is stored.
        currentInputType = SpUtil.getString("login_type", "phone");

        // messageLogin() toggles the type, so pre-flip it here
        if ("phone".equals(currentInputType)) {
            currentInputType = "email";
        } else {
            currentInputType = "phone";
        }
        String acc = SpUtil.getString("sp_account", "");
        String psw = SpUtil.getPassword();
        messageLogin();

        if ("phone".equals(currentInputType)) {
            mBinding.etPhone.setText(acc);
            // Falls back to "86" when no country code is saved; the label gets the "+" that login
            // strips again.
            countryCode = SpUtil.getString("sp_country_code", "86");
            mBinding.tvCountry.setText("+" + countryCode);
        } else {
            mBinding.etEmail.setText(acc);
        }
        mBinding.etPsd.setText(psw);
        // Runs the full login checks on the refilled fields, as if the button had been pressed.
        login();
    }

    /**
     * qq 回调
     */
    public void onQQResultData(int requestCode, int resultCode, Intent data) {
        // The host activity has to forward its result here for the QQ login to finish.
        Tencent.onActivityResultData(requestCode,resultCode,data,new BaseUiListener(qqListener));
    }


    public void onFaceBookResultData(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the Facebook callback manager, which then calls the
        // listener set in initFaceBookLogin.
        faceBookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示隐私条款
     */
    private void showLoginTip() {


        // Builds the agreement line with two coloured, underlined links; the link movement method
        // is needed for the ClickableSpans to receive taps.
        String privacyTip = getString(R.string.privacy_policy);
        SpannableStringBuilder stringBuilderPrivacy = new SpannableStringBuilder(privacyTip);
        mBinding.tvLoginTip.setMovementMethod(LinkMovementMethod.getInstance());
        stringBuilderPrivacy.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_558aff)), 0, stringBuilderPrivacy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilderPrivacy.setSpan(new TextClick(), 0, stringBuilderPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String protocol = getString(R.string.protocol_user);
        SpannableStringBuilder stringBuilderProtocol = new SpannableStringBuilder(protocol);
        stringBuilderProtocol.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_558aff)), 0, stringBuilderProtocol.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilderProtocol.setSpan(new TextClick2(), 0, stringBuilderProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText resets the line, and each append after it adds one part, so the styled link
        // spans keep their colour and click handlers.
        mBinding.tvLoginTip.setText(getString(R.string.login_agree_haylou));
        mBinding.tvLoginTip.append(" ");
        mBinding.tvLoginTip.append(stringBuilderProtocol);
        mBinding.tvLoginTip.append(" ");
        mBinding.tvLoginTip.append(getString(R.string.and));
        mBinding.tvLoginTip.append(" ");
        mBinding.tvLoginTip.append(stringBuilderPrivacy);
    }

    /**
     * Opens the user protocol page with index 0, the same target as the tvProtocol click.
     */
    private class TextClick2 extends ClickableSpan {
        @Override
        public void onClick( View widget) {
            WebViewActivity.startBy(mActivtiy, getStr(R.string.protocol_user), 0);
        }

        @Override
        public void updateDrawState( TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    /**
     * Opens the privacy policy page with index 1, the same target as the tvPrivacyPolicy click.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick( View widget) {
            WebViewActivity.startBy(mActivtiy, getStr(R.string.privacy_policy), 1);
        }

        @Override
        public void updateDrawState( TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

}
