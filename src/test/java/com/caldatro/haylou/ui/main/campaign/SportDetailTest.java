package com.caldatro.haylou.ui.main.campaign;

import static com.caldatro.haylou.ui.Login.AccountSupport.idleUntil;
import static com.caldatro.haylou.ui.Login.AccountSupport.lastToast;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.login;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.sport;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.utils.global.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One sport record (a row of the records page): its detail from the backend with its track on the
 * map (the HMS map of a phone without Play services), and its share sheet. The screen
 * is tall enough for the records page to show the record's row below its day header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SportDetailTest {

    @Before
    public void aRunWithATrack() throws Exception {
        login();
        ShadowBuild.setManufacturer("HUAWEI");
        SportEntity run = sport(1, 1.2f, 8, new Date(System.currentTimeMillis() - 86400000L));
        List<LatlngPoint> track = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            track.add(new LatlngPoint(22.5431 + 0.0002 * i, 114.0579));
        }
        run.setPoints(track);
        upload(run);
    }

    private SportDetailActivity openRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SportStatisticsPageActivity page = Robolectric.buildActivity(SportStatisticsPageActivity.class,
                new Intent(app, SportStatisticsPageActivity.class).putExtra("sportType", 1)).setup().get();
        idleUntil("the record listed", () -> page.datas.size() == 2);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        SportDetailActivity detail = RecordWorkoutTest.next(page, SportDetailActivity.class);
        // The row carries no track: the map shows once the backend's detail brings it, and sharing
        // is enabled once the track is drawn.
        idleUntil("track drawn", () -> detail.findViewById(R.id.rl_mapView).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.head_iv_right).isEnabled());
        return detail;
    }

    @Test
    public void aRecordOpensWithItsTrackOnTheMap() throws Exception {
        SportDetailActivity detail = openRecord();
        assertEquals("1.2", ((TextView) detail.findViewById(R.id.tvMileage)).getText().toString());
    }

    /**
     * The share sheet's last platform saves the share card: the page's picture (map snapshot
     * included) over the user's name and the app's, at the card's size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRecordsPictureIsSavedFromTheShareSheet() throws Exception {
        SportDetailActivity detail = openRecord();
        detail.findViewById(R.id.head_iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_map_screenshot).getVisibility());
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView platforms = sheet.findViewById(R.id.recyclerViewShare);
        assertEquals(4, platforms.getAdapter().getItemCount());
        platforms.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(detail.getString(R.string.download_success), lastToast());
        assertFalse(sheet.isShowing());
        // saved as <screenshot dir>share_<time>.png, the directory's name and the file's joined
        File dir = new File(FileUtils.getExternalDirByName("screenshot"));
        File[] saved = dir.getParentFile().listFiles((d, name) -> name.startsWith(dir.getName() + "share_"));
        assertEquals(1, saved.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        View card = sheet.findViewById(R.id.layout_share_module);
        assertTrue(card.getHeight() > sheet.findViewById(R.id.iv_share).getHeight());
        assertEquals(card.getWidth() + "x" + card.getHeight(), size.outWidth + "x" + size.outHeight);
    }
}
