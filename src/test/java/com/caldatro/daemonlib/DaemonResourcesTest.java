/*
 * Checks that resource ids used through this library's R class resolve, in the running
 * application's resources, to the expected type and entry names: three strings, a color, a
 * drawable and a mipmap. If the ids compiled into the library no longer match the app's resource
 * table, a name comes back different or the lookup throws.
 */
package com.caldatro.daemonlib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class DaemonResourcesTest {
    @Test
    public void committedLibraryIdsNameTheAppsResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("string/coolpad_msg", name(res, R.string.coolpad_msg));
        assertEquals("string/xiaomi_god_title", name(res, R.string.xiaomi_god_title));
        assertEquals("string/confirm", name(res, R.string.confirm));
        assertEquals("color/colorPrimary", name(res, R.color.colorPrimary));
        assertEquals("drawable/ic_launcher_foreground", name(res, R.drawable.ic_launcher_foreground));
        assertEquals("mipmap/ic_launcher_round", name(res, R.mipmap.ic_launcher_round));
    }

    private static String name(Resources res, int id) {
        // Formats an id as type/entry, so the id of the confirm string gives "string/confirm".
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
