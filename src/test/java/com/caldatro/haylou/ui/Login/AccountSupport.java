package com.caldatro.haylou.ui.Login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.LoginBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.HttpService;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.utils.sp.SpUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** What the account tests share: accounts on the backend stand-in, a stored login, waiting for the app. */
public final class AccountSupport {
    private static final AtomicInteger next = new AtomicInteger();

    private AccountSupport() {
    }

    public static BackendServer backend() {
        try {
            return BackendServer.forTests();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new e-mail address, registered on the backend with its verification code when register is set. */
    public static String email(boolean register, String password) {
        String email = "user" + next.incrementAndGet() + "." + System.nanoTime() + "@example.org";
        if (register) {
            HttpService api = RetrofitFactory.getHttpService();
            api.getSmsCode("", email, "REG_EMAIL").toBlocking().single();
            Map<String, Object> body = new HashMap<>();
            body.put("email", email);
            body.put("password", password);
            body.put("verifyCode", backend().lastVerificationCode(email));
            assertTrue(api.register(HttpRequest.getBody(body)).toBlocking().single().isSuccess());
        }
        return email;
    }

    /** Logs the account in as the login screen does: token, account, password, user id, user and database. */
    public static UserInfo storeLogin(String email, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("loginType", "email");
        LoginBean bean = RetrofitFactory.getHttpService().login(HttpRequest.getBody(body)).toBlocking().single();
        UserInfo user = bean.getData().getUser();
        SpUtil.put("sp_account", email);
        SpUtil.savePassword(password);
        SpUtil.put("login_type", "email");
        SpUtil.put("login_user_id", user.getUserId());
        HyApplication.mApp.setUserInfo(user);
        DBManager.getInstance().init(user.getUserId());
        return user;
    }

    /**
     * An earlier run's phone login: the account logged in on the backend (see phoneLogin), and what the
     * login screen stores (token, user id, country code, account, password, login type, the first-install
     * prompt done), the user's database opened. Returns the login's data (token, user).
     */
    public static JsonObject storePhoneLogin(String phone, String password) throws IOException {
        JsonObject data = phoneLogin(phone, password);
        int userId = data.getAsJsonObject("user").get("userId").getAsInt();
        SpUtil.put("is_first_install", false);
        SpUtil.saveToken(data.get("token").getAsString());
        SpUtil.put("login_user_id", userId);
        SpUtil.put("sp_country_code", "86");
        SpUtil.put("sp_account", phone);
        SpUtil.savePassword(password);
        SpUtil.put("login_type", "phone");
        DBManager.getInstance().init(userId);
        return data;
    }

    /** A phone account logged in on the backend stand-in, made there first if it is new: the login's data (token, user). */
    public static JsonObject phoneLogin(String phone, String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("userPhone", phone);
        body.addProperty("countryCode", "86");
        body.addProperty("password", password);
        body.addProperty("loginType", "phone");
        if (call("GET", "user/getSmsCode?type=REG_PHONE&countryCode=86&phoneOrEmail=" + phone, null, null).get("code").getAsInt() == 200) {
            body.addProperty("verifyCode", backend().lastVerificationCode(phone));
            call("POST", "user/register", body, null);
        }
        return call("POST", "user/login", body, null).getAsJsonObject("data");
    }

    /** A plain request to the backend stand-in (with the token header when one is given), its JSON answer. */
    public static JsonObject call(String method, String path, JsonObject body, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it), 60 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Runs the main looper 50 ms of its time at a time, letting other threads work 20 ms between
     * (the app's HTTP answers and timers come on it), until the condition holds; fails with what
     * after 60 s.
     */
    public static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Lets go the folders FileProvider read for the first test that shared a file: it keeps them for
     * the process, and each test has folders of its own. For tests that share or take a file.
     */
    public static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The first view of the given type in a view's tree (the view itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Clicks a view of the dialog the activity shows (BaseDialog adds it under the tag "tag"). */
    public static void clickInDialog(FragmentActivity activity, int id) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tag") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tag").getView().findViewById(id).performClick());
    }

    /** Drags a wheel (ScrollPickerView, five rows) slowly up by the given rows and lets it come to rest. */
    public static void turnPicker(View picker, int rows) {
        waitUntil(() -> picker.getHeight() > 0);
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        float row = picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= rows; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000L * i, MotionEvent.ACTION_MOVE, x, y - row * i, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000L * rows + 1000, MotionEvent.ACTION_UP, x, y - row * rows, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The text of the latest toast (ToastUtil's own view, or a plain one). */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        if (ShadowToast.getLatestToast().getView() != null) {
            TextView msg = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
            if (msg != null) return msg.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
