/*
 * Drives the rename across two activities. Tapping the name row on the earbud page starts
 * SetDeviceNameActivity for a result, which the test builds from that intent before trying an
 * empty name and then a typed one. Robolectric carries no result back between them, so the test
 * hands it to the earbud page and runs the main looper. It then reads the name both from the
 * earbuds' name characteristic and from the BoundedDevice the page was given.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.Login.AccountSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import devices.Earbuds;

/**
 * Renaming the earbuds (job 78): SetDeviceNameActivity refuses an empty name and hands a typed one
 * back; the earbud page writes it to the earbuds' name characteristic and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class EarbudRenameTest {

    @After
    public void dropWatches() {
        // JUnit runs this after each test, also one whose assertion failed.
        DeviceTests.dropWatches();
    }

    @Test
    public void aTypedNameReachesTheEarbudsAndAnEmptyOneIsRefused() throws Exception {
        Earbuds earbuds = DeviceTests.logInAndPairEarbuds("AA:BB:CC:DD:EE:11", "AA:BB:CC:DD:EE:12", "GT1", 1);
        BoundedDevice device = new BoundedDevice("AABBCCDDEE11AABBCCDDEE12", "GT1", 1, 1);
        ActivityController<DeviceDetailActivity> page = DeviceTests.openEarbudPage(device, earbuds);
        DeviceDetailActivity detail = page.get();
        DeviceTests.idle(100);

        detail.findViewById(R.id.rlDeviceName).performClick();
        // The request intent is kept: receiveResult matches it to find the request code the page
        // used.
        Intent toRename = shadowOf(detail).getNextStartedActivityForResult().intent;
        SetDeviceNameActivity rename = Robolectric.buildActivity(SetDeviceNameActivity.class, toRename).setup().get();
        ((EditText) rename.findViewById(R.id.edt)).setText("");
        rename.findViewById(R.id.head_tv_right).performClick();
        assertEquals(rename.getString(R.string.nickname_not_null), AccountSupport.lastToast());
        ((EditText) rename.findViewById(R.id.edt)).setText("Kitchen buds");
        rename.findViewById(R.id.head_tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());

        // Delivers the result the rename screen set to the earbud page, as if that screen had
        // finished.
        shadowOf(detail).receiveResult(toRename, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        // Lets the page's write reach the earbuds before the value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Kitchen buds", new String(earbuds.value(Earbuds.NAME), StandardCharsets.UTF_8));
        assertEquals("Kitchen buds", device.getName());
        DeviceTests.leaveEarbudPage(page);
    }
}
