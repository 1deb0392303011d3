package com.caldatro.haylou.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.Login.AccountSupport;
import com.caldatro.haylou.ui.main.mine.MineTabTest;
import com.caldatro.haylou.view.dialog.VersionUpdateDialog;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app update prompt (jobs.md §3.1): the main screen asks the backend for a newer version of the
 * app on its start and offers it in the update dialog, whose button opens the download page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppUpdatePromptTest {

    private BackendServer backend;
    private MainActivity main;

    @Before
    public void logIn() {
        backend = AccountSupport.backend();
        String email = AccountSupport.email(true, "secret1");
        AccountSupport.storeLogin(email, "secret1");
        MineTabTest.watchService();
    }

    @After
    public void backToTheCatalogue() {
        backend.setAppVersions(null);
    }

    /** Starts the main screen and waits until the backend has had its version query. */
    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSupport.waitUntil(() -> backend.lastAppVersionQuery() != null);
        assertEquals("V1.0.7", backend.lastAppVersionQuery().get("appVersion").getAsString());
    }

    private VersionUpdateDialog dialog() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VersionUpdateDialog) {
                return (VersionUpdateDialog) f;
            }
        }
        return null;
    }

    /** The backend offers V1.0.8 of the Android app (type 3), forced or not, and the main screen starts. */
    private VersionUpdateDialog offerAndStart(int force) {
        backend.setAppVersions(JsonParser.parseString("{\"3\": {\"appVersion\": \"V1.0.8\", \"isForceUpdate\": " + force + ","
                + " \"upContent\": \"\", \"upUrl\": \"https://example.org/app.apk\"}}").getAsJsonObject());
        startMain();
        AccountSupport.waitUntil(() -> dialog() != null && dialog().getDialog() != null);
        return dialog();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsButtonOpensTheDownloadPage() {
        VersionUpdateDialog dialog = offerAndStart(0);
        assertEquals("V1.0.8", ((TextView) dialog.getDialog().findViewById(R.id.message)).getText().toString());

        dialog.getDialog().findViewById(R.id.btnSubmit).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/app.apk", browser.getDataString());
        AccountSupport.waitUntil(() -> dialog() == null); // not forced: the dialog closes
    }

    @Test
    public void refusingAForcedUpdateClosesTheApp() {
        VersionUpdateDialog dialog = offerAndStart(1);
        TextView cancel = dialog.getDialog().findViewById(R.id.btn_cancel);
        assertEquals(main.getString(R.string.complete_right_button_text), cancel.getText().toString());
        cancel.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSameVersionShowsNoPrompt() throws Exception {
        backend.setAppVersions(null); // app-version.json: V1.0.7, the app's own
        startMain();
        // the answer comes back on the main looper right after the backend has it
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNull(dialog());
    }
}
