/*
 * Draws a recorded sport route on one of three map engines (AMap, Huawei or Google) and later
 * captures the map as a bitmap. Each nested class implements the same two calls. drawSportPath
 * clears the map, builds a polyline with start and end markers from the point list, fits the
 * camera to the route's bounds and registers a load callback. screenshotMap then returns a bitmap,
 * or null when the last draw had no points. The showMap flag set by drawSportPath is the state
 * linking the two calls, so a screenshot requested before any draw reports null.
 */
package com.caldatro.haylou.utils.map.control;

import android.app.Activity;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.PolylineOptions;
import com.huawei.hms.maps.model.RoundCap;
import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.CoordType;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Groups the per-engine implementations and inherits drawableToBitmap and getMarkerOptions from
 * BaseMapControl, which every nested class calls.
 */
public class SportDetailMapControl extends BaseMapControl {

    /**
     * Engine-neutral contract, so a caller can pick one implementation at runtime and drive it the
     * same way.
     */
    public interface ISportDetailMapControl {

        void drawSportPath(List<LatlngPoint> points, CoordType coordType, OnMapLoadListener listener);

        void screenshotMap(OnMapScreenshotListener listener);

    }

    /**
     * AMap variant, and the only one that converts coordinates into the engine's own system and
     * drops consecutive duplicate points before drawing.
     */
    public static class SportDetailGDMapControl implements ISportDetailMapControl{
        private Activity mActivity;
        private AMap mAMap;
        /**
         * Built once in initialize and reused by every draw, which is why drawSportPath must clear
         * its points first.
         */
        private com.amap.api.maps.model.PolylineOptions mPolylineOptions;
        private Bitmap startPointBitmap;
        private Bitmap endPointBitmap;
        /**
         * Set by drawSportPath and read by screenshotMap; it stays false until a draw receives a
         * non-empty list.
         */
        private boolean showMap;

        public SportDetailGDMapControl(Activity mActivity, AMap mAMap) {
            this.mActivity = mActivity;
            this.mAMap = mAMap;
            initialize();
        }

        /**
         * Sets up the polyline style and both marker bitmaps once, so each draw only has to add
         * points.
         */
        private void initialize() {
            com.amap.api.maps.UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            mPolylineOptions = new com.amap.api.maps.model.PolylineOptions();
            mPolylineOptions.color(mActivity.getResources().getColor(R.color.color_3c20c3));
            mPolylineOptions.width(10f);
            mPolylineOptions.useGradient(true);
            startPointBitmap = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_start_dot));
            endPointBitmap = drawableToBitmap(mActivity.getResources().getDrawable(R.mipmap.map_end_dot));
        }

        /**
         * Returns null for any other CoordType, including null, and getGDPoints then uses the
         * coordinates unconverted.
         */
        private CoordinateConverter.CoordType getGDCoordType(CoordType coordType) {
            if (coordType == CoordType.GPS) {
                return CoordinateConverter.CoordType.GPS;
            } else if (coordType == CoordType.BAIDU) {
                return CoordinateConverter.CoordType.BAIDU;
            } else if (coordType == CoordType.GOOGLE) {
                return CoordinateConverter.CoordType.GOOGLE;
            }
            return null;
        }

        private com.amap.api.maps.model.LatLng[] getGDPoints(List<LatlngPoint> pointList, CoordType coordType) {
            CoordinateConverter.CoordType gdCoordType = getGDCoordType(coordType);
            CoordinateConverter coordinateConverter = null;
            // A converter is only created when a known source system was given, so unmapped types
            // skip conversion entirely.
            if (gdCoordType != null) {
                coordinateConverter = new CoordinateConverter(mActivity);
                coordinateConverter.from(gdCoordType);
            }
            int size = pointList.size();
            List<com.amap.api.maps.model.LatLng> result = new LinkedList<>();
            for (int i = 0; i < size; i++) {
                LatlngPoint point = pointList.get(i);
                // Only latitude is range-checked here; for example a point at latitude 95.0 is
                // dropped, while an out-of-range longitude still goes to the converter.
                if (point.getLatitude() < -90 || point.getLatitude() > 90) {
                    continue;
                }
                // A conversion failure drops just that point instead of aborting the whole route.
                try {
                    if (coordinateConverter != null) {
                        result.add(coordinateConverter.coord(new com.amap.api.maps.model.LatLng(point.getLatitude(), point.getLongitude())).convert());
                    } else {
                        result.add(new com.amap.api.maps.model.LatLng(point.getLatitude(), point.getLongitude()));
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
            // Can be empty when every point was skipped or failed, which the caller checks for.
            return result.toArray(new com.amap.api.maps.model.LatLng[result.size()]);
        }

        @Override
        public void drawSportPath(List<LatlngPoint> points, CoordType coordType, OnMapLoadListener listener) {
            // Returns before clearing, so whatever the map showed before stays visible while
            // screenshots now report null.
            if (points == null || points.isEmpty()) {
                showMap = false;
                return;
            }
            showMap = true;
            mAMap.clear();
            // The options object is shared between draws; without this, a second route would be
            // appended to the first.
            mPolylineOptions.getPoints().clear();
            com.amap.api.maps.model.LatLng[] latLngs = getGDPoints(points, coordType);
            // showMap is already true here, so after an all-invalid route the map is blank but a
            // screenshot is still taken.
            if (latLngs.length == 0) {
                return;
            }

            // 添加到 bounds
            com.amap.api.maps.model.LatLngBounds.Builder boundsBuilder = new com.amap.api.maps.model.LatLngBounds.Builder();
            com.amap.api.maps.model.LatLng lastPoint = null;
            // Markers use the converted array's first and last entries, taken before
            // de-duplication, which cannot change which points are first and last.
            com.amap.api.maps.model.LatLng first = latLngs[0];
            com.amap.api.maps.model.LatLng last = latLngs[latLngs.length - 1];

            for (int i = 0; i < latLngs.length; i++) {
                com.amap.api.maps.model.LatLng current = latLngs[i];
                // equals(null) is false, so the first point is always added; a run like A, A, B
                // becomes A, B, while a later return to A is kept.
                if (!current.equals(lastPoint)) {
                    boundsBuilder.include(current);
                    mPolylineOptions.add(current);
                    lastPoint = current;
                }
            }

            com.amap.api.maps.model.LatLngBounds bounds = boundsBuilder.build();
            mAMap.addMarker(getMarkerOptions(first, startPointBitmap));
            mAMap.addMarker(getMarkerOptions(last, endPointBitmap));
            mAMap.addPolyline(mPolylineOptions);
            // Fits the whole route with 38 dp of padding in a one-second animation.
            mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(bounds, DeviceUtil.dip2px(38f)), 1000L, null);
            // Null is an accepted listener; the check inside the callback lets the draw proceed
            // without notification.
            mAMap.setOnMapLoadedListener(() -> {
                if (listener == null) {
                    return;
                }
                listener.onMapLoadComplete();
            });
        }

        @Override
        public void screenshotMap(OnMapScreenshotListener listener) {
            // Without a listener there is nowhere to deliver the bitmap, so no screenshot is
            // taken.
            if (listener == null) {
                return;
            }
            // A skipped draw answers immediately with null instead of capturing an empty map.
            if (!showMap) {
                listener.onMapScreenshotComplete(null);
                return;
            }
            // AMap's listener has two callbacks; only the one carrying a status forwards the
            // bitmap, and the status itself is not checked.
            mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                    if (mAMap == null) {
                        return;
                    }
                    listener.onMapScreenshotComplete(bitmap);
                }
            });
        }

        private com.amap.api.maps.model.LatLng pointToLatLng(LatlngPoint latlngPoint) {
            return new com.amap.api.maps.model.LatLng(latlngPoint.getLatitude(), latlngPoint.getLongitude());
        }

    }

    /**
     * Huawei variant: coordType is not used, and points are drawn as given, with no range filter
     * and no de-duplication.
     */
    public static class SportDetailHwMapControl implements ISportDetailMapControl {
        private Activity mActivity;
        private HuaweiMap mHuaweiMap;
        private PolylineOptions mPolylineOptions;
        private Bitmap startPointBitmap;
        private Bitmap endPointBitmap;
        private boolean showMap;

        public SportDetailHwMapControl(Activity mActivity, HuaweiMap mHuaweiMap) {
            this.mActivity = mActivity;
            this.mHuaweiMap = mHuaweiMap;
            initialize();
        }

        private void initialize() {
            // A null map is tolerated here so the polyline style and bitmaps are still built;
            // drawSportPath then refuses to draw.
            if (mHuaweiMap != null) {
                mHuaweiMap.setMyLocationEnabled(false);
                UiSettings uiSettings = mHuaweiMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
            }

            mPolylineOptions = new PolylineOptions();
            mPolylineOptions.color(mActivity.getResources().getColor(R.color.color_3c20c3));
            mPolylineOptions.width(10f);
            mPolylineOptions.geodesic(true);
            mPolylineOptions.startCap(new RoundCap());
            mPolylineOptions.endCap(new RoundCap());
            mPolylineOptions.jointType(2);
            startPointBitmap = drawableToBitmap(mActivity.getResources().getDrawable(R.drawable.map_start_dot));
            endPointBitmap = drawableToBitmap(mActivity.getResources().getDrawable(R.drawable.map_end_dot));

        }

        @Override
        public void drawSportPath(List<LatlngPoint> points, CoordType coordType, OnMapLoadListener listener) {
            // A missing map counts like an empty route, so screenshotMap answers null rather than
            // doing nothing.
            if (points == null || points.isEmpty() || mHuaweiMap == null) {
                showMap = false;
                return;
            }
            showMap = true;
            mHuaweiMap.clear();
            mPolylineOptions.getPoints().clear();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // First and last markers come straight from the input list, so an invalid first point
            // is still marked.
            LatLng first = pointToLatLng(points.get(0));
            LatLng last = pointToLatLng(points.get(points.size() - 1));

            for (int i = 0; i < points.size(); i++) {
                LatLng latLng = pointToLatLng(points.get(i));
                builder.include(latLng);
                mPolylineOptions.add(latLng);
            }
            LatLngBounds bounds = builder.build();
            mHuaweiMap.addMarker(getMarkerOptions(first, startPointBitmap));
            mHuaweiMap.addMarker(getMarkerOptions(last, endPointBitmap));
            mHuaweiMap.addPolyline(mPolylineOptions);
            // 30 dp of padding here against 38 dp in the AMap variant.
            mHuaweiMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, DeviceUtil.dip2px(30)),
                    1000, null);
            mHuaweiMap.setOnMapLoadedCallback(() -> {
                if (listener == null) {
                    return;
                }
                listener.onMapLoadComplete();
            });
        }

        @Override
        public void screenshotMap(OnMapScreenshotListener listener) {
            if (listener == null) {
                return;
            }
            if (!showMap) {
                listener.onMapScreenshotComplete(null);
                return;
            }
            if (mHuaweiMap == null) {
                return;
            }
            // The snapshot bitmap is passed on unchanged to the listener.
            mHuaweiMap.snapshot(bmp -> listener.onMapScreenshotComplete(bmp));
        }

        private LatLng pointToLatLng(LatlngPoint latlngPoint) {
            return new LatLng(latlngPoint.getLatitude(), latlngPoint.getLongitude());
        }

    }

    /**
     * Google variant: it filters out-of-range points and postpones all drawing until the map
     * reports it has loaded.
     */
    public static class SportDetailGGMapControl implements ISportDetailMapControl {
        private Activity mActivity;
        private GoogleMap mGoogleMap;
        private com.google.android.gms.maps.model.PolylineOptions mPolylineOptions;
        private Bitmap startPointBitmap;
        private Bitmap endPointBitmap;
        private boolean showMap;
        private CoordType mCoordType;

        public SportDetailGGMapControl(Activity mActivity, GoogleMap mGoogleMap) {
            this.mActivity = mActivity;
            this.mGoogleMap = mGoogleMap;
            initialize();
        }

        private void initialize() {
            if (mGoogleMap != null) {
                mGoogleMap.setMyLocationEnabled(false);
                mGoogleMap.setBuildingsEnabled(false);
                com.google.android.gms.maps.UiSettings uiSettings = mGoogleMap.getUiSettings();
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
            }

            mPolylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
            // Uses a different route colour resource from the AMap and Huawei variants.
            mPolylineOptions.color(mActivity.getResources().getColor(R.color.color_FF7964));
            mPolylineOptions.width(10f);
            mPolylineOptions.geodesic(true);
            mPolylineOptions.startCap(new com.google.android.gms.maps.model.RoundCap());
            mPolylineOptions.endCap(new com.google.android.gms.maps.model.RoundCap());
            mPolylineOptions.jointType(com.google.android.gms.maps.model.JointType.ROUND);
            startPointBitmap = drawableToBitmap(mActivity.getResources().getDrawable(R.drawable.map_start_dot));
            endPointBitmap = drawableToBitmap(mActivity.getResources().getDrawable(R.drawable.map_end_dot));
        }

        /**
         * Keeps points with longitude in [-180, 180] and latitude in [-90, 90], bounds included;
         * latitude 90.0 passes and 90.5 fails. Double.compare orders NaN above every number, so a
         * NaN coordinate fails the upper-bound test.
         */
        private List<LatlngPoint> filter(List<LatlngPoint> points) {
            List<LatlngPoint> result = new ArrayList<>();
            for (LatlngPoint point : points) {
                double lon = point.getLongitude();
                double lat = point.getLatitude();
                if (Double.compare(-180, lon) <= 0
                        && Double.compare(lon, 180) <= 0
                        && Double.compare(-90, lat) <= 0
                        && Double.compare(lat, 90) <= 0) {
                    result.add(point);
                }
            }
            return result;
        }

        @Override
        public void drawSportPath(List<LatlngPoint> points, CoordType coordType, OnMapLoadListener listener) {
            this.mCoordType = coordType;
            if (points == null || points.isEmpty()) {
                showMap = false;
                return;
            }
            if (mGoogleMap == null) {
                showMap = false;
                return;
            }
            showMap = true;
            // The map and the old points are cleared at once, but the new route is only added
            // later inside the callback.
            mGoogleMap.clear();
            mPolylineOptions.getPoints().clear();
            // The lambda reads the caller's list only when it runs, so changes the caller makes to
            // that list in between affect what is drawn.
            mGoogleMap.setOnMapLoadedCallback(() -> {
                // 地图加载好后，才绘制
                if (mGoogleMap == null) {
                    return;
                }
                List<LatlngPoint> filterPoints = filter(points);
                // If every point was filtered out the map stays blank, showMap stays true, and the
                // listener is never called.
                if (filterPoints.isEmpty()) {
                    return;
                }
                // A single valid point gets only a start marker and a zoom-16 camera move; no
                // polyline is drawn, and the listener is not notified on this path.
                if (filterPoints.size() < 2) {
                    com.google.android.gms.maps.model.LatLng latLng = pointToLatLng(filterPoints.get(0));
                    mGoogleMap.addMarker(getMarkerOptions(latLng, startPointBitmap));
                    mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16f),1000, null);
                    return;
                }
                com.google.android.gms.maps.model.LatLngBounds.Builder builder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
                com.google.android.gms.maps.model.LatLng first = pointToLatLng(filterPoints.get(0));
                com.google.android.gms.maps.model.LatLng last = pointToLatLng(filterPoints.get(filterPoints.size() - 1));

                for (int i = 0; i < filterPoints.size(); i++) {
                    com.google.android.gms.maps.model.LatLng latLng = pointToLatLng(filterPoints.get(i));
                    builder.include(latLng);
                    mPolylineOptions.add(latLng);
                }
                com.google.android.gms.maps.model.LatLngBounds bounds = builder.build();
                mGoogleMap.addMarker(getMarkerOptions(first, startPointBitmap));
                mGoogleMap.addMarker(getMarkerOptions(last, endPointBitmap));
                mGoogleMap.addPolyline(mPolylineOptions);
                mGoogleMap.animateCamera(
                        com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, DeviceUtil.dip2px(30)),
                        1000, null);
                // Replaces the callback that is now running, so the listener is only reached
                // through this second registration, made after the route has been added.
                mGoogleMap.setOnMapLoadedCallback(() -> {
                    if (listener == null) {
                        return;
                    }
                    listener.onMapLoadComplete();
                });

            });

        }

        @Override
        public void screenshotMap(OnMapScreenshotListener listener) {
            if (listener == null) {
                return;
            }
            if (!showMap) {
                listener.onMapScreenshotComplete(null);
                return;
            }
            if (mGoogleMap == null) {
                return;
            }
            // Reached only when the last draw set showMap with a non-null map.
            mGoogleMap.snapshot(bmp -> listener.onMapScreenshotComplete(bmp));
        }

        private com.google.android.gms.maps.model.LatLng pointToLatLng(LatlngPoint latlngPoint) {
            return new com.google.android.gms.maps.model.LatLng(latlngPoint.getLatitude(), latlngPoint.getLongitude());
        }

    }

}
