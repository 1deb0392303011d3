package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.Login.AccountSupport;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import devices.HaylouWatch;
import devices.YoucyWatch;
import protocol.PbApi;
import protocol.PbApi.hl_cmds.cmd_t;

/**
 * Online watch faces (job 44): the watch home's face row lists the server's faces for the watch's
 * model; a face taken is downloaded, checked against its MD5 and sent to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class OnlineWatchFaceTest {
    private HaylouWatch watch;
    private YoucyWatch youcy;
    /** The faces page's online list. */
    private RecyclerView list;
    /** FileDownloader's service bound by the app, as its library's manifest declares it. */
    @Rule
    public final TestRule services = DeviceTests.declaredServicesBind();

    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Test
    public void aFaceFromTheServerIsDownloadedCheckedAndSentToTheWatch() throws Exception {
        // the LS05s faces of the catalogue, the first taken
        OnlineWatchPlateActivity face = openListedFace(DeviceTests.logInAndOpenWatchHome(address -> watch = new HaylouWatch(address, "LS05S", 6), 6), 0);
        assertEquals("Blue", face.mBinding.tvPlateName.getText().toString());
        // the row's preview is the catalogue's picture (1001-1.png, solid blue), not the placeholder
        ImageView preview = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_watch_plate);
        AccountSupport.idleUntil("preview shown", () -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF285AC8);

        face.mBinding.tvSyncPlate.performClick();
        String done = face.getString(R.string.online_state_update_success);
        AccountSupport.idleUntil("face sent", () -> done.equals(face.mBinding.tvConnState.getText().toString()));
        // announced as face 0x1001 with its length, then the file in one last packet
        PbApi.set_big_data_t announced = watch.lastCommand(cmd_t.CMD_SEND_BIG_DATA).getSetBigData();
        byte[] file = Files.readAllBytes(Paths.get("stubs/server/data/files/watch-faces/LS05s-1001.bin"));
        assertEquals(0x1001, announced.getMPicId());
        assertEquals(file.length, announced.getMDataLenth());
        AccountSupport.idleUntil("last packet", () -> watch.lastCommand(cmd_t.CMD_SET_BIN_DATA_UPDATE) != null
                && watch.lastCommand(cmd_t.CMD_SET_BIN_DATA_UPDATE).getSetBinData().getMSn() == 0xFFFF);
        PbApi.set_bin_data_t sent = watch.lastCommand(cmd_t.CMD_SET_BIN_DATA_UPDATE).getSetBinData();
        assertArrayEquals(file, sent.getMData().toByteArray());
    }

    @Test
    public void aFaceFromTheServerIsSentToAYoucyWatch() throws Exception {
        // row 15 is listed as the watch answered the app's online-face query; the LS05 faces of the catalogue, the second taken
        OnlineWatchPlateActivity face = openListedFace(DeviceTests.logInAndOpenWatchHome(address -> youcy = new YoucyWatch(address, "LS05", 5), 5), 1);
        assertEquals("Red", face.mBinding.tvPlateName.getText().toString());

        face.mBinding.tvSyncPlate.performClick();
        String done = face.getString(R.string.online_state_update_success);
        AccountSupport.idleUntil("face sent", () -> done.equals(face.mBinding.tvConnState.getText().toString()));
        // the watch's own face (id 1) is another, so the file went over in 1B frames
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/watch-faces/LS05-3002.bin")), youcy.dial());
    }

    /**
     * Row 15 of the watch home opens the faces page, which stays (its DIY tab found its dial) and lists the
     * catalogue's two faces for the watch; the face at that position opens its own page.
     */
    private OnlineWatchPlateActivity openListedFace(WatchHomeActivity home, int position) throws Exception {
        DeviceTests.tapRow(home, 15);
        WatchPlateSettingActivity faces = Robolectric.buildActivity(WatchPlateSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        list = faces.findViewById(R.id.rv_watch_plate);
        AccountSupport.idleUntil("faces listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        DeviceTests.tap(list, position);
        assertFalse("the faces page stays", faces.isFinishing());
        return Robolectric.buildActivity(OnlineWatchPlateActivity.class, shadowOf(faces).getNextStartedActivity()).setup().get();
    }
}
