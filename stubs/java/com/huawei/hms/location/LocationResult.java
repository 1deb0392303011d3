// Stand-in for the HMS batch of fixes (com.huawei.hms.location.LocationResult).
package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The newest fix, or null for an empty batch. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
