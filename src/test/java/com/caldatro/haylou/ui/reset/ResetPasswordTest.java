/*
 * Walks the forgotten-password flow against the AccountSupport backend. The login page's link
 * opens the code screen, where an e-mail address is sent a code; the new-password screen then sets
 * a new password with that code and returns to login. The code is read from the backend with
 * lastVerificationCode rather than from a mailbox. Success is proven by a login with the new
 * password; failure by the expected toast and by no further screen being started.
 */
package com.caldatro.haylou.ui.reset;

import static com.caldatro.haylou.ui.Login.AccountSupport.backend;
import static com.caldatro.haylou.ui.Login.AccountSupport.lastToast;
import static com.caldatro.haylou.ui.Login.AccountSupport.nextStarted;
import static com.caldatro.haylou.ui.Login.AccountSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caldatro.haylou.R;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.Login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A forgotten password: the code screen from the login page's link, then the new password screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the code screen from the login page (e-mail form) and asks for a code for the address. */
    private ResetPswSMSActivity codeScreenFor(String email) {
        // The backend is set up before the login page opens.
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvForgetPs).performClick();
        // Built from the intent the forgot-password link started.
        ResetPswSMSActivity screen = Robolectric.buildActivity(ResetPswSMSActivity.class, nextStarted(login)).setup().get();
        type(screen, R.id.etEmail, email);
        screen.findViewById(R.id.btnMSM).performClick();
        // Requesting the code is asynchronous, so wait until the backend has issued one for this
        // address.
        waitUntil(() -> backend().lastVerificationCode(email) != null);
        return screen;
    }

    @Test
    public void theEmailedCodeSetsANewPasswordAndReturnsToLogin() {
        String email = AccountSupport.email(true, "secret1");
        ResetPswSMSActivity codeScreen = codeScreenFor(email);
        // The code the backend issued, typed as the user would.
        type(codeScreen, R.id.etRegisterVerif, backend().lastVerificationCode(email));
        codeScreen.findViewById(R.id.bt_confirm_sms).performClick();

        ResetPswActivity newPassword = Robolectric.buildActivity(ResetPswActivity.class, nextStarted(codeScreen)).setup().get();
        type(newPassword, R.id.etNewPwd, "secret9");
        type(newPassword, R.id.etNewPwdConfirm, "secret9");
        newPassword.findViewById(R.id.bt_reset_pwd).performClick();

        // Resolving through the package manager checks the target whether the intent names it by
        // class or by action.
        Intent login = nextStarted(newPassword);
        assertEquals(LoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(login, 0).activityInfo.name);
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", "secret9");
        body.put("loginType", "email");
        // The new password is accepted by the backend.
        assertTrue(RetrofitFactory.getHttpService().login(HttpRequest.getBody(body)).toBlocking().single().isSuccess());
    }

    @Test
    public void aWrongCodeOrUnequalPasswordsGoNoFurther() {
        String email = AccountSupport.email(true, "secret1");
        ResetPswSMSActivity codeScreen = codeScreenFor(email);
        String code = backend().lastVerificationCode(email);
        // Picks a code that surely differs from the issued one: 111111 if the real code happens to
        // be 000000, else 000000.
        type(codeScreen, R.id.etRegisterVerif, code.equals("000000") ? "111111" : "000000");
        codeScreen.findViewById(R.id.bt_confirm_sms).performClick();
        // The backend's rejection shows as a toast, and the screen must not move on.
        waitUntil(() -> "verification code is wrong or expired".equals(lastToast()));
        assertNull(shadowOf(codeScreen).getNextStartedActivity());

        // Opened directly, with the valid code in its extras, so only the unequal passwords can
        // stop it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPswActivity.class)
                .putExtra("resetType", 1).putExtra("phoneOrEmail", email).putExtra("verifyCode", code);
        ResetPswActivity newPassword = Robolectric.buildActivity(ResetPswActivity.class, intent).setup().get();
        type(newPassword, R.id.etNewPwd, "secret9");
        type(newPassword, R.id.etNewPwdConfirm, "secret8");
        newPassword.findViewById(R.id.bt_reset_pwd).performClick();
        // The mismatch is caught on the device, so the toast is there at once.
        assertEquals(newPassword.getString(R.string.pwd_diff), lastToast());
        waitUntil(() -> true);
        // No screen is started after unequal passwords.
        assertNull(shadowOf(newPassword).getNextStartedActivity());
    }
}
