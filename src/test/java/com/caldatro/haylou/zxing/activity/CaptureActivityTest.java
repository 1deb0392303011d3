package com.caldatro.haylou.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.CameraSearchingFragment;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.WatchHomeActivity;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import devices.HaylouWatch;

/**
 * Binding by QR code (job 25): a code that names a device address ("mac=" or "addr=", any case)
 * swaps the camera for the searching page while the app scans for that watch; any other code is
 * refused with a tip and the camera stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class CaptureActivityTest {

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void aCodeWithADeviceAddressStartsTheSearchAndOtherCodesAreRefused() {
        DeviceTests.bindServices();
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        // Text with no address parameter is refused at once: the tip is toasted and
        // CaptureFragment stays, with no looper idle needed.
        activity.analyzeCallback.onAnalyzeSuccess(null, "https://example.invalid/app");
        assertEquals(activity.getString(R.string.ercode_scan_tips2), AccountSupport.lastToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_qrcode_container) instanceof CaptureFragment);

        // The key is upper case here ("MAC"), and the address is written with colons.
        activity.analyzeCallback.onAnalyzeSuccess(null, "https://example.invalid/bind?MAC=AA:BB:CC:DD:EE:02");
        // The fragment swap is checked only after the main looper has run its pending work.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_qrcode_container) instanceof CameraSearchingFragment);
    }

    @Test
    public void aCodeWithAShortAddressIsRefused() {
        DeviceTests.bindServices();
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        // Twelve hex digits with no colons are refused like text with no address.
        activity.analyzeCallback.onAnalyzeSuccess(null, "https://example.invalid/bind?mac=AABBCCDDEE02");
        assertEquals(activity.getString(R.string.ercode_scan_tips2), AccountSupport.lastToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_qrcode_container) instanceof CaptureFragment);
    }

    @Test
    public void aScannedWatchFoundNearbyOpensItsHome() throws Exception {
        DeviceTests.logIn();
        DeviceTests.bindServices();
        // A fresh address keeps this watch apart from the watches of other tests.
        HaylouWatch watch = new HaylouWatch(DeviceTests.newAddress(), "LS05S", 6);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        activity.analyzeCallback.onAnalyzeSuccess(null, "https://example.invalid/bind?mac=" + watch.getAddress());
        Intent next = null;
        // Each round the watch advertises again and the test waits, up to 100 rounds; if no
        // activity has started by then, next stays null and the check below fails.
        for (int i = 0; i < 100 && next == null; i++) {
            watch.advertise();
            DeviceTests.idle(300);
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(WatchHomeActivity.class.getName(), next.getComponent().getClassName());
        // The started activity gets the bound watch as a serializable "BoundedDevice" extra, and
        // its address must match the scanned one.
        assertEquals(watch.getAddress(), ((BoundedDevice) next.getSerializableExtra("BoundedDevice")).getAddress());
    }
}
