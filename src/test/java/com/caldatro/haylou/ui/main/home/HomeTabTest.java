/*
 * Drives the home tab and the health detail screens under Robolectric against the backend that
 * BackendServer.forTests starts, then checks view texts, stored values or the intents the screens
 * start. Before each test, login signs a phone user in, sets the profile's weight and step target
 * on the server and caches that user in a freshly opened database. Each test then seeds records,
 * either straight into DBManager's DAOs or onto the server through upload, and opens MainActivity
 * or a detail activity. The static helpers waitFor, tap, tab, open and settle pump the main
 * looper, because the app's HTTP answers and click handlers finish there.
 */
package com.caldatro.haylou.ui.main.home;

import static com.caldatro.haylou.ui.Login.AccountSupport.call;
import static com.caldatro.haylou.ui.Login.AccountSupport.find;
import static com.caldatro.haylou.ui.Login.AccountSupport.lastToast;
import static com.caldatro.haylou.ui.Login.AccountSupport.storePhoneLogin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.caldatro.haylou.R;
import com.caldatro.haylou.adapter.HomeAdapter;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.CardBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SleepRecordItem;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SpO2Item;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.SearchDeviceActivity;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.equipment.EquipmentActivity;
import com.caldatro.haylou.ui.main.home.card.CardConfigImpl;
import com.caldatro.haylou.ui.main.home.card.CardHeartRate;
import com.caldatro.haylou.ui.main.home.card.CardSleep;
import com.caldatro.haylou.ui.main.home.card.CardSpO2;
import com.caldatro.haylou.ui.main.home.card.CardStep;
import com.caldatro.haylou.ui.main.home.card.CardWeight;
import com.caldatro.haylou.ui.personal.PersonalCenterActivity;
import com.caldatro.haylou.ui.personal.SportDataActivity;
import com.caldatro.haylou.ui.setting.RunBgSettingActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SPHelper;
import com.caldatro.haylou.view.DataTabView;
import com.caldatro.haylou.view.TabDateEnum;
import com.caldatro.haylou.view.dialog.TargetSettingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home tab (jobs.md §3.2): its cards over the user's database and where each leads; and the health
 * details they open (§3.6): each period from the local database or the backend stand-in, the LS11
 * targets, the weight edit and the share card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi") // tall enough that every home card is laid out
public class HomeTabTest {
    /**
     * The login's phone number; the token and every server-side user in these tests belong to it.
     */
    static final String PHONE = "13800000013";

    /**
     * Set before each test; tap reads the started activities from this application's shadow.
     */
    Application app;
    /**
     * Session token from storePhoneLogin; every backend call made here (user/update, upload,
     * user/info) passes it.
     */
    String token;

    @Before
    public void login() throws Exception {
        // The backend must be up before storePhoneLogin and call below, since both talk to it.
        BackendServer.forTests();
        app = RuntimeEnvironment.getApplication();
        // DBManager keeps its database for the JVM; each test opens the user's own under this application.
        ReflectionHelpers.setStaticField(DBManager.class, "instance", null);
        // The login's JSON answer carries the token that the later calls need.
        token = storePhoneLogin(PHONE, "secret123").get("token").getAsString();
        // The weight 72 is what the weight card shows in the first test; the weight test later
        // moves it to 75.
        JsonObject profile = new JsonObject();
        profile.addProperty("weight", "72");
        profile.addProperty("stepTarget", "8000");
        // The "data" object is the user as the server holds it after the update, so the cached
        // copy matches the server.
        JsonObject user = call("POST", "user/update", profile, token).getAsJsonObject("data");
        // The user an earlier run cached (UserInfoUpdateEvent stores it).
        DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(new Gson().fromJson(user, UserInfo.class));
        // The system's part: the watch service the app binds.
        DeviceTests.bind(WatchComService.class);
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers come back on it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms real sleep plus 50 ms of looper time, about five seconds of
        // wall time; the real sleep lets worker threads answer. A timeout does not fail, so
        // callers assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A final idle runs whatever the last round posted, even when the condition already held.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The yyyy-MM-dd round trip drops the time of day, so records keyed by this date line up with
     * the app's day keys.
     */
    static Date today() {
        return DateUtils.parseDay2ChinaDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"), true);
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the lookup.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition never holds, so this always waits the full five seconds, giving the main
        // screen's HTTP answers time to arrive.
        waitFor(() -> false);
        return main;
    }

    /** A tap on the view, and the screen it asks to start. */
    Intent tap(View view) {
        // Cleared first so the returned intent is the one this tap caused; it is null when the tap
        // starts nothing.
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        // Runs anything the click handler posted, so a posted startActivity is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void cardsShowTodaysStoredDataAndOpenTheirDetails() throws Exception {
        DBManager db = DBManager.getInstance();
        int[] steps = new int[24];
        steps[9] = 6543;
        // The 75 among the arguments matches the card's 1 h 15 min (75 = 60 + 15), and 4.5 is the
        // kilometres shown.
        db.getStepDataEntityDao().insertOrReplace(new StepDataEntity(today(), "AA:BB", 6543, 75, 4.5f, 210f, 0, steps, 75, new float[24], new float[24], 1));
        // 144 slots of ten minutes cover the day; slots 50 and 60 hold 70 and 82, and 82 is the
        // reading the card shows as recent.
        int[] hr = new int[144];
        hr[50] = 70;
        hr[60] = 82;
        db.getHeartRateDataEntityDao().insertOrReplace(new HeartRateDataEntity(today(), "AA:BB", 82, 70, 76, hr));
        // 450 minutes of sleep gives the card's 7 h 30 min (450 = 7 × 60 + 30).
        db.getSleepDataEntityDao().insertOrReplace(new SleepDataEntity(today(), "AA:BB", "23:00:00", "06:30:00", 450, 0, 0, 0, 1,
                Arrays.asList(new SleepRecordItem(23, 0, 2, 0, 200), new SleepRecordItem(2, 20, 1, 0, 220), new SleepRecordItem(6, 0, 3, 0, 30))));
        // Readings at hours 3 and 4; the card shows 97, which is both the later and the higher
        // one.
        db.getDaoSession().getSpO2EntityDao().insertOrReplace(new SpO2Entity(today(), Arrays.asList(new SpO2Item(3, 0, 95), new SpO2Item(4, 0, 97))));

        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.recyclerviewHome);
        CardStep step = find(list, CardStep.class);
        // The card groups thousands, so 6543 shows as "6,543".
        assertEquals("6,543", text(step, R.id.tvStepsToday));
        assertEquals("4.5", text(step, R.id.tvKmToday));
        assertEquals("1", text(step, R.id.tvDurHour));
        assertEquals("15", text(step, R.id.tvDurMin));
        CardHeartRate heart = find(list, CardHeartRate.class);
        assertEquals("82", text(heart, R.id.tv_recent));
        CardSleep sleep = find(list, CardSleep.class);
        assertEquals("7", text(sleep, R.id.tvDurHour));
        assertEquals("30", text(sleep, R.id.tvDurMin));
        CardSpO2 spo2 = find(list, CardSpO2.class);
        assertEquals("97", text(spo2, R.id.tvSpO2));
        CardWeight weight = find(list, CardWeight.class);
        assertEquals("72", text(weight, R.id.tv_weight));

        // Each card's first child takes the tap that opens its detail screen.
        assertEquals(StepDetailActivity.class.getName(), tap(step.getChildAt(0)).getComponent().getClassName());
        assertEquals(StatisticsHeartActivity.class.getName(), tap(heart.getChildAt(0)).getComponent().getClassName());
        assertEquals(SleepDetailActivity.class.getName(), tap(sleep.getChildAt(0)).getComponent().getClassName());
        assertEquals(SpO2DetailActivity.class.getName(), tap(spo2.getChildAt(0)).getComponent().getClassName());
        Intent edit = tap(weight.getChildAt(0));
        assertEquals(SportDataActivity.class.getName(), edit.getComponent().getClassName());
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Reads the adapter's view type at each position; the expected arrays below show -1 and -10
     * around the card ids.
     */
    static int[] types(RecyclerView list) {
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        return types;
    }

    @Test
    public void cardManagerHidesAndReordersTheHomeCards() throws Exception {
        MainActivity main = startMain();
        RecyclerView home = main.findViewById(R.id.recyclerviewHome);
        // By default the list holds the top card -1, cards 0 to 4 and the -10 item, whose tap
        // opens the card manager.
        assertArrayEquals(new int[]{-1, 0, 1, 2, 3, 4, -10}, types(home));
        // The last laid-out child is the last item only because the tall screen qualifier lays out
        // every card.
        Intent open = tap(home.getChildAt(home.getChildCount() - 1));
        assertEquals(CardManagementActivity.class.getName(), open.getComponent().getClassName());

        CardManagementActivity manager = Robolectric.buildActivity(CardManagementActivity.class, open).setup().get();
        RecyclerView shown = manager.findViewById(R.id.mRecyclerView);
        RecyclerView hidden = manager.findViewById(R.id.recyclerviewDel);
        shown.getChildAt(0).findViewById(R.id.addDel).performClick(); // heart rate off
        settle();
        shown.getChildAt(1).findViewById(R.id.addDel).performClick(); // SpO2 off (sleep, SpO2, weight left)
        settle();
        // Heart rate (1) and SpO2 (3) are now in the hidden list, so it holds two items.
        assertEquals(2, hidden.getAdapter().getItemCount());
        hidden.getChildAt(0).findViewById(R.id.addDel).performClick(); // heart rate back, at the end
        settle();
        manager.onBackPressed();
        // The stored list holds only the manager's cards, in their new order: sleep 2, weight 4,
        // then heart rate 1 appended on its return. Steps 0 is not in it, yet it stays on the home
        // list.
        assertEquals(Arrays.asList(2, 4, 1), SPHelper.getMainCardList());

        // The manager was built directly rather than launched by main, so its result is handed to
        // main by hand to make the home list reload.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        settle();
        // The home list now runs -1, steps 0, the stored order 2, 4, 1, then -10.
        assertArrayEquals(new int[]{-1, 0, 2, 4, 1, -10}, types(home));
    }

    @Test
    public void cardNamesKeepTheirDeleteFlag() {
        // The legacy personal centre counts the cards from CardConfigImpl's names ("name-flag").
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // The personal centre counts five cards from those names.
        assertEquals("5", text(centre.getWindow().getDecorView(), R.id.tv_card_num));
        List<CardBean> cards = new CardConfigImpl().getAddCards();
        // The first card, steps, can't be deleted, while the fifth can.
        assertFalse(cards.get(0).canDelete());
        assertTrue(cards.get(4).canDelete());
    }

    /** Sends the records to the backend as the app's upload does (MainVm.uploadData), through its converters. */
    void upload(List<StepDataEntity> steps, List<SleepDataEntity> sleeps, List<SpO2Entity> spo2, HeartRateDataEntity... hrm) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", "AA:BB:CC:DD:EE:13");
        // The upload time carries milliseconds and the time zone, as DateUtils formats it.
        body.addProperty("uploadTime", DateUtils.getDateTimeZoneWithMill(new Date()));
        body.addProperty("step", BeanConvertUtil.list2Str(BeanConvertUtil.stepEntity2Data(steps)));
        body.addProperty("sleep", BeanConvertUtil.list2Str(BeanConvertUtil.sleepEntity2Data(sleeps)));
        body.addProperty("spo2", BeanConvertUtil.list2Str(BeanConvertUtil.spo2Entity2Data(spo2)));
        body.addProperty("hrm", BeanConvertUtil.list2Str(BeanConvertUtil.hrEntity2Data(Arrays.asList(hrm))));
        // Sent before any screen opens, so the detail screens find the records on the server.
        call("POST", "braceletData/upload/data", body, token);
    }

    static StepDataEntity steps(Date day, int steps) {
        // Each record's distance is steps / 1000 km; the 10 passed here is what the converter
        // round trip checks as the total time.
        return new StepDataEntity(day, "AA:BB:CC:DD:EE:13", steps, 10, steps / 1000f, steps / 20f, 0, new int[24], 10, new float[24], new float[24], 1);
    }

    static Date dayOf(Date date) {
        // Applies the same day round trip as today() to any date, so a period's start dates
        // compare by day.
        return DateUtils.parseDay2ChinaDate(DateUtils.formatDate(date, "yyyy-MM-dd"), true);
    }

    /** Selects a period tab and waits for the server's answer to reach the header. */
    static void tab(Activity detail, int tabId, int valueId, String shown) throws InterruptedException {
        // The header may show an older value until the answer arrives, hence the wait; it ends
        // silently on timeout, so callers assert again.
        detail.findViewById(tabId).performClick();
        waitFor(() -> shown.equals(text(detail.getWindow().getDecorView(), valueId)));
    }

    @Test
    public void stepDetailShowsTheDayFromTheDatabaseAndEachPeriodFromTheServer() throws Exception {
        DBManager.getInstance().getStepDataEntityDao().insertOrReplace(steps(today(), 6543));
        // The newest page of each period ([end, week start, month start, year start]); a record on
        // each start, on the end day and today (which the periods leave to the day view).
        Date[] pages = DataTabView.Companion.getDateByIndex(TabDateEnum.YEAR, 0);
        // merge adds counts when two chosen days coincide, for example a week start that is also
        // the month start. The upload then still sends one record per day, carrying the sum.
        Map<Date, Integer> stored = new HashMap<>();
        stored.merge(today(), 1000, Integer::sum);
        stored.merge(dayOf(DataTabView.Companion.getDateByIndex(TabDateEnum.WEEK, 0)[0]), 100000, Integer::sum);
        stored.merge(dayOf(DataTabView.Companion.getDateByIndex(TabDateEnum.WEEK, 0)[1]), 200, Integer::sum);
        stored.merge(dayOf(DataTabView.Companion.getDateByIndex(TabDateEnum.MONTH, 0)[2]), 30, Integer::sum);
        stored.merge(dayOf(pages[3]), 4, Integer::sum);
        List<StepDataEntity> records = new ArrayList<>();
        stored.forEach((day, count) -> records.add(steps(day, count)));
        upload(records, new ArrayList<>(), new ArrayList<>());

        Activity detail = open(StepDetailActivity.class);
        assertEquals("6,543", text(detail.getWindow().getDecorView(), R.id.tv_step));
        TabDateEnum[] tabs = {TabDateEnum.WEEK, TabDateEnum.MONTH, TabDateEnum.YEAR};
        int[] tabIds = {R.id.tv_week, R.id.tv_month, R.id.tv_year};
        for (int t = 0; t < tabs.length; t++) {
            Date[] page = DataTabView.Companion.getDateByIndex(tabs[t], 0);
            int sum = 0;
            for (Map.Entry<Date, Integer> e : stored.entrySet()) {
                // A record counts when its day lies from the period's start, page[t + 1] for week,
                // month and year, up to page[0]. Today falls after page[0], so its 1000 stays out
                // of every period's sum.
                sum += e.getKey().before(dayOf(page[t + 1])) || e.getKey().after(page[0]) ? 0 : e.getValue();
            }
            // fomatNum groups thousands as the header does, so the wait compares like with like.
            tab(detail, tabIds[t], R.id.tv_step, NumUtil.fomatNum(sum));
            // The message names the tab and its page dates, so a failing period can be told apart.
            assertEquals(tabs[t] + " " + Arrays.toString(page), NumUtil.fomatNum(sum), text(detail.getWindow().getDecorView(), R.id.tv_step));
        }
    }

    static Activity open(Class<? extends Activity> screen) throws InterruptedException {
        // An explicit intent with no extras opens the screen as a plain launch would, and the full
        // wait lets its first server answers arrive.
        Activity detail = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        waitFor(() -> false);
        return detail;
    }

    @Test
    public void sleepAndSpO2DetailsFetchTheDayFromTheServerWhenTheDatabaseLacksIt() throws Exception {
        SleepDataEntity night = new SleepDataEntity(today(), "AA:BB:CC:DD:EE:13", "23:00:00", "06:30:00", 450, 0, 0, 0, 1,
                Arrays.asList(new SleepRecordItem(23, 0, 2, 0, 200), new SleepRecordItem(2, 20, 1, 0, 220), new SleepRecordItem(6, 0, 3, 0, 30)));
        // The record for yesterday falls inside the newest week page, while today's does not.
        Date yesterday = DateUtils.getDayBefore(today(), 1); // the newest week page ends yesterday
        upload(new ArrayList<>(), Arrays.asList(night), Arrays.asList(new SpO2Entity(today(), Arrays.asList(new SpO2Item(3, 0, 95), new SpO2Item(4, 0, 97))),
                new SpO2Entity(yesterday, Arrays.asList(new SpO2Item(2, 0, 93), new SpO2Item(5, 0, 96)))));

        View sleep = open(SleepDetailActivity.class).getWindow().getDecorView();
        assertEquals("7", text(sleep, R.id.tvSleepHour));
        assertEquals("30", text(sleep, R.id.tvSleepMin));
        // The fetched night is then found for today's date by CommonUtil.getSleepEntityByDate,
        // which the 450 shows.
        assertEquals(450, CommonUtil.getSleepEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd")).getTotalMinutes());

        Activity spo2 = open(SpO2DetailActivity.class);
        assertEquals("97%", text(spo2.getWindow().getDecorView(), R.id.tvLast));
        assertEquals("95%~97%", text(spo2.getWindow().getDecorView(), R.id.tvLowHigh));
        // The week's 96 and 93 come from yesterday's readings, not today's 97 and 95, because the
        // week page ends yesterday.
        tab(spo2, R.id.tv_week, R.id.tvMax, "96");
        assertEquals("96", text(spo2.getWindow().getDecorView(), R.id.tvMax));
        assertEquals("93", text(spo2.getWindow().getDecorView(), R.id.tvMin));
    }

    @Test
    public void pagingTheCalendarBackKeepsTheCachedRangeUpToToday() throws Exception {
        Activity detail = open(StepDetailActivity.class);
        // The calendar stores its cached range in record 1; the screen writes it after it opens.
        waitFor(() -> DBManager.getInstance().getCalendarHistoryRecordEntityDao().load(1L) != null);
        Date start = DBManager.getInstance().getCalendarHistoryRecordEntityDao().load(1L).getStartDate();
        detail.findViewById(R.id.head_iv_right).performClick(); // the calendar loads the year before the cached start
        waitFor(() -> DBManager.getInstance().getCalendarHistoryRecordEntityDao().load(1L).getStartDate().before(start));
        // Paging back moves only the start; the end still falls on today, so zero days lie between
        // the two.
        assertEquals(0, DateUtils.daysBetween(DBManager.getInstance().getCalendarHistoryRecordEntityDao().load(1L).getEndDate(), new Date()));
    }

    /**
     * The day's readings are 70 and 82, and 82, 70, 76 are the recent, lowest and average values
     * the detail shows.
     */
    static HeartRateDataEntity heartRate(Date day) {
        int[] hr = new int[144];
        hr[50] = 70;
        hr[60] = 82;
        return new HeartRateDataEntity(day, "AA:BB:CC:DD:EE:13", 82, 70, 76, hr);
    }

    @Test
    public void heartRateDetailShowsTodayFromTheDatabaseAndTheWeekFromTheServer() throws Exception {
        DBManager.getInstance().getHeartRateDataEntityDao().insertOrReplace(heartRate(today()));
        upload(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), heartRate(today()));
        Activity heart = open(StatisticsHeartActivity.class);
        View screen = heart.getWindow().getDecorView();
        assertEquals("82", text(screen, R.id.tvHeartRateInfo));
        assertEquals("70", text(screen, R.id.tvMinHeartRate));
        assertEquals("76", text(screen, R.id.tvAverHeartRate));
        // The week header shows the server's lowest and highest reading as "70~82".
        tab(heart, R.id.tv_week, R.id.tvHeartRateInfo, "70~82");
    }

    @Test
    public void weightCardEditsTheWeightOnTheServerAndShowsIt() throws Exception {
        // The controller is kept so that main can be paused and resumed after the edit.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> false);
        CardWeight card = find(main.get().findViewById(R.id.recyclerviewHome), CardWeight.class);
        SportDataActivity edit = Robolectric.buildActivity(SportDataActivity.class, tap(card.getChildAt(0))).setup().get();
        ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(75 - 20); // 20..220 kg
        edit.findViewById(R.id.head_iv_right).performClick();
        // The screen finishes after the server accepts the new weight, so the GET below sees it.
        waitFor(edit::isFinishing);
        assertEquals("75", call("GET", "user/info", null, token).getAsJsonObject("data").get("weight").getAsString());
        // Resuming main makes the card reread the weight, which now shows 75.
        main.pause().resume();
        assertEquals("75", text(card, R.id.tv_weight));
    }

    /**
     * Wraps the checked exception so the call fits inside a BooleanSupplier passed to waitFor.
     */
    JsonObject serverUser() {
        try {
            return call("GET", "user/info", null, token).getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a target row's ruler dialog, stops the ruler on the value and confirms. */
    static void chooseTarget(FragmentActivity screen, int row, String value) {
        screen.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The target dialog is taken to be the screen's only fragment, at index 0.
        TargetSettingDialog dialog = (TargetSettingDialog) screen.getSupportFragmentManager().getFragments().get(0);
        // Feeding the value through onEndResult acts as the ruler stopping on it, before confirm
        // reads it.
        dialog.onEndResult(value);
        dialog.getDialog().findViewById(R.id.iv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ls11TargetsReachTheServerWithTheExerciseTimeInSeconds() throws Exception {
        Activity rings = open(ActivityStatisticsActivity.class); // as the LS11 ring card opens it
        rings.findViewById(R.id.include_target_setting).performClick();
        // The targets screen is started for a result, so it is read from the started-for-result
        // intent.
        Intent next = shadowOf(rings).getNextStartedActivityForResult().intent;
        TargetSettingActivity targets = Robolectric.buildActivity(TargetSettingActivity.class, next).setup().get();
        chooseTarget(targets, R.id.item_step_target, "12000");
        waitFor(() -> "12000".equals(serverUser().get("stepTarget").getAsString()));
        chooseTarget(targets, R.id.item_exercise_target, "45");
        // The exercise target is chosen in minutes and stored in seconds: 45 × 60 = 2700.
        waitFor(() -> serverUser().get("sportTimeTarget").getAsInt() == 2700);
        // The step target is still 12000, so saving the exercise target does not reset it.
        assertEquals("12000", serverUser().get("stepTarget").getAsString());
        assertEquals(2700, serverUser().get("sportTimeTarget").getAsInt());
    }

    @Test
    public void aSharedStepCardIsSavedToTheAlbum() throws Exception {
        DBManager.getInstance().getStepDataEntityDao().insertOrReplace(steps(today(), 6543));
        StepDetailActivity detail = (StepDetailActivity) open(StepDetailActivity.class);
        detail.onclickShare(); // the head share button's action (BaseHistoryCalendarActivity hides the button)
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        View card = share.getDialog().getWindow().getDecorView();
        RecyclerView platforms = card.findViewById(R.id.recyclerViewShare);
        settle();
        // The last platform in the share list is the download entry.
        platforms.getChildAt(platforms.getChildCount() - 1).performClick(); // download
        assertEquals(detail.getString(R.string.download_success), lastToast());
    }

    @Test
    public void aStepCardSharedToInstagramReachesItsAppOrTellsItIsMissing() throws Exception {
        AccountSupport.forgetFileProviderRoots();
        StepDetailActivity detail = (StepDetailActivity) open(StepDetailActivity.class);
        detail.onclickShare();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().getFragments().get(0);
        RecyclerView platforms = share.getDialog().getWindow().getDecorView().findViewById(R.id.recyclerViewShare);
        settle();
        platforms.getChildAt(2).performClick(); // Instagram, not installed
        // With no app of that package installed, the tap shows a toast instead of starting a
        // screen.
        assertEquals(detail.getString(R.string.app_not_install), lastToast());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Registering a package by that name is enough for the second tap to send the card.
        shadowOf(app.getPackageManager()).installPackage(instagram);
        shadowOf(app).clearNextStartedActivities();
        platforms.getChildAt(2).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        Uri card = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI opens through the content resolver and yields the card's picture bytes.
        assertTrue(app.getContentResolver().openInputStream(card).readAllBytes().length > 0); // the card's picture
    }

    @Test
    public void cardsLeftAfterEditingTheListStayShown() {
        List<Integer> cards = new ArrayList<>(Arrays.asList(-1, 0, 1, 2, -10));
        HomeAdapter adapter = new HomeAdapter(Robolectric.buildActivity(FragmentActivity.class).setup().get(), cards);
        // The list passed to the adapter is edited before setData, so the adapter is checked with
        // the very list it was given.
        cards.remove(Integer.valueOf(2));
        adapter.setData(cards);
        // Four items remain: -1, 0, 1 and -10.
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void stepRecordsKeepTheirExerciseTimeThroughTheConverters() {
        // The record goes from entity to upload data and back through BeanConvertUtil.
        StepDataEntity record = BeanConvertUtil.stepData2Entity(BeanConvertUtil.stepEntity2Data(Arrays.asList(steps(today(), 6543)))).get(0);
        assertEquals(10, record.getTotalTime());
    }

    @Test
    public void theHeartCurveKeepsTheLastReadingOverAMissingSample() {
        HeartRateDataEntity day = heartRate(today());
        day.getItems()[51] = 255; // no reading in the ten minutes after 70
        // The missing sample at slot 51 takes the curve value of slot 50, which is 70.
        assertEquals(70, day.getCurveDatas().get(51).getY());
    }

    @Test
    public void emptyOrTooShortDataShowsDashes() throws Exception {
        // 100 minutes of sleep: under the two hours the sleep card counts as a night.
        DBManager.getInstance().getSleepDataEntityDao().insertOrReplace(new SleepDataEntity(today(), "AA:BB:CC:DD:EE:13", "05:00:00", "06:40:00", 100, 0, 0, 0, 0,
                Arrays.asList(new SleepRecordItem(5, 0, 2, 0, 100))));
        RecyclerView home = startMain().findViewById(R.id.recyclerviewHome);
        assertEquals("--", text(find(home, CardStep.class), R.id.tvStepsToday));
        assertEquals("--", text(find(home, CardStep.class), R.id.tvKmToday));
        assertEquals("--", text(find(home, CardHeartRate.class), R.id.tv_recent));
        assertEquals("--", text(find(home, CardSleep.class), R.id.tvDurHour));
        assertEquals("--", text(find(home, CardSpO2.class), R.id.tvSpO2));
        View detail = open(StepDetailActivity.class).getWindow().getDecorView(); // nothing stored or on the server
        assertEquals("--", text(detail, R.id.tv_step));
        assertEquals("--", text(detail, R.id.tvCals));
    }

    @Test
    public void theTopCardAddsAWatchOrOpensMyDevicesAndTheTipOpensBackgroundRunSettings() throws Exception {
        // With location granted and GPS on, the device-state tap is expected to open the device
        // search.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = startMain();
        RecyclerView home = main.findViewById(R.id.recyclerviewHome);
        assertEquals(SearchDeviceActivity.class.getName(), tap(home.findViewById(R.id.tv_device_state)).getComponent().getClassName());
        assertEquals(RunBgSettingActivity.class.getName(), tap(main.findViewById(R.id.llPermissionTip)).getComponent().getClassName());

        BoundedDevice scale = new BoundedDevice("AA:BB:CC:DD:EE:31", "Scale", 3, 1);
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(scale);
        EventBus.getDefault().post(new AddBoundDeviceEvent(scale)); // as the bind screens post it
        settle();
        // Once a bound device is stored and announced, the same tap opens the equipment screen
        // instead.
        assertEquals(EquipmentActivity.class.getName(), tap(home.findViewById(R.id.tv_device_state)).getComponent().getClassName());
    }
}
