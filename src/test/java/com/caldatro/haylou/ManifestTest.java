/*
 * Resolves intents against the merged manifest under Robolectric. Exactly one launcher activity
 * must match the app's own package. The implicit action built from the package name plus
 * ".actionlogin" must resolve to the login activity. Renaming either activity, or changing its
 * intent filter, makes one of these lookups fail.
 */
package com.caldatro.haylou;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class ManifestTest {
    @Test
    public void launcherAndLoginActionResolveToTheAppsActivities() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so launcher activities of other packages are
        // not counted in the size check.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals("com.caldatro.haylou.ui.launch.LaunchActivity", found.get(0).activityInfo.name);
        // LoginActivity.startBy(Application) starts this implicit action
        Intent login = new Intent(app.getPackageName() + ".actionlogin");
        assertEquals("com.caldatro.haylou.ui.Login.LoginActivity",
                app.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }
}
