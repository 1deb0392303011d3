/*
 * Every test starts from the same setup: logged in, the earbuds paired, and their page opened on a
 * BoundedDevice with in-ear detection, low latency and reset turned on. A test taps a control or
 * calls the page's view model, then runs the main looper so the write reaches the earbuds. It
 * checks the characteristic byte for byte through the Earbuds object. Dialogs are found among the
 * activity's fragments, and each further screen is built from the intent the page started.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.setting.SetttingEqActivity;
import com.caldatro.haylou.ui.device.vm.DeviceDetailVm;
import com.caldatro.haylou.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import devices.Earbuds;

/**
 * The earbud page (jobs 78, 80): connected to the paired earbuds, its key, EQ, in-ear detection,
 * low-latency and reset controls write the earbuds' characteristics (checked on what the
 * stand-in holds); its settings page unbinds them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class EarbudsTest {
    private Earbuds earbuds;
    private BoundedDevice device;
    /**
     * Kept for leaving the page after each test; page is its activity.
     */
    private ActivityController<DeviceDetailActivity> controller;
    private DeviceDetailActivity page;

    @Before
    public void openPage() throws Exception {
        earbuds = DeviceTests.logInAndPairEarbuds("AA:BB:CC:DD:EE:21", "AA:BB:CC:DD:EE:22", "T19", 1);
        // The address joins the left and right MACs without colons: AA:BB:CC:DD:EE:21 and
        // AA:BB:CC:DD:EE:22 give AABBCCDDEE21AABBCCDDEE22, the key later looked up in the
        // database.
        device = new BoundedDevice("AABBCCDDEE21AABBCCDDEE22", "T19", 1, 1);
        device.setHasEarTest(true);
        device.setHasLowLatency(true);
        device.setHasReset(true);
        controller = DeviceTests.openEarbudPage(device, earbuds);
        page = controller.get();
        // Runs the main looper for half a second before each test begins.
        DeviceTests.idle(500);
    }

    /** Leaving the page closes the earbud link (the app keeps one earbud manager for good). */
    @After
    public void leavePage() throws InterruptedException {
        DeviceTests.leaveEarbudPage(controller);
        DeviceTests.dropWatches();
    }

    private DialogFragment dialog() {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Only a DialogFragment that has a dialog counts; with none, the test fails with an
            // AssertionError.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void aPickedKeyActionIsWrittenToItsKey() {
        page.findViewById(R.id.rlHeadsetLeft).performClick();
        DeviceTests.idle(100);
        // Confirms the dialog's current pick; which action that is, the test learns only from the
        // label.
        dialog().getDialog().findViewById(R.id.iv_submit).performClick();
        DeviceTests.idle(500);
        // the label now shown is the action written, by its code ("03-Previous song" is 03)
        String shown = page.mBinding.tvDoubleLeft.getText().toString();
        for (String action : page.getResources().getStringArray(R.array.headset_contral)) {
            if (action.endsWith("-" + shown)) {
                // The code is the entry's first two characters read as hex: "03-Previous song"
                // gives 3, so LEFT_DOUBLE must hold the single byte 3.
                assertArrayEquals(new byte[]{(byte) Integer.parseInt(action.substring(0, 2), 16)}, earbuds.value(Earbuds.LEFT_DOUBLE));
                return;
            }
        }
        throw new AssertionError("no action " + shown);
    }

    /** A command goes to the characteristic of its own id: 6 the three-key action, 11 the EQ. */
    @Test
    public void aCommandIsWrittenToItsOwnCharacteristic() throws Exception {
        // mVm is a private field of BaseActivity, so it is read by reflection to reach the page's
        // view model.
        Field vm = BaseActivity.class.getDeclaredField("mVm");
        vm.setAccessible(true);
        ((DeviceDetailVm) vm.get(page)).writeCmd(6, new byte[]{4});
        ((DeviceDetailVm) vm.get(page)).writeCmd(11, new byte[]{2});
        DeviceTests.idle(500);
        assertArrayEquals(new byte[]{4}, earbuds.value(Earbuds.RIGHT_TRIPLE));
        assertArrayEquals(new byte[]{2}, earbuds.value(Earbuds.EQ));
        // The left triple key still holds 3, not the 4 just written, so id 6 went to the right key
        // only.
        assertArrayEquals(new byte[]{3}, earbuds.value(Earbuds.LEFT_TRIPLE));
    }

    @Test
    public void aPresetEqIsWrittenAndCustomOpensItsScreen() {
        DeviceTests.tap(page.mBinding.mRecyclerView, 2);
        // The row at position 2 writes eleven bytes: a leading 1, then the ten levels 8, 6, 4, 2
        // and six zeros.
        assertArrayEquals(new byte[]{1, 8, 6, 4, 2, 0, 0, 0, 0, 0, 0}, earbuds.value(Earbuds.EQ));

        DeviceTests.tap(page.mBinding.mRecyclerView, 1);
        assertEquals(SetttingEqActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Choosing custom sets the first EQ byte to 0xff.
        assertEquals((byte) 0xff, earbuds.value(Earbuds.EQ)[0]);
    }

    /** The custom EQ screen: a tapped preset moves its ten bars to the preset's levels and is written. */
    @Test
    public void theEqScreenMovesItsBarsToATappedPreset() {
        DeviceTests.tap(page.mBinding.mRecyclerView, 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        SetttingEqActivity eq = Robolectric.buildActivity(SetttingEqActivity.class, next).setup().get();
        assertEquals(10, eq.mBinding.layoutSeekbar.getChildCount());
        // "4-Rock": 18-16-12-10-12-14-16-18-18-18, each level 500 steps of a bar
        eq.mBinding.layoutItem.getChildAt(5).performClick();
        DeviceTests.idle(500);
        SeekBar first = eq.mBinding.layoutSeekbar.getChildAt(0).findViewById(R.id.seek_bar);
        SeekBar fourth = eq.mBinding.layoutSeekbar.getChildAt(3).findViewById(R.id.seek_bar);
        // A bar's progress is its level times 500: 18 gives 9000 on the first bar, 10 gives 5000
        // on the fourth.
        assertEquals(18 * 500, first.getProgress());
        assertEquals(10 * 500, fourth.getProgress());
        // Written: the preset number 4, then each level less 12, so 18, 16, 12, 10 become 6, 4, 0,
        // -2.
        assertArrayEquals(new byte[]{4, 6, 4, 0, -2, 0, 2, 4, 6, 6, 6}, earbuds.value(Earbuds.EQ));
    }

    @Test
    public void inEarDetectionAndLowLatencyFollowTheirSwitches() {
        page.mBinding.cbInEarTest.performClick();
        page.mBinding.cbLowLatency.performClick();
        DeviceTests.idle(500);
        // The in-ear value is taken from the switch after the click, since the test does not fix
        // where it started.
        assertArrayEquals(new byte[]{(byte) (page.mBinding.cbInEarTest.isChecked() ? 1 : 0)}, earbuds.value(Earbuds.IN_EAR));
        assertArrayEquals(new byte[]{1}, earbuds.value(Earbuds.LOW_LATENCY));
    }

    @Test
    public void aConfirmedResetRestoresTheFactorySettings() {
        // A preset is written first so EQ holds nonzero bytes, and the single 0 after the reset
        // shows the reset wrote it.
        DeviceTests.tap(page.mBinding.mRecyclerView, 2);
        page.findViewById(R.id.layout_reset_earphone).performClick();
        DeviceTests.idle(100);
        dialog().getDialog().findViewById(R.id.btn_submit).performClick();
        DeviceTests.idle(500);
        assertArrayEquals(new byte[]{0}, earbuds.value(Earbuds.EQ));
    }

    @Test
    public void theSettingsPageUnbindsTheEarbuds() {
        page.findViewById(R.id.head_iv_right).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        settings.findViewById(R.id.btUnbind).performClick();
        DeviceTests.idle(100);
        // Presses confirm on each dialog that is showing after the unbind tap.
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                ((DialogFragment) f).getDialog().findViewById(R.id.btn_submit).performClick();
            }
        }
        DeviceTests.idle(500);
        assertNull(DBManager.getInstance().getBoundedDeviceDao().load(device.getAddress()));
    }
}
