package com.caldatro.haylou.ui.main.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.service.watch.WatchComService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared steps of the sport job tests: a new account logged in as the login screen stores it (its
 * own database opened, as HyApplication does for a stored login; the watch service bound), sport records uploaded to the
 * backend stand-in as the app uploads them, and the main looper run until a condition holds.
 */
final class SportTestSupport {
    private static final AtomicInteger PHONES = new AtomicInteger();
    static String token;

    private SportTestSupport() {
    }

    static int login() throws Exception {
        BackendServer backend = BackendServer.forTests();
        String phone = "1391414" + String.format("%04d", PHONES.incrementAndGet());
        JsonObject body = new JsonObject();
        body.addProperty("userPhone", phone);
        body.addProperty("countryCode", "86");
        body.addProperty("password", "secret123");
        body.addProperty("loginType", "phone");
        call("GET", "user/getSmsCode?type=REG_PHONE&countryCode=86&phoneOrEmail=" + phone, null);
        body.addProperty("verifyCode", backend.lastVerificationCode(phone));
        call("POST", "user/register", body);
        JsonObject data = call("POST", "user/login", body).getAsJsonObject("data");
        token = data.get("token").getAsString();
        int userId = data.getAsJsonObject("user").get("userId").getAsInt();
        RuntimeEnvironment.getApplication().getSharedPreferences("haylou_sp_common", Context.MODE_PRIVATE).edit()
                .putBoolean("is_first_install", false)
                .putString("login_token", token)
                .putInt("login_user_id", userId)
                .putString("sp_account", phone)
                .putString("login_type", "phone")
                .commit();
        DBManager.getInstance().init(userId);
        // The watch service binds as the system binds it (no watch is bound).
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, WatchComService.class);
        WatchComService service = Robolectric.buildService(WatchComService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, WatchComService.class), service.onBind(bind));
        return userId;
    }

    static SportEntity sport(int type, float km, int minutes, Date start) {
        SportEntity sport = new SportEntity();
        sport.setType(type);
        sport.setDistance(km);
        sport.setDuration(minutes * 60);
        sport.setStartTime(start);
        sport.setEndTime(new Date(start.getTime() + minutes * 60000L));
        sport.setSpeed(km > 0 ? Math.round(minutes * 60 / km) : 0);
        sport.setBleAddress("");
        return sport;
    }

    /** Stores records on the backend as SportDetailVm.uploadData sends them. */
    static void upload(SportEntity... sports) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", "");
        body.addProperty("sport", BeanConvertUtil.list2Str(BeanConvertUtil.sportEntity2Data(Arrays.asList(sports))));
        assertEquals(200, call("POST", "braceletData/upload/data", body).get("code").getAsInt());
    }

    static JsonObject call(String method, String path, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(BackendServer.forTests().baseUrl() + path).openConnection();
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

    /** Runs the main looper (HTTP answers arrive on it) until the condition holds, 10 s at most. */
    static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The activity that the given one started, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
