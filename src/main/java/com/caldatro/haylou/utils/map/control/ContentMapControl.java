/*
 * Provides three implementations of one content-map contract, one each for AMap, Google Maps and
 * Huawei maps, that show the user's position as a single centred location-icon marker. Each
 * constructor stores the map and a location client, then runs initialize, which stops early if
 * either is null. Otherwise it hides the SDK's own location UI and starts a compass sensor helper
 * with the instance as listener. moveToLocation clears the map, adds the marker and animates the
 * camera to it. Sensor callbacks rotate that marker, so rotation has no visible effect until
 * moveToLocation has run once. onResume and onPause re-register and unregister the sensor.
 */
package com.caldatro.haylou.utils.map.control;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.map.SensorEventHelper;

public class ContentMapControl extends BaseMapControl {


    /**
     * Callers pass a position to show and forward the host's resume and pause events so sensor
     * updates stop while paused.
     */
    public interface IContentMapControl {
        void moveToLocation(double latitude, double longitude, int screenHeight, int screenWidth);

        void onResume();

        void onPause();
    }

    public static class ContentGDMapControl implements IContentMapControl, SensorEventHelper.OnSensorChangeListener {
        private AMap mAMap;
        private AMapLocationClient mLocationClient;
        private SensorEventHelper mSensorHelper;

        /**
         * Marker from the latest moveToLocation call; null until then, which makes onSensorChanged
         * a no-op.
         */
        private com.amap.api.maps.model.Marker mMarker;

        public ContentGDMapControl(AMap aMap, AMapLocationClient mLocationClient) {
            this.mAMap = aMap;
            this.mLocationClient = mLocationClient;
            initialize();
        }

        private void initialize() {
            LogUtil.d("content map control, gao initialize======");
            // Returning here leaves mSensorHelper null, so onResume, onPause and rotation all do
            // nothing for this instance.
            if (mAMap == null || mLocationClient == null) {
                return;
            }
            mSensorHelper = new SensorEventHelper(HyApplication.mApp);
            // Sensor updates start at construction, so they run before any onResume; onPause is
            // what stops them.
            mSensorHelper.registerSensorListener();
            mSensorHelper.setOnSensorChangeListener(this);

            com.amap.api.maps.UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setMyLocationButtonEnabled(false);

            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoBottomMargin(-350);

            // Only configures the client for a single high-accuracy fix; nothing in this class
            // starts it.
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(locationOption);
        }

        @Override
        public void moveToLocation(double latitude, double longitude, int screenHeight, int screenWidth) {
            LogUtil.d("content map control, gao moveToLocation======");
            // Clearing removes every overlay, including the previous marker, so exactly one marker
            // remains and mMarker always points at it.
            mAMap.clear();
            com.amap.api.maps.model.LatLng gdLatLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            com.amap.api.maps.model.MarkerOptions markerOptions = new com.amap.api.maps.model.MarkerOptions().position(gdLatLng).anchor(0.5f, 0.5f)
                    .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_location));
            mMarker = mAMap.addMarker(markerOptions);
            mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(gdLatLng, 18f));
        }

        @Override
        public void onResume() {
            if (mSensorHelper != null) {
                mSensorHelper.registerSensorListener();
                // The listener is set again after each re-registration so this instance keeps
                // receiving rotation values.
                mSensorHelper.setOnSensorChangeListener(this);
            }
        }

        @Override
        public void onPause() {
            if (mSensorHelper != null) {
                mSensorHelper.unRegisterSensorListener();
            }
        }

        @Override
        public void onSensorChanged(float rotate) {
            if (mMarker != null) {
                // The sensor value is inverted before use: a reading of 30 gives 330, and a
                // reading of 0 gives 360, a full turn equal to 0.
                mMarker.setRotateAngle(360f - rotate);
            }
        }
    }

    /**
     * Google Maps version; its marker comes from the inherited helper, so the icon is centred on
     * the point.
     */
    public static class ContentGGMapControl implements IContentMapControl, SensorEventHelper.OnSensorChangeListener {
        private GoogleMap mGoogleMap;
        private com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient;
        private SensorEventHelper mSensorHelper;

        private com.google.android.gms.maps.model.Marker mMarker;


        public ContentGGMapControl(GoogleMap googleMap, com.google.android.gms.location.FusedLocationProviderClient fusedLocationProviderClient) {
            this.mGoogleMap = googleMap;
            this.mFusedLocationClient = fusedLocationProviderClient;
            initialize();
        }

        public void initialize() {
            LogUtil.d("content map control, google initialize======");
            if (mGoogleMap == null || mFusedLocationClient == null) {
                return;
            }
            // The built-in location dot and button are turned off so the custom marker is the only
            // position shown.
            mGoogleMap.setMyLocationEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mSensorHelper = new SensorEventHelper(HyApplication.mApp);
            mSensorHelper.registerSensorListener();
            mSensorHelper.setOnSensorChangeListener(this);
        }

        @Override
        public void moveToLocation(double latitude, double longitude, int screenHeight, int screenWidth) {
            LogUtil.d("content map control, google moveToLocation======");
            // Unlike the AMap version, a missing map makes this call a no-op instead of failing.
            if (mGoogleMap == null) {
                return;
            }
            mGoogleMap.clear();
            com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            com.google.android.gms.maps.model.MarkerOptions markerOptions = getMarkerOptions(googleLatLng, R.mipmap.ic_location);
            mMarker = mGoogleMap.addMarker(markerOptions);
            // Zoom 18 is the same fixed level the AMap version uses.
            mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(googleLatLng, 18f));
        }

        @Override
        public void onResume() {
            if (mSensorHelper != null) {
                mSensorHelper.registerSensorListener();
                mSensorHelper.setOnSensorChangeListener(this);
            }
        }

        @Override
        public void onPause() {
            if (mSensorHelper != null) {
                mSensorHelper.unRegisterSensorListener();
            }
        }

        @Override
        public void onSensorChanged(float rotate) {
            if (mMarker != null) {
                // Google Maps rotation is clockwise in degrees, so a reading of 90 turns the
                // marker 270 clockwise, which looks like 90 counter-clockwise.
                mMarker.setRotation(360f - rotate);
            }
        }
    }

    /**
     * Huawei version; it builds its marker inline instead of through the inherited helper, with
     * the same centred anchor.
     */
    public static class ContentHWMapControl implements IContentMapControl, SensorEventHelper.OnSensorChangeListener {
        private HuaweiMap mHwMap;
        private FusedLocationProviderClient mFusedLocationClient;
        private SensorEventHelper mSensorHelper;

        private Marker mMarker;

        public ContentHWMapControl(HuaweiMap huaweiMap, FusedLocationProviderClient fusedLocationProviderClient) {
            this.mHwMap = huaweiMap;
            this.mFusedLocationClient = fusedLocationProviderClient;
            initialize();
        }

        public void initialize() {
            if (null == mHwMap || mFusedLocationClient == null) {
                return;
            }
            mHwMap.setMyLocationEnabled(false);
            UiSettings uiSettings = mHwMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            // Compass and zoom controls are also hidden here, on top of the location button the
            // other versions turn off.
            uiSettings.setCompassEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            mSensorHelper = new SensorEventHelper(HyApplication.mApp);
            mSensorHelper.registerSensorListener();
            mSensorHelper.setOnSensorChangeListener(this);
        }

        @Override
        public void moveToLocation(double latitude, double longitude, int screenHeight, int screenWidth) {
            if (mHwMap == null) {
                return;
            }
            mHwMap.clear();
            LatLng huaweiLatLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions().position(huaweiLatLng).anchorMarker(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location));
            mMarker = mHwMap.addMarker(markerOptions);
            // Unlike the others, the camera uses zoom 16 with fixed bearing and tilt, so the map
            // is not left north-up after this call.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(huaweiLatLng).bearing(31.5f).zoom(16f).tilt(2.2f).build());
            mHwMap.animateCamera(cameraUpdate);
        }

        @Override
        public void onResume() {
            if (mSensorHelper != null) {
                mSensorHelper.registerSensorListener();
                mSensorHelper.setOnSensorChangeListener(this);
            }
        }

        @Override
        public void onPause() {
            if (mSensorHelper != null) {
                mSensorHelper.unRegisterSensorListener();
            }
        }

        @Override
        public void onSensorChanged(float rotate) {
            if (mMarker != null) {
                // Same inversion as the other versions: a reading of 45 sets the marker rotation
                // to 315.
                mMarker.setRotation(360f - rotate);
            }
        }
    }
}
