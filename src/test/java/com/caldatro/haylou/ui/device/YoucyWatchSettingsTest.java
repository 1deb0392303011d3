package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import devices.YoucyWatch;

/**
 * The watch home's settings on a Youcy watch (job 31): a row's switch goes out in the Youcy
 * command that carries it, checked on what the watch stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class YoucyWatchSettingsTest {

    @Test
    public void raiseToWakeIsSentInTheDeviceParameters() throws Exception {
        DeviceTests.logIn();
        DeviceTests.bindServices();
        YoucyWatch watch = new YoucyWatch(DeviceTests.newAddress(), "LS05", 5);
        WatchHomeActivity home = DeviceTests.openWatchHome(watch, 5);

        DeviceTests.tapRow(home, 10);
        // command 05: height, weight, screen time, step target, then the raise-to-wake switch
        DeviceTests.waitFor("switch sent", () -> watch.lastCommand(0x05) != null && watch.lastCommand(0x05)[10] == 0);
        byte[] sent = watch.lastCommand(0x05);
        assertEquals(175, (sent[1] & 0xFF) << 8 | sent[2] & 0xFF);
        assertEquals(8000, (sent[8] & 0xFF) << 8 | sent[9] & 0xFF);
    }
}
