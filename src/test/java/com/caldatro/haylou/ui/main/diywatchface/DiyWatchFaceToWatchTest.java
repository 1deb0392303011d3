package com.caldatro.haylou.ui.main.diywatchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.WatchPlateSettingActivity;
import com.caldatro.haylou.ui.main.mine.MineTabTest;

import devices.YoucyWatch;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * DIY watch face: the watch face screen's DIY page (as the watch home opens it for a watch that
 * supports it) reads the dial's size from the watch, a font colour redraws the preview, and the
 * sync button sends the dial file to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyWatchFaceToWatchTest {

    private static void waitFor(String what, BooleanSupplier done) throws Exception {
        // the watch's command queue runs on real-time timers (a command the watch leaves unanswered
        // waits 10 s), so this waits in real time
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what, done.getAsBoolean());
    }

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void aDesignedFaceIsSentToTheWatch() throws Exception {
        MineTabTest.logIn("Ann");
        YoucyWatch watch = MineTabTest.connectedWatch();
        // the first sync done (its online-dial query, which this watch leaves unanswered, takes 10 s)
        waitFor("watch ready", () -> HyApplication.getInstance().getWatchConnectState() >= 278786);
        WatchPlateSettingActivity plate = Robolectric.buildActivity(WatchPlateSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchPlateSettingActivity.class)).setup().get();
        ((ViewPager) plate.findViewById(R.id.viewPager)).setCurrentItem(1);
        DiyWatchFaceViewModel vm = ViewModelProviders.of(plate).get(DiyWatchFaceViewModel.class);
        waitFor("dial size read from the watch", () -> vm.getWatchFaceInfo() != null);
        assertEquals(240, vm.getWatchFaceInfo().width);

        View page = plate.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiyWatchFaceFragment).findFirst().get().getView();
        RecyclerView colours = page.findViewById(R.id.recyclerview);
        colours.scrollToPosition(1);
        colours.measure(0, 0);
        colours.layout(0, 0, 720, 200);
        Bitmap before = vm.getWatchFacePrewLiveData().getValue();
        colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_colour).performClick();
        waitFor("preview redrawn", () -> vm.getWatchFacePrewLiveData().getValue() != null
                && vm.getWatchFacePrewLiveData().getValue() != before);

        page.findViewById(R.id.tvSyncPlate).performClick();
        waitFor("dial sent", plate::isFinishing);
        assertTrue("dial data and its preview", watch.dial().length > 240 * 280 * 2);
    }
}
