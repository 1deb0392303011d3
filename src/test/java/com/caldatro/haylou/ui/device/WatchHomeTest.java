/*
 * Checks the watch home's first connection to an LS05S watch that reports a 64% battery. The
 * @Before hook resets the test backend, logs a user in, binds the app's services, creates the
 * watch at a new address and opens the home for it. It keeps the user, the watch and the activity
 * in fields that both tests use. The first test checks the bound user id on the watch, the
 * bound-device row for its address, the battery text and the title of the firmware offer. The
 * second accepts the offer, builds the OtaActivity the home started, and waits for it to finish
 * with the success toast.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.setting.OtaActivity;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import devices.HaylouWatch;

/**
 * The watch home (jobs 25, 30, 49): opened for a found watch, it connects and binds the watch to
 * the user, stores it as bound, shows its battery and offers the firmware the server has; the
 * offer, taken, downloads the firmware and updates the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class WatchHomeTest {
    /**
     * Logged-in user whose id the watch must report as its bound user.
     */
    private UserInfo user;
    private HaylouWatch watch;
    private WatchHomeActivity home;
    /** FileDownloader's service bound by the app, as its library's manifest declares it. */
    @Rule
    public final TestRule services = DeviceTests.declaredServicesBind();

    @Before
    public void openHome() throws Exception {
        BackendServer.forTests();
        user = DeviceTests.logIn();
        DeviceTests.bindServices();
        // A fresh address keeps this watch apart from the rows stored by earlier tests.
        watch = new HaylouWatch(DeviceTests.newAddress(), "LS05S", 6);
        // Set before the home opens, so the level read on connect is 64, shown as "64%".
        watch.setBattery(64);
        home = DeviceTests.openWatchHome(watch, 6);
    }

    /** The firmware offer the watch home shows after the first sync. */
    private ConfirmDialog firmwareOffer() throws InterruptedException {
        // The offer appears only after the first sync, so this polls the fragment manager for a
        // ConfirmDialog before searching it.
        DeviceTests.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmDialog));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                return (ConfirmDialog) f;
            }
        }
        // Reached only if the wait ended without a dialog; the first test's assertNotNull then
        // fails.
        return null;
    }

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void aFoundWatchIsBoundToTheUserShowsItsBatteryAndIsOfferedNewFirmware() throws Exception {
        // Binding is checked on both sides: the user id the watch received and the local
        // bound-device row keyed by its address.
        assertEquals(user.getUserId(), watch.boundUser().getMUsrid());
        assertNotNull(DBManager.getInstance().getBoundedDeviceDao().load(watch.getAddress()));
        assertEquals("64%", home.mBinding.tvRight.getText().toString());
        ConfirmDialog offer = firmwareOffer();
        assertNotNull(offer);
        assertEquals(home.getString(R.string.ota_update_dialog_title),
                ((android.widget.TextView) offer.getDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void takingTheOfferDownloadsTheFirmwareAndUpdatesTheWatch() throws Exception {
        // Submitting the offer starts OtaActivity directly, with no result involved, so
        // getNextStartedActivity is enough.
        firmwareOffer().getDialog().findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OtaActivity.class.getName(), next.getComponent().getClassName());

        OtaActivity ota = Robolectric.buildActivity(OtaActivity.class, next).setup().get();
        // The update runs asynchronously and the screen finishes when it ends; the toast tells
        // success apart from failure.
        assertTrue(DeviceTests.idleUntil(ota::isFinishing));
        assertEquals(ota.getString(R.string.ota_update_successed), AccountSupport.lastToast());
    }
}
