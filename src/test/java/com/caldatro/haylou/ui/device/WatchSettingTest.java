/*
 * Opens the watch home straight from a BoundedDevice row stored in the database, with no live
 * watch behind it. It then checks the head-right icon at two points. While the row exists, a click
 * starts WatchSettingActivity with the watch's address under "address", and that screen can be
 * built from the intent. After the row is deleted, the same click on the same open home starts
 * nothing.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The watch settings page (job 48): the watch home's head-right icon opens it for the watch's
 * address while the watch is stored as bound, and does nothing once it is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class WatchSettingTest {

    @Test
    public void theWatchHomeOpensTheSettingsOnlyForABoundWatch() throws Exception {
        BackendServer.forTests();
        DeviceTests.logIn();
        DeviceTests.bindServices();
        // The device is only stored, never connected; the home receives it through the
        // "BoundedDevice" extra.
        BoundedDevice watch = new BoundedDevice(DeviceTests.newAddress(), "LS05S", 2, 6);
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(watch);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchHomeActivity.class)
                .putExtra("BoundedDevice", watch);
        WatchHomeActivity home = Robolectric.buildActivity(WatchHomeActivity.class, intent).setup().get();

        home.findViewById(R.id.head_iv_right).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WatchSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(watch.getAddress(), next.getStringExtra("address"));
        // Building the settings screen from this intent shows that it can start with only the
        // address extra.
        Robolectric.buildActivity(WatchSettingActivity.class, next).setup();

        // The row is deleted while the same home stays open, so the bound check must happen at
        // click time and not when the home was created.
        DBManager.getInstance().getBoundedDeviceDao().delete(watch);
        home.findViewById(R.id.head_iv_right).performClick();
        // null means this click started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
