/*
 * Pairs earbuds, opens their page, and feeds GPS fixes through Robolectric's location manager
 * shadow. The Geocoding shadow answers address lookups and records the threads they ran on. Each
 * test polls until a fix shows up, on the page or in the stored BoundedDevice row. After the first
 * test's checks, the map screen opened from the location row must show the looked-up place. Both
 * tests leave the page and drop the paired watches at the end.
 */
package com.caldatro.haylou.ui.main.campaign;

import static com.caldatro.haylou.ui.Login.AccountSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.ui.device.DeviceTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import devices.Earbuds;

/**
 * The earbuds' last-seen place: on a phone without Play services (the HMS map, the system's
 * location), a fix heard while the earbud page is connected is stored with the earbuds, and the
 * page's location row opens SportMapActivity on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class, shadows = EarbudsMapTest.Geocoding.class)
public class EarbudsMapTest {

    /** The phone's geocoder, whose service isn't here: every place is Shenzhen Bay Park. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /** The threads the lookups ran on. */
        static final List<Thread> threads = new CopyOnWriteArrayList<>();

        /**
         * Replaces the geocoder lookup for every test in this class. It returns one Address at the
         * given coordinates with a fixed address line, so the page text can be matched exactly.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Records the calling thread so the test can check that lookups run off the main
            // looper. The list is static and copy-on-write because lookup threads write to it
            // while the test thread reads it.
            threads.add(Thread.currentThread());
            Address place = new Address(Locale.getDefault());
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            place.setAddressLine(0, "Shenzhen Bay Park");
            return Collections.singletonList(place);
        }
    }

    @Test
    public void aFixHeardOnTheEarbudPageIsStoredAndOpensOnTheMap() throws Exception {
        Earbuds earbuds = DeviceTests.logInAndPairEarbuds("AA:BB:CC:DD:EE:31", "AA:BB:CC:DD:EE:32", "T19", 1);
        // The manufacturer is set before the page opens, since it is the page that reacts to the
        // phone it runs on.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // With the provider left disabled, the simulated fixes below would never reach a listener.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The row's address is the two earbud addresses run together without colons. The stored
        // fix is loaded back under this same key.
        BoundedDevice device = new BoundedDevice("AABBCCDDEE31AABBCCDDEE32", "T19", 1, 1);
        ActivityController<DeviceDetailActivity> controller = DeviceTests.openEarbudPage(device, earbuds);
        DeviceDetailActivity page = controller.get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        TextView shown = page.findViewById(R.id.tvLocation);
        // The list is cleared just before the fix, so lookups left from earlier work can't satisfy
        // the thread checks.
        Geocoding.threads.clear();
        // The fix is simulated again on every poll, since the page's listener may register only
        // after the first attempts. The poll stops once the looked-up address is shown.
        idleUntil("the fix on the earbud page", () -> {
            gps.simulateLocation(fix);
            return "Shenzhen Bay Park".equals(shown.getText().toString());
        });
        // the address is looked up off the main thread, so a slow lookup does not freeze the page
        assertFalse(Geocoding.threads.isEmpty());
        // Besides the main thread's absence, the list must not be empty, or this check would pass
        // without any lookup having run.
        assertFalse(Geocoding.threads.contains(Looper.getMainLooper().getThread()));
        BoundedDevice stored = DBManager.getInstance().getBoundedDeviceDao().load(device.getAddress());
        // The stored coordinates must match the fix to within 1e-9 degrees.
        assertEquals(22.5431, stored.getLatitude(), 1e-9);
        assertEquals(114.0579, stored.getLongitude(), 1e-9);

        page.findViewById(R.id.rlMap).performClick();
        // The location row opens SportMapActivity, which shows the same geocoded place once its
        // map is ready.
        SportMapActivity map = RecordWorkoutTest.next(page, SportMapActivity.class);
        TextView place = map.findViewById(R.id.location);
        idleUntil("the place shown on the ready map", () -> "Shenzhen Bay Park".equals(place.getText().toString()));
        // Leaving the page and dropping the watches keeps this test's devices from carrying into
        // the next.
        DeviceTests.leaveEarbudPage(controller);
        DeviceTests.dropWatches();
    }

    /** A fix the phone already had when the page opened does not stop it hearing the next ones. */
    @Test
    public void aFixAfterACachedOneIsStored() throws Exception {
        Earbuds earbuds = DeviceTests.logInAndPairEarbuds("AA:BB:CC:DD:EE:31", "AA:BB:CC:DD:EE:32", "T19", 1);
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location cached = new Location(LocationManager.GPS_PROVIDER);
        cached.setLatitude(22.5);
        cached.setLongitude(114.0);
        // The cached fix sits on the provider before the page opens, so the page can have it at
        // start-up.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, cached);
        BoundedDevice device = new BoundedDevice("AABBCCDDEE31AABBCCDDEE32", "T19", 1, 1);
        ActivityController<DeviceDetailActivity> controller = DeviceTests.openEarbudPage(device, earbuds);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setTime(System.currentTimeMillis());
        // The poll ends only when the stored row holds the new fix's latitude, so storing just the
        // cached 22.5 would not satisfy it. Comparing with == works because the same double
        // literal is set and read back.
        idleUntil("the fix after the cached one stored", () -> {
            gps.simulateLocation(fix);
            BoundedDevice stored = DBManager.getInstance().getBoundedDeviceDao().load(device.getAddress());
            return stored != null && stored.getLatitude() == 22.5431;
        });
        DeviceTests.leaveEarbudPage(controller);
        DeviceTests.dropWatches();
    }
}
