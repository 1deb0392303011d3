// Stand-in for the HMS location entry point (com.huawei.hms.location.LocationServices). The HMS
// location service is not rebuilt; its stand-in clients hand on to the platform's location manager.
package com.huawei.hms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
