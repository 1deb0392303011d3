package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.service.GpsAssistService;
import com.caldatro.haylou.service.MsgNotifyService;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.personal.PersonalCenterSettingActivity_V3;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import devices.YoucyWatch;

/**
 * A Youcy watch (its byte protocol): a row's switch on the watch home goes out in the Youcy
 * command that carries it (job 31), checked on what the watch stand-in received; the watch's
 * reject key ends the phone's call (job 56), its "find my phone" vibrates it (job 57); the watch
 * answers the online-face query, so its home lists the face row; having GPS, it is handed the AGPS
 * files the app downloaded; logging out resets it; a notification forwarded to it leaves the
 * phone's lock screen on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class, shadows = WatchToPhoneTest.EndedCalls.class)
public class YoucyWatchSettingsTest {
    private YoucyWatch watch;
    private WatchHomeActivity home;

    @Before
    public void openHome() throws Exception {
        WatchToPhoneTest.EndedCalls.ended = 0;
        home = DeviceTests.logInAndOpenWatchHome(address -> watch = new YoucyWatch(address, "LS05", 5).gps(), 5);
    }

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void raiseToWakeIsSentInTheDeviceParameters() throws Exception {
        DeviceTests.tapRow(home, 10);
        // command 05: height, weight, screen time, step target, then the raise-to-wake switch
        AccountSupport.idleUntil("switch sent", () -> watch.lastCommand(0x05) != null && watch.lastCommand(0x05)[10] == 0);
        byte[] sent = watch.lastCommand(0x05);
        assertEquals(175, (sent[1] & 0xFF) << 8 | sent[2] & 0xFF);
        assertEquals(8000, (sent[8] & 0xFF) << 8 | sent[9] & 0xFF);
    }

    @Test
    public void theWatchFaceRowOpensTheFacesPage() throws Exception {
        DeviceTests.tapRow(home, 15);
        Intent faces = shadowOf(home).getNextStartedActivity();
        assertEquals(WatchPlateSettingActivity.class.getName(), faces.getComponent().getClassName());
        Robolectric.buildActivity(WatchPlateSettingActivity.class, faces).setup();
    }

    @Test
    public void theAgpsFilesTheServiceDownloadedReachTheWatch() throws Exception {
        // the service the watch's GPS feature had started, as the system runs it
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(GpsAssistService.class.getName()));
        DeviceTests.bind(GpsAssistService.class, started);
        AccountSupport.idleUntil("five files received", () -> watch.agps().size() == 5);
        List<String> files = new ArrayList<>();
        List<String> received = new ArrayList<>();
        for (String name : new String[]{"gps_7d.dat", "bds_7d.dat", "glo_7d.dat", "gps_alm.dat", "glo_alm.dat"}) {
            files.add(new String(Files.readAllBytes(Paths.get("stubs/server/data/files/agps", name)), StandardCharsets.ISO_8859_1));
            received.add(new String(watch.agps().get(received.size()), StandardCharsets.ISO_8859_1));
        }
        Collections.sort(files);
        Collections.sort(received);
        assertEquals(files, received);
    }

    @Test
    public void loggingOutResetsTheWatch() throws Exception {
        assertNotEquals(0, watch.verifiedUser());
        PersonalCenterSettingActivity_V3 settings = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        AccountSupport.clickInDialog(settings, R.id.btn_submit);
        AccountSupport.idleUntil("the watch reset", () -> watch.verifiedUser() == 0);
        assertNull(watch.lastCommand(0x05));
    }

    @Test
    public void theWatchsRejectKeyEndsTheCall() throws Exception {
        // key event 12, key 02
        watch.send((byte) 0x12, (byte) 0x02);
        AccountSupport.idleUntil("call ended", () -> WatchToPhoneTest.EndedCalls.ended == 1);
    }

    @Test
    public void findMyPhoneVibratesThePhone() throws Exception {
        // the ringtone it also plays
        WatchToPhoneTest.aRingtone();
        watch.send((byte) 0x12, (byte) 0x0A);
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        AccountSupport.idleUntil("vibrating", () -> shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aForwardedNotificationLeavesTheLockScreenOn() throws Exception {
        DeviceTests.installApp("com.whatsapp");
        DeviceTests.tapRow(home, 5);
        NotificationSettingActivity apps = Robolectric.buildActivity(NotificationSettingActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        AccountSupport.idleUntil("apps listed", () -> apps.mBinding.layoutContainer.getVisibility() == View.VISIBLE);
        apps.mBinding.itemMasterSwitch.setSwitchOn(true);
        apps.onBackPressed();
        MsgNotifyService listener = Robolectric.buildService(MsgNotifyService.class).create().get();
        Notification posted = new Notification.Builder(home, "chats").setContentTitle("Ann")
                .setContentText("See you at six").build();
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 10001, 0,
                posted, Process.myUserHandle(), null, System.currentTimeMillis()));
        // command 0F: the message; the phone's screen was woken for it
        AccountSupport.idleUntil("message sent", () -> watch.lastCommand(0x0F) != null);
        KeyguardManager keyguard = (KeyguardManager) home.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }
}
