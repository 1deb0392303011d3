/*
 * Drives the account-safety screen and the settings hub against the backend AccountSupport
 * provides, each test starting from an e-mail account with password "secret1" stored as the login.
 * The tests cover changing the password, rejected changes, a third-party login with no password
 * row, deleting the account and logging out. Outcomes are checked in local SpUtil storage and by a
 * real login through the Retrofit service, whose response code shows which credentials the backend
 * accepts.
 */
package com.caldatro.haylou.ui.personal;

import static com.caldatro.haylou.ui.Login.AccountSupport.clickInDialog;
import static com.caldatro.haylou.ui.Login.AccountSupport.lastToast;
import static com.caldatro.haylou.ui.Login.AccountSupport.nextStarted;
import static com.caldatro.haylou.ui.Login.AccountSupport.storeLogin;
import static com.caldatro.haylou.ui.Login.AccountSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.caldatro.haylou.R;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account and safety (change password, delete account) and log out, from the settings hub. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {
    /**
     * The account's address, reused by loginCode to test credentials on the backend.
     */
    private String email;

    @Before
    public void logIn() {
        AccountSupport.backend();
        email = AccountSupport.email(true, "secret1");
        // Stored locally so the screens open as this user.
        storeLogin(email, "secret1");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds an e-mail login body and blocks on the call's single response, returning its code:
     * 200 for accepted credentials, 404 once the account is deleted, as the tests expect.
     */
    private int loginCode(String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("loginType", "email");
        return RetrofitFactory.getHttpService().login(HttpRequest.getBody(body)).toBlocking().single().getCode();
    }

    /**
     * Opens the password screen as a user does: a click on the row, then the activity built from
     * the intent the safety screen started, so any extras the row adds are kept.
     */
    private AlterPasswordActivity passwordScreen() {
        AccountSafeActivity safety = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safety.findViewById(R.id.cl_modify_pwd).performClick();
        return Robolectric.buildActivity(AlterPasswordActivity.class, nextStarted(safety)).setup().get();
    }

    @Test
    public void changingThePasswordKeepsTheNewOne() {
        AlterPasswordActivity screen = passwordScreen();
        type(screen, R.id.etOldPsw, "secret1");
        type(screen, R.id.etNewPsw, "secret7");
        type(screen, R.id.etAffirmPsw, "secret7");
        screen.findViewById(R.id.affirmRescan).performClick();

        // The change goes to the backend, so wait until the screen finishes, which these tests
        // expect only after a successful change.
        waitUntil(screen::isFinishing);
        assertEquals("secret7", SpUtil.getPassword());
        assertEquals(200, loginCode("secret7"));
    }

    @Test
    public void aWrongOldPasswordOrAnUnequalConfirmationChangesNothing() {
        AlterPasswordActivity screen = passwordScreen();
        type(screen, R.id.etOldPsw, "secret1");
        type(screen, R.id.etNewPsw, "secret7");
        type(screen, R.id.etAffirmPsw, "secret8");
        screen.findViewById(R.id.affirmRescan).performClick();
        // The mismatch is caught on the device: the toast is already there, with no wait.
        assertEquals(screen.getString(R.string.pwd_diff), lastToast());

        // Second try: the confirmation now matches but the old password is wrong, so the request
        // reaches the backend, and its message is awaited as the toast.
        type(screen, R.id.etOldPsw, "secret0");
        type(screen, R.id.etAffirmPsw, "secret7");
        screen.findViewById(R.id.affirmRescan).performClick();
        waitUntil(() -> "wrong password".equals(lastToast()));
        // A failed change keeps the screen open and leaves both the stored and the backend
        // password as they were.
        assertFalse(screen.isFinishing());
        assertEquals("secret1", SpUtil.getPassword());
        assertEquals(200, loginCode("secret1"));
    }

    @Test
    public void aThirdPartyLoginHasNoPasswordToChange() {
        // A login_type of "wechat" makes the safety screen hide the change-password row.
        SpUtil.put("login_type", "wechat");
        AccountSafeActivity safety = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertEquals(View.GONE, safety.findViewById(R.id.cl_modify_pwd).getVisibility());
    }

    @Test
    public void deletingTheAccountEndsItAndOpensLogin() {
        AccountSafeActivity safety = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safety.findViewById(R.id.cl_delete_account).performClick();
        // Deletion needs confirming in the dialog.
        clickInDialog(safety, R.id.btn_submit);

        assertEquals(LoginActivity.class.getName(), nextStarted(safety).getComponent().getClassName());
        assertEquals("", SpUtil.getToken());
        // 404 shows the account is gone on the backend, not only logged out locally.
        assertEquals(404, loginCode("secret1"));
    }

    @Test
    public void loggingOutForgetsTheLoginAndOpensLogin() {
        PersonalCenterSettingActivity_V3 settings = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        clickInDialog(settings, R.id.btn_submit);

        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertEquals("", SpUtil.getToken());
        // Logging out also clears the stored password.
        assertEquals("", SpUtil.getPassword());
    }
}
