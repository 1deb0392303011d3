/*
 * Keeps a live sport map centred on the user's position for an AMap, Huawei or Google engine. Each
 * implementation draws a marker with the caller's icon at the given coordinate, animates the
 * camera to zoom 17 over 500 ms, and stores that coordinate. moveToLastLocation replays the stored
 * coordinate with a possibly different icon and does nothing until moveToLocation has run once.
 * The AMap variant also configures the location client it is given, and the Google variant adds a
 * reverse-geocoding helper.
 */
package com.caldatro.haylou.utils.map.control;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Holds the per-engine implementations of ISportMapControl.
 */
public class SportMapControl extends BaseMapControl {

    /**
     * locationIcon is a drawable resource id that is turned into the marker icon.
     */
    public interface ISportMapControl {

        void moveToLocation(double lat, double lon, int locationIcon);

        void moveToLastLocation(int locationIcon);

    }

    /**
     * AMap variant: besides drawing the marker, it sets how the supplied location client should
     * report positions.
     */
    public static class SportGDMapControl implements ISportMapControl {
        private AMap mAMap;
        private AMapLocationClient mAMapLocationClient;
        private com.amap.api.maps.model.LatLng mLastLatLng;
        private int locationIcon;

        public SportGDMapControl(AMap mAMap, AMapLocationClient mAMapLocationClient) {
            this.mAMap = mAMap;
            this.mAMapLocationClient = mAMapLocationClient;
            initialize();
        }

        private void initialize() {
            // Both objects are required; if either is null, neither the map UI nor the location
            // client is configured.
            if (mAMap == null || mAMapLocationClient == null) {
                return;
            }
            //设置一个初始的定位图标样式
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // The engine's own location dot is hidden because the position is shown by the marker
            // added in moveToLocation.
            myLocationStyle.showMyLocation(false);
            mAMap.setMyLocationStyle(myLocationStyle);

            com.amap.api.maps.UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
            mAMap.setMyLocationEnabled(false);

            // High-accuracy mode with address lookup and a 2000 ms interval; this only sets the
            // options and does not start the client.
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setWifiActiveScan(true);
            option.setInterval(2000);
            mAMapLocationClient.setLocationOption(option);
        }

        @Override
        public void moveToLocation(double lat, double lon, int locationIcon) {
            if (mAMap == null) {
                return;
            }
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(lat, lon);
            mLastLatLng = latLng;
            // Clearing removes every overlay on this map, while the Huawei and Google variants
            // remove only their own previous marker.
            mAMap.clear();
            // Anchor 0.5, 0.5 centres the icon on the coordinate instead of pinning it at its
            // bottom edge.
            mAMap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromResource(locationIcon)));
            mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 17f), 500, null);
        }

        @Override
        public void moveToLastLocation(int locationIcon) {
            if (mAMap == null) {
                return;
            }
            if (mLastLatLng == null) {
                return;
            }
            // Redraws at the stored position; mLastLatLng is reassigned to an equal value along
            // the way.
            moveToLocation(mLastLatLng.latitude, mLastLatLng.longitude, locationIcon);
        }
    }

    /**
     * Huawei variant: it keeps a handle to its marker so each move replaces just that marker.
     */
    public static class SportHwMapControl implements ISportMapControl {
        private HuaweiMap mHuaweiMap;
        private LatLng mLastLatLng;
        private Marker mLocationMarker;

        public SportHwMapControl(HuaweiMap huaweiMap) {
            this.mHuaweiMap = huaweiMap;
            initialize();
        }

        private void initialize() {
            if (mHuaweiMap == null) {
                return;
            }
            mHuaweiMap.setMyLocationEnabled(false);
            UiSettings uiSettings = mHuaweiMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
        }

        @Override
        public void moveToLocation(double lat, double lon, int locationIcon) {
            if (mHuaweiMap == null) {
                return;
            }
            LatLng latLng = new LatLng(lat, lon);
            mLastLatLng = latLng;
            // Removing the old marker first keeps exactly one position marker on the map without
            // clearing other overlays.
            if (mLocationMarker != null) {
                mLocationMarker.remove();
            }
            mLocationMarker = mHuaweiMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .anchorMarker(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(locationIcon)));
            mHuaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f), 500, null);
        }

        @Override
        public void moveToLastLocation(int locationIcon) {
            if (mHuaweiMap == null) {
                return;
            }
            if (mLastLatLng == null) {
                return;
            }
            moveToLocation(mLastLatLng.latitude, mLastLatLng.longitude, locationIcon);
        }
    }

    /**
     * Google variant, the same marker-replacement approach as the Huawei one.
     */
    public static class SportGGDMapControl implements ISportMapControl {
        private GoogleMap mGoogleMap;
        private com.google.android.gms.maps.model.LatLng mLastLatLng;
        private com.google.android.gms.maps.model.Marker mLocationMarker;

        public SportGGDMapControl(GoogleMap googleMap) {
            this.mGoogleMap = googleMap;
            initialize();
        }

        private void initialize() {
            if (mGoogleMap == null) {
                return;
            }
            mGoogleMap.setMyLocationEnabled(false);
            com.google.android.gms.maps.UiSettings uiSettings = mGoogleMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
        }

        @Override
        public void moveToLocation(double lat, double lon, int locationIcon) {
            if (mGoogleMap == null) {
                return;
            }
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(lat, lon);
            mLastLatLng = latLng;
            // Same single-marker rule as the Huawei variant.
            if (mLocationMarker != null) {
                mLocationMarker.remove();
            }
            mLocationMarker = mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(locationIcon)));
            mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 17f), 500, null);
        }

        @Override
        public void moveToLastLocation(int locationIcon) {
            if (mGoogleMap == null) {
                return;
            }
            if (mLastLatLng == null) {
                return;
            }
            moveToLocation(mLastLatLng.latitude, mLastLatLng.longitude, locationIcon);
        }

        /**
         * Returns the first address line of at most one geocoder result, looked up on the calling
         * thread, or an empty string when nothing is found.
         */
        public String getAddress(Context context, double latitude, double longitude) {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                // After an IOException, addresses stays null and the method falls through to the
                // empty string.
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() != 0) {
                return addresses.get(0).getAddressLine(0);
            }
            return "";
        }

    }
}
