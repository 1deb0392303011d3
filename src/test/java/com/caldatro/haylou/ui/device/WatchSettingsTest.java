/*
 * Exercises the watch home's settings rows for an LS05S watch opened in @Before, checking stored
 * preferences or database rows against the commands the watch received. Rows with a switch are
 * tapped directly. Rows with their own screen go through opened, which builds the activity from
 * the intent the home started for a result and keeps that intent in lastRequest. closed then hands
 * the screen's result back to the home. sent, switchSent and lastSwitch poll the watch's last
 * command of a kind, since commands arrive asynchronously. pick searches the home and the activity
 * in picked for a PickerDialog, so picked must be set before pick is called.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;
import com.caldatro.haylou.view.dialog.PickerDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import devices.HaylouWatch;
import protocol.PbApi;
import protocol.PbApi.hl_cmds.cmd_t;

/**
 * The watch's settings on the watch home (jobs 31-33, 35, 37-40, 42): a row's switch is stored
 * and sent to the watch at once; a row's own screen stores what the user sets and, once it
 * closes, the watch home (or the screen) sends it. Checked on what the watch stand-in was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class WatchSettingsTest {
    private HaylouWatch watch;
    private WatchHomeActivity home;

    @Before
    public void openHome() throws Exception {
        // The lambda captures the watch created for the new address, so each test reads that
        // watch's commands.
        home = DeviceTests.logInAndOpenWatchHome(address -> watch = new HaylouWatch(address, "LS05S", 6), 6);
    }

    private void tapRow(int id) {
        DeviceTests.tapRow(home, id);
    }

    /** The screen a row opened, run; the caller acts on it. */
    private <A extends Activity> ActivityController<A> opened(Class<A> type) {
        // The screen was started for a result, so its result can later be routed back to the home
        // through lastRequest.
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        // Fails at once if the row opened a different screen than the test expects.
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        // Kept for closed, which must pass the home this same request intent.
        lastRequest = next.intent;
        return Robolectric.buildActivity(type, next.intent).setup();
    }

    private Intent lastRequest;

    /** The screen's result handed back to the watch home, as the system does when it closes. */
    private void closed(Activity screen) {
        // Robolectric does not pass a closed screen's result to its caller, so it is delivered
        // here; the home then has a second to react.
        shadowOf(home).receiveResult(lastRequest, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        DeviceTests.idle(1000);
    }

    /** The last command of a kind the watch got, once one came (the app's queue sends in turn). */
    private PbApi.hl_cmds sent(cmd_t cmd) throws InterruptedException {
        // idleUntil yields false on timeout, which turns a missing command into an assertion
        // failure instead of a null.
        assertTrue(DeviceTests.idleUntil(() -> watch.lastCommand(cmd) != null));
        return watch.lastCommand(cmd);
    }

    /** Waits until the watch's last switch command is the one given. */
    private void switchSent(int... value) throws InterruptedException {
        // Each int is cast to a byte so callers can pass -1 for a 0xFF byte, as the notification
        // test does.
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte) value[i];
        }
        // Waits for exact bytes, not just any switch command, because several rows send this same
        // kind and an earlier one may still be the last.
        assertTrue(DeviceTests.idleUntil(() -> Arrays.equals(bytes, lastSwitch())));
    }

    private byte[] lastSwitch() {
        // Reads the bytes of the latest CMD_SYNC_SWITCH and assumes that one has already been
        // sent.
        return watch.lastCommand(cmd_t.CMD_SYNC_SWITCH).getSyncSwitch().getMSwitchs().toByteArray();
    }

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void theRowSwitchesAreStoredAndSentAtOnce() throws Exception {
        // Tapping row 10 stores 0 under the wrist-up key; the default given to getInt is 1, so a
        // missing key would fail. The watch then gets the switch bytes 4, 1.
        tapRow(10);
        assertEquals(0, SpUtil.getInt("watch_enable_screen_when_wristup", 1));
        switchSent(4, 1);

        // Row 8 stores 2 under the heart-rate check key, and the watch gets the bytes 5, 2.
        tapRow(8);
        assertEquals(2, SpUtil.getInt("watch_heartrate_check", 1));
        switchSent(5, 2);

        // Row 9 sends a time-format command rather than a switch, and the wait is for its value to
        // reach 2.
        tapRow(9);
        assertTrue(DeviceTests.idleUntil(() -> watch.lastCommand(cmd_t.CMD_SET_TIME_FORMAT) != null
                && watch.lastCommand(cmd_t.CMD_SET_TIME_FORMAT).getSetTimeFormat().getMTimeFormat() == 2));
    }

    @Test
    public void theCallReminderWaitsForThePhonePermissions() throws Exception {
        // The five permissions the row asks for; the same array is first reported as denied and
        // later granted.
        String[] asked = {"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS",
                "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG"};
        tapRow(1);
        // This is the result for request code 1 with the first permission denied, and the reminder
        // must stay 0.
        home.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0, 0});
        assertEquals(0, SpUtil.getInt("watch_call_reminder", 0));

        // With all five granted up front, the second tap passes the check and stores 1.
        shadowOf(home.getApplication()).grantPermissions(asked);
        tapRow(1);
        assertEquals(1, SpUtil.getInt("watch_call_reminder", 0));
    }

    @Test
    public void anAddedAlarmIsSentWithTheOthers() throws Exception {
        tapRow(2);
        ClockListActivity list = opened(ClockListActivity.class).get();
        list.findViewById(R.id.head_iv_right).performClick();
        // The list's head-right icon starts ClockAddActivity for a result.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        ClockAddActivity clock = Robolectric.buildActivity(ClockAddActivity.class, add).setup().get();
        // The first save, before any repeat day is chosen, shows the add-clock tip; a day is then
        // tapped and the save repeated.
        clock.findViewById(R.id.head_tv_right).performClick();
        assertEquals(clock.getString(R.string.watch_add_clock_tip), AccountSupport.lastToast());
        DeviceTests.tap(clock.mBinding.listRepeate, 1);
        clock.findViewById(R.id.head_tv_right).performClick();
        // The add screen's result goes to the list, not the home, since the list started it.
        shadowOf(list).receiveResult(add, shadowOf(clock).getResultCode(), shadowOf(clock).getResultIntent());
        DeviceTests.idle(1000);

        // the three first-visit alarms (weekdays, daily, weekend; off) and the new one (Monday, on)
        assertTrue(DeviceTests.idleUntil(() -> watch.lastCommand(cmd_t.CMD_SET_ALARMS) != null
                && watch.lastCommand(cmd_t.CMD_SET_ALARMS).getSetAlarms().getAlarms(3).getMAlarm1Cfg().byteAt(0) != 0));
        // The wait above holds out for the command in which the fourth alarm's config byte is
        // non-zero, that is the one carrying the new alarm.
        List<PbApi.alarm_t> sent = watch.lastCommand(cmd_t.CMD_SET_ALARMS).getSetAlarms().getAlarmsList();
        // Each config byte is the repeat-day mask shifted left by one, with the on flag in bit 0:
        // 62<<1 = 124 for weekdays off, 127<<1 = 254 daily, 65<<1 = 130 weekend, and 2<<1|1 = 5
        // for Monday on.
        int[] configs = {62 << 1, 127 << 1, 65 << 1, 2 << 1 | 1};
        for (int i = 0; i < configs.length; i++) {
            // The cast to byte is needed because 254 and 130 exceed a signed byte; they compare as
            // -2 and -126.
            assertEquals((byte) configs[i], sent.get(i).getMAlarm1Cfg().byteAt(0));
        }
        // Only the first alarm's hour is checked, and it is 7.
        assertEquals(7, sent.get(0).getMAlarm1Hour());
    }

    /** A row's screen opened, its switch turned on, and closed (back) with its result handed back. */
    private <A extends Activity> void switchOnAndClose(int row, Class<A> type, Function<A, CheckBox> onSwitch) {
        tapRow(row);
        A screen = opened(type).get();
        // onSwitch picks the CheckBox that this screen type names in its binding.
        onSwitch.apply(screen).setChecked(true);
        // Back closes the screen and sets the result that closed then delivers to the home.
        screen.onBackPressed();
        closed(screen);
    }

    @Test
    public void theSedentaryReminderIsSentWhenItsScreenCloses() throws Exception {
        // Row 3 opens the sedentary screen, whose switch is turned on before it closes.
        switchOnAndClose(3, StandReminderActivity.class, stand -> stand.mBinding.cbSwitch);
        // the reminder's switch follows its times (on, noon break on)
        switchSent(2, 3);
        // The start and end times hold the hour shifted left by 16: 9 << 16 = 589824 for 09:00 and
        // 21 << 16 for 21:00, with a duration of 60.
        PbApi.set_longsit_duration_t sent = watch.lastCommand(cmd_t.CMD_SET_LONGSIT_DURATION).getSetLongsitDuration();
        assertEquals(60, sent.getMLongsitDuration());
        assertEquals(9 << 16, sent.getMStartTime());
        assertEquals(21 << 16, sent.getMEndTime());
    }

    @Test
    public void doNotDisturbIsSentWhenItsScreenCloses() throws Exception {
        // With the switch on, the switch bytes are 1, 1, and the period is the screen's default of
        // 22:00 to 08:00.
        switchOnAndClose(7, NoDisturbModeActivity.class, dnd -> dnd.mBinding.cbSwitch);
        switchSent(1, 1);
        assertArrayEquals(new byte[]{22, 0, 8, 0},
                sent(cmd_t.CMD_SET_NOTDISTURB).getSetNotdisturb().getMNotdisturbTime1().toByteArray());
    }

    /** Drags a picker dialog's wheel a number of rows on and submits it, as a finger would. */
    private void pick(int rows) {
        // The last PickerDialog found wins: the home's fragments are searched first, then
        // picked's, so a picker on the opened screen takes precedence.
        DialogFragment dialog = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            dialog = f instanceof PickerDialog ? (DialogFragment) f : dialog;
        }
        // picked must be set before pick is called, or this loop fails on null.
        for (Fragment f : picked.getSupportFragmentManager().getFragments()) {
            dialog = f instanceof PickerDialog ? (DialogFragment) f : dialog;
        }
        // This wheel's id is R.id.picker, unlike the time picker's pickerHour.
        DeviceTests.turn(dialog.getDialog().findViewById(R.id.picker), rows);
        dialog.getDialog().findViewById(R.id.iv_submit).performClick();
        DeviceTests.idle(1000);
    }

    /**
     * Set by a test to the screen whose fragments pick searches.
     */
    private androidx.fragment.app.FragmentActivity picked;

    @Test
    public void aHeartRateWarningIsSentWithBothLimits() throws Exception {
        // Row 17 starts its screen without asking for a result, so there is nothing to hand back.
        tapRow(17);
        HealthyEarlyWarnActivity warn = Robolectric.buildActivity(HealthyEarlyWarnActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        picked = warn;
        // The high-limit row opens the picker that pick then finds on this screen.
        warn.findViewById(R.id.rl_hr_high).performClick();
        DeviceTests.idle(500);
        // close, 100, 105, 110: three rows on
        pick(3);
        assertEquals("110", warn.mBinding.tvHighWarn.getText().toString());
        // The warning is sent as soon as it is picked, without closing the screen: type 1, max
        // 110, min 0.
        PbApi.set_warming_data_t sent = sent(cmd_t.CMD_SET_WARMING_DATA).getSetWarmingData();
        assertEquals(1, sent.getMType());
        assertEquals(110, sent.getMMax());
        assertEquals(0, sent.getMMin());
    }

    @Test
    public void aHiddenMenuPageLeavesTheOrderTheWatchIsSent() throws Exception {
        tapRow(18);
        ActivityController<WatchHomeMenuSettingActivity> menu = Robolectric.buildActivity(
                WatchHomeMenuSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView shown = menu.get().mBinding.rvListAdd;
        // The wait lasts until the adapter lists six pages.
        assertTrue(DeviceTests.idleUntil(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 6));
        // A RecyclerView has no child views to click until it is measured and laid out: 1080 px
        // wide, with an unbounded height.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shown.layout(0, 0, 1080, shown.getMeasuredHeight());
        // Tapping the first row's status icon hides that page.
        shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_menu_status).performClick();
        // The screen is torn down with no result for the home, and the order command is awaited
        // after that.
        menu.pause().stop().destroy();
        DeviceTests.idle(1000);
        // the pages still shown, in order, after the zero byte the app puts in front
        byte[] order = sent(cmd_t.CMD_SET_MENU_SEQUENCE_DATA).getSetMenuSeqData().getMData().toByteArray();
        // Five pages remain out of six, and the slice skips the leading zero byte.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Arrays.copyOfRange(order, 1, order.length));
    }

    @Test
    public void theAppsSwitchedOnAreStoredForTheWatchAndItsAppAlertsOpened() throws Exception {
        // Installed first, so the screen has an app to list and store.
        DeviceTests.installApp("com.whatsapp");
        tapRow(5);
        NotificationSettingActivity apps = opened(NotificationSettingActivity.class).get();
        // The container becomes visible once the screen has loaded.
        assertTrue(DeviceTests.idleUntil(() -> apps.mBinding.layoutContainer.getVisibility() == View.VISIBLE));
        // the user sees the screen's ask for notification access (its own 100 ms timer, which would
        // otherwise show it on the ended test's screen as the next test's application is set up)
        assertTrue(DeviceTests.idleUntil(() -> apps.getSupportFragmentManager().getFragments().stream().anyMatch(ConfirmDialog.class::isInstance)));
        // The master switch turns on alerts for the listed apps before the screen closes.
        apps.mBinding.itemMasterSwitch.setSwitchOn(true);
        apps.onBackPressed();
        closed(apps);

        // The stored entry is keyed by the watch's address.
        MsgNotifyEntity stored = DBManager.getInstance().getMsgNotifyEntityDao().load(watch.getAddress());
        assertEquals(1, stored.getEnable());
        assertTrue(stored.getItems().stream().anyMatch(item -> item.getPackageName().equals("com.whatsapp")));
        // The bytes are 0 followed by four 0xFF values, written as -1.
        switchSent(0, -1, -1, -1, -1);
    }

    @Test
    public void theAskForNotificationAccessOutlivesARotation() throws Exception {
        tapRow(5);
        ActivityController<NotificationSettingActivity> screen = opened(NotificationSettingActivity.class);
        assertTrue(DeviceTests.idleUntil(() -> screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(ConfirmDialog.class::isInstance)));
        // recreate destroys and rebuilds the activity as a configuration change would, so any
        // dialog fragments are restored without their texts.
        screen.recreate();
        String ask = screen.get().getString(R.string.notify_permission_tips);
        // Collects the message of each ConfirmDialog that has a dialog, skipping restored
        // fragments that have none.
        Supplier<List<String>> shown = () -> screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog && ((DialogFragment) f).getDialog() != null)
                .map(f -> ((TextView) ((DialogFragment) f).getDialog().findViewById(R.id.message)).getText().toString())
                .collect(Collectors.toList());
        // Waits for the screen's own ask to show again after the rebuild.
        assertTrue(DeviceTests.idleUntil(() -> shown.get().contains(ask)));
        // only the screen's own ask shows, none with the texts lost in the rotation
        assertEquals(Arrays.asList(ask), shown.get());
    }

    @Test
    public void theChosenScreenOnTimeIsSent() throws Exception {
        // Row 13 opens the screen-on time choices.
        tapRow(13);
        ScreenBrightActivity bright = opened(ScreenBrightActivity.class).get();
        // Clicking layout10 chooses the value 10 that is checked below.
        bright.findViewById(R.id.layout10).performClick();
        // closed is called without a back press, so it delivers whatever result the click left on
        // the screen.
        closed(bright);
        assertEquals(10, sent(cmd_t.CMD_SET_BRIGHT_TIMES).getSetBrightTimes().getMBrightTime());
    }
}
