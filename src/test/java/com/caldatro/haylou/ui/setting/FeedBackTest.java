/*
 * Drives the feedback screens under Robolectric. Each test logs in first, then opens the chooser
 * activity, taps one of its rows and builds the chosen form from the intent the chooser started.
 * Photos are written as small PNG files. They reach the form either through a direct call to the
 * picture picker's selection listener or as the answer to the camera intent that
 * GalleryPickActivity starts. A send is judged by the form finishing and by the last entry in the
 * backend's stored feedback; a refusal or failure is judged by the toast it leaves.
 */
package com.caldatro.haylou.ui.setting;

import static com.caldatro.haylou.ui.Login.AccountSupport.backend;
import static com.caldatro.haylou.ui.Login.AccountSupport.clickInDialog;
import static com.caldatro.haylou.ui.Login.AccountSupport.lastToast;
import static com.caldatro.haylou.ui.Login.AccountSupport.nextStarted;
import static com.caldatro.haylou.ui.Login.AccountSupport.storeLogin;
import static com.caldatro.haylou.ui.Login.AccountSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.GalleryPickActivity;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.google.gson.JsonObject;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Feedback from the Mine tab: the type chooser, the free form with photos and the disconnection report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackTest {
    /**
     * Kept from the login so later assertions can match the userId field and the opinion prefix of
     * stored feedback.
     */
    private int userId;

    @Before
    public void logIn() {
        backend();
        userId = storeLogin(AccountSupport.email(true, "secret1"), "secret1").getUserId();
        // Camera and storage are granted up front, so the picker and camera steps run on instead
        // of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountSupport.forgetFileProviderRoots();
    }

    /**
     * Writes a 40 by 30 solid red PNG and closes the stream, so the file is complete before any
     * selection or camera result refers to it; callers pass a fresh stream each time.
     */
    private static void writePicture(OutputStream out) throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Opens the form the chooser row leads to. */
    private static <T extends Activity> T chosen(int row, Class<T> form) {
        FeedBackTypeActivity chooser = Robolectric.buildActivity(FeedBackTypeActivity.class).setup().get();
        chooser.findViewById(row).performClick();
        return Robolectric.buildActivity(form, nextStarted(chooser)).setup().get();
    }

    /**
     * Takes the newest entry of the backend's feedback list, so it is only meaningful after a send
     * has added one.
     */
    private JsonObject lastFeedback() {
        return backend().feedback().get(backend().feedback().size() - 1);
    }

    @Test
    public void feedbackWithAPhotoIsStoredByTheBackend() throws Exception {
        FeedBackActivity form = chosen(R.id.tv_type_other, FeedBackActivity.class);
        RecyclerView pictures = form.findViewById(R.id.rvPic);
        // The picture list fills its first slot only after layout, so getChildAt(0) would be null
        // if read at once.
        waitUntil(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick(); // the add slot opens the picture picker
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", nextStarted(form).getComponent().getClassName());
        File photo = new File(form.getCacheDir(), "photo.png");
        writePicture(new FileOutputStream(photo));
        // Skips the picker screen and calls its registered listener, handing over one Uri and its
        // matching path as the picker would on a single pick.
        SelectionCreator.current.onSelectedListener.onSelected(Collections.singletonList(Uri.fromFile(photo)),
                Collections.singletonList(photo.getPath()));

        ((EditText) form.findViewById(R.id.editQustion)).setText("The screen stays dark");
        ((EditText) form.findViewById(R.id.editContact)).setText("ann@example.org");
        // On this form the view with id tv_logout is the submit button.
        form.findViewById(R.id.tv_logout).performClick();

        // The form finishes only after the send goes through, so waiting for that makes the
        // backend list safe to read.
        waitUntil(form::isFinishing);
        JsonObject saved = lastFeedback();
        assertEquals("The screen stays dark", saved.get("opinion").getAsString());
        assertEquals("ann@example.org", saved.get("contact").getAsString());
        assertEquals(userId, saved.get("userId").getAsInt());
        // One picked photo yields exactly one entry in the stored images array.
        assertEquals(1, saved.getAsJsonArray("images").size());
    }

    /** Opens the free form and picks one photo through the picture picker. */
    private FeedBackActivity formWithAPhoto(File photo) throws Exception {
        FeedBackActivity form = chosen(R.id.tv_type_other, FeedBackActivity.class);
        RecyclerView pictures = form.findViewById(R.id.rvPic);
        waitUntil(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        writePicture(new FileOutputStream(photo));
        SelectionCreator.current.onSelectedListener.onSelected(Collections.singletonList(Uri.fromFile(photo)),
                Collections.singletonList(photo.getPath()));
        return form;
    }

    @Test
    public void removingAPhotoLowersThePictureCount() throws Exception {
        // The photo sits in the application cache dir, so it does not depend on which activity
        // writes it.
        FeedBackActivity form = formWithAPhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"));
        TextView count = form.findViewById(R.id.textView30);
        // The counter ends in "picked/4": one photo gives 1/4.
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("1/4"));
        RecyclerView pictures = form.findViewById(R.id.rvPic);
        // Two children: the picked photo and the add slot after it.
        waitUntil(() -> pictures.getChildCount() == 2);
        // The remove control on the photo's row takes it out, and the counter drops to 0/4.
        pictures.getChildAt(0).findViewById(R.id.iv_ope).performClick();
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("0/4"));
    }

    @Test
    public void aFeedbackThatCannotBeSentIsReportedAndTheFormStays() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FeedBackActivity form = formWithAPhoto(photo);
        // The selection still names the deleted path, so uploading the image must fail at send
        // time.
        assertTrue(photo.delete()); // the picked picture is gone when the feedback is sent
        // Stored count before the attempt; it must stay the same after the failure.
        int sent = backend().feedback().size();
        ((EditText) form.findViewById(R.id.editQustion)).setText("The screen stays dark");
        form.findViewById(R.id.tv_logout).performClick();

        // The failure shows up only as the feedback_fail toast, so the test waits for that text
        // rather than for the form to finish.
        waitUntil(() -> form.getString(R.string.feedback_fail).equals(lastToast()));
        assertFalse(form.isFinishing());
        assertEquals(sent, backend().feedback().size());
    }

    @Test
    public void aDisconnectionReportCarriesTheAnswersAndThePhoto() throws Exception {
        FeedBackDisconnectActivity form = chosen(R.id.tv_type_disconnect, FeedBackDisconnectActivity.class);
        // Submitting with no answers is refused with the first hint.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.fb_input_tips1), lastToast());

        // With these answers checked, the next refusal is the second hint, because the photo is
        // still missing.
        for (int id : new int[]{R.id.cb2, R.id.rg2_no, R.id.rg4_yes, R.id.rg5_yes, R.id.rg6_no}) {
            ((CompoundButton) form.findViewById(id)).setChecked(true);
        }
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.fb_input_tips2), lastToast());

        // the photo: the picker's camera, which the stand-in camera answers with a picture
        form.findViewById(R.id.iv_pic).performClick();
        // The dialog's photo entry opens GalleryPickActivity, which then asks the camera for a
        // picture.
        clickInDialog(form, R.id.photo);
        GalleryPickActivity gallery = Robolectric.buildActivity(GalleryPickActivity.class, nextStarted(form)).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The PNG is written to the EXTRA_OUTPUT Uri before the result comes back, so the gallery
        // finds a finished file when it reads the capture.
        writePicture(gallery.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(gallery).receiveResult(camera.intent, Activity.RESULT_OK, null);

        form.findViewById(R.id.btn_submit).performClick();
        waitUntil(form::isFinishing);
        // The report is flattened into opinion text: the userId and a newline first, then each
        // question, a newline, two spaces and the answer; checkbox cb2 gives the first answer
        // checked here.
        String opinion = lastFeedback().get("opinion").getAsString();
        assertTrue(opinion, opinion.startsWith(userId + "\n"));
        assertTrue(opinion, opinion.contains(form.getString(R.string.fb_disconnect_q1) + "\n  " + form.getString(R.string.fb_disconnect_when_sport)));
        assertTrue(opinion, opinion.contains(form.getString(R.string.fb_disconnect_q2) + "\n  " + form.getString(R.string.fb_disconnect_no)));
        // The uploaded photo appears in the text as imgUrl:【 followed by a URL on the backend's
        // base URL.
        assertTrue(opinion, opinion.contains("imgUrl:【" + backend().baseUrl()));
        // The contact field carries the userId as a string, since this form has no contact box.
        assertEquals(String.valueOf(userId), lastFeedback().get("contact").getAsString());
        assertFalse(lastFeedback().getAsJsonArray("images").isEmpty());
    }

    /** The picker recreated (turned, say) while the camera is open still takes the photo the camera then gives. */
    @Test
    public void aPhotoTakenWhileThePickerIsRecreatedIsKept() throws Exception {
        // Same answers as the previous test, so the photo is the only thing the submit still
        // needs.
        FeedBackDisconnectActivity form = chosen(R.id.tv_type_disconnect, FeedBackDisconnectActivity.class);
        for (int id : new int[]{R.id.cb2, R.id.rg2_no, R.id.rg4_yes, R.id.rg5_yes, R.id.rg6_no}) {
            ((CompoundButton) form.findViewById(id)).setChecked(true);
        }
        form.findViewById(R.id.iv_pic).performClick();
        clickInDialog(form, R.id.photo);
        ActivityController<GalleryPickActivity> gallery = Robolectric.buildActivity(GalleryPickActivity.class, nextStarted(form)).setup();
        ShadowActivity.IntentForResult camera = shadowOf(gallery.get()).getNextStartedActivityForResult();
        // Recreating replaces the gallery instance while the camera request is pending;
        // gallery.get() returns the new instance afterwards.
        gallery.recreate();
        writePicture(form.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // The result goes to the recreated instance, so keeping the photo depends on it still
        // knowing the output Uri that the first instance chose.
        shadowOf(gallery.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);

        form.findViewById(R.id.btn_submit).performClick();
        // The tips2 toast would mean the photo was lost in the recreation.
        assertNotEquals(form.getString(R.string.fb_input_tips2), lastToast()); // not "add a photo"
        waitUntil(form::isFinishing);
    }
}
