package com.caldatro.haylou.ui.device.card;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.caldatro.haylou.ui.device.card.data.CardRepository;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import devices.HaylouWatch;
import devices.Watch;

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
        return connectWatch(new HaylouWatch(address(), "LS05S", 6), 6);
    }

    /**
     * Its own address, so its own CPLC and so its own wallet on the NFC host.
     */
    static String address() {
        long id = new java.util.Random().nextInt(1 << 24);
        return String.format("C0:11:22:%02X:%02X:%02X", id >> 16, (id >> 8) & 0xFF, id & 0xFF);
    }

    /** connectWatch with this watch stand-in of this product id. */
    static <W extends Watch> W connectWatch(W watch, int pid) throws Exception {
        // its own user, so a database of its own rather than one a former test left open
        int userId = 7001 + new java.util.Random().nextInt(1_000_000);
        SpUtil.put("login_user_id", userId);
        SpUtil.put("last_connect_mac", watch.getAddress());
        DBManager.getInstance().init(userId);
        UserInfo user = new UserInfo("card tester", "");
        user.setUserId(userId);
        DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(user);
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(new BoundedDevice(watch.getAddress(), watch.getDevice().getName(), 2, pid));
        bindWatchService();
        idle(() -> HyApplication.mApp.getWatchBleComService().isWatchConnected());
        assertTrue("the watch stand-in did not connect", HyApplication.mApp.getWatchBleComService().isWatchConnected());
        return watch;
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen as its caller does (the intent's extras), through its whole start. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        endFinished();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        started.add(screen);
        return screen.setup().get();
    }

    /** What the system does with a screen that finishes: it is stopped and destroyed. */
    private static void endFinished() {
        for (ActivityController<?> screen : new ArrayList<>(started)) {
            if (screen.get().isFinishing()) {
                started.remove(screen);
                try {
                    screen.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // a screen may refuse a lifecycle step; it is gone either way
                }
            }
        }
    }

    /** Destroys the screens a test started, so that none of them hears the next test's events. */
    static void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself may refuse a lifecycle step; it is gone either way
            }
        }
        started.clear();
    }

    /** The screen the app starts next (from any of its screens), started; fails if it is another one. */
    static <T extends Activity> T next(Class<T> type) {
        Intent[] next = new Intent[1];
        idle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return start(type, next[0]);
    }

    /** The door cards the NFC host keeps for the watch (by its CPLC), as it lists them to the app. */
    static JsonArray doorCardsOnHost() throws IOException {
        return onHost("app/v1/install/cards").getAsJsonObject().getAsJsonArray("mifare");
    }

    /** The card orders the NFC host keeps for the watch (by its CPLC), oldest first, as it lists them to the app. */
    static JsonArray ordersOnHost() throws IOException {
        return onHost("app/v1/order/list").getAsJsonArray();
    }

    /** The data of the NFC host's answer to a GET from the watch's wallet (its CPLC). */
    static JsonElement onHost(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.forTests().baseUrl() + path).openConnection();
        c.setRequestProperty("ls_nfc_cplc", CardRepository.cplc);
        try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject().get("data");
        }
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

    /** Runs the main looper (and lets the HTTP threads and timers answer) until the condition holds, 60 s at most. */
    static void idle(BooleanSupplier until) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!until.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            endFinished();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
