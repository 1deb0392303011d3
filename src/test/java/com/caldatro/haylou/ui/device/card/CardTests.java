package com.caldatro.haylou.ui.device.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import devices.HaylouWatch;

/** What the card tests share: the system's side of the watch service, a connected watch, waiting. */
final class CardTests {

    private CardTests() {
    }

    /**
     * The system's side of HyApplication's bind (and a screen's): WatchComService is created and
     * its binder handed to the binds, which run on the main looper.
     */
    static WatchComService bindWatchService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WatchComService.class);
        WatchComService service = Robolectric.buildService(WatchComService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        idle(() -> HyApplication.mApp.getWatchBleComService() != null);
        return service;
    }

    /**
     * A logged-in user whose bound watch (the Haylou stand-in) is in range: the watch service, on
     * its start, connects it as it reconnects the last watch.
     */
    static HaylouWatch connectWatch() {
        HaylouWatch watch = new HaylouWatch("C0:11:22:33:44:" + String.format("%02X", (int) (System.nanoTime() & 0xFF)), "LS05S", 6);
        SpUtil.put("login_user_id", 7001);
        SpUtil.put("last_connect_mac", watch.getAddress());
        DBManager.getInstance().init(7001);
        UserInfo user = new UserInfo("card tester", "");
        user.setUserId(7001);
        DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(user);
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(new BoundedDevice(watch.getAddress(), "LS05S", 2, 6));
        bindWatchService();
        idle(() -> HyApplication.mApp.getWatchBleComService().isWatchConnected());
        return watch;
    }

    /** Runs the main looper (and lets the HTTP threads answer) until the condition holds, 20 s at most. */
    static void idle(BooleanSupplier until) {
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
