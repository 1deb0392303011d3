/*
 * Before each test, registerOnce sets up the backend and, only while userId is still 0, creates an
 * email account with AccountSupport and logs it in to learn its id. Each test then writes the
 * literal token "stale" and the email login details through SpUtil and calls getUserInfo. With the
 * right password, the call succeeds for the same user under a new, non-empty token. With a wrong
 * password, it comes back 401, the stored token is emptied and the login activity is started.
 */
package com.caldatro.haylou.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.caldatro.haylou.bean.UserUpdateBean;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The token handling of MyInterceptor and TokenUtil against the backend stand-in: a NeedToken call
 * answered 401 logs in again with the stored account and is sent again with the new token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class TokenRefreshTest {
    /**
     * These fields are static, so they outlive the new instance JUnit makes for each test method;
     * userId 0 means no account has been created yet in this run.
     */
    private static String email;
    private static int userId;
    private Application app;

    @Before
    public void registerOnce() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The context holder and the backend are set up on every run, even when the account
        // already exists.
        ContextHolder.init(app);
        BackendServer.forTests();
        if (userId != 0) return;
        email = AccountSupport.email(true, "secret1");
        Map<String, Object> login = new HashMap<>();
        login.put("email", email);
        login.put("password", "secret1");
        login.put("loginType", "email");
        userId = RetrofitFactory.getHttpService().login(HttpRequest.getBody(login)).toBlocking().single().getData().getUser().getUserId();
    }

    /**
     * The token, login type, account and password written here are what the renewal reads to log
     * in again.
     */
    private void storeEmailLogin(String password) {
        SpUtil.saveToken("stale");
        SpUtil.put("login_type", "email");
        SpUtil.put("sp_account", email);
        SpUtil.savePassword(password);
    }

    @Test
    public void anInvalidTokenIsRenewedByLoggingInAgainAndTheRequestRetried() {
        storeEmailLogin("secret1");

        UserUpdateBean bean = RetrofitFactory.getHttpService().getUserInfo().toBlocking().single();

        assertTrue(bean.isSuccess());
        assertEquals(userId, bean.getData().getUserId());
        // The token has been replaced, not kept as "stale", which shows that the renewal login ran
        // and its token was saved.
        assertNotEquals("stale", SpUtil.getToken());
        assertFalse(SpUtil.getToken().isEmpty());
    }

    @Test
    public void aFailedRenewalClearsTheTokenAndOpensTheLoginScreen() {
        // the password was changed elsewhere: the stored one no longer logs in
        storeEmailLogin("old-password");

        assertEquals(401, RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().getCode());

        assertEquals("", SpUtil.getToken());
        // getNextStartedActivity takes the intent the app started, and resolveActivity maps it to
        // the declared activity class, so the check compares class names.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.caldatro.haylou.ui.Login.LoginActivity",
                app.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }
}
