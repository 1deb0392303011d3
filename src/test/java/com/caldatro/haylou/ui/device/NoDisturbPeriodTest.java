/*
 * Drives the do-not-disturb screen through the watch home in Robolectric. Each test logs in, opens
 * the home for an LS05S watch, taps row 7 and builds NoDisturbModeActivity from the intent the
 * home started for a result. The first test turns the start-time picker, switches the mode on,
 * presses back and hands the screen's result to the home, then waits for the watch's
 * do-not-disturb command. The second sets an end time equal to the start and checks that back
 * still closes the screen. The @After hook drops the watches after each test.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.dialog.TimePickerDialog;
import com.caldatro.haylou.ui.Login.AccountSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import devices.HaylouWatch;
import protocol.PbApi.hl_cmds.cmd_t;

/**
 * The do-not-disturb period (job 35): a start time turned to on the screen's time picker is shown
 * and, once the screen closes, sent to the watch with the end time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class NoDisturbPeriodTest {
    /**
     * Assigned by the address lambda given to logInAndOpenWatchHome, so the test can later read
     * the commands this watch received.
     */
    private HaylouWatch watch;

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void aChosenStartTimeIsSentWithThePeriod() throws Exception {
        // The same 6 goes to the watch and to logInAndOpenWatchHome, and the lambda stores the
        // created watch in the field.
        WatchHomeActivity home = DeviceTests.logInAndOpenWatchHome(address -> watch = new HaylouWatch(address, "LS05S", 6), 6);

        DeviceTests.tapRow(home, 7);
        // Row 7 starts its screen for a result; the captured request is needed both to build the
        // screen and to route its result back to the home.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // setup() takes the activity through create, start and resume, so its binding is ready to
        // be clicked.
        NoDisturbModeActivity dnd = Robolectric.buildActivity(NoDisturbModeActivity.class, request.intent).setup().get();
        dnd.mBinding.tvStartTime.performClick();
        // Gives the picker dialog fragment time to be added before it is looked up.
        DeviceTests.idle(500);
        // The picker is found among the screen's fragments by type; findFirst().get() throws if no
        // TimePickerDialog was added.
        Dialog picker = ((DialogFragment) dnd.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TimePickerDialog).findFirst().get()).getDialog();
        // 22 o'clock, one row on
        DeviceTests.turn(picker.findViewById(R.id.pickerHour), 1);
        // Submitting writes the chosen time back to the start field: 22 moved one row on gives 23,
        // with the minutes left at 00.
        picker.findViewById(R.id.iv_submit).performClick();
        assertEquals("23:00", dnd.mBinding.tvStartTime.getText().toString());

        // The mode is switched on before the screen closes, since the period it sends is checked
        // afterwards.
        dnd.mBinding.cbSwitch.setChecked(true);
        dnd.onBackPressed();
        // Robolectric does not deliver results between activities on its own, so the home receives
        // the screen's result code and intent here, as the system would on close.
        shadowOf(home).receiveResult(request.intent, shadowOf(dnd).getResultCode(), shadowOf(dnd).getResultIntent());
        // The command reaches the watch asynchronously, so the test polls until one of this kind
        // has arrived.
        AccountSupport.idleUntil("period sent", () -> watch.lastCommand(cmd_t.CMD_SET_NOTDISTURB) != null);
        // The bytes are start hour, start minute, end hour, end minute: 23:00 from the picker and
        // the untouched end of 08:00.
        assertArrayEquals(new byte[]{23, 0, 8, 0},
                watch.lastCommand(cmd_t.CMD_SET_NOTDISTURB).getSetNotdisturb().getMNotdisturbTime1().toByteArray());
    }

    @Test
    public void aPeriodEndingWhereItStartsStillLetsTheScreenClose() throws Exception {
        WatchHomeActivity home = DeviceTests.logInAndOpenWatchHome(address -> watch = new HaylouWatch(address, "LS05S", 6), 6);

        DeviceTests.tapRow(home, 7);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        NoDisturbModeActivity dnd = Robolectric.buildActivity(NoDisturbModeActivity.class, request.intent).setup().get();
        // This time the end-time field opens the picker.
        dnd.mBinding.tvEndTime.performClick();
        DeviceTests.idle(500);
        Dialog picker = ((DialogFragment) dnd.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TimePickerDialog).findFirst().get()).getDialog();
        // 8 o'clock, fourteen rows on: the start's 22 o'clock
        DeviceTests.turn(picker.findViewById(R.id.pickerHour), 14);
        // Fourteen rows on from 8 gives 22, the same hour as the default start, so start and end
        // match.
        picker.findViewById(R.id.iv_submit).performClick();
        assertEquals("22:00", dnd.mBinding.tvEndTime.getText().toString());

        dnd.onBackPressed();
        // A period that ends where it starts must not hold the screen open; isFinishing shows that
        // back was accepted.
        assertTrue(dnd.isFinishing());
    }
}
