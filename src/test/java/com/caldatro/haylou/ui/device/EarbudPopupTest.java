package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.personal.PersonalCenterSettingActivity_V3;
import com.caldatro.haylou.utils.HeadsetDialogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import devices.Earbuds;

/**
 * The earbud pop-up (job 76): with the pop-up switched on, opening the case of paired earbuds
 * near the phone makes the scanner service show the overlay with the batteries; it connects the
 * earbuds' audio and then opens their page. A closed case, a weak signal or an advertisement
 * already shown bring no pop-up. The switches of the Mine tab and of the settings turn it off
 * (job 77).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class EarbudPopupTest {
    private Earbuds earbuds;

    /** Logged in, the pop-up switched on (stored 0), overlays allowed; the scanner runs from its start. */
    @Before
    public void scanWithThePopUpOn() throws Exception {
        // the pop-up is kept for the app's process, which a phone starts with the application
        // that Robolectric makes for each test: so it is made anew here
        Field popUpOfTheProcess = HeadsetDialogUtil.class.getDeclaredField("sHeadsetDialogUtil");
        popUpOfTheProcess.setAccessible(true);
        popUpOfTheProcess.set(null, null);
        DeviceTests.logIn();
        SpUtil.put("sp_headset_alter", 0);
        ShadowSettings.setCanDrawOverlays(true);
        earbuds = new Earbuds("AA:BB:CC:DD:EE:41", "AA:BB:CC:DD:EE:42", "T19", 1);
        earbuds.pair();
        DeviceTests.bindServices();
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        waitFor(() -> !scanner.getScanCallbacks().isEmpty());
    }

    /** Runs the main looper until the condition holds, 60 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            DeviceTests.idle(100);
        }
    }

    /** The overlay the app put on the screen, or null. */
    static View popUp() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view.findViewById(R.id.tv_box) != null) {
                return view;
            }
        }
        return null;
    }

    private static String text(View popUp, int id) {
        return ((TextView) popUp.findViewById(id)).getText().toString();
    }

    @Test
    public void openingTheCaseShowsThePopUpWhichConnectsAndOpensTheEarbuds() throws Exception {
        earbuds.openLid();
        waitFor(() -> popUp() != null);
        View popUp = popUp();
        assertEquals("Case 90%", text(popUp, R.id.tv_box));
        assertEquals("Left 80%", text(popUp, R.id.tv_left));
        assertEquals("Right 85%", text(popUp, R.id.tv_right));

        popUp.findViewById(R.id.btn_submit).performClick();
        DeviceTests.idle(500);
        assertEquals(popUp.getContext().getString(R.string.conn_more), text(popUp, R.id.btn_submit));
        assertNotNull(DBManager.getInstance().getBoundedDeviceDao().load("AABBCCDDEE41AABBCCDDEE42"));

        popUp.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AABBCCDDEE41AABBCCDDEE42", ((BoundedDevice) next.getSerializableExtra("BoundedDevice")).getAddress());
        assertNull(popUp());
    }

    /** After logging out the database is closed: the pop-up still connects, and saves nothing. */
    @Test
    public void afterLoggingOutThePopUpStillConnects() throws Exception {
        HyApplication.mApp.setUserInfo(null);
        earbuds.openLid();
        waitFor(() -> popUp() != null);
        View popUp = popUp();
        popUp.findViewById(R.id.btn_submit).performClick();
        DeviceTests.idle(500);
        assertEquals(popUp.getContext().getString(R.string.conn_more), text(popUp, R.id.btn_submit));
    }

    @Test
    public void onlyANewOpeningOfANearbyCaseShowsThePopUp() throws Exception {
        // each advertisement in a scan batch (1 s) of its own
        earbuds.closeLid();
        DeviceTests.idle(3000);
        earbuds.setRssi(-80);
        earbuds.openLid();
        DeviceTests.idle(3000);
        assertNull(popUp());

        earbuds.setRssi(-50);
        earbuds.openLid();
        waitFor(() -> popUp() != null);
        popUp().findViewById(R.id.btn_cancel).performClick();
        // the same opening advertised again
        earbuds.advertise();
        DeviceTests.idle(5000);
        assertNull(popUp());
    }

    @Test
    public void theMineTabAndSettingsSwitchesTurnThePopUpOff() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EasyNavigationBar) main.findViewById(R.id.navigationBar)).getmViewPager().setCurrentItem(2);
        DeviceTests.idle(3000);
        CompoundButton mineSwitch = main.findViewById(R.id.cb_ear_switcher);
        assertTrue(mineSwitch.isChecked());
        mineSwitch.performClick();
        earbuds.openLid();
        DeviceTests.idle(3000);
        assertNull(popUp());

        // turned on in the settings, the scan starts again and hears the open case
        main.findViewById(R.id.ll_setting).performClick();
        PersonalCenterSettingActivity_V3 settings = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        CompoundButton settingsSwitch = settings.findViewById(R.id.cb_ear_switcher);
        settingsSwitch.performClick();
        waitFor(() -> popUp() != null);
        popUp().findViewById(R.id.btn_cancel).performClick();
        settingsSwitch.performClick();
        earbuds.closeLid();
        DeviceTests.idle(3000);
        earbuds.openLid();
        DeviceTests.idle(3000);
        assertNull(popUp());
    }
}
