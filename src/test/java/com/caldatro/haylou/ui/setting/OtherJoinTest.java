/*
 * Exercises the third-party service screens under Robolectric after a fresh login. The QR test
 * binds a watch straight into the database and reads the code back by decoding the shown bitmap
 * with ZXing. The list tests open OtherJoinListActivity, directly or from the settings hub, and
 * check which rows it offers and where a tap leads. Watches are dropped after each test, because
 * the list's row count depends on whether one is bound.
 */
package com.caldatro.haylou.ui.setting;

import static com.caldatro.haylou.ui.Login.AccountSupport.nextStarted;
import static com.caldatro.haylou.ui.Login.AccountSupport.storeLogin;
import static com.caldatro.haylou.ui.Login.AccountSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import devices.HaylouWatch;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.personal.PersonalCenterSettingActivity_V3;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Third-party services from the settings hub: WeChat Sport's device QR code and the Google Fit sync. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherJoinTest {

    /**
     * Runs after each test, so a watch bound by one test does not add a row to the one-row list
     * that the Google Fit test expects.
     */
    @After
    public void dropWatches() {
        DeviceTests.dropWatches();
    }

    @Before
    public void logIn() {
        AccountSupport.backend();
        storeLogin(AccountSupport.email(true, "secret1"), "secret1");
    }

    @Test
    public void weChatSportShowsTheQrCodeTheBackendIssuedForTheWatch() throws Exception {
        // The constructor arguments reappear in the expected text: the two numbers in order, then
        // the address without its colons.
        DBManager.getInstance().getBoundedDeviceDao().insert(new BoundedDevice("C0:11:22:33:44:55", "Watch", 2, 7));
        OtherJoinSyncActivity screen = Robolectric.buildActivity(OtherJoinSyncActivity.class).setup().get();
        ImageView qr = screen.findViewById(R.id.ivQrCode);
        // The QR image arrives once the backend has answered, so the test waits until the view
        // holds a bitmap.
        waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);

        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row (stride equal to the width), which RGBLuminanceSource
        // turns into luminance for the binarizer and the QR reader.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String ticket = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("wechat-device:2:7:C01122334455", ticket);
    }

    @Test
    public void googleFitAsksForTheGoogleAccountsConsent() {
        // Activity recognition is granted first, so tapping Google Fit moves straight on to the
        // Google account consent request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        PersonalCenterSettingActivity_V3 hub = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        hub.findViewById(R.id.ll_third_service).performClick();
        OtherJoinListActivity list = Robolectric.buildActivity(OtherJoinListActivity.class, nextStarted(hub)).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // without a bound watch only Google Fit is offered
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();

        // The peek leaves the request queued, so the following get still returns it for the
        // request code check.
        waitUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        // 10 is the request code the list uses for the consent screen.
        assertEquals(10, shadowOf(list).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aWatchThatOffersWeChatSportGetsItsRowWhichOpensTheQrCode() throws Exception {
        // Binds and opens a test watch whose function list names wechat, so the list gains the
        // WeChat Sport row.
        DeviceTests.logInAndOpenWatchHome(address -> new HaylouWatch(address, "LS05S", 6), 6); // its functions name "wechat"
        OtherJoinListActivity list = Robolectric.buildActivity(OtherJoinListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // Counts adapter items instead of laid-out children, so a row that has not been laid out
        // yet still counts.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        DeviceTests.tap(rows, 0);
        assertEquals(OtherJoinSyncActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }
}
