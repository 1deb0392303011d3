package com.caldatro.haylou.ui.device.card;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import devices.HaylouWatch;

/** What the card tests share: the system's side of the watch service, a connected watch, waiting. */
final class CardTests {

    private CardTests() {
    }

    /**
     * The system's side of HyApplication's bind: WatchComService is created and its binder handed
     * to the application's connection (and to the binds that screens make later).
     */
    static WatchComService bindWatchService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WatchComService.class);
        WatchComService service = DeviceTests.bind(WatchComService.class, intent);
        Field connection = HyApplication.class.getDeclaredField("mBleComServiceConnection");
        connection.setAccessible(true);
        ((ServiceConnection) connection.get(app)).onServiceConnected(intent.getComponent(), service.onBind(intent));
        return service;
    }

    /**
     * A logged-in user whose bound watch (the Haylou stand-in) is in range: the watch service, on
     * its start, connects it as it reconnects the last watch. A test that calls it lets the watch
     * go in its @After (DeviceTests.dropWatches).
     */
    static HaylouWatch connectWatch() throws Exception {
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

    /** Starts a screen as its caller does (the intent's extras), through its whole start. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The screen the app starts next (from any of its screens), started; fails if it is another one. */
    static <T extends Activity> T next(Class<T> type) {
        Intent[] next = new Intent[1];
        idle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return start(type, next[0]);
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Taps a view of a list's row once the list shows it. */
    static void tapInRow(RecyclerView list, int position, int id) {
        idle(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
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
