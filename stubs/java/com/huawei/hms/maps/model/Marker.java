// Stand-in for a marker on the HMS map (com.huawei.hms.maps.model.Marker): its description and
// rotation, kept as given.
package com.huawei.hms.maps.model;

public class Marker {
    final MarkerOptions options;
    float rotation;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
