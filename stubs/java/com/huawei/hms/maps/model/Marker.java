// Stand-in for a marker on the HMS map (com.huawei.hms.maps.model.Marker): its description and
// rotation, kept as given.
package com.huawei.hms.maps.model;

public class Marker {
    final MarkerOptions options;
    float rotation;
    final java.util.List<Marker> owner;

    public Marker(MarkerOptions options, java.util.List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void remove() {
        owner.remove(this);
    }
}
