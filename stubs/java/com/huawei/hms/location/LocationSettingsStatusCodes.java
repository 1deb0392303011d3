// Stand-in for the HMS settings-check status codes (com.huawei.hms.location.LocationSettingsStatusCodes).
package com.huawei.hms.location;

public final class LocationSettingsStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
