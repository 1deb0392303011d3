// Stand-in for the HMS location settings check (com.huawei.hms.location.SettingsClient): it answers
// from the platform's GPS switch. When GPS is off, the failure can be resolved by opening the
// platform's location settings screen.
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return Task.succeeded(new LocationSettingsResponse());
        }
        return Task.failed(new ResolvableApiException(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "location is switched off", new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
