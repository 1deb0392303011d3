/*
 * Tests of the Mine tab and the list of bound devices, together with helpers that other test
 * classes call. A logged-in user comes first: logIn creates the account on the test backend, saves
 * the token and user id, opens that user's database and stores the user row. Only then can a bound
 * device row be stored and the watch service be started, which hands its binder to every bind so
 * that the app's connections reach the same instance. connectedWatch chains these steps and waits
 * until the watch has verified the user, and next turns the app's latest started intent into a
 * built activity.
 */
package com.caldatro.haylou.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import devices.YoucyWatch;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.device.DeviceTests;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.WebViewActivity;
import com.caldatro.haylou.ui.main.equipment.EquipmentActivity;
import com.caldatro.haylou.ui.main.home.WeightDeviceInfoActivity;
import com.caldatro.haylou.ui.personal.PersonalCenterSettingActivity_V3;
import com.caldatro.haylou.ui.personal.PersonalDataSettingActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.google.gson.JsonObject;
import com.next.easynavigation.view.EasyNavigationBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Mine tab (MainActivity's third tab) with the user and its entries, and the list of my devices
 * (EquipmentActivity, as the sport tab and the home card open it) and opening one of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTabTest {

    /**
     * Counts logIn calls and is mixed into the phone number, so consecutive calls get different
     * numbers even within the same microsecond.
     */
    private static int accounts;

    /**
     * A user logged in as the login screen leaves it: an account on the backend stand-in, the token
     * and user id in the prefs, the user's database open and its user row stored.
     */
    public static UserInfo logIn(String nickName) throws Exception {
        // Four digits from the microsecond clock plus the counter, taken mod 10000 and
        // zero-padded: at 123456789 µs and count 0 the number ends in 6789.
        String phone = "1390000" + String.format("%04d", (System.nanoTime() / 1000 + accounts++) % 10000);
        // Logs in by phone on the backend; the response carries the token and the user.
        JsonObject data = AccountSupport.phoneLogin(phone, "secret123");
        JsonObject profile = new JsonObject();
        profile.addProperty("nickName", nickName);
        profile.addProperty("sex", "1");
        profile.addProperty("age", "30");
        profile.addProperty("birth", "1996-05-15");
        profile.addProperty("stature", "175");
        profile.addProperty("weight", "70");
        // The profile is sent with the new token before any of the app's state is set up.
        AccountSupport.call("POST", "user/update", profile, data.get("token").getAsString());
        int userId = data.getAsJsonObject("user").get("userId").getAsInt();
        // Prefs as the login screen leaves them: not a first install, with token and user id
        // saved.
        SpUtil.put("is_first_install", false);
        SpUtil.saveToken(data.get("token").getAsString());
        SpUtil.put("login_user_id", userId);
        // Opens this user's database; the DAO calls below and in the other helpers need it open
        // first.
        DBManager.getInstance().init(userId);
        UserInfo user = new UserInfo(nickName, "");
        user.setUserId(userId);
        user.setWeight("70");
        user.setStature("175");
        // The 8000-step target that other tests measure against.
        user.setStepTarget("8000");
        // Set on the application and stored as the user row, so the app and the database start
        // from the same user.
        HyApplication.mApp.setUserInfo(user);
        DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(user);
        return user;
    }

    /**
     * The watch service as the system runs it for the app: created once, its binder handed to every
     * bind (HyApplication's and each screen's), so the app's own service connections receive it.
     */
    public static WatchComService watchService() {
        // Clears what DeviceTests kept from earlier tests before a new service is created.
        DeviceTests.forgetEarlierTests();
        // Creating the service runs its onCreate; with a bound device in last_connect_mac it
        // reconnects that watch, which connectedWatch relies on.
        WatchComService service = Robolectric.buildService(WatchComService.class).create().get();
        IBinder binder = service.onBind(new Intent());
        // Robolectric returns this binder for every bindService call to WatchComService, so the
        // application and each screen connect to this one instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WatchComService.class), binder);
        ((WatchComService.WatchBleComServiceBinder) binder).getService();
        return service;
    }

    /**
     * A Youcy watch bound earlier: its row stored and its address the last connected, so the watch
     * service reconnects it when it starts; returned once the watch has verified the app.
     */
    public static YoucyWatch connectedWatch() throws Exception {
        // A fixed address, so repeated calls replace the same stored row.
        YoucyWatch watch = new YoucyWatch("C0:00:00:00:00:05", "LS05", 5);
        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(new BoundedDevice(watch.getAddress(), "LS05", 2, 5));
        SpUtil.put("last_connect_mac", watch.getAddress());
        watchService();
        // Up to 300 rounds of 20 ms real sleep plus 50 ms of main-looper time, about 6 s of real
        // waiting before the check below fails.
        for (int i = 0; i < 300 && watch.verifiedUser() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // Fails if the watch never verified anyone or verified a different user; logIn must have
        // run first.
        assertEquals(HyApplication.mApp.getUserInfo().getUserId(), watch.verifiedUser());
        return watch;
    }

    /** The activity the app asked for last, started from its intent. */
    public static <T extends Activity> T next(Class<T> type) {
        // Read from the application's shadow, so it finds activities started from any context.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so that its extras reach the activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs pending main-looper work so that the screen has loaded.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theMineTabShowsTheUserAndOpensItsEntries() throws Exception {
        logIn("Ann");
        watchService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = ((EasyNavigationBar) main.findViewById(R.id.navigationBar)).getmViewPager();
        // Index 2 is the Mine tab.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", ((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString());
        // a user without a nickname shows the brand name
        HyApplication.mApp.getUserInfo().setNickName("");
        // The event makes the tab read the user again; idling lets the update run.
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HAYLOU", ((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString());
        // the earphone switch is stored inverted: 0 on
        ((CompoundButton) main.findViewById(R.id.cb_ear_switcher)).setChecked(true);
        // A default of 1 would mean the key was never written; checking the switch must store 0.
        assertEquals(0, SpUtil.getInt("sp_headset_alter", 1));
        main.findViewById(R.id.ll_setting).performClick();
        assertEquals(PersonalCenterSettingActivity_V3.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.cl_userInfo).performClick();
        assertEquals(PersonalDataSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpAndSportTipsOpenTheirPages() throws Exception {
        logIn("Ann");
        watchService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EasyNavigationBar) main.findViewById(R.id.navigationBar)).getmViewPager().setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.ll_help).performClick();
        // The help page's URL carries the app language and the device brand as query parameters.
        assertEquals("http://handbook.provider.example:9096/commonProblem/list?lang=" + CommonUtil.getLanguage() + "&model=" + Build.BRAND,
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        main.findViewById(R.id.ll_sport_tip).performClick();
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), tips.getComponent().getClassName());
        // The sport tips page's URL ends in the language code.
        assertEquals("https://fun.brand.example/policy/file/risk/" + CommonUtil.getLanguage(), tips.getStringExtra("url"));
    }

    @Test
    public void myDevicesListsTheBoundOnesAndOpensEach() throws Exception {
        logIn("Ann");
        // Two bound devices, a watch and then a scale, inserted in that order.
        DBManager.getInstance().getBoundedDeviceDao().insert(new BoundedDevice("C0:00:00:00:00:01", "LS05", 2, 5));
        DBManager.getInstance().getBoundedDeviceDao().insert(new BoundedDevice("C0:00:00:00:00:02", "Scale", 3, 1));
        watchService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EquipmentActivity.startBy(main);
        EquipmentActivity equipment = next(EquipmentActivity.class);

        RecyclerView list = equipment.findViewById(R.id.recyclerV);
        // Zero is an UNSPECIFIED measure spec; the explicit layout then creates the rows so they
        // can be read.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        // the last bound shows first
        TextView name = list.getChildAt(0).findViewById(R.id.tv_bt_name);
        // The scale, inserted second, heads the list.
        assertEquals("Scale", name.getText().toString());
        list.getChildAt(0).performClick();
        WeightDeviceInfoActivity scale = next(WeightDeviceInfoActivity.class);
        // The scale screen shows the address of the row that was tapped.
        assertEquals("C0:00:00:00:00:02", ((TextView) scale.findViewById(R.id.tv_device_mac)).getText().toString());

        // any tap on the scale's screen unbinds it
        scale.findViewById(R.id.tv_unbind_weight).performClick();
        // Loading by that address returns null once the row has been deleted.
        assertNull(DBManager.getInstance().getBoundedDeviceDao().load("C0:00:00:00:00:02"));
    }
}
