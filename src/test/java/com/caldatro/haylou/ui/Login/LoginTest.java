/*
 * Drives LoginActivity under Robolectric against the test backend from backend(), typing into and
 * clicking its views, then checking the intent it starts, its toasts and tip dialogs, and what
 * SpUtil and HyApplication hold afterwards. Each test starts from openLoginScreen with an empty
 * token. The register-page tests call toRegisterPage first, so that type and click look views up
 * in the RegisterFragment's view rather than the whole activity. Accounts are new in every test,
 * through nanoTime-based numbers or AccountSupport.email, so tests never meet one another's
 * accounts on the backend. Every wait goes through waitUntil, which runs the main looper until a
 * condition holds.
 */
package com.caldatro.haylou.ui.Login;

import static com.caldatro.haylou.ui.Login.AccountSupport.backend;
import static com.caldatro.haylou.ui.Login.AccountSupport.lastToast;
import static com.caldatro.haylou.ui.Login.AccountSupport.nextStarted;
import static com.caldatro.haylou.ui.Login.AccountSupport.turnPicker;
import static com.caldatro.haylou.ui.Login.AccountSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.bean.WXUserBean;
import com.caldatro.haylou.event.WeChatLoginEvent;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.Register.RegisterFragment;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.ui.personal.PersonalDataCompleteActivity;
import com.caldatro.haylou.ui.personal.SleepTargetActivity;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The login screen (LoginActivity with its login and register pages) as LaunchActivity opens it,
 * against the backend stand-in: password login, third-party login, registration with the code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Rebuilt before each test; the helpers fall back to it while page is still null.
     */
    private LoginActivity activity;

    @Before
    public void openLoginScreen() {
        backend();
        // An empty token, so no test starts logged in from what an earlier test stored; the
        // assertions on "" later rest on this.
        SpUtil.saveToken("");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A condition that is already true makes waitUntil run the main looper exactly once, so
        // whatever setup posted has run before the test acts.
        waitUntil(() -> true);
    }

    /** The page views are looked up in: the login page comes first in the activity, the register page after it. */
    private View page;

    /**
     * With page null, activity.findViewById returns the first match, which is the login page's
     * view since that page comes first; a missing id fails with a NullPointerException, and a view
     * that is not an EditText fails with a ClassCastException.
     */
    private void type(int id, String text) {
        ((EditText) (page == null ? activity.findViewById(id) : page.findViewById(id))).setText(text);
    }

    private void click(int id) {
        // performClick returns true only when the view has a click listener, so a dead button
        // fails here rather than further on.
        assertTrue((page == null ? activity.findViewById(id) : page.findViewById(id)).performClick());
    }

    private void toRegisterPage() {
        ((RadioButton) activity.findViewById(R.id.rb_register)).setChecked(true);
        waitUntil(() -> true); // the page switch is a fragment transaction
        // If no RegisterFragment is found, page stays null and later lookups quietly go back to
        // the login page.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegisterFragment) page = fragment.getView();
        }
    }

    /** An e-mail login; the login page starts on e-mail. */
    private void logInWithEmail(String email, String password) {
        type(R.id.etEmail, email);
        type(R.id.etPsd, password);
        click(R.id.btLogin);
    }

    @Test
    public void phoneLoginWithACompleteProfileOpensMainAndKeepsTheToken() {
        click(R.id.imgMailPhone); // to the phone form
        // The code shown on the form, with its "+" removed, so the account is registered under the
        // same country code the form will send.
        String country = ((TextView) activity.findViewById(R.id.tvCountry)).getText().toString().replace("+", "");
        // Eight digits at most from nanoTime: 123456789012 % 100000000 is 56789012, giving
        // "13956789012"; a smaller remainder gives a shorter number.
        String phone = "139" + (System.nanoTime() % 100_000_000L);
        Map<String, Object> body = new HashMap<>();
        RetrofitFactory.getHttpService().getSmsCode(country, phone, "REG_PHONE").toBlocking().single();
        body.put("countryCode", country);
        body.put("userPhone", phone);
        body.put("password", "secret1");
        body.put("verifyCode", backend().lastVerificationCode(phone));
        RetrofitFactory.getHttpService().register(HttpRequest.getBody(body)).toBlocking().single();
        body.put("loginType", "phone");
        // The login through the app's HttpService stores a token, which the profile update below
        // then sends.
        RetrofitFactory.getHttpService().login(HttpRequest.getBody(body)).toBlocking().single();
        Map<String, Object> profile = new HashMap<>();
        profile.put("nickName", "Ann");
        profile.put("age", "30");
        profile.put("stature", "168");
        profile.put("weight", "60");
        // A nickname, age, height and weight, so that this login leads to MainActivity rather than
        // the profile screen the new-account test reaches.
        RetrofitFactory.getHttpService().updateUserInfo(HttpRequest.getBody(profile)).toBlocking().single();
        // Cleared again so that the token asserted below can only have come from the screen's own
        // login.
        SpUtil.saveToken("");

        type(R.id.etPhone, phone);
        type(R.id.etPsd, "secret1");
        click(R.id.btLogin);

        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SpUtil.getToken().isEmpty());
        assertTrue(RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().isSuccess());
        assertEquals(phone, SpUtil.getString("sp_account", ""));
        assertEquals("phone", SpUtil.getString("login_type", ""));
        // The stored user id has to match the user the application now holds.
        assertEquals(HyApplication.mApp.getUserInfo().getUserId(), SpUtil.getInt("login_user_id", 0));
    }

    @Test
    public void aNewAccountCompletesItsProfileBeforeMain() {
        String email = AccountSupport.email(true, "secret1");
        logInWithEmail(email, "secret1");
        Intent complete = nextStarted(activity);
        assertEquals(PersonalDataCompleteActivity.class.getName(), complete.getComponent().getClassName());

        // Built from the started intent so that its extras reach the screen.
        ActivityController<PersonalDataCompleteActivity> controller = Robolectric.buildActivity(PersonalDataCompleteActivity.class, complete).setup();
        PersonalDataCompleteActivity screen = controller.get();
        // the defaults the screen fills in make the profile complete; the sleep target is chosen
        assertTrue(screen.findViewById(R.id.tv_complete).isEnabled());
        screen.findViewById(R.id.rl_sleep_target).performClick();
        SleepTargetActivity sleep = Robolectric.buildActivity(SleepTargetActivity.class, nextStarted(screen)).setup().get();
        turnPicker(sleep.findViewById(R.id.picker), 1); // 8.0 → 8.5 hours
        sleep.findViewById(R.id.head_tv_right).performClick();
        waitUntil(sleep::isFinishing);
        // Paused and resumed, as returning from SleepTargetActivity would do, before completing
        // the profile.
        controller.pause().resume();
        screen.findViewById(R.id.tv_complete).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        UserInfo saved = RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().getData();
        // The test never set height or step target, so these are the screen's defaults that were
        // saved.
        assertEquals("175", saved.getStature());
        assertEquals("8000", saved.getStepTarget());
        assertEquals(8.5f, saved.getSleepTarget(), 0);
        assertTrue(saved.checkInfo());
    }

    @Test
    public void aWrongPasswordOrAnInvalidEmailKeepsTheLoginScreen() {
        String email = AccountSupport.email(true, "secret1");
        logInWithEmail(email, "secret2");
        // The toast carries the backend's message text, which the screen passes on.
        waitUntil(() -> "wrong password".equals(lastToast()));
        assertEquals("", SpUtil.getToken());

        logInWithEmail("not-an-address", "secret1");
        // Runs the looper once; for an invalid address nothing is started and the screen stays
        // open.
        waitUntil(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatLoginMakesTheAccountFromTheWeChatIdentity() {
        // WXEntryActivity posts this once WeChat's web API has given the user (its hosts can't be reached here)
        WXUserBean wxUser = new Gson().fromJson(
                "{\"unionid\":\"wx-" + System.nanoTime() + "\",\"nickname\":\"Wei\",\"sex\":\"1\",\"headimgurl\":\"\"}", WXUserBean.class);
        // Posted on the default EventBus that the login screen listens on.
        EventBus.getDefault().post(new WeChatLoginEvent(true, wxUser));

        Intent complete = nextStarted(activity);
        assertEquals(PersonalDataCompleteActivity.class.getName(), complete.getComponent().getClassName());
        // The new identity leads to the profile screen, with the WeChat nickname handed over in
        // the "otherUserInfo" extra.
        assertEquals("Wei", ((UserInfo) complete.getSerializableExtra("otherUserInfo")).getNickName());
        assertEquals("wechat", SpUtil.getString("login_type", ""));
        // The unionid is what is stored as the credential for this login type.
        assertEquals(wxUser.getUnionid(), SpUtil.getString("sp_credential", ""));
        // what the silent token renewal sends again
        assertFalse(SpUtil.getString("area_code", "").isEmpty());
        assertTrue(RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().isSuccess());
    }

    @Test
    public void registeringWithTheEmailedCodeLogsTheNewAccountIn() {
        toRegisterPage();
        // Only makes the address; the register flag is false, so the password is not used.
        String email = AccountSupport.email(false, null);
        type(R.id.etEmail, email);
        click(R.id.btnMSM);
        // The code exists on the backend only once the screen's request for it has reached the
        // server.
        waitUntil(() -> backend().lastVerificationCode(email) != null);
        type(R.id.etRegisterPsd, "secret1");
        type(R.id.etRegisterVerif, backend().lastVerificationCode(email));
        ((CheckBox) page.findViewById(R.id.cbStatus)).setChecked(true);
        click(R.id.bt_regist);

        Intent next = nextStarted(activity);
        assertEquals(PersonalDataCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(email, SpUtil.getString("sp_account", ""));
        assertEquals("email", SpUtil.getString("login_type", ""));
        assertNotNull(HyApplication.mApp.getUserInfo());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void registeringByPhoneWithoutAPickKeepsTheShownCountry() {
        toRegisterPage();
        // The test runs in the de-rDE locale, which sets the country shown before any pick.
        click(R.id.imgMailPhone); // to the phone form, "+49" on a German phone
        String phone = "151" + (System.nanoTime() % 100_000_000L);
        type(R.id.etPhone, phone);
        click(R.id.btnMSM);
        waitUntil(() -> backend().lastVerificationCode(phone) != null);
        type(R.id.etRegisterPsd, "secret1");
        type(R.id.etRegisterVerif, backend().lastVerificationCode(phone));
        ((CheckBox) page.findViewById(R.id.cbStatus)).setChecked(true);
        click(R.id.bt_regist);

        // The started intent is ignored; the wait only ensures registration and login have
        // finished before the profile is read.
        nextStarted(activity);
        UserInfo saved = RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().getData();
        assertEquals("49", saved.getCountryCode());
        assertEquals("Germany", saved.getCountryName());
    }

    @Test
    public void aWrongCodeRegistersNothing() {
        toRegisterPage();
        type(R.id.etEmail, "not-an-address");
        click(R.id.btnMSM);
        // No wait here: the address check and its toast happen on the click itself, before any
        // request is sent.
        assertEquals(activity.getString(R.string.please_input_valitate_email), lastToast());
        String email = AccountSupport.email(false, null);
        type(R.id.etEmail, email);
        click(R.id.btnMSM);
        waitUntil(() -> backend().lastVerificationCode(email) != null);
        type(R.id.etRegisterPsd, "secret1");
        String code = backend().lastVerificationCode(email);
        // Always a six-digit code that differs from the real one: if the real code is "000000",
        // "111111" is sent, otherwise "000000".
        type(R.id.etRegisterVerif, code.equals("000000") ? "111111" : "000000");
        ((CheckBox) page.findViewById(R.id.cbStatus)).setChecked(true);
        click(R.id.bt_regist);

        waitUntil(() -> "verification code is wrong or expired".equals(lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        click(R.id.tvProtocol);
        // This local page hides the field, so type and click still use the field, which is null in
        // this test.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, nextStarted(activity)).setup().get();
        // The policy URL ends in the app's current language, so the test builds it the same way.
        assertEquals("https://app.provider.example/policy/file/user/" + CommonUtil.getLanguage(),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(R.id.tvPrivacyPolicy);
        assertEquals("https://app.provider.example/policy/file/private/" + CommonUtil.getLanguage(),
                nextStarted(activity).getStringExtra("url"));
    }

    @Test
    public void aStoredLoginIsRenewedSilentlyWhenMainOpens() {
        String email = AccountSupport.email(true, "secret1");
        int userId = AccountSupport.storeLogin(email, "secret1").getUserId();
        String earlier = SpUtil.getToken();
        // Cleared so that the wait below can end only after the launch has fetched the user again.
        HyApplication.mApp.setUserInfo(null);
        // the system's part: the watch service the app binds
        DeviceTests.bind(WatchComService.class);

        // MainActivity opened without extras, as a launch with a stored login would open it.
        Robolectric.buildActivity(MainActivity.class).setup();

        // the launch logs in again with the stored account: a new session and the user from the backend
        waitUntil(() -> !earlier.equals(SpUtil.getToken()) && HyApplication.mApp.getUserInfo() != null);
        // The renewed session belongs to the same account that was stored.
        assertEquals(userId, HyApplication.mApp.getUserInfo().getUserId());
        assertTrue(RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().isSuccess());
    }

    @Test
    public void googleSignInIsAskedForAndACancelledOneLogsNothingIn() {
        // the sign-in service is not rebuilt: its screen is asked for, and answers "cancelled"
        click(R.id.imgGoogleLogin);
        // Only the request for the sign-in screen is checked; delivering RESULT_CANCELED back to
        // the activity plays the user backing out.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        waitUntil(() -> activity.getString(R.string.login_fail).equals(lastToast()));
        assertEquals("", SpUtil.getToken());
    }

    @Test
    public void qqFacebookAndTwitterSignInsAreAskedForAndNoneLogsIn() {
        // the sign-in services are not rebuilt: Facebook's screen answers "cancelled", QQ is not installed,
        // Twitter's sign-in fails
        click(R.id.imgFbLogin);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", signIn.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        // Cleared so that the assertion at the end covers only what the QQ and Twitter taps start.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.imgQQLogin);
        // QQ's message appears in the app's tip dialog, not in a toast, so it is read through
        // waitForTip.
        waitForTip(activity.getString(R.string.qq_not_install));
        click(R.id.imgTwitterLogin);
        waitForTip("Twitter sign-in is not available");
        assertEquals("", SpUtil.getToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Waits for the app's tip dialog (BaseNfcDialog's tag "tag") to show the message. */
    private void waitForTip(String message) {
        waitUntil(() -> {
            // The dialog fragment and its view can appear after the click, so both are checked for
            // null on every pass before tv_msg is read.
            Fragment tip = activity.getSupportFragmentManager().findFragmentByTag("tag");
            return tip != null && tip.getView() != null
                    && message.equals(((TextView) tip.getView().findViewById(R.id.tv_msg)).getText().toString());
        });
    }
}
