// Stand-in for the HMS map kit's coordinate (com.huawei.hms.maps.model.LatLng), in degrees.
package com.huawei.hms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
