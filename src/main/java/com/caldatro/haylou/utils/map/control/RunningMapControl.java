/*
 * Keeps a workout route drawn on the map as location fixes arrive, using one of three map
 * providers: AMap, Google Maps or Huawei Maps. Callers hold an IRunningMapControl and one of the
 * nested classes does the drawing. Each implementation keeps a PolylineOptions that only grows,
 * plus the first point it was given. On every non-append draw it clears the map and redraws the
 * start marker, the current marker and the whole polyline. Only the AMap variant also configures
 * and owns a location client.
 */
package com.caldatro.haylou.utils.map.control;

import android.app.Activity;
import android.graphics.Bitmap;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PolylineOptions;
import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.LogUtil;

/**
 * Outer holder for the shared interface and the three provider-specific implementations, so
 * callers can swap providers without changing call sites.
 */
public class RunningMapControl extends BaseMapControl {
    private static final String TAG = "RunningMapControl";

    /**
     * Each method takes raw latitude and longitude in degrees and builds the provider's own LatLng
     * type, so callers never touch map SDK types.
     */
    public interface IRunningMapControl {

        /**
         * Clears the map, then redraws the start marker, a current-position marker and the whole
         * accumulated track ending at this point, and animates the camera there.
         */
        void drawPolyline(double latitude, double longitude);

        /**
         * Clears the map and shows one start-style marker at the point; the accumulated track and
         * start point are left untouched for later drawPolyline calls.
         */
        void showLocation(double latitude, double longitude);

        /**
         * With append true, the point only joins the stored track and nothing is redrawn; with
         * false it behaves like the two-argument drawPolyline.
         */
        void drawPolyline(double latitude, double longitude, boolean append);

        /**
         * Moves the camera only; markers and track are not changed.
         */
        void moveToLocation(double latitude, double longitude);

        void disableBackgroundLocation(boolean disable);
    }

    //----------------------------------------------
    //高德地图
    //----------------------------------------------
    public static class RunningGDMapControl implements IRunningMapControl {
        private Activity mActivity;

        private AMap mAMap;
        private Bitmap start;
        private Bitmap current;
        private AMapLocationClient mLocationClient;
        /**
         * Holds every track point added so far and is never reset, so each addPolyline call draws
         * the full route from the first fix.
         */
        private com.amap.api.maps.model.PolylineOptions mPolylineOptions;
        /**
         * Set from the first drawPolyline point and never changed afterward; it anchors the start
         * marker and suppresses a duplicate current marker.
         */
        private com.amap.api.maps.model.LatLng mStartPoint;

        /**
         * The map and location client must be usable here, because initialize runs at once and
         * dereferences both.
         */
        public RunningGDMapControl(Activity activity, AMap aMap, AMapLocationClient
                aMapLocationClient) {
            mActivity = activity;
            mAMap = aMap;
            mLocationClient = aMapLocationClient;
            initialize();
        }

        /**
         * Configures the map UI, the location client and the polyline style, and prepares marker
         * bitmaps, before any drawing call.
         */
        private void initialize() {
            LogUtil.d(TAG, "running map initialize===");
            com.amap.api.maps.UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);

            // Requests high-accuracy fixes every 3000 ms with sensors enabled; the caller still
            // starts the client, since nothing here starts it.
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            //设置对应的定位模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                    .Hight_Accuracy);
            //设置定位的时间间隔，单位毫秒
            locationClientOption.setInterval(3000);
            //设置传感器使能
            locationClientOption.setSensorEnable(true);
            mLocationClient.setLocationOption(locationClientOption);

            // Sets the track style once; every later addPolyline reuses these options, so color
            // and width stay fixed for the whole route.
            mPolylineOptions = new com.amap.api.maps.model.PolylineOptions();
            mPolylineOptions.color(mActivity.getResources().getColor(R.color.color_ff7964));
            mPolylineOptions.width(10);
            //绘制渐变多段线
            mPolylineOptions.useGradient(true);

            // Both marker bitmaps are built once and reused for every marker added later.
            start = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_start_dot));
            current = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_current_dot));
            if (mAMap != null) {
                mAMap.clear();
            }
        }

        /**
         * Adds the moving-position marker unless the point equals the start point exactly, so a
         * lone first fix shows only the start dot.
         */
        private void drawCurrentLocation(double latitude, double longitude) {
            LogUtil.d(TAG, "running map drawCurrentLocation===");
            // Uses exact double equality, so a fix that differs from the start only in the last
            // digit still gets its own marker.
            if (mStartPoint != null && mStartPoint.latitude == latitude && mStartPoint.longitude
                    == longitude) {
                return;
            }
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            com.amap.api.maps.model.MarkerOptions marker = getMarkerOptions(latLng, current);
            mAMap.addMarker(marker);
        }

        /**
         * The first call fixes mStartPoint, and later calls ignore their arguments and re-add the
         * marker at that first point. This is required because drawPolyline clears the map before
         * every redraw.
         */
        private void drawStartLocation(double latitude, double longitude) {
            LogUtil.d(TAG, "running map drawStartLocation===");
            if (mStartPoint == null) {
                mStartPoint = new com.amap.api.maps.model.LatLng(latitude, longitude);
            }
            com.amap.api.maps.model.MarkerOptions marker = getMarkerOptions(mStartPoint, start);
            mAMap.addMarker(marker);
        }

        @Override
        public void drawPolyline(double latitude, double longitude) {
            LogUtil.d(TAG, "running map drawPolyline===");
            // clear removes every marker and overlay on the map, which is why the start marker
            // must be redrawn on each call.
            if (mAMap != null) {
                mAMap.clear();
            }
            // Must run before drawCurrentLocation: on the very first call it sets mStartPoint,
            // which then makes drawCurrentLocation skip the duplicate marker.
            drawStartLocation(latitude, longitude);
            drawCurrentLocation(latitude, longitude);

            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            mPolylineOptions.add(latLng);
            mAMap.addPolyline(mPolylineOptions);
            // Centers on the newest point at zoom 18 with a 500 ms animation and no completion
            // callback.
            mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18), 500, null);
        }

        @Override
        public void showLocation(double latitude, double longitude) {
            mAMap.clear();
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            com.amap.api.maps.model.MarkerOptions marker = getMarkerOptions(latLng, start);
            mAMap.addMarker(marker);
            mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18), 500, null);
        }

        @Override
        public void drawPolyline(double latitude, double longitude, boolean append) {
            // Appending is cheap because it stores the point without touching the map; the point
            // appears only on the next non-append draw, so batching fixes before a final false
            // call avoids repeated clear-and-redraw.
            if (append) {
                mPolylineOptions.add(new com.amap.api.maps.model.LatLng(latitude, longitude));
            } else {
                drawPolyline(latitude, longitude);
            }
        }

        @Override
        public void moveToLocation(double latitude, double longitude) {
            LogUtil.d(TAG, "running map moveToLocation===");
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18), 500, null);
        }

        /**
         * Passes the flag straight to the AMap location client; this is the only variant where the
         * call has an effect.
         */
        @Override
        public void disableBackgroundLocation(boolean disable) {
            LogUtil.d(TAG, "running map disableBackgroundLocation===");
            mLocationClient.disableBackgroundLocation(disable);
        }

        /**
         * Exposes the same client given to the constructor and configured in initialize, so
         * callers can start or stop location updates.
         */
        public AMapLocationClient getLocationClient() {
            return mLocationClient;
        }
    }

    //----------------------------------------------
    //谷歌地图
    //----------------------------------------------
    public static class RunningGGMapControl implements IRunningMapControl {
        private Activity mActivity;

        private GoogleMap mGoogleMap;
        private Bitmap start;
        private Bitmap current;
        private com.google.android.gms.maps.model.PolylineOptions mPolylineOptions;
        /**
         * Same role as in the AMap variant: the first drawPolyline point, kept for the life of
         * this object.
         */
        private com.google.android.gms.maps.model.LatLng mStartPoint;

        /**
         * A null GoogleMap is tolerated: initialize and every drawing method check for it, and
         * drawing then does nothing.
         */
        public RunningGGMapControl(Activity activity, GoogleMap googleMap) {
            mActivity = activity;
            mGoogleMap = googleMap;
            initialize();
        }

        /**
         * Styles the track as geodesic with round caps and joints, so long segments follow the
         * Earth's curvature and corners look smooth.
         */
        private void initialize() {
            if (mGoogleMap != null) {
                com.google.android.gms.maps.UiSettings uiSettings = mGoogleMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
            }

            mPolylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
            mPolylineOptions.color(mActivity.getResources().getColor(R.color.color_ff7964));
            mPolylineOptions.width(10);
            //true:大地测量 false:直线
            mPolylineOptions.geodesic(true);
            mPolylineOptions.startCap(new com.google.android.gms.maps.model.RoundCap());
            mPolylineOptions.endCap(new com.google.android.gms.maps.model.RoundCap());
            mPolylineOptions.jointType(com.google.android.gms.maps.model.JointType.ROUND);

            start = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_start_dot));
            current = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_current_dot));
            if (mGoogleMap != null) {
                mGoogleMap.clear();
            }
        }

        /**
         * Same exact-equality skip as the AMap variant, plus a null-map guard.
         */
        private void drawCurrentLocation(double latitude, double longitude) {
            if (mStartPoint != null && mStartPoint.latitude == latitude && mStartPoint.longitude
                    == longitude) {
                return;
            }
            if (mGoogleMap != null) {
                com.google.android.gms.maps.model.LatLng latLng = new com.google.android
                        .gms.maps.model.LatLng(latitude, longitude);
                com.google.android.gms.maps.model.MarkerOptions marker = getMarkerOptions
                        (latLng, current);
                mGoogleMap.addMarker(marker);
            }
        }

        /**
         * mStartPoint is still recorded when the map is null, so the start stays fixed even if no
         * marker can be drawn.
         */
        private void drawStartLocation(double latitude, double longitude) {
            if (mStartPoint == null) {
                mStartPoint = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            }
            if (mGoogleMap != null) {
                com.google.android.gms.maps.model.MarkerOptions marker = getMarkerOptions
                        (mStartPoint, start);
                mGoogleMap.addMarker(marker);
            }
        }

        /**
         * Returns before touching mStartPoint or the track when the map is null, so a point drawn
         * then is neither marked nor stored.
         */
        @Override
        public void drawPolyline(double latitude, double longitude) {
            if (mGoogleMap == null) return;
            mGoogleMap.clear();
            drawStartLocation(latitude, longitude);
            drawCurrentLocation(latitude, longitude);
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps
                    .model.LatLng(latitude, longitude);
            mPolylineOptions.add(latLng);
            mGoogleMap.addPolyline(mPolylineOptions);
            // This provider and the Huawei one zoom to 17, one level wider than the AMap variant's
            // 18.
            com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms
                    .maps.CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mGoogleMap.animateCamera(cameraUpdate, 500, null);
        }

        @Override
        public void showLocation(double latitude, double longitude) {
            if (mGoogleMap == null) return;
            mGoogleMap.clear();
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android
                    .gms.maps.model.LatLng(latitude, longitude);
            com.google.android.gms.maps.model.MarkerOptions marker = getMarkerOptions(latLng,
                    start);
            mGoogleMap.addMarker(marker);
            com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms
                    .maps.CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mGoogleMap.animateCamera(cameraUpdate, 500, null);
        }

        /**
         * The append branch has no map check, so points still build up in the track while the map
         * is null.
         */
        @Override
        public void drawPolyline(double latitude, double longitude, boolean append) {
            if (append) {
                com.google.android.gms.maps.model.LatLng latLng = new com.google.android
                        .gms.maps.model.LatLng(latitude, longitude);
                mPolylineOptions.add(latLng);
            } else {
                drawPolyline(latitude, longitude);
            }
        }

        @Override
        public void moveToLocation(double latitude, double longitude) {
            if (mGoogleMap == null) return;
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android
                    .gms.maps.model.LatLng(latitude, longitude);
            com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps
                    .CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mGoogleMap.animateCamera(cameraUpdate, 500, null);
        }

        /**
         * Empty: this variant owns no location client, so the request has no effect.
         */
        @Override
        public void disableBackgroundLocation(boolean disable) {

        }
    }

    //----------------------------------------------
    //华为地图
    //----------------------------------------------
    public static class RunningHwMapControl implements IRunningMapControl {
        private Activity mActivity;

        private HuaweiMap mHuaweiMap;
        private Bitmap start;
        private Bitmap current;
        private PolylineOptions mPolylineOptions;
        private LatLng mStartPoint;

        /**
         * Mirrors the Google variant's structure and null tolerance using Huawei map types.
         */
        public RunningHwMapControl(Activity activity, HuaweiMap huaweiMap) {
            mActivity = activity;
            mHuaweiMap = huaweiMap;
            initialize();
        }

        private void initialize() {
            if (mHuaweiMap != null) {
                UiSettings uiSettings = mHuaweiMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
            }

            // Same style as the Google variant; the joint type is given as a raw int constant
            // here, not as a named JointType.
            mPolylineOptions = new PolylineOptions();
            mPolylineOptions.color(mActivity.getResources().getColor(R.color.color_ff7964));
            mPolylineOptions.width(10);
            //true:大地测量 false:直线
            mPolylineOptions.geodesic(true);
            mPolylineOptions.startCap(new com.huawei.hms.maps.model.RoundCap());
            mPolylineOptions.endCap(new com.huawei.hms.maps.model.RoundCap());
            mPolylineOptions.jointType(2);

            start = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_start_dot));
            current = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_current_dot));
            if (mHuaweiMap != null) {
                mHuaweiMap.clear();
            }
        }

        /**
         * Skips the marker when the point equals mStartPoint exactly, and does nothing when the
         * map is null.
         */
        private void drawCurrentLocation(double latitude, double longitude) {
            if (mStartPoint != null && mStartPoint.latitude == latitude && mStartPoint.longitude
                    == longitude) {
                return;
            }
            if (mHuaweiMap != null) {
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions marker = getMarkerOptions(latLng, current);
                mHuaweiMap.addMarker(marker);
            }
        }

        /**
         * Records the first point even without a map, then re-adds the start marker at that fixed
         * point after each clear.
         */
        private void drawStartLocation(double latitude, double longitude) {
            if (mStartPoint == null) {
                mStartPoint = new LatLng(latitude, longitude);
            }
            if (mHuaweiMap != null) {
                MarkerOptions marker = getMarkerOptions(mStartPoint, start);
                mHuaweiMap.addMarker(marker);
            }
        }

        /**
         * Same clear-and-redraw sequence as the other variants; the start marker is drawn before
         * the current marker so the duplicate check sees mStartPoint.
         */
        @Override
        public void drawPolyline(double latitude, double longitude) {
            if (mHuaweiMap == null) return;
            mHuaweiMap.clear();
            drawStartLocation(latitude, longitude);
            drawCurrentLocation(latitude, longitude);
            LatLng latLng = new LatLng(latitude, longitude);
            mPolylineOptions.add(latLng);
            mHuaweiMap.addPolyline(mPolylineOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mHuaweiMap.animateCamera(cameraUpdate, 500, null);
        }

        /**
         * Replaces everything on the map with a single start-style marker and centers on it,
         * leaving the stored track and start point as they were.
         */
        @Override
        public void showLocation(double latitude, double longitude) {
            if (mHuaweiMap == null) return;
            mHuaweiMap.clear();
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions marker = getMarkerOptions(latLng, start);
            mHuaweiMap.addMarker(marker);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mHuaweiMap.animateCamera(cameraUpdate, 500, null);
        }

        /**
         * Appending only stores the point; it shows on the map at the next non-append
         * drawPolyline.
         */
        @Override
        public void drawPolyline(double latitude, double longitude, boolean append) {
            if (append) {
                LatLng latLng = new LatLng(latitude, longitude);
                mPolylineOptions.add(latLng);
            } else {
                drawPolyline(latitude, longitude);
            }
        }

        @Override
        public void moveToLocation(double latitude, double longitude) {
            if (mHuaweiMap == null) return;
            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            mHuaweiMap.animateCamera(cameraUpdate, 500, null);
        }

        /**
         * Empty for the same reason as the Google variant: no location client is held.
         */
        @Override
        public void disableBackgroundLocation(boolean disable) {

        }
    }


}
