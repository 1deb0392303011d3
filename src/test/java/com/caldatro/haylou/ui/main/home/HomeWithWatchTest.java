/*
 * Robolectric tests of the home tab and the sleep detail, driven by simulated watches. Each test
 * logs a user in, stores a bound device with its address under last_connect_mac, and starts the
 * watch service so that it reconnects and syncs that watch. It then reads figures off the cards in
 * the home RecyclerView or off the screens they open. Some tests fill a watch's day with sleep
 * stages, steps or active time before the service starts, so the sync on connecting carries them.
 * Charts are checked by drawing them onto a Canvas subclass that records shapes instead of
 * painting them.
 */
package com.caldatro.haylou.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.home.card.CardSleep;
import com.caldatro.haylou.ui.main.home.card.CardStep;
import com.caldatro.haylou.ui.main.home.card.CardTricyclic;
import com.caldatro.haylou.ui.main.mine.MineTabTest;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.curve.ICurveData;
import com.caldatro.haylou.view.curve.SleepHistogramView;
import com.google.gson.JsonObject;

import devices.HaylouWatch;
import devices.Watch;
import devices.YoucyWatch;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home tab with a synced watch (jobs.md §3.2): pulling the list syncs the watch's history again
 * and fetches the weather for it (jobs 19, 75); an LS11 watch gets the activity-ring card (jobs 14, 65);
 * a Youcy watch's synced night and day show on the sleep and step cards, an earlier night on the
 * sleep detail's week; a Haylou watch's night counts from its first to its last asleep minute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class HomeWithWatchTest {
    /** From 23:00 (300 minutes after 18:00): light 2 h, deep 3 h 20, light 1 h 30, awake 30 min. */
    private static final Consumer<Watch.Day> NIGHT = day -> day.sleep(300, 120, 2).sleep(420, 200, 1).sleep(620, 90, 2).sleep(710, 30, 3);

    /**
     * Runs after each test so that simulated watches do not carry over into the next one.
     */
    @After
    public void switchTheWatchesOff() {
        DeviceTests.dropWatches();
    }

    /** Drags the view's content down by most of its height, slowly, and lets go. */
    static void pull(View view) {
        // Every event shares t as its down time, and the moves are stamped 50 ms apart so the
        // gesture is a slow drag.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Presses at the horizontal centre, 10 px below the top.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 100 px each take the finger from y = 10 to y = 1010 over 500 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, MotionEvent.ACTION_MOVE, x, 10 + 100 * i, 0));
        }
        // Lifts at the last move's position 100 ms later, ending the drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, 1010, 0));
    }

    @Test
    public void pullingTheHomeListSyncsTheWatchAgainAndSendsItTheWeather() throws Exception {
        MineTabTest.logIn("Ann");
        // Gives the app a stored location to fetch the weather for.
        SpUtil.setLocationDetail("{\"lat\":22.54,\"lng\":113.93,\"province\":\"Guangdong\",\"city\":\"Shenzhen\",\"area\":\"Nanshan\"}");
        // A fixed address rather than DeviceTests.newAddress(); its stored row and
        // last_connect_mac make the service started below reconnect it.
        YoucyWatch watch = new YoucyWatch("C0:00:00:00:19:05", "LS05", 5); // bound earlier, reconnected by the service
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(new BoundedDevice(watch.getAddress(), "LS05", 2, 5));
        SpUtil.put("last_connect_mac", watch.getAddress());
        MineTabTest.watchService();
        // Waits for the state the test treats as synced before building the activity, so the home
        // opens with the first sync already done.
        AccountSupport.idleUntil("the sync on connecting", () -> HyApplication.mApp.getWatchConnectState() == 278786);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CardStep card = AccountSupport.find(main.findViewById(R.id.recyclerviewHome), CardStep.class);
        // The watch's day holds no steps yet, so the card shows the placeholder.
        assertEquals("--", HomeTabTest.text(card, R.id.tvStepsToday));

        // Steps reach the watch only after the first sync, so only a fresh sync can bring them
        // onto the card.
        watch.day(LocalDate.now()).walk(0, 0, 1234); // walked since
        // The last command arrays before the pull; the checks below compare by identity, so any
        // command received after this point counts as new.
        byte[] stepsAsked = watch.lastCommand(0x0A);
        byte[] weatherSent = watch.lastCommand(0x11);
        // Pulling the refresh layout starts the resync and the weather send.
        pull(main.findViewById(R.id.smartRefreshLayout));
        // Waits for both the steps, 1234 shown with a separator as 1,234, and a new 0x11 command
        // whose second byte is 3.
        AccountSupport.idleUntil("new steps and the weather", () -> "1,234".equals(HomeTabTest.text(card, R.id.tvStepsToday))
                && watch.lastCommand(0x11) != weatherSent && watch.lastCommand(0x11)[1] == 3);

        assertEquals("1,234", HomeTabTest.text(card, R.id.tvStepsToday));
        assertNotSame(stepsAsked, watch.lastCommand(0x0A)); // asked for its steps again
        assertEquals(3, watch.lastCommand(0x11)[1]); // the forecast's last packet reached it
    }

    /**
     * The main screen of a user whose Youcy watch, bound earlier, holds that day and has synced it on
     * connecting while the app opened (and the app has uploaded the days before today).
     */
    private static MainActivity syncedYoucyHome(LocalDate date, Consumer<Watch.Day> day) throws Exception {
        // Takes a fresh address from DeviceTests on each call.
        return syncedHome(new YoucyWatch(DeviceTests.newAddress(), "LS05", 5), "LS05", 5, date, day);
    }

    /**
     * Unlike the pull test, builds the activity before waiting, and hands it back once the sync on
     * connecting is done.
     */
    private static MainActivity syncedHome(Watch watch, String name, int pid, LocalDate date, Consumer<Watch.Day> day) throws Exception {
        MineTabTest.logIn("Ann");
        // The day must be filled first, because the service started below reconnects and syncs the
        // watch straight away.
        day.accept(watch.day(date));
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(new BoundedDevice(watch.getAddress(), name, 2, pid));
        SpUtil.put("last_connect_mac", watch.getAddress());
        MineTabTest.watchService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSupport.idleUntil("the sync on connecting", () -> HyApplication.mApp.getWatchConnectState() == 278786);
        return main;
    }

    @Test
    public void aYoucyNightShowsItsHoursAndMinutesOnTheSleepCardAndTheDetail() throws Exception {
        // NIGHT's stages total 120 + 200 + 90 + 30 = 440 minutes, so this watch's night shows as 7
        // h 20, its 30 awake minutes included.
        MainActivity main = syncedYoucyHome(LocalDate.now(), NIGHT);
        CardSleep card = AccountSupport.find(main.findViewById(R.id.recyclerviewHome), CardSleep.class);
        assertEquals("7", HomeTabTest.text(card, R.id.tvDurHour));
        assertEquals("20", HomeTabTest.text(card, R.id.tvDurMin));

        // Clicking the card's first child starts the sleep detail, which is then built from the
        // recorded intent.
        card.getChildAt(0).performClick();
        View detail = Robolectric.buildActivity(SleepDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        // The detail fills its figures after it opens, so the test waits for the minutes before
        // reading the rest.
        AccountSupport.idleUntil("the night on the detail", () -> "20".equals(HomeTabTest.text(detail, R.id.tvSleepMin)));
        assertEquals("7", HomeTabTest.text(detail, R.id.tvSleepHour));
        // Deep sleep is the single 200-minute stage of type 1, shown as 3 h 20.
        assertEquals("3", HomeTabTest.text(detail, R.id.tvDeepHour));
        assertEquals("20", HomeTabTest.text(detail, R.id.tvDeepMin));
        View hour = detail.findViewById(R.id.tvSleepHour); // within the page's scroll view, laid out
        // The ScrollView must be the hour view's grandparent, not its direct parent.
        assertTrue(hour.getParent().getParent() instanceof ScrollView && hour.getHeight() > 0);
    }

    @Test
    public void aHaylouNightCountsFromItsFirstToItsLastAsleepMinute() throws Exception {
        // NIGHT: asleep from 23:00 to 05:50; the watch leaves the 30 minutes awake after it out
        MainActivity main = syncedHome(new HaylouWatch(DeviceTests.newAddress(), "LS05S", 6), "LS05S", 6, LocalDate.now(), NIGHT);
        CardSleep card = AccountSupport.find(main.findViewById(R.id.recyclerviewHome), CardSleep.class);
        // Without the trailing awake stage, the night runs from minute 300 to minute 710 after
        // 18:00: 410 minutes, or 6 h 50.
        assertEquals("6", HomeTabTest.text(card, R.id.tvDurHour));
        assertEquals("50", HomeTabTest.text(card, R.id.tvDurMin));
    }

    @Test
    public void aHaylouNightEndingAtMidnightStoresItsEndAsAClockTime() throws Exception {
        // asleep from 21:00 to midnight
        syncedHome(new HaylouWatch(DeviceTests.newAddress(), "LS05S", 6), "LS05S", 6, LocalDate.now(), day -> day.sleep(180, 180, 2));
        // The stored sleep entity is looked up by today's ISO date string.
        String today = LocalDate.now().toString();
        // The night is stored after the sync, so the test polls until the entity exists.
        AccountSupport.idleUntil("the night stored", () -> CommonUtil.getSleepEntityByDate(today) != null);
        // Sleep that starts 180 minutes after 18:00 and lasts 180 minutes ends at minute 360,
        // which is 24:00, and must be stored as 00:00:00.
        assertEquals("00:00:00", CommonUtil.getSleepEntityByDate(today).getEndTime());
    }

    @Test
    public void aYoucyDayShowsItsDistanceAndKcalOnTheStepCard() throws Exception {
        // 40 small calories and 0.7 m a step
        MainActivity main = syncedYoucyHome(LocalDate.now(), day -> day.walk(9, 0, 2000).walk(10, 0, 1000));
        CardStep card = AccountSupport.find(main.findViewById(R.id.recyclerviewHome), CardStep.class);
        // The two walks sum to 2000 + 1000 = 3000 steps.
        assertEquals("3,000", HomeTabTest.text(card, R.id.tvStepsToday));
        // 3000 steps at 0.7 m each make 2100 m, shown as 2.1 km.
        assertEquals("2.1", HomeTabTest.text(card, R.id.tvKmToday));
        // 3000 steps at 40 small calories each make 120000 cal, shown as 120 kcal.
        assertEquals("120", HomeTabTest.text(card, R.id.tvCal));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEarlierSyncedNightShowsOnTheSleepDetailsWeek() throws Exception {
        // a week ends yesterday, and the app uploads the synced days before today when the sync ends
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The night is synced on yesterday's date, so today's figures stay empty.
        MainActivity main = syncedYoucyHome(yesterday, NIGHT);
        JsonObject device = new JsonObject();
        // The upload query is keyed by the bound watch's address as deviceId.
        device.addProperty("deviceId", HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress());
        // Polls the backend until its newest record for the device starts with yesterday's date,
        // so the week has that night to show.
        AccountSupport.idleUntil("the night uploaded", () -> newestUpload(device).startsWith(yesterday.toString()));
        AccountSupport.find(main.findViewById(R.id.recyclerviewHome), CardSleep.class).getChildAt(0).performClick();
        View detail = Robolectric.buildActivity(SleepDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        // today's figures (none) first: the day's answer coming after the tap would overwrite the week's
        AccountSupport.idleUntil("the day's figures", () -> "--".equals(HomeTabTest.text(detail, R.id.tvSleepHour)));

        // Switches the detail to its week view.
        detail.findViewById(R.id.tv_week).performClick();
        // NIGHT is the only night in the week, so the week shows its figures (7 h 20 asleep, 3 h
        // 20 deep), and the chart must also draw a bar.
        AccountSupport.idleUntil("the week's average night and its bar", () -> "20".equals(HomeTabTest.text(detail, R.id.tvSleepMin))
                && drawsABar(AccountSupport.find(detail.findViewById(R.id.listWeek), SleepHistogramView.class)));
        assertEquals("7", HomeTabTest.text(detail, R.id.tvSleepHour));
        assertEquals("3", HomeTabTest.text(detail, R.id.tvDeepHour));
        assertEquals("20", HomeTabTest.text(detail, R.id.tvDeepMin));
    }

    /** Whether the chart draws a bar of some height (its bars are its only rounded rectangles). */
    private static boolean drawsABar(View chart) {
        // A one-element array lets the anonymous Canvas set a flag it has captured.
        boolean[] bar = {false};
        // Draws into a bitmap of the chart's size; the overridden call never reaches super, so
        // rounded rectangles are recorded and not painted.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                // OR-ing keeps the flag true once any rounded rectangle with a positive height has
                // been drawn.
                bar[0] |= rect.height() > 0;
            }
        });
        return bar[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNightsChartRunsToTheEndOfItsLastStage() {
        // Built directly, without an activity, and sized by hand to 720 × 600 px.
        SleepHistogramView chart = new SleepHistogramView(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 600);
        // NIGHT's stages as the sleep detail's day chart gets them
        chart.setDatas(Arrays.<ICurveData>asList(new CurveData(120, "23:00", 2), new CurveData(200, "", 1),
                new CurveData(90, "", 2), new CurveData(30, "07:20", 3)));
        // Only rectangles whose bottom is on or above this line count as stages.
        float axis = 600 - DeviceUtil.dip2px(65); // the legend's squares lie below it
        // Holds the right-most stage edge seen so far.
        float[] end = {0};
        chart.draw(new Canvas(Bitmap.createBitmap(720, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                // Keeps the largest right edge among rectangles that end on or above the axis; any
                // other rectangle leaves the value unchanged.
                end[0] = rect.bottom <= axis ? Math.max(end[0], rect.right) : end[0];
            }
        });
        // The last stage must end within 1 px of the axis' right end, 35 dp in from the view's
        // edge.
        assertEquals(720 - DeviceUtil.dip2px(35), end[0], 1); // the right end of the time axis
    }

    /** The day of the newest records the backend stand-in holds from the device. */
    private static String newestUpload(JsonObject device) {
        // Asks the backend for the device's newest record timestamp, using the logged-in user's
        // token.
        try {
            return AccountSupport.call("POST", "braceletData/data/timestamp", device, SpUtil.getToken())
                    .getAsJsonObject("data").get("timestamp").getAsString();
        } catch (IOException e) {
            // Rethrown unchecked so that the method can be called inside the idleUntil lambda.
            throw new UncheckedIOException(e);
        }
    }

    /** The resource of the image the refresh header shows. */
    static int shown(ImageView header) {
        // Reads the resource id that Robolectric recorded when the drawable was created from a
        // resource.
        return shadowOf(header.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutAConnectedWatchAPullEndsAtOnceAsFailed() throws Exception {
        // A user and the service but no stored bound device, so nothing reconnects.
        MineTabTest.logIn("Ann");
        MineTabTest.watchService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View refresh = main.findViewById(R.id.smartRefreshLayout);
        // The header image is the first ImageView inside the refresh layout's first child.
        ImageView header = AccountSupport.find(((ViewGroup) refresh).getChildAt(0), ImageView.class);
        pull(refresh);
        // Passes once the header switches to the failure image; no watch command is involved.
        AccountSupport.idleUntil("the refresh failed", () -> shown(header) == R.mipmap.icon_failure_slice);
    }

    @Test
    public void aHaylouDaysExerciseInItsLastHourIsStoredForThatHour() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // An LS11 HaylouWatch whose day, yesterday, holds 4000 steps, 45 active minutes at 0 and
        // 30 at 23.
        syncedHome(new HaylouWatch(DeviceTests.newAddress(), "LS11", 18), "LS11", 18, yesterday,
                day -> day.walk(0, 0, 4000).active(0, 0, 45 * 60).active(23, 0, 30 * 60));
        String date = yesterday.toString();
        // Waits for both the entity and the 45 minutes in slot 0, so the last slot is read from a
        // fully stored day.
        AccountSupport.idleUntil("the day's exercise stored", () -> CommonUtil.getStepEntityByDate(date) != null
                && CommonUtil.getStepEntityByDate(date).getSportTimeItems()[0] == 45);
        // The last slot, index 23, must hold the 30 minutes.
        assertEquals(30f, CommonUtil.getStepEntityByDate(date).getSportTimeItems()[23], 0f);
    }

    @Test
    public void anLs11WatchGetsTheActivityRingsOfItsSyncedDayAgainstTheTargets() throws Exception {
        // logIn sets an 8000-step target; exercise (3600 s) and kcal targets are added and the
        // user row is stored again so the card uses them.
        UserInfo user = MineTabTest.logIn("Ann"); // 8000 steps a day
        user.setSportTimeTarget(3600);
        user.setKcalTarget(400);
        DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(user);
        HaylouWatch watch = new HaylouWatch(DeviceTests.newAddress(), "LS11", 18); // no earlier test's reconnect reaches it
        // 4000 steps at 40 small calories each give 160 kcal, and 45 × 60 s is 45 minutes of
        // exercise.
        watch.day(LocalDate.now()).walk(0, 0, 4000).active(0, 0, 45 * 60); // 160 kcal
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(new BoundedDevice(watch.getAddress(), "LS11", 2, 18));
        SpUtil.put("last_connect_mac", watch.getAddress());
        MineTabTest.watchService(); // reconnects the watch and syncs it while the app opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.recyclerviewHome);
        // The ring card appears only after the sync, so each poll looks it up again and checks its
        // step figure.
        AccountSupport.idleUntil("the synced day on the card", () -> AccountSupport.find(home, CardTricyclic.class) != null
                && "4000".equals(HomeTabTest.text(AccountSupport.find(home, CardTricyclic.class).findViewById(R.id.duv_step), R.id.tv_data_1)));
        CardTricyclic card = AccountSupport.find(home, CardTricyclic.class);
        assertEquals("4000", HomeTabTest.text(card.findViewById(R.id.duv_step), R.id.tv_data_1));
        assertEquals("45", HomeTabTest.text(card.findViewById(R.id.duv_sport_time), R.id.tv_data_1));
        // Calories are shown with one decimal place, unlike steps and minutes.
        assertEquals("160.0", HomeTabTest.text(card.findViewById(R.id.duv_calorie), R.id.tv_data_1));
        // the rings, inner to outer: kcal 40 %, exercise 75 %, steps 50 %, each from 12 o'clock
        List<Float> sweeps = new ArrayList<>();
        View rings = card.findViewById(R.id.tricyclic_view);
        // Records each arc's sweep angle in drawing order, without painting.
        rings.draw(new Canvas(Bitmap.createBitmap(rings.getWidth(), rings.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweeps.add(sweepAngle);
            }
        });
        // 160/400 = 40 % of 360° is 144, 45/60 = 75 % is 270, and 4000/8000 = 50 % is 180; the
        // list follows the drawing order.
        assertEquals(List.of(144f, 270f, 180f), sweeps);

        // The card's first child opens the activity statistics screen.
        card.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityStatisticsActivity.class.getName(), open.getComponent().getClassName());
    }
}
