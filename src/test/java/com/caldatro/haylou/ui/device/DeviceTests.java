package com.caldatro.haylou.ui.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.HttpService;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.service.BleScannerServiceImpl;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.watch.WatchItem;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import devices.Earbuds;
import devices.GattPeripheral;
import devices.Watch;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** What the watch and earbud screen tests share. */
public final class DeviceTests {
    private static int accounts;
    private static long addresses;
    private static boolean downloaderProcessShared;

    private DeviceTests() {
    }

    /**
     * A login as the login screen completes it (LoginFragment.checkRequiredInfo), for a new
     * account on the backend stand-in: registered and logged in through the app's HttpService
     * (its interceptor keeps the token), the body data filled in as the personal-data screen
     * asks, the user kept by the application, its id stored, its database opened.
     */
    public static UserInfo logIn() throws IOException {
        BackendServer server = BackendServer.forTests();
        HttpService api = RetrofitFactory.getHttpService();
        // 137…, a range no other test class signs up in (MineTabTest's 1390000xxxx has another password)
        String phone = String.valueOf(13700000000L + ++accounts * 1000 + System.nanoTime() % 1000);
        api.getSmsCode("86", phone, "REG_PHONE").toBlocking().first();
        Map<String, Object> account = new HashMap<>();
        account.put("countryCode", "86");
        account.put("userPhone", phone);
        account.put("password", "secret1");
        account.put("verifyCode", server.lastVerificationCode(phone));
        account.put("regType", "REG_PHONE");
        api.register(HttpRequest.getBody(account)).toBlocking().first();
        account.put("loginType", "phone");
        UserInfo user = api.login(HttpRequest.getBody(account)).toBlocking().first().getData().getUser();
        user.setSex(1);
        user.setAge(30);
        user.setStature("175");
        user.setWeight("70");
        user.setStepTarget("8000");
        HyApplication.mApp.setUserInfo(user);
        SpUtil.put("login_user_id", user.getUserId());
        DBManager.getInstance().init(user.getUserId());
        return user;
    }

    /**
     * The app's two services made and handed to the binds the application and the screens make,
     * as the system does; the application's own binds of onCreate are answered on the next idle.
     * The scanner is bound by the main process's start, which Robolectric's nameless process
     * skips, so that step is taken here. The Bluetooth and location permissions stand granted, as
     * the launch screen asked for them.
     */
    public static WatchComService bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        bind(BleScannerServiceImpl.class);
        WatchComService service = bind(WatchComService.class);
        HyApplication.mApp.initBleService();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * For a test's body: a service that the app binds and that the test does not stand in for (bind)
     * is made and bound by Robolectric as the system does, once the app's merged manifest declares
     * it; so FileDownloader's, which the library's manifest brings. Off before the next application
     * starts, whose own binds of onCreate bindServices answers.
     * FileDownloader's service runs in a process of its own (":filedownloader"), which Robolectric
     * keeps in this one: the service, made once the app's first download binds it, takes the
     * message flow that the app's side had set up, one per process, and echoes each message back to
     * itself; so the app's side takes it back when the service connects, before any download starts
     * (this listener comes before the library's own, which starts the waiting downloads).
     */
    public static TestRule declaredServicesBind() {
        return new ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("robolectric.bindRealServices", "true");
                if (!downloaderProcessShared) {
                    downloaderProcessShared = true;
                    FileDownloader.getImpl().addServiceConnectListener(new FileDownloadConnectListener() {
                        @Override
                        public void connected() {
                            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
                        }

                        @Override
                        public void disconnected() {
                        }
                    });
                }
            }

            @Override
            protected void after() {
                System.clearProperty("robolectric.bindRealServices");
            }
        };
    }

    /** The system's part of the app's binds of a service of its own (new Intent(context, type)): see bind(type, intent). */
    public static <S extends Service> S bind(Class<S> type) {
        return bind(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The system's part of the app's binds of a service with this intent: the service created, and
     * its binder handed to each such bind (the app's connection gets it when the looper next runs).
     * A watch service is the process's first: what earlier tests left is let go (forgetEarlierTests).
     */
    public static <S extends Service> S bind(Class<S> type, Intent intent) {
        if (WatchComService.class.isAssignableFrom(type)) {
            forgetEarlierTests();
        }
        S service = Robolectric.buildService(type, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                intent.getComponent(), service.onBind(intent));
        return service;
    }

    /**
     * The watch home as the app opens it for a found watch (WatchHomeActivity.startBy): it
     * connects to the watch and binds it; returned once the first sync is done (state 278786): a
     * command a watch leaves unanswered holds the sync for 10 s of real time.
     */
    public static WatchHomeActivity openWatchHome(Watch watch, int pid) throws InterruptedException {
        BoundedDevice device = new BoundedDevice(watch.getAddress(), watch.getDevice().getName(), 2, pid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchHomeActivity.class)
                .putExtra("BoundedDevice", device).putExtra("BluetoothDevice", watch.getDevice());
        WatchHomeActivity home = Robolectric.buildActivity(WatchHomeActivity.class, intent).setup().get();
        AccountSupport.idleUntil("watch synced", () -> home.getIControl() != null && home.getIControl().getBleConnState() == 278786);
        return home;
    }

    /**
     * A new account logged in (logIn), the app's services bound (bindServices), a watch stand-in
     * made by the given constructor at a new address (newAddress), and its watch home opened
     * (openWatchHome), in that order.
     */
    public static WatchHomeActivity logInAndOpenWatchHome(Function<String, ? extends Watch> newWatch, int pid)
            throws IOException, InterruptedException {
        logIn();
        bindServices();
        return openWatchHome(newWatch.apply(newAddress()), pid);
    }

    /** Taps a list's row, laid out at a phone's width first. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1000);
    }

    /** An app on the phone besides this one, as the launcher lists it. */
    public static void installApp(String packageName) {
        ActivityInfo main = new ActivityInfo();
        main.packageName = packageName;
        main.name = packageName + ".Main";
        main.applicationInfo = new ApplicationInfo();
        main.applicationInfo.packageName = packageName;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = main;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** Taps the watch home's row of an item id. */
    public static void tapRow(WatchHomeActivity home, int id) {
        for (RecyclerView list : new RecyclerView[]{home.mBinding.list1, home.mBinding.list2}) {
            CommonAdapter<?, ?> adapter = (CommonAdapter<?, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (((WatchItem) adapter.getItem(i)).getId() == id) {
                    tap(list, i);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** Drags a picker's wheel (five rows shown) a number of rows on, as a finger would. */
    public static void turn(View wheel, int rows) {
        float row = wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, -rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, -rows * row, 0));
        idle(1000);
    }

    /**
     * A device address no earlier test used: the app's reconnect timers of an earlier test may
     * still fire, and must find no stand-in under their watch's address.
     */
    public static String newAddress() {
        long n = ++addresses + System.nanoTime() % 1000 * 100;
        return String.format("C0:FF:EE:%02X:%02X:%02X", (n >> 16) & 0xFF, (n >> 8) & 0xFF, n & 0xFF);
    }

    /** A new account logged in (logIn), the app's services bound (bindServices), then the earbuds made and paired. */
    public static Earbuds logInAndPairEarbuds(String rightAddress, String leftAddress, String model, int pid) throws IOException {
        logIn();
        bindServices();
        Earbuds earbuds = new Earbuds(rightAddress, leftAddress, model, pid);
        earbuds.pair();
        return earbuds;
    }

    /**
     * The earbud page as the app opens it for a bound device (keyed by both addresses, right then left, as the
     * earbuds advertise them): its row and Bluetooth device handed in; returned once it has connected them.
     */
    public static ActivityController<DeviceDetailActivity> openEarbudPage(BoundedDevice device, Earbuds earbuds) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class)
                .putExtra("BoundedDevice", device).putExtra("BluetoothDevice", earbuds.getDevice());
        ActivityController<DeviceDetailActivity> page = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup();
        if (!idleUntil(earbuds::isConnected)) {
            throw new AssertionError("earbuds not connected");
        }
        return page;
    }

    /**
     * Leaves the earbud page: it closes the link of the app's one earbud manager (kept for the
     * process), and the scan it starts 5 s after the link is down runs within the test.
     */
    public static void leaveEarbudPage(ActivityController<DeviceDetailActivity> page) throws InterruptedException {
        page.pause().stop().destroy();
        for (int i = 0; i < 60; i++) {
            idle(100);
            Thread.sleep(100);
        }
    }

    /**
     * For a test's @After: the app's watch service lets its watch go, as on unbinding, and every
     * watch and earbuds stand-in is switched off, so that no watch service of this test reaches a
     * device, or writes into the database and prefs, of a later one.
     */
    public static void dropWatches() {
        WatchComService service = HyApplication.mApp.getWatchBleComService();
        if (service != null) {
            service.clearDevice();
        }
        GattPeripheral.switchAllOff();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets go what the tests before left on the app's EventBus, which outlives a test as no process
     * outlives itself on a phone: their screens (activities and fragments of an earlier application),
     * which would hear this test's events, and their watch services, which would hear this test's
     * bound watch (DBInitEvent, AddBoundDeviceEvent) and let their reconnect timers take its one
     * connection over, so that its answers went to them. Each service lets its watch go and forgets
     * the watch to reconnect, as the system ends it with its process.
     */
    public static void forgetEarlierTests() {
        Application app = RuntimeEnvironment.getApplication();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            Context context = subscriber instanceof Fragment ? ((Fragment) subscriber).getContext()
                    : subscriber instanceof Activity || subscriber instanceof Service ? (Context) subscriber : null;
            if (subscriber instanceof WatchComService || (context == null ? subscriber instanceof Fragment : context.getApplicationContext() != app)) {
                EventBus.getDefault().unregister(subscriber);
            }
            if (subscriber instanceof WatchComService) {
                try {
                    ((WatchComService) subscriber).clearDevice();
                } catch (RuntimeException e) {
                    // its watch's link was closed already (its manager gone): nothing is left to let go
                }
                ReflectionHelpers.setField(subscriber, "boundedDbWatch", null);
            }
        }
    }

    /** Runs the main looper for a stretch of its time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (and lets other threads work) until a condition holds, 60 s at most. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            idle(100);
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
