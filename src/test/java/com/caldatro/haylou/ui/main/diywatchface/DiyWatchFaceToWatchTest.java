package com.caldatro.haylou.ui.main.diywatchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.GalleryPickActivity;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.device.WatchHomeActivity;
import com.caldatro.haylou.ui.device.WatchPlateSettingActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import devices.HaylouWatch;
import devices.YoucyWatch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import protocol.PbApi;
import protocol.PbApi.hl_cmds.cmd_t;

/**
 * DIY watch face: the watch face screen's DIY page, as the watch home's row 15 opens it, reads the
 * dial from the watch, takes a photo as its background and a font colour, Reset (the title bar's
 * right button) brings the default preview back, and the sync button sends the dial to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyWatchFaceToWatchTest {
    private static final int PHOTO = Color.RED;
    private HaylouWatch haylou;
    private YoucyWatch youcy;

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    /** The faces page opened by the watch home's row 15, on its DIY tab once the dial's default preview shows. */
    private static WatchPlateSettingActivity openDiyPage(WatchHomeActivity home) throws Exception {
        DeviceTests.tapRow(home, 15);
        return openDiyPage(shadowOf(home).getNextStartedActivity());
    }

    private static WatchPlateSettingActivity openDiyPage(Intent faces) throws Exception {
        WatchPlateSettingActivity plate = Robolectric.buildActivity(WatchPlateSettingActivity.class, faces).setup().get();
        ((ViewPager) plate.findViewById(R.id.viewPager)).setCurrentItem(1);
        AccountSupport.idleUntil("default preview", () -> preview(plate) != null);
        assertFalse("the faces page stays", plate.isFinishing());
        return plate;
    }

    private static DiyWatchFaceViewModel model(WatchPlateSettingActivity plate) {
        return ViewModelProviders.of(plate).get(DiyWatchFaceViewModel.class);
    }

    private static Bitmap preview(WatchPlateSettingActivity plate) {
        return model(plate).getWatchFacePrewLiveData().getValue();
    }

    private static View page(WatchPlateSettingActivity plate) {
        return plate.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiyWatchFaceFragment).findFirst().get().getView();
    }

    /** The preview once the page's model has done all it was asked (each on an IO thread) and the page has it. */
    private static Bitmap settled(WatchPlateSettingActivity plate) throws Exception {
        Job jobs = JobKt.getJob(ViewModelKt.getViewModelScope(model(plate)).getCoroutineContext());
        AccountSupport.idleUntil("page done", () -> SequencesKt.none(jobs.getChildren(), Job::isActive));
        shadowOf(Looper.getMainLooper()).idle();
        return preview(plate);
    }

    /** A photo taken as the background: the page's picker, the camera (a red picture), the cropper's OK. */
    private static void takePhoto(WatchPlateSettingActivity plate) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountSupport.forgetFileProviderRoots();
        page(plate).findViewById(R.id.ivChangeBg).performClick();
        AccountSupport.clickInDialog(plate, R.id.photo);
        GalleryPickActivity gallery = Robolectric.buildActivity(GalleryPickActivity.class,
                AccountSupport.nextStarted(plate)).setup().get();
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        try (OutputStream out = gallery.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropping = shadowOf(plate).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        ((ViewGroup) ((ViewGroup) AccountSupport.find(cropper.getWindow().getDecorView(), CropImageView.class).getParent())
                .getChildAt(1)).getChildAt(1).performClick();
        shadowOf(plate).receiveResult(cropping, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * A photo taken and, while the page still draws it, Reset (the title bar's right button): the
     * preview shows the default background at x, y again.
     */
    private static void photoThenReset(WatchPlateSettingActivity plate, int x, int y) throws Exception {
        int standard = settled(plate).getPixel(x, y);
        takePhoto(plate);
        plate.findViewById(R.id.head_iv_right).performClick();
        assertEquals(standard, settled(plate).getPixel(x, y));
        screenshot(plate, "reset");
    }

    /** A photo taken (the preview shows it at x, y) and a font colour tapped; the colour. */
    private static int photoAndColour(WatchPlateSettingActivity plate, int x, int y) throws Exception {
        takePhoto(plate);
        assertEquals(PHOTO, settled(plate).getPixel(x, y));
        RecyclerView colours = page(plate).findViewById(R.id.recyclerview);
        colours.scrollToPosition(2);
        colours.measure(0, 0);
        colours.layout(0, 0, 720, 200);
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_colour).performClick();
        settled(plate);
        screenshot(plate, "photo");
        return plate.getResources().getIntArray(R.array.watch_face_font_color_list)[2];
    }

    private static void screenshot(WatchPlateSettingActivity plate, String name) throws Exception {
        View decor = plate.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/diy-watch-face/"
                + model(plate).getWatchFaceInfo().getDirName() + "-" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int rgb565(int colour) {
        return (colour >> 8 & 0xF800) | (colour >> 5 & 0x07E0) | (colour >> 3 & 0x1F);
    }

    @Test
    public void aHaylouWatchGetsADialWithThePhotoAndTheFontColour() throws Exception {
        WatchPlateSettingActivity plate = openDiyPage(DeviceTests.logInAndOpenWatchHome(
                address -> haylou = new HaylouWatch(address, "LS05S", 6), 6));
        photoThenReset(plate, 120, 120);
        int colour = photoAndColour(plate, 120, 120);

        page(plate).findViewById(R.id.tvSyncPlate).performClick();
        AccountSupport.idleUntil("last packet", () -> haylou.lastCommand(cmd_t.CMD_SET_BIN_DATA_UPDATE) != null
                && haylou.lastCommand(cmd_t.CMD_SET_BIN_DATA_UPDATE).getSetBinData().getMSn() == 0xFFFF);
        // the dial file (see diywatchlib's DiyDialFile): a head, a table of elements, their pictures as RGB565
        File file = new File(plate.getExternalCacheDir(), "dial/dial.bin");
        byte[] dial = Files.readAllBytes(file.toPath());
        PbApi.set_big_data_t announced = haylou.lastCommand(cmd_t.CMD_SEND_BIG_DATA).getSetBigData();
        assertEquals(dial.length, announced.getMDataLenth());
        byte[] last = haylou.lastCommand(cmd_t.CMD_SET_BIN_DATA_UPDATE).getSetBinData().getMData().toByteArray();
        assertEquals(ByteBuffer.wrap(dial, dial.length - last.length, last.length), ByteBuffer.wrap(last));
        ByteBuffer bin = ByteBuffer.wrap(dial).order(ByteOrder.LITTLE_ENDIAN);
        int resources = bin.getShort(18) & 0xFFFF;
        for (int at = 32; at < resources; at += 28) {
            int pixels = resources + bin.getInt(at);
            int width = bin.getShort(at + 12);
            int height = bin.getShort(at + 14);
            ByteBuffer picture = ByteBuffer.wrap(dial, pixels, 2 * width * height).slice();
            if (dial[at + 25] == 1) { // the background: the photo, in the middle
                assertEquals(rgb565(PHOTO), picture.getShort(2 * (width * height / 2 + width / 2)) & 0xFFFF);
            } else if (dial[at + 25] == 12) { // the hour digits: the font colour, at the bottom
                assertEquals(rgb565(colour), picture.getShort(2 * (width * height - width / 2)) & 0xFFFF);
            }
        }
    }

    @Test
    public void aYoucyWatchGetsADialWithThePhotoAndTheFontColour() throws Exception {
        WatchHomeActivity home = DeviceTests.logInAndOpenWatchHome(address -> youcy = new YoucyWatch(address, "LS05", 5), 5);
        // the watch home lists row 15 once it knows the watch takes online faces; until then the
        // page is opened as WatchPlateSettingActivity.start opens it
        WatchPlateSettingActivity plate = openDiyPage(new Intent(home, WatchPlateSettingActivity.class));
        assertEquals(240, model(plate).getWatchFaceInfo().width);
        photoThenReset(plate, 10, 10);
        int colour = photoAndColour(plate, 10, 10);

        page(plate).findViewById(R.id.tvSyncPlate).performClick();
        AccountSupport.idleUntil("dial sent", plate::isFinishing);
        // the dial as a picture block (see the dial SDK's stand-in): the photo, the time in the font colour
        ByteBuffer dial = ByteBuffer.wrap(youcy.dial());
        assertEquals(240, dial.getShort(0));
        assertEquals(rgb565(PHOTO), dial.getShort(4 + 2 * (30 * 240 + 120)) & 0xFFFF);
        boolean font = false;
        for (int i = 4; i < 4 + 240 * 280 * 2 && !font; i += 2) {
            font = (dial.getShort(i) & 0xFFFF) == rgb565(colour);
        }
        assertTrue("the time in the font colour", font);
    }
}
