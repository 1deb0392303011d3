package com.caldatro.haylou.ui.personal;

import static com.caldatro.haylou.ui.Login.AccountSupport.nextStarted;
import static com.caldatro.haylou.ui.Login.AccountSupport.storeLogin;
import static com.caldatro.haylou.ui.Login.AccountSupport.turnPicker;
import static com.caldatro.haylou.ui.Login.AccountSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.setting.OtherJoinListActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The personal centre's settings hub, its unit and step target, and the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

    @Before
    public void logIn() {
        AccountSupport.backend();
        storeLogin(AccountSupport.email(true, "secret1"), "secret1");
    }

    private static UserInfo backendUser() {
        return RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().getData();
    }

    private static String opens(Activity activity, int row) {
        activity.findViewById(row).performClick();
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Turns the wheel of the picker dialog the activity shows and submits it. */
    private static void pickInDialog(FragmentActivity activity, int rows) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tag") != null);
        android.view.View dialog = activity.getSupportFragmentManager().findFragmentByTag("tag").getView();
        turnPicker(dialog.findViewById(R.id.picker), rows);
        dialog.findViewById(R.id.iv_submit).performClick();
    }

    @Test
    public void theSettingsHubShowsTheStepTargetAndOpensItsScreens() {
        PersonalCenterSettingActivity_V3 hub = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        assertEquals("8000", ((TextView) hub.findViewById(R.id.tvStepTarget)).getText().toString());
        assertEquals(StepTargetActivity.class.getName(), opens(hub, R.id.ll_step_target));
        assertEquals(AccountSafeActivity.class.getName(), opens(hub, R.id.ll_account_safe));
        assertEquals(OtherJoinListActivity.class.getName(), opens(hub, R.id.ll_third_service));
        assertEquals(AboutUsActivity.class.getName(), opens(hub, R.id.ll_about_us));
    }

    @Test
    public void theImperialUnitIsKeptAndShown() {
        PersonalCenterSettingActivity_V3 hub = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        hub.findViewById(R.id.ll_unit_change).performClick();
        pickInDialog(hub, 1);

        assertEquals(2, SpUtil.getInt("watch_metric_system", 0));
        assertEquals(hub.getString(R.string.british_system), ((TextView) hub.findViewById(R.id.tvDistanceUnit)).getText().toString());
    }

    @Test
    public void aNewStepTargetReachesTheBackendAndTheHub() {
        Intent intent = new Intent(HyApplication.mApp, StepTargetActivity.class);
        StepTargetActivity screen = Robolectric.buildActivity(StepTargetActivity.class, intent).setup().get();
        turnPicker(screen.findViewById(R.id.picker), 2); // 8000 → 10000
        screen.findViewById(R.id.head_tv_right).performClick();

        waitUntil(screen::isFinishing);
        assertEquals("10000", backendUser().getStepTarget());
        PersonalCenterSettingActivity_V3 hub = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        assertEquals("10000", ((TextView) hub.findViewById(R.id.tvStepTarget)).getText().toString());
    }

    @Test
    public void profileFieldsAreSavedOnTheBackend() {
        PersonalDataSettingActivity profile = Robolectric.buildActivity(PersonalDataSettingActivity.class).setup().get();
        profile.findViewById(R.id.layout_nickname).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        InputMsgActivity input = Robolectric.buildActivity(InputMsgActivity.class, edit).setup().get();
        ((EditText) input.findViewById(R.id.edt)).setText("Kim");
        input.findViewById(R.id.head_tv_right).performClick();
        shadowOf(profile).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitUntil(() -> "Kim".equals(backendUser().getNickName()));

        profile.findViewById(R.id.layout_gender).performClick();
        pickInDialog(profile, 1); // female (a new account's 0) → male
        waitUntil(() -> backendUser().getSex() == 1);

        profile.findViewById(R.id.layout_sleep).performClick();
        SleepTargetActivity sleep = Robolectric.buildActivity(SleepTargetActivity.class, nextStarted(profile)).setup().get();
        turnPicker(sleep.findViewById(R.id.picker), 1); // 8.0 → 8.5 hours
        sleep.findViewById(R.id.head_tv_right).performClick();
        waitUntil(() -> backendUser().getSleepTarget() == 8.5f);
    }
}
