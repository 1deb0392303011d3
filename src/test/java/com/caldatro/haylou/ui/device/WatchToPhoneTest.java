/*
 * Robolectric tests that log in, open the watch home for a HaylouWatch, and check traffic in both
 * directions between phone and watch. Phone notifications, texts and ringing calls must reach the
 * watch as a CMD_SET_NOTIFY_WARN command, read back with lastCommand. The watch's refuse-call,
 * find-phone and music commands must act on the phone. openHome runs before each test and captures
 * the new watch in a field; dropWatches runs after it. Forwarding tests must call alertsOn first,
 * and the EndedCalls counter is static so other test classes can share it.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.caldatro.haylou.service.MsgNotifyService;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.util.DataSource;

import devices.HaylouWatch;
import protocol.PbApi;
import protocol.PbApi.hl_cmds.cmd_t;

/**
 * What the watch asks of the phone (jobs 54-59), sent from the watch stand-in to the phone the
 * app runs on, with the watch home open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class, shadows = WatchToPhoneTest.EndedCalls.class)
public class WatchToPhoneTest {
    /** The system's telecom service, which ends no call under Robolectric: counts the calls ended. */
    @Implements(TelecomManager.class)
    public static class EndedCalls extends ShadowTelecomManager {
        /**
         * Static because Robolectric makes its own shadow instances; openHome sets it to 0 so each
         * test counts only its own endCall calls.
         */
        static int ended;

        /**
         * Replaces TelecomManager.endCall, so a call the app ends on the watch's request is
         * counted here. It returns true, reporting success to the app.
         */
        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    private HaylouWatch watch;
    private WatchHomeActivity home;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void openHome() throws Exception {
        EndedCalls.ended = 0;
        // The factory gets the address the app connects to and stores the new watch as a side
        // effect, so watch is set once this returns. The trailing 6 repeats the last value given
        // to the HaylouWatch constructor.
        home = DeviceTests.logInAndOpenWatchHome(address -> watch = new HaylouWatch(address, "LS05S", 6), 6);
    }

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    /** Turns every app's alerts on in the watch's notification settings. */
    private void alertsOn() throws Exception {
        DeviceTests.tapRow(home, 5);
        // The settings screen is started for a result, which Robolectric records but does not
        // launch, so it is built from the recorded intent.
        NotificationSettingActivity apps = Robolectric.buildActivity(NotificationSettingActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        AccountSupport.idleUntil("apps listed", () -> apps.mBinding.layoutContainer.getVisibility() == View.VISIBLE);
        // The master switch is flipped only after the app list is visible and a ConfirmDialog
        // fragment has been added.
        AccountSupport.idleUntil("access asked", () -> apps.getSupportFragmentManager().getFragments().stream().anyMatch(ConfirmDialog.class::isInstance));
        apps.mBinding.itemMasterSwitch.setSwitchOn(true);
        // Leaving by back returns to the watch home with every listed app's alerts switched on.
        apps.onBackPressed();
    }

    @Test
    public void aPhoneNotificationIsForwardedOnceAlertsAreOn() throws Exception {
        // Installed first so that com.whatsapp is among the apps the master switch turns on.
        DeviceTests.installApp("com.whatsapp");
        alertsOn();

        // the system hands the app's notification listener what an app posts
        MsgNotifyService listener = Robolectric.buildService(MsgNotifyService.class).create().get();
        Notification posted = new Notification.Builder(app, "chats").setContentTitle("Ann")
                .setContentText("See you at six").build();
        // Arguments in order: package, op package, id 1, no tag, uid 10001, initial pid 0, the
        // notification, the current user, no group key override, and the post time.
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 10001, 0,
                posted, Process.myUserHandle(), null, System.currentTimeMillis()));
        // Forwarding is asynchronous, so the command is read only once the watch has recorded one.
        AccountSupport.idleUntil("message sent", () -> watch.lastCommand(cmd_t.CMD_SET_NOTIFY_WARN) != null);
        PbApi.set_notify_warning_t sent = watch.lastCommand(cmd_t.CMD_SET_NOTIFY_WARN).getSetNotifyWarnInfo();
        assertEquals(15, sent.getMNotifyType());
        assertEquals("Ann", sent.getMTitle().toStringUtf8());
        assertEquals("See you at six", sent.getMMsg().toStringUtf8());
    }

    @Test
    public void aTextFromANamedSenderShowsTheNameOnTheWatch() throws Exception {
        // The messaging package must be in the list for SMS alerts to be covered by the master
        // switch.
        DeviceTests.installApp("com.android.mms");
        alertsOn();
        // a 3GPP SMS-DELIVER from the alphanumeric sender "BANK" (7-bit packed), body "Hi"
        byte[] pdu = {0x00, 0x04, 0x07, (byte) 0xD0, (byte) 0xC2, (byte) 0xA0, 0x73, 0x09, 0x00, 0x00,
                0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, 0x02, (byte) 0xC8, 0x34};
        // The same broadcast the system sends for an incoming text, with the raw PDU array and its
        // format as extras.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        AccountSupport.idleUntil("text sent", () -> watch.lastCommand(cmd_t.CMD_SET_NOTIFY_WARN) != null);
        PbApi.set_notify_warning_t sent = watch.lastCommand(cmd_t.CMD_SET_NOTIFY_WARN).getSetNotifyWarnInfo();
        assertEquals("Hi", sent.getMMsg().toStringUtf8());
        assertEquals("BANK", sent.getMTitle().toStringUtf8());
    }

    @Test
    public void anIncomingCallIsShownOnTheWatchOnceTheCallReminderIsOn() throws Exception {
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ANSWER_PHONE_CALLS", "android.permission.CALL_PHONE",
                "android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG");
        DeviceTests.tapRow(home, 1);
        // The telephony manager's call state is set to ringing so that a query of the state agrees
        // with the broadcast sent next.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800138000"));
        // no contact of that number: the number is shown, as an incoming call (type 1)
        AccountSupport.idleUntil("call sent", () -> watch.lastCommand(cmd_t.CMD_SET_NOTIFY_WARN) != null);
        PbApi.set_notify_warning_t sent = watch.lastCommand(cmd_t.CMD_SET_NOTIFY_WARN).getSetNotifyWarnInfo();
        assertEquals(1, sent.getMNotifyType());
        assertEquals("13800138000", sent.getMTitle().toStringUtf8());
    }

    @Test
    public void theWatchsRejectKeyEndsTheCall() throws Exception {
        // The watch's refuse command is passed to TelecomManager.endCall, which EndedCalls counts.
        watch.send(PbApi.hl_cmds.newBuilder().setCmd(cmd_t.CMD_REFUSE_CALL).build());
        AccountSupport.idleUntil("call ended", () -> EndedCalls.ended == 1);
    }

    /** The phone's ringtone, as every phone has one. */
    static void aRingtone() {
        // Also used by YoucyWatchSettingsTest, because find-my-phone plays the ringtone as well as
        // vibrating.
        Context app = RuntimeEnvironment.getApplication();
        Uri tone = Uri.parse("content://media/internal/audio/media/1");
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, tone.toString());
        // ShadowMediaPlayer must have media info registered for a data source before a player can
        // use it: 30 000 ms long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    @Test
    public void findMyPhoneRingsAndVibratesThePhone() throws Exception {
        aRingtone();
        watch.send(PbApi.hl_cmds.newBuilder().setCmd(cmd_t.CMD_SET_FIND_PHONE)
                .setRFindPhone(PbApi.r_find_phone_t.newBuilder().setMRingStatus(0)).build());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        AccountSupport.idleUntil("vibrating", () -> shadowOf(vibrator).isVibrating());
        // Checks the exact vibration pattern the app starts.
        assertArrayEquals(new long[]{800, 800, 800, 800, 800, 800}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void theWatchsVolumeKeyRaisesTheMusicVolume() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts from 5 so that a single step up gives a value to wait for, 6. Flag 0 shows no
        // volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        watch.send(PbApi.hl_cmds.newBuilder().setCmd(cmd_t.CMD_SET_MUSIC_INFO)
                .setSetMusicInfo(PbApi.set_music_info_t.newBuilder().setMMusicCtrCode(5)).build());
        AccountSupport.idleUntil("volume raised", () -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6);
    }
}
