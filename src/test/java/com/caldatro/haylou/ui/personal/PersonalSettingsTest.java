/*
 * Exercises the personal-centre settings hub, its unit and step-target pickers, and the profile
 * editor against the AccountSupport backend, each test logged in with a new e-mail account.
 * Screens are opened by clicking their rows and building the next activity from the intent the
 * last one started, so extras pass as in the app. Edits go through picker wheels, seek bars, a
 * text field, direct touches on a date wheel, and a camera-then-crop avatar flow. Results are read
 * back from the backend's user info, from SpUtil, or from the views after the screen resumes.
 */
package com.caldatro.haylou.ui.personal;

import static com.caldatro.haylou.ui.Login.AccountSupport.clickInDialog;
import static com.caldatro.haylou.ui.Login.AccountSupport.nextStarted;
import static com.caldatro.haylou.ui.Login.AccountSupport.storeLogin;
import static com.caldatro.haylou.ui.Login.AccountSupport.turnPicker;
import static com.caldatro.haylou.ui.Login.AccountSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.GalleryPickActivity;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.setting.OtherJoinListActivity;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The personal centre's settings hub, its unit and step target, and the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

    @Before
    public void logIn() {
        AccountSupport.backend();
        storeLogin(AccountSupport.email(true, "secret1"), "secret1");
    }

    /**
     * Blocking fetch of the current user, so assertions see what the backend kept, not local
     * copies.
     */
    private static UserInfo backendUser() {
        return RetrofitFactory.getHttpService().getUserInfo().toBlocking().single().getData();
    }

    /**
     * Clicks a row and returns the class name of the activity it started.
     */
    private static String opens(Activity activity, int row) {
        activity.findViewById(row).performClick();
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Turns the wheel of the picker dialog the activity shows and submits it. */
    private static void pickInDialog(FragmentActivity activity, int rows) {
        // The picker is a dialog fragment added under the tag "tag", possibly after the click
        // returns, hence the wait before its view is read.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tag") != null);
        android.view.View dialog = activity.getSupportFragmentManager().findFragmentByTag("tag").getView();
        // Moves the wheel the given number of rows from where it stands.
        turnPicker(dialog.findViewById(R.id.picker), rows);
        dialog.findViewById(R.id.iv_submit).performClick();
    }

    @Test
    public void theSettingsHubShowsTheStepTargetAndOpensItsScreens() {
        PersonalCenterSettingActivity_V3 hub = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        // 8000 is what the hub shows for a new account.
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
        // One row past the default picks the imperial system, stored as 2 under
        // watch_metric_system; 0 is only the fallback when unset.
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
        // The backend keeps the target as a string.
        assertEquals("10000", backendUser().getStepTarget());
        // A new hub, built after the save, must read the new target.
        PersonalCenterSettingActivity_V3 hub = Robolectric.buildActivity(PersonalCenterSettingActivity_V3.class).setup().get();
        assertEquals("10000", ((TextView) hub.findViewById(R.id.tvStepTarget)).getText().toString());
    }

    @Test
    public void profileFieldsAreSavedOnTheBackend() {
        PersonalDataSettingActivity profile = Robolectric.buildActivity(PersonalDataSettingActivity.class).setup().get();
        profile.findViewById(R.id.layout_nickname).performClick();
        // The nickname editor is started for a result.
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        InputMsgActivity input = Robolectric.buildActivity(InputMsgActivity.class, edit).setup().get();
        ((EditText) input.findViewById(R.id.edt)).setText("Kim");
        input.findViewById(R.id.head_tv_right).performClick();
        // Robolectric does not pass one activity's result to another, so the test hands the
        // editor's result to the profile itself.
        shadowOf(profile).receiveResult(edit, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // Saving is asynchronous, so poll the backend until the name appears.
        waitUntil(() -> "Kim".equals(backendUser().getNickName()));

        profile.findViewById(R.id.layout_gender).performClick();
        pickInDialog(profile, 1); // female (a new account's 0) → male
        // 1 is the backend's value for male.
        waitUntil(() -> backendUser().getSex() == 1);

        profile.findViewById(R.id.layout_sleep).performClick();
        SleepTargetActivity sleep = Robolectric.buildActivity(SleepTargetActivity.class, nextStarted(profile)).setup().get();
        turnPicker(sleep.findViewById(R.id.picker), 1); // 8.0 → 8.5 hours
        sleep.findViewById(R.id.head_tv_right).performClick();
        // 8.5 is exact in a float, so == is a sound test here.
        waitUntil(() -> backendUser().getSleepTarget() == 8.5f);
    }

    @Test
    public void heightAndTargetWeightAreSavedOnTheBackendAndShown() {
        ActivityController<PersonalDataSettingActivity> profile = Robolectric.buildActivity(PersonalDataSettingActivity.class).setup();
        for (int[] row : new int[][]{{R.id.layout_height, 182 - 80}, {R.id.layout_weight_target, 65 - 20}}) { // the scales start at 80 cm and 20 kg
            profile.get().findViewById(row[0]).performClick();
            // Both rows open SportDataActivity, and the intent each row builds tells it which
            // value to edit; progress 102 gives 182 cm and 45 gives 65 kg.
            SportDataActivity edit = Robolectric.buildActivity(SportDataActivity.class, nextStarted(profile.get())).setup().get();
            ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(row[1]);
            edit.findViewById(R.id.head_iv_right).performClick();
            waitUntil(edit::isFinishing);
        }
        assertEquals("182", backendUser().getStature());
        assertEquals(65, backendUser().getTargetWeight());
        // Pausing and resuming makes the profile reload its texts from the saved values.
        profile.pause().resume();
        assertEquals("182 cm", ((TextView) profile.get().findViewById(R.id.tv_height)).getText().toString());
        assertEquals("65 kg", ((TextView) profile.get().findViewById(R.id.tvWeightTarget)).getText().toString());
    }

    @Test
    public void savingTheHeightKeepsTheStoredWeight() {
        // A weight is stored first, to prove that saving the height does not overwrite it.
        SpUtil.setWeight(72);
        // Extra "type" 1 opens the editor on height, as the 80 cm scale below assumes.
        Intent intent = new Intent(HyApplication.mApp, SportDataActivity.class).putExtra("type", 1);
        SportDataActivity edit = Robolectric.buildActivity(SportDataActivity.class, intent).setup().get();
        ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(182 - 80);
        edit.findViewById(R.id.head_iv_right).performClick();
        waitUntil(edit::isFinishing);
        assertEquals(182, SpUtil.getStature());
        assertEquals(72, SpUtil.getWeight());
    }

    @Test
    public void bodyDataShowsADecimalWeightInWholeKilograms() {
        // Set straight on the in-memory user; 72.5 is expected as "72", the fraction dropped.
        HyApplication.mApp.getUserInfo().setStature("175");
        HyApplication.mApp.getUserInfo().setWeight("72.5");
        BobyDataActivity body = Robolectric.buildActivity(BobyDataActivity.class).setup().get();
        assertEquals("175 cm", ((TextView) body.findViewById(R.id.tvStature)).getText().toString());
        assertEquals("72 kg", ((TextView) body.findViewById(R.id.tv_weight)).getText().toString());
    }

    @Test
    public void aBirthdayTurnedTwoYearsBackIsSavedWithItsAge() {
        PersonalDataSettingActivity profile = Robolectric.buildActivity(PersonalDataSettingActivity.class).setup().get();
        // The label holds an ISO yyyy-MM-dd date, as LocalDate.parse requires.
        LocalDate shown = LocalDate.parse(((TextView) profile.findViewById(R.id.tv_birth)).getText());
        profile.findViewById(R.id.layout_birth).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.timepicker);
        View year = picker.findViewById(R.id.year);
        waitUntil(() -> year.getHeight() > 0);
        // Seven rows show, with the selected one in the middle, so centre minus two row heights
        // lands on the row two above: for a height of 700, 350 − 200 = 150.
        float twoRowsUp = year.getHeight() / 2f - 2 * year.getHeight() / 7f; // seven rows show
        // DOWN and UP at the same point, 100 ms apart, make a tap rather than a fling.
        long t = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, twoRowsUp, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, twoRowsUp, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_submit).performClick();

        String birth = shown.minusYears(2).toString();
        waitUntil(() -> birth.equals(backendUser().getBirth()));
        // The age the backend holds must match the age DateUtils derives from the new birth date.
        assertEquals(DateUtils.getAge(DateUtils.pareStr2Date(birth, "yyyy-MM-dd")), backendUser().getAge());
        assertEquals(birth, ((TextView) profile.findViewById(R.id.tv_birth)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenForTheAvatarIsCroppedUploadedAndSaved() throws Exception {
        // Granted up front so the camera path runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountSupport.forgetFileProviderRoots();
        PersonalDataSettingActivity profile = Robolectric.buildActivity(PersonalDataSettingActivity.class).setup().get();
        profile.findViewById(R.id.layout_avatar).performClick();
        clickInDialog(profile, R.id.photo);
        GalleryPickActivity gallery = Robolectric.buildActivity(GalleryPickActivity.class, nextStarted(profile)).setup().get();
        // The gallery screen starts the camera for a result; the test writes the photo to the
        // camera's EXTRA_OUTPUT uri itself.
        ShadowActivity.IntentForResult camera = shadowOf(gallery).getNextStartedActivityForResult();
        // A 400×600 red image, larger than the crop, saved as PNG.
        Bitmap photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = gallery.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data, as a camera returns after writing to EXTRA_OUTPUT.
        shadowOf(gallery).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // the cropper's frame as it opens, and its OK button
        Intent cropping = shadowOf(gallery).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        // Found by layout position: the CropImageView's parent holds the button row as its second
        // child, and the second button in that row is taken.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) AccountSupport.find(cropper.getWindow().getDecorView(), CropImageView.class).getParent()).getChildAt(1);
        buttons.getChildAt(1).performClick();
        // The crop result goes back to the gallery screen, which carries on to the upload.
        shadowOf(gallery).receiveResult(cropping, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        waitUntil(() -> !TextUtils.isEmpty(HyApplication.mApp.getUserInfo().getAvatar())); // kept once the backend took it
        String avatar = backendUser().getAvatar();
        // The backend serves the upload under its files/ path; on failure the message shows the
        // URL.
        assertTrue(avatar, avatar.startsWith(AccountSupport.backend().baseUrl() + "files/"));
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            assertEquals(300, saved.getWidth()); // the dialog's square crop
            assertEquals(300, saved.getHeight());
        }
        // The local user holds the same URL the backend returned.
        assertEquals(avatar, HyApplication.mApp.getUserInfo().getAvatar());
    }
}
