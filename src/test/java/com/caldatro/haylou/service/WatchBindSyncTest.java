package com.caldatro.haylou.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.daemonlib.service.DaemonEnv;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.SearchDeviceActivity;
import com.caldatro.haylou.ui.device.SelectDeviceActivity;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.utils.CommonUtil;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devices.HaylouWatch;
import devices.Watch;
import devices.YoucyWatch;

/**
 * Binding a watch found by the scan and syncing its history, through the add-device screens as the
 * app opens them (search, select, watch home), the scanner service the application starts and
 * binds, and the watch service that the watch home binds.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchBindSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void theHaylouWatchFoundByTheScanIsBoundAndADayOfStepsReachesTheDatabase() throws Exception {
        login();
        bindAndSync(new HaylouWatch("C0:11:22:33:44:55", "LS09A-SP", 130));
        // the day's distance (1,400 m, 840 m of them in one ten-minute slot) and calories as the watch holds them
        StepDataEntity day = CommonUtil.getStepEntityByDate(LocalDate.now().minusDays(1).toString());
        assertEquals(1.4f, day.getTotalDistance(), 0.001f);
        assertEquals(80f, day.getTotalKcal(), 0.001f);
    }

    @Test
    public void theYoucyWatchFoundByTheScanIsBoundAndADayOfStepsReachesTheDatabase() throws Exception {
        login();
        bindAndSync(new YoucyWatch("C0:11:22:33:44:66", "LS02", 2));
    }

    @Test
    public void aBindCancelledOnTheWatchStoresNoDeviceAndClosesTheWatchHome() throws Exception {
        login();
        HaylouWatch watch = new HaylouWatch("C0:11:22:33:44:77", "LS09A-SP", 130);
        watch.refuseBind();

        Activity select = findTheWatch(watch);
        ((RecyclerView) select.findViewById(R.id.rvSlect)).getChildAt(0).performClick();
        Activity home = start(WatchHomeActivity.class);
        pump(home::isFinishing);

        assertTrue(home.isFinishing());
        assertNull(DBManager.getInstance().getBoundedDeviceDao().load(watch.getAddress()));
        assertFalse(HyApplication.mApp.isWatchConnected());
    }

    /** Search, pick the watch, and let the watch home bind it; the sync that follows stores yesterday's steps. */
    private void bindAndSync(Watch watch) throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        watch.day(yesterday).walk(9, 0, 1200).walk(18, 30, 800);

        Activity select = findTheWatch(watch);
        RecyclerView list = select.findViewById(R.id.rvSlect);
        list.getChildAt(0).performClick();
        start(WatchHomeActivity.class);
        pump(() -> CommonUtil.getStepEntityByDate(yesterday.toString()) != null
                && HyApplication.mApp.getWatchConnectState() == 278786);

        assertEquals(watch.getAddress(), DBManager.getInstance().getBoundedDeviceDao().load(watch.getAddress()).getAddress());
        assertEquals(2000, CommonUtil.getStepEntityByDate(yesterday.toString()).getTotalSteps());
    }

    /** Opens the search screen and lets the watch advertise until the app lists it on the select screen. */
    private Activity findTheWatch(Watch watch) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // what HyApplication.onCreate does in the app's main process (a process name that Robolectric doesn't give)
        DaemonEnv.initialize(app, BleScannerServiceImpl.class, 360000);
        BleScannerServiceImpl.setsShouldStopService(false);
        DaemonEnv.startServiceMayBind(BleScannerServiceImpl.class);
        startServices();
        HyApplication.mApp.initBleService();
        pump(() -> HyApplication.mApp.getBleScannerService() != null);
        Robolectric.buildActivity(SearchDeviceActivity.class).setup();
        Activity[] select = new Activity[1];
        pump(() -> {
            watch.advertise();
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(SelectDeviceActivity.class.getName())) {
                select[0] = start(SelectDeviceActivity.class);
            }
            return select[0] != null && ((RecyclerView) select[0].findViewById(R.id.rvSlect)).getChildCount() > 0;
        });
        return select[0];
    }

    /** The login screen's steps (DeviceTests.logIn), the user kept in the user's database as the app keeps it. */
    private static void login() throws Exception {
        DeviceTests.logIn();
        new UserInfoUpdateEvent();
    }

    /** As the system does: creates the services the app started, and hands their binders to later binds. */
    @SuppressWarnings("unchecked")
    private void startServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            DeviceTests.bind((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).onStartCommand(intent, 0, 1);
        }
    }

    /** Starts the next activity the app asked for, if it is of the given class. */
    private Activity start(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        return null;
    }

    /** Runs the main looper in step with the clock (the app's Rx timers run in real time) until done, 120 s at most. */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 120000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
