package com.caldatro.haylou.ui.main.campaign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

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
        String phone = "1391414" + String.format("%04d", PHONES.incrementAndGet());
        JsonObject data = AccountSupport.storePhoneLogin(phone, "secret123");
        token = data.get("token").getAsString();
        int userId = data.getAsJsonObject("user").get("userId").getAsInt();
        // The watch service binds as the system binds it (no watch is bound).
        DeviceTests.bind(WatchComService.class);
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

    /** The given hour of the day before today, so that a record stays on that day whatever the hour of the run. */
    static Date yesterdayAt(int hour) {
        return Date.from(LocalDate.now().minusDays(1).atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    /** Stores records on the backend as SportDetailVm.uploadData sends them. */
    static void upload(SportEntity... sports) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", "");
        body.addProperty("sport", BeanConvertUtil.list2Str(BeanConvertUtil.sportEntity2Data(Arrays.asList(sports))));
        assertEquals(200, call("POST", "braceletData/upload/data", body).get("code").getAsInt());
    }

    static JsonObject call(String method, String path, JsonObject body) throws Exception {
        return AccountSupport.call(method, path, body, token);
    }

    /** The activity that the given one started, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
