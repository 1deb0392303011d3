package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.caldatro.haylou.ui.Login.AccountSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import devices.YoucyWatch;

/**
 * A Youcy watch (its byte protocol): a row's switch on the watch home goes out in the Youcy
 * command that carries it (job 31), checked on what the watch stand-in received; the watch's
 * reject key ends the phone's call (job 56), its "find my phone" vibrates it (job 57).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class, shadows = WatchToPhoneTest.EndedCalls.class)
public class YoucyWatchSettingsTest {
    private YoucyWatch watch;
    private WatchHomeActivity home;

    @Before
    public void openHome() throws Exception {
        WatchToPhoneTest.EndedCalls.ended = 0;
        home = DeviceTests.logInAndOpenWatchHome(address -> watch = new YoucyWatch(address, "LS05", 5), 5);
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
}
