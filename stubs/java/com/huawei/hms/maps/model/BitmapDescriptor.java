// Stand-in for the HMS map kit's marker picture (com.huawei.hms.maps.model.BitmapDescriptor): a
// drawable resource or a bitmap.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
