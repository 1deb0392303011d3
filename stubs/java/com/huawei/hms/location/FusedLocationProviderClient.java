// Stand-in for the HMS fused location client (com.huawei.hms.location.FusedLocationProviderClient).
// The HMS location service is not rebuilt: requests are handed on to the platform's GPS provider, so
// fixes arrive only when the platform delivers them (on a device, or fed to it in a test).
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, listener,
                    looper != null ? looper : Looper.getMainLooper());
            listeners.put(callback, listener);
        } catch (SecurityException | IllegalArgumentException e) {
            // Without the location permission or a GPS provider no fix is ever delivered.
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
