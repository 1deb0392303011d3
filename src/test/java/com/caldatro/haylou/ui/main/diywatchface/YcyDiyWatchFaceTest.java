package com.caldatro.haylou.ui.main.diywatchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.caldatro.haylou.bean.WatchFaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * DIY watch face: the dial's asset zip is unpacked, its default preview shows, and a font colour
 * draws a new preview over the dial's background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YcyDiyWatchFaceTest {

    @Test
    public void theDefaultPreviewComesFromTheDialZipAndAFontColourRedrawsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MutableLiveData<Bitmap> preview = new MutableLiveData<>();
        YcyDiyWatchFaceHelper helper = new YcyDiyWatchFaceHelper(app, preview);
        helper.initWatchConfig(new WatchFaceInfo(240, 280, 1));

        helper.restoreDefaultPreview(Color.WHITE);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap standard = preview.getValue();
        assertEquals(0xFF1F3A5F, standard.getPixel(120, 140));

        helper.changeFontColor(Color.RED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(preview.getValue());
        assertNotSame(standard, preview.getValue());
    }

    /** A font colour alone, with no background imported or restored, is synced to the watch without a crash. */
    @Test
    public void aFontColourAloneIsSynced() throws Exception {
        YcyDiyWatchFaceHelper helper = new YcyDiyWatchFaceHelper(RuntimeEnvironment.getApplication(), new MutableLiveData<>());
        helper.initWatchConfig(new WatchFaceInfo(240, 280, 1));

        helper.changeFontColor(Color.RED);
        helper.synData();
    }
}
