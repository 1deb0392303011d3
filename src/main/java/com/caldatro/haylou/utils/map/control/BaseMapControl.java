/*
 * Builds map marker options for the AMap, Google Maps and Huawei map SDKs, and renders a Drawable
 * into a Bitmap that can serve as a marker icon. Every overload except the AMap resource one
 * centres the icon on its point with a 0.5/0.5 anchor. It also declares two single-method callback
 * interfaces for map-load and screenshot results.
 */
package com.caldatro.haylou.utils.map.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class BaseMapControl {

    /**
     * 生成标注
     */
    public static MarkerOptions getMarkerOptions(LatLng latLng, int res) {
        // No anchor is set here, so this AMap marker keeps the SDK's default anchor, unlike the
        // other overloads, which centre the icon on the point.
        return new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(res));
    }

    /**
     * 生成标注
     */
    public static com.google.android.gms.maps.model.MarkerOptions getMarkerOptions(com.google.android.gms.maps.model.LatLng latLng, int res) {
        // Used by the Google content control to draw its location marker, so changing the anchor
        // there moves where that marker's centre sits.
        return new com.google.android.gms.maps.model.MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(res));
    }

    /**
     * 生成标注
     */
    public static MarkerOptions getMarkerOptions(LatLng latLng, Bitmap bitmap) {
        return new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * 生成标注
     */
    public static com.google.android.gms.maps.model.MarkerOptions getMarkerOptions(com.google.android.gms.maps.model.LatLng latLng, Bitmap bitmap) {
        return new com.google.android.gms.maps.model.MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * 生成标注
     */
    public static com.huawei.hms.maps.model.MarkerOptions getMarkerOptions(com.huawei.hms.maps.model.LatLng latLng, Bitmap bitmap) {
        return new com.huawei.hms.maps.model.MarkerOptions().position(latLng).anchorMarker(0.5f, 0.5f).icon(com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * drawable转bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables that report no intrinsic size return -1 here, and createBitmap then throws.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Bounds must be set before draw, or the drawable paints into its current bounds, possibly
        // empty.
        drawable.setBounds(0, 0, w, h);
        // Only a fully opaque drawable gets RGB_565, which drops alpha and halves memory: a 48x48
        // icon takes 4608 bytes instead of 9216 with ARGB_8888.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    public interface OnMapLoadListener {
        void onMapLoadComplete();
    }

    public interface OnMapScreenshotListener {
        /**
         * Delivers a map snapshot as a Bitmap.
         */
        void onMapScreenshotComplete(Bitmap bitmap);
    }

}
