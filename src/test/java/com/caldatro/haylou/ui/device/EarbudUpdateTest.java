package com.caldatro.haylou.ui.device;

import static com.caldatro.haylou.ui.device.EarbudPopupTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.device.earbud.EarbudOTAActivity;
import com.caldatro.haylou.ui.device.earbud.EarbudOTAService;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import devices.Earbuds;

/**
 * The earbuds' firmware update (job 81): from their settings page the app asks the backend for the
 * newest firmware of the project; a newer one is downloaded, checked against its MD5 and sent to the
 * earbuds over their serial port, and the update is shown done once both earbuds run it. Earbuds on
 * the newest firmware are told so, and nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class EarbudUpdateTest {
    private Earbuds earbuds;
    private ActivityController<DeviceDetailActivity> page;
    /** FileDownloader's service bound by the app, as its library's manifest declares it. */
    @Rule
    public final TestRule services = DeviceTests.declaredServicesBind();

    /** T16 earbuds (product 2) of the given version, charging in their case: their settings page, its update row tapped. */
    private SettingActivity tapUpdate(int major, int minor, int patch) throws Exception {
        earbuds = DeviceTests.logInAndPairEarbuds("AA:BB:CC:DD:EE:51", "AA:BB:CC:DD:EE:52", "T16", 2);
        earbuds.setVersion(major, minor, patch);
        earbuds.setBatteries(0x80 | 90, 0x80 | 80, 0x80 | 85);
        BoundedDevice device = new BoundedDevice("AABBCCDDEE51AABBCCDDEE52", "T16", 1, 2);
        page = DeviceTests.openEarbudPage(device, earbuds);
        // the status (batteries) is read after the version
        waitFor(() -> page.get().getBoundedDevice().getCharging() != null);
        page.get().findViewById(R.id.head_iv_right).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(page.get()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rlOTA).performClick();
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("tag") != null);
        return settings;
    }

    private static View dialog(SettingActivity settings) {
        return ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().getWindow().getDecorView();
    }

    /** Leaves the earbud page. */
    @After
    public void leavePage() throws InterruptedException {
        DeviceTests.leaveEarbudPage(page);
    }

    @Test
    public void aNewerFirmwareIsDownloadedCheckedAndSentToTheEarbuds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        SettingActivity settings = tapUpdate(1, 1, 0);
        earbuds.openSerialPort();
        dialog(settings).findViewById(R.id.btn_submit).performClick();
        Intent toUpdate = shadowOf(settings).getNextStartedActivity();
        DeviceTests.bind(EarbudOTAService.class);
        EarbudOTAActivity update = Robolectric.buildActivity(EarbudOTAActivity.class, toUpdate).setup().get();
        TextView status = update.findViewById(R.id.tvOtaStatus);
        waitFor(() -> update.getString(R.string.ota_update_successed).equals(status.getText().toString()));
        assertEquals(View.VISIBLE, update.findViewById(R.id.tvPercent).getVisibility());
        assertArrayEquals(new byte[]{1, 2, 0}, earbuds.value(Earbuds.VERSION));
        assertEquals(MainActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void earbudsOnTheNewestFirmwareAreToldSo() throws Exception {
        SettingActivity settings = tapUpdate(1, 6, 0);
        assertEquals(settings.getString(R.string.ota_update_dialog_content1),
                ((TextView) dialog(settings).findViewById(R.id.message)).getText().toString());
        dialog(settings).findViewById(R.id.btn_submit).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Version 1.10.0 is read from the earbuds as "01.0A.00". */
    @Test
    public void earbudsWithAMinorVersionAboveNineCheckForAnUpdate() throws Exception {
        SettingActivity settings = tapUpdate(1, 10, 0);
        assertEquals(settings.getString(R.string.ota_update_dialog_content1),
                ((TextView) dialog(settings).findViewById(R.id.message)).getText().toString());
    }
}
