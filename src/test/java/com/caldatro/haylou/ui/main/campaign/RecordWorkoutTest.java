package com.caldatro.haylou.ui.main.campaign;

import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.call;
import static com.caldatro.haylou.ui.Login.AccountSupport.idleUntil;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.SystemTTS;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * Recording a phone-GPS workout from the sport tab's start button, on a phone without Play
 * services (a Huawei phone: the HMS map, whose fixes come from the platform's GPS provider, fed
 * here through Robolectric's location shadow): count-down, live distance, pace and duration from
 * the fixes, a long press on the end button saves the workout, and its detail screen uploads it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordWorkoutTest {
    private static final double LAT = 22.5431, LNG = 114.0579;
    /** About 22 m of latitude there. */
    private static final double STEP = 0.0002;

    private ShadowLocationManager gps;
    private int fixes;

    @Before
    public void huaweiPhoneWithGpsOn() throws Exception {
        login();
        ShadowBuild.setManufacturer("HUAWEI");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        gps = shadowOf(manager);
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SpUtil.put("sport_type", 1);
        SpUtil.put("tts_is_on", false);
    }

    /** Runs the clock 5 s and then moves the phone 22 m north (4.4 m/s, 5 m accuracy), each time. */
    private void walk(int times) {
        for (int i = 0; i < times; i++) {
            fix(STEP * fixes++, 5, 4.4f);
        }
    }

    /** Runs the clock 5 s, then the GPS reports the phone this far north of the start. */
    private void fix(double north, float accuracy, float speed) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT + north);
        fix.setLongitude(LNG);
        fix.setAccuracy(accuracy);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The run screen as the count-down opens it. */
    private static RunningStartIndoorActivity startRunning() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunningStartIndoorActivity.class).putExtra("sportWithWatch", false);
        RunningStartIndoorActivity running = Robolectric.buildActivity(RunningStartIndoorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return running;
    }

    private static MainActivity tapStartOnSportTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mBinding.navigationBar.getmViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private RunningStartIndoorActivity startFromSportTab() throws Exception {
        MainActivity main = tapStartOnSportTab();
        SportCountDownActivity countDown = next(main, SportCountDownActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(countDown.isFinishing());
        RunningStartIndoorActivity running = next(countDown, RunningStartIndoorActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return running;
    }

    @Test
    public void aRecordedWorkoutShowsLiveFiguresAndIsSavedAndUploaded() throws Exception {
        RunningStartIndoorActivity running = startFromSportTab();
        walk(31);
        // 30 legs of 22 m in 155 s.
        assertEquals("0.66", text(running, R.id.tvMileage));
        assertEquals(NumUtil.getFormatHMS(155), text(running, R.id.tvDuration));
        assertEquals(NumUtil.secondsToMs(Math.round(155 / 0.66f)), text(running, R.id.tvSpeedAllocation));

        running.findViewById(R.id.ivEnd).performLongClick();
        List<SportEntity> saved = DBManager.getInstance().getSportEntityDao().loadAll();
        assertEquals(1, saved.size());
        SportEntity workout = saved.get(0);
        assertEquals(1, workout.getType());
        assertEquals(0.66f, workout.getDistance(), 0.001f);
        assertEquals(155, workout.getDuration());
        assertEquals(Math.round(155 / 0.66f), workout.getSpeed());
        assertEquals(31, workout.getPoints().size());

        SportDetailActivity detail = next(running, SportDetailActivity.class);
        assertEquals("0.66", text(detail, R.id.tvMileage));
        JsonObject statistics = new JsonObject();
        statistics.addProperty("sportType", "1");
        idleUntil("workout uploaded", () -> uploaded(statistics) == 1);
        assertEquals(0.66, call("POST", "braceletData/data/sport/statistics", statistics)
                .getAsJsonObject("data").get("totalDistance").getAsDouble(), 0.001);
    }

    private static int uploaded(JsonObject query) {
        try {
            return call("POST", "braceletData/data/sport/statistics", query).getAsJsonObject("data").get("totalTimes").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity of this app the given one started for this job (the background-run settings page aside). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())));
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A fix too far from the last one (over 28 m), with poor accuracy (over 30 m) or standing still
     * adds no distance; a pace of 6000 s/km or more shows as dashes.
     */
    @Test
    public void onlySteadyFixesAddDistance() {
        RunningStartIndoorActivity running = startRunning();
        walk(3);
        assertEquals("0.04", text(running, R.id.tvMileage));
        fix(STEP * 2 + 0.001, 5, 4.4f);
        fix(STEP * 3, 50, 4.4f);
        fix(STEP * 3, 5, 0);
        assertEquals("0.04", text(running, R.id.tvMileage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        fix(STEP * 3, 5, 0);
        assertEquals("--'--''", text(running, R.id.tvSpeedAllocation));
    }

    /** Ending before two minutes asks first; "stop" then closes the run without saving it. */
    @Test
    public void aWorkoutUnderTwoMinutesIsNotSaved() {
        RunningStartIndoorActivity running = startRunning();
        walk(20);
        running.findViewById(R.id.ivEnd).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(running.isFinishing());
        assertEquals(0, DBManager.getInstance().getSportEntityDao().loadAll().size());
    }

    /** Without Play services only a Huawei phone (HMS location) may start; another phone is told why. */
    @Test
    public void anotherPhoneWithoutPlayServicesCannotStart() {
        ShadowBuild.setManufacturer("Pixelmaker");
        MainActivity main = tapStartOnSportTab();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(main.getString(R.string.gms_uninstalled_tips), message.getText().toString());
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertNotEquals(SportCountDownActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /** A spoken prompt's end reaches the callback set on the voice. */
    @Test
    public void aSpokenPromptReportsItsEnd() {
        SystemTTS voice = SystemTTS.getInstance(RuntimeEnvironment.getApplication());
        ShadowTextToSpeech engine = shadowOf((TextToSpeech) ReflectionHelpers.getField(voice, "mTextToSpeech"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        boolean[] ended = {false};
        voice.setSpeechComplete(new SystemTTS.ISpeechComplete() {
            @Override
            public void speechComplete() {
                ended[0] = true;
            }

            @Override
            public void speechError() {
            }
        });
        SpUtil.put("tts_is_on", true);
        voice.playText(RuntimeEnvironment.getApplication().getString(R.string.sport_start));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ended[0]);
    }

    /** A run paused for over two hours ends by itself, and one of two minutes or more is saved. */
    @Test
    public void aRunPausedOverTwoHoursEndsAndIsSaved() {
        RunningStartIndoorActivity running = startRunning();
        walk(25);
        running.findViewById(R.id.ivIndoorPase).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7199));
        assertEquals(0, DBManager.getInstance().getSportEntityDao().loadAll().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<SportEntity> saved = DBManager.getInstance().getSportEntityDao().loadAll();
        assertEquals(1, saved.size());
        // The pause keeps the time run before it (the last second's tick), not the pause.
        assertTrue(saved.get(0).getDuration() >= 124 && saved.get(0).getDuration() <= 125);
        assertTrue(running.isFinishing());
    }
}
