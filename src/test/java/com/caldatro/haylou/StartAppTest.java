/*
 * Drives the app as a small activity manager. launch() polls the main looper, and in each round it
 * starts queued services and activities, drops finished activities, answers permission requests,
 * and screenshots any new screen. stack mirrors the back stack with the top activity last.
 * services keeps one instance per class name, so repeated starts and binds reuse it. shown records
 * screen names in order and numbers the PNG files. run and answered hold per-launch state, read by
 * screenshot() and answerPermissions(). The tests check consent on first launch, consent after a
 * recreation, and a stored login opening the main screen.
 */
package com.caldatro.haylou;

import static com.caldatro.haylou.ui.Login.AccountSupport.find;
import static com.caldatro.haylou.ui.Login.AccountSupport.storePhoneLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldatro.haylou.ui.launch.LaunchActivity;
import com.caldatro.haylou.view.dialog.PermissionDialog;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README "Start the app"): runs the app under Robolectric from its launcher as a
 * phone would. Robolectric creates the manifest's application; the launcher intent starts the first
 * screen; then, like the system, this starts each activity and service the app asks for, answers
 * the runtime-permission prompts (granted; -Dhaylou.permissions=deny refuses them), and taps the
 * privacy dialog's agree button (-Dhaylou.privacy=reject taps reject). It saves a PNG of each screen
 * shown under target/screenshots/start and prints the activity it ended on (after 3 s with nothing
 * new, or 60 s at most). The backend stand-in runs in-process and the base URLs point at it.
 * -Dhaylou.login=PHONE:PASSWORD starts with a stored login: that account is made on the backend
 * stand-in if new, and the prefs the login screen writes (token, user id, account) are stored
 * before the launch.
 * Run: mvn -B test -Dtest=StartAppTest#start; the other two methods are the start tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    /**
     * Compared by name with the class of the activity a launch ends on.
     */
    private static final String LOGIN = "com.caldatro.haylou.ui.Login.LoginActivity";
    private static final String MAIN = "com.caldatro.haylou.ui.main.MainActivity";

    private Application app;
    /**
     * The back stack of controllers, bottom first. top() reads the last entry, and startActivity
     * and dropFinished move each entry through its lifecycle calls in step with its position.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Holds one created service per class name; a later start of the same class only calls
     * onStartCommand again.
     */
    private final Map<String, Service> services = new HashMap<>();
    /**
     * Screen names in the order their screenshots were taken. Its size gives the next file number,
     * and the tests search it for the "-privacy" suffix.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * The prefix of each screenshot file name, set at the start of launch().
     */
    private String run;
    /**
     * The request already answered; compared by identity, so a request still reported by the
     * activity is not answered again in a later round.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Before
    public void startBackend() throws Exception {
        // Runs before each test, so the backend exists both when a test stores a login and when it
        // launches.
        BackendServer.forTests();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void start() throws Exception {
        String login = System.getProperty("haylou.login");
        if (login != null) {
            // Splits at the first colon, so "13800000001:secret123" gives the phone "13800000001"
            // and the password "secret123". Later colons stay in the password. A value with no
            // colon makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            storePhoneLogin(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Activity last = launch("start");
        System.out.println("screens: " + shown);
        // last is null when every activity finished and the back stack emptied.
        System.out.println("ended on: " + (last == null ? "nothing (the app closed)" : last.getClass().getName()));
    }

    @Test
    public void firstLaunchAsksConsentThenShowsLogin() throws Exception {
        Activity last = launch("first");
        // A screen name ends in "-privacy" only for a dialog that has the agree button.
        assertTrue("privacy dialog shown: " + shown, shown.stream().anyMatch(s -> s.endsWith("-privacy")));
        // The default passed here is true, so reading false shows that something stored the flag,
        // namely the agree click.
        assertFalse(prefs().getBoolean("is_first_install", true));
        assertEquals(LOGIN, last.getClass().getName());
    }

    @Test
    public void theConsentIsTakenAfterARotation() {
        // setup() creates, starts and resumes LaunchActivity; idling then runs posted work, such
        // as showing its dialog fragment.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity as a rotation does. The agree click below
        // goes to the PermissionDialog found in the rebuilt activity's fragment manager.
        launch.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : launch.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionDialog) {
                ((PermissionDialog) f).getDialog().findViewById(R.id.tv_agree).performClick();
            }
        }
        // Passes only if the agree handler of the dialog present after recreation still stores the
        // consent.
        assertFalse(prefs().getBoolean("is_first_install", true));
    }

    @Test
    public void storedLoginOpensMainWithItsThreeTabs() throws Exception {
        // The login is stored before launch(); with it in place, the test expects no privacy
        // dialog and a launch that ends on the main activity.
        storePhoneLogin("13800000001", "secret123");
        Activity last = launch("login");
        assertFalse("no privacy dialog after a login: " + shown, shown.stream().anyMatch(s -> s.endsWith("-privacy")));
        assertEquals(MAIN, last.getClass().getName());
        ViewPager pager = find(last.findViewById(R.id.navigationBar), ViewPager.class);
        assertNotNull(pager);
        // The adapter count is the number of pages the pager holds; three are expected.
        assertEquals(3, pager.getAdapter().getCount());
    }

    private SharedPreferences prefs() {
        // The common preferences file that holds the is_first_install consent flag.
        return app.getSharedPreferences("haylou_sp_common", Context.MODE_PRIVATE);
    }

    /** Starts the launcher activity and follows the app until nothing new happens for 3 s. */
    private Activity launch(String run) throws Exception {
        this.run = run;
        startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Object lastShown = null;
        // quiet holds the time of the last change. The loop stops after 3000 ms with no change, or
        // 60000 ms after the launch, whichever comes first.
        long quiet = System.currentTimeMillis();
        long end = quiet + 60000;
        while (System.currentTimeMillis() - quiet < 3000 && System.currentTimeMillis() < end) {
            // The real sleep lets background threads post to the main looper. idleFor then
            // advances the looper clock by the same 100 ms, so delayed messages come due.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The non-short-circuit | makes all four steps run every round, even after an earlier
            // step has already reported a change.
            boolean changed = startServices() | startActivities() | dropFinished() | answerPermissions();
            Activity top = top();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog counts only if it is showing and has no owner or is owned by the top
            // activity; a dialog left showing over an activity further down is ignored.
            dialog = dialog != null && dialog.isShowing() && top != null
                    && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == top) ? dialog : null;
            Object screen = dialog != null ? dialog : top;
            // Compared by identity, so each new activity or dialog instance is captured once, even
            // when it has the same class as an earlier one.
            if (screen != null && screen != lastShown) {
                // Runs the pending main-thread work so the screenshot shows the laid-out views.
                shadowOf(Looper.getMainLooper()).idle();
                screenshot(top, dialog);
                lastShown = screen;
                changed = true;
                // Only the privacy dialog has tv_agree. It is clicked after the screenshot, so the
                // saved image still shows the dialog.
                if (dialog != null && dialog.findViewById(R.id.tv_agree) != null) {
                    boolean reject = "reject".equals(System.getProperty("haylou.privacy"));
                    dialog.findViewById(reject ? R.id.tvReject : R.id.tv_agree).performClick();
                }
            }
            if (changed) {
                quiet = System.currentTimeMillis();
            }
        }
        // Whatever is on top when the loop stops, or null if the stack emptied.
        return top();
    }

    private Activity top() {
        // null when no activity is on the stack.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) throws Exception {
        // Looks up implicit intents in the manifest; an intent with an explicit component keeps
        // that component.
        android.content.pm.ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : resolved != null ? new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name) : null;
        // Only this app's activities are run; an intent that resolves to another package, or to
        // nothing, is logged and dropped.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // A system screen (the permission prompt, settings, a browser): answered here, not run.
            System.out.println("system screen: " + intent);
            return;
        }
        // With FLAG_ACTIVITY_CLEAR_TOP and the class already on the stack, everything above it is
        // destroyed from the top down. The existing instance then gets the new intent and
        // restarts. With [Launch, Login, Main] and CLEAR_TOP to Login, Main is destroyed and Login
        // resumes. If the class is not found, a new instance is created as usual.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass().getName().equals(component.getClassName())) {
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    stack.get(i).newIntent(intent).restart().resume();
                    return;
                }
            }
        }
        // Stops the current top before the new activity is set up. A finishing top is left as it
        // is, because dropFinished destroys it later.
        if (top() != null && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setComponent fixes the resolved component on the intent, which the new activity then
        // sees as getIntent().
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent.setComponent(component));
        stack.add(controller);
        // Added to the stack before setup(), which runs create, start, postCreate, resume and
        // visible, so the new activity ends up resumed on top.
        controller.setup();
    }

    private boolean startActivities() throws Exception {
        boolean started = false;
        Intent next;
        // Reads until getNextStartedActivity returns null, so each queued intent is started in the
        // order it was queued.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            startActivity(next);
            started = true;
        }
        return started;
    }

    /** Closes finished activities and brings back the one below, as the system does. */
    private boolean dropFinished() {
        boolean dropped = false;
        // Walks from the top down, so removing index i does not shift entries that are still to be
        // checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                // An activity that is already destroyed only leaves the stack; any other is
                // paused, stopped and destroyed here.
                if (!gone.get().isDestroyed()) {
                    gone.pause().stop().destroy();
                }
                dropped = true;
                // i == stack.size() after the removal means the top was removed, so the entry
                // below is restarted and resumed. With [A, B, C], if C is finishing then B
                // resumes; if B is also finishing, the next step removes it and resumes A.
                // Removing a finished middle entry resumes nothing.
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).restart().resume();
                }
            }
        }
        return dropped;
    }

    /** The system's permission prompt, answered as -Dhaylou.permissions says (grant by default). */
    private boolean answerPermissions() {
        Activity top = top();
        // Only the top activity's latest request is looked at in each round.
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        // The identity check against answered keeps one request from being delivered again in
        // every round.
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        boolean grant = !"deny".equals(System.getProperty("haylou.permissions"));
        // One result per requested permission; all of them are granted or all denied together.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Also grants them on the shadow application, so later permission checks match the
            // result delivered.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Delivered straight to the top activity, as the system does after its prompt closes.
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Creates each service the app starts, and hands its binder to later binds, as the system does. */
    @SuppressWarnings("unchecked")
    private boolean startServices() throws Exception {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            android.content.pm.ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
            // An explicit component wins. Otherwise a manifest match is used, but only if this app
            // declares it; any other intent is skipped.
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : resolved != null && resolved.serviceInfo.packageName.equals(app.getPackageName()) ? resolved.serviceInfo.name : null;
            if (name == null) {
                continue;
            }
            intent.setComponent(new ComponentName(app.getPackageName(), name));
            Service service = services.get(name);
            // On the first start of a class, the service is created and bound once, and its binder
            // is registered, so later bindService calls with this intent receive it.
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get();
                services.put(name, service);
                IBinder binder = service.onBind(intent);
                if (binder != null) {
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
                }
            }
            // Every start, first or repeated, reaches onStartCommand; the startId passed is
            // services.size(), the number of distinct services created so far.
            service.onStartCommand(intent, 0, services.size());
            started = true;
        }
        return started;
    }

    /** Saves the screen: the activity's window, dimmed under a dialog's window when one shows. */
    private void screenshot(Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1x1, because a view not yet laid out has zero
        // size and createBitmap rejects a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        String name = activity.getClass().getSimpleName();
        if (dialog != null) {
            // Half-transparent black (alpha 128) over the activity, drawn before the dialog
            // window.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            View window = dialog.getWindow().getDecorView();
            // Only vertical gravity is used: bottom, top, or otherwise centred; horizontally the
            // window is always centred. A centred 400-pixel window on a 1280-pixel bitmap gives
            // top = (1280 - 400) / 2 = 440.
            int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            float top = gravity == Gravity.BOTTOM ? bitmap.getHeight() - window.getHeight()
                    : gravity == Gravity.TOP ? 0 : (bitmap.getHeight() - window.getHeight()) / 2f;
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, top);
            window.draw(canvas);
            // The suffix is what the tests look for: "-privacy" for a dialog with the agree
            // button, "-dialog" for any other.
            name += dialog.findViewById(R.id.tv_agree) != null ? "-privacy" : "-dialog";
        }
        // The base directory can be moved with -DscreenshotDir; the files always go into its start
        // subfolder.
        File dir = new File(System.getProperty("screenshotDir", "target/screenshots"), "start");
        dir.mkdirs();
        // The name is run-number-screen, so the second screen of the "first" run with the privacy
        // dialog becomes first-2-LaunchActivity-privacy.png.
        File png = new File(dir, run + "-" + (shown.size() + 1) + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shown.add(name);
        System.out.println("screen: " + png);
    }
}
