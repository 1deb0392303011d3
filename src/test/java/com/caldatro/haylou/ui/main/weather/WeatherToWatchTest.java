package com.caldatro.haylou.ui.main.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.WatchWeatherEvent;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.mine.MineTabTest;
import com.caldatro.haylou.utils.sp.SpUtil;

import devices.HaylouWatch;
import devices.YoucyWatch;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import protocol.PbApi.hl_cmds.cmd_t;

/**
 * Weather: a WatchWeatherEvent (as the schedule service, a saved place or a verified watch posts it)
 * makes the main screen fetch the seven-day forecast for the stored place from the backend, keep
 * it, show it on the weather screen and send it to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherToWatchTest {

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void theForecastIsFetchedKeptAndSentToTheWatch() throws Exception {
        MineTabTest.logIn("Ann");
        SpUtil.setLocationDetail("{\"lat\":22.54,\"lng\":113.93,\"province\":\"Guangdong\",\"city\":\"Shenzhen\",\"area\":\"Nanshan\"}");
        YoucyWatch watch = MineTabTest.connectedWatch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the weather screen, as the watch home's weather row opens it
        WeatherDetailActivity.start(main);
        WeatherDetailActivity screen = MineTabTest.next(WeatherDetailActivity.class);

        EventBus.getDefault().post(new WatchWeatherEvent());
        // sent once the watch's command queue reaches it (real-time timers: up to a minute); the
        // screen shows it once its view model's update, made on an IO thread, is posted back
        TextView current = screen.findViewById(R.id.tvCurTemp);
        for (int i = 0; i < 1200 && (watch.lastCommand(0x11) == null || watch.lastCommand(0x11)[1] != 3
                || current.getText().length() == 0); i++) {
            idle(1);
        }
        WeatherBean.Data kept = SpUtil.getCacheWeatherData();
        assertEquals("Shenzhen", kept.getCity());
        assertEquals(7, kept.getWea7day().length);
        assertEquals(String.valueOf(kept.getWea7day()[0].getCurrTem()), current.getText().toString());
        // the last of the three packets: days 6 and 7, weather id low byte first, high and low
        byte[] last = watch.lastCommand(0x11);
        assertEquals(3, last[1]);
        assertEquals(kept.getWea7day()[5].getHighTem(), last[4]);
        assertEquals(kept.getWea7day()[6].getLowtem(), last[9]);
    }

    @Test
    public void withoutAPlaceNothingIsFetched() throws Exception {
        MineTabTest.logIn("Ann");
        SpUtil.setLocationDetail("{\"lat\":0.0,\"lng\":113.93,\"city\":\"Shenzhen\"}");
        MineTabTest.watchService();
        Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new WatchWeatherEvent());
        idle(50);
        assertNull(SpUtil.getCacheWeatherData());
    }

    @Test
    public void withoutAWatchTheConnectDialogIsOfferedOnlyWhileTheScreenIsOpen() throws Exception {
        MineTabTest.logIn("Ann");
        // left by its return button before the half second is up: nothing is offered
        ActivityController<WeatherDetailActivity> left = Robolectric.buildActivity(WeatherDetailActivity.class).setup();
        left.get().findViewById(R.id.ivReturn).performClick();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(ShadowDialog.getLatestDialog() instanceof WeatherConnectDeviceDialog);
        // kept open: offered, and closed with the screen
        ActivityController<WeatherDetailActivity> kept = Robolectric.buildActivity(WeatherDetailActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WeatherConnectDeviceDialog && dialog.isShowing());
        kept.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForecastWithoutACityStillReachesAHaylouWatch() throws Exception {
        MineTabTest.logIn("Ann");
        // a place with no city or area name: the forecast comes back without a city
        SpUtil.setLocationDetail("{\"lat\":22.54,\"lng\":113.93}");
        HaylouWatch watch = new HaylouWatch("C0:00:00:00:00:06", "LS05S", 6);
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(new BoundedDevice(watch.getAddress(), "LS05S", 2, 6));
        SpUtil.put("last_connect_mac", watch.getAddress());
        MineTabTest.watchService();
        for (int i = 0; i < 1200 && !HyApplication.mApp.isWatchConnected(); i++) {
            idle(1);
        }
        Robolectric.buildActivity(MainActivity.class).setup();

        EventBus.getDefault().post(new WatchWeatherEvent());
        for (int i = 0; i < 1200 && watch.lastCommand(cmd_t.CMD_SET_WEATHER_INFO) == null; i++) {
            idle(1);
        }
        assertEquals(7, watch.lastCommand(cmd_t.CMD_SET_WEATHER_INFO).getSetWeatherInfo().getWeathersCount());
    }
}
