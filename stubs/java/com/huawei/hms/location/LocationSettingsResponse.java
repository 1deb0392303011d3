// Stand-in for the HMS settings-check answer (com.huawei.hms.location.LocationSettingsResponse): its
// arrival means the settings allow the requests.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
