/*
 * Wraps an AMap SDK map view and its location client behind the shared map interface. It forwards
 * host lifecycle events to the view and turns each location fix into a Bundle for the base class's
 * listeners. initialize must run first: it takes the map from the view, registers this object as a
 * lifecycle observer, creates the location client and, when tracing is enabled, starts a trace
 * client whose rectified points also feed notifyLocationChange. The four control getters build
 * their controls lazily from whatever map and client exist at that moment. onDestroy releases the
 * SDK objects and nulls every reference, so an instance is used only once.
 */
package com.caldatro.haylou.utils.map;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.caldatro.haylou.bean.CoordType;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.map.control.ContentMapControl;
import com.caldatro.haylou.utils.map.control.RunningMapControl;
import com.caldatro.haylou.utils.map.control.SportDetailMapControl;
import com.caldatro.haylou.utils.map.control.SportMapControl;

import java.util.List;

public class GDMap extends IMapImpl implements AMapLocationListener, TraceStatusListener {
    private static final String TAG = "GDMap";
    private MapView mMapView;
    private AMap mAMap;
    private AMapLocationClient mLocationClient;
    private Lifecycle mLifeCycle;
    private boolean isMarkStartLocation = false;
    private LBSTraceClient mLbsTraceClient;
    private ContentMapControl.ContentGDMapControl mContentMapControl;
    private SportMapControl.SportGDMapControl mSportMapControl;
    private RunningMapControl.RunningGDMapControl mRunningMapControl;
    private SportDetailMapControl.SportDetailGDMapControl mSportDetailMapControl;
    /**
     * Set at the end of initialize and cleared in onDestroy; startLocation does nothing while it
     * is false.
     */
    private boolean isMapReady;

    /**
     * Only the view is created here; the observer registration and the location client come from
     * initialize, so no lifecycle callback or location arrives before the host calls it.
     */
    public GDMap(Activity activity, @NonNull Lifecycle lifecycle) {
        super(activity);
        this.mMapView = new MapView(mActivity);
        this.mLifeCycle = lifecycle;
    }

    @Override
    public void initialize() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Adding an observer makes the lifecycle replay events up to its current state at once, so
        // if the host is already resumed, onResume runs here before the client below exists;
        // startLocation then skips, and location begins only on a later startLocation or onResume.
        if (mLifeCycle != null)
            mLifeCycle.addObserver(this);

        mLocationClient = new AMapLocationClient(mActivity);
        mLocationClient.setLocationListener(this);

        if (isEnableTrace) {
            mLbsTraceClient = LBSTraceClient.getInstance(mActivity);
            // Results arrive in onTraceStatus; onDestroy stops the trace.
            mLbsTraceClient.startTrace(this);
        }

        // Set before notifyMapReady so that a listener calling startLocation from the ready
        // callback passes the isMapReady check.
        isMapReady = true;
        notifyMapReady();
    }

    @Override
    public View getMapView() {
        return mMapView;
    }

    @Override
    public void onTraceStatus(List<TraceLocation> locations, List<LatLng> rectifications, String error) {
        LogUtil.d(TAG, "onTraceStatus, locations: " + locations + " , rectifications: " + rectifications
                + " , error: " + error);
        if (isEnableTrace) {
            if (rectifications != null && !rectifications.isEmpty()) {
                // Only the newest rectified point, the last in the list, is forwarded, and only
                // with latitude and longitude; for example, with three rectified points only the
                // third reaches listeners.
                LatLng point = rectifications.get(rectifications.size() - 1);
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", point.latitude);
                bundle.putDouble("longitude", point.longitude);
                notifyLocationChange(bundle);
            }
        }
    }

    @Override
    public ContentMapControl.IContentMapControl getContentMapControl() {
        // Built once and cached, capturing mAMap and mLocationClient as they are now, so a call
        // before initialize yields a control holding null references until onDestroy clears the
        // cache.
        if (mContentMapControl == null) {
            mContentMapControl = new ContentMapControl.ContentGDMapControl(mAMap, mLocationClient);
        }
        return mContentMapControl;
    }

    @Override
    public SportMapControl.ISportMapControl getSportMapControl() {
        if (mSportMapControl == null) {
            mSportMapControl = new SportMapControl.SportGDMapControl(mAMap, mLocationClient);
        }

        return mSportMapControl;
    }

    @Override
    public RunningMapControl.IRunningMapControl getRunningMapControl() {
        if (mRunningMapControl == null) {
            mRunningMapControl = new RunningMapControl.RunningGDMapControl(mActivity, mAMap, mLocationClient);
        }
        return mRunningMapControl;
    }

    @Override
    public SportDetailMapControl.ISportDetailMapControl getSportDetailMapControl() {
        if (mSportDetailMapControl == null) {
            mSportDetailMapControl = new SportDetailMapControl.SportDetailGDMapControl(mActivity, mAMap);
        }
        return mSportDetailMapControl;
    }

    @Override
    public void startLocation() {
        LogUtil.d(TAG, "startLocation====, isMapReady: " + isMapReady);
        // Needs location enabled, a client from initialize and the ready flag; otherwise the call
        // is silently skipped.
        if (isEnableLocation && mLocationClient != null && isMapReady)
            mLocationClient.startLocation();
    }

    @Override
    public void stopLocation() {
        if (isEnableLocation && mLocationClient != null)
            mLocationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.d("onLocationChanged ====");
        if (aMapLocation == null) {
            return;
        }
        // With tracing on, isMarkStartLocation is never reset, so every fix after the first
        // successful one returns early for this object's lifetime.
        if (isEnableTrace) {
            if (isMarkStartLocation) {
                //只取首次定位信息
                return;
            }
            // A failed fix leaves the flag false, so failures keep being logged and each new fix
            // is tried until one succeeds.
            isMarkStartLocation = aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS;
        }

        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            notifyMapLocationChanged(aMapLocation);
        } else {
            Log.e("latitudelatitude","location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        }
    }

    /**
     * Uses the keys latitude, longitude, accuracy and speed, which GGMap also uses, and adds an
     * address made by joining country, province, city, district, street and street number with no
     * separators.
     */
    private void notifyMapLocationChanged(AMapLocation aMapLocation) {
        double latitude = aMapLocation.getLatitude();//获取纬度
        double longitude = aMapLocation.getLongitude();//获取经度
        float accuracy = aMapLocation.getAccuracy() ;//获取精度信息
        float speed = aMapLocation.getSpeed();//获取速度
        Log.e(TAG, "speed:" + speed);
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putFloat("accuracy", accuracy);
        bundle.putFloat("speed", speed);
        bundle.putString("address", aMapLocation.getCountry() + aMapLocation.getProvince()
                + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet()
                + aMapLocation.getStreetNum());
        notifyLocationChange(bundle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public CoordType getCoordType(List<LatlngPoint> data) {
        // Always GAODE whatever the points, since fixes come from the AMap client; the list is not
        // read.
        return CoordType.GAODE;
    }

    /**
     * Not a lifecycle observer callback, so the host calls it itself and passes its saved state
     * straight to the view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.d("GDMap onCreate ====");
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LogUtil.d("GDMap onResume====");
        mMapView.onResume();
        // Guarded inside startLocation, so this does nothing until initialize has run.
        startLocation();

        if (mContentMapControl != null) {
            mContentMapControl.onResume();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        LogUtil.d("GDMap onPause====");
        Log.e("devtag", "onPause:" + this.toString() + "，isEnableLifeCycle: " + isEnableLifeCycle);

        mMapView.onPause();
        // Location keeps running while paused unless isEnableLifeCycle is set; the map view is
        // paused either way.
        if (isEnableLifeCycle) {
            stopLocation();
        }

        if (mContentMapControl != null) {
            mContentMapControl.onPause();
        }
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Releases the view, stops and destroys the location client, detaches from the lifecycle
        // so no further callbacks arrive, stops tracing and drops listeners; the fields are nulled
        // only after all of these calls have used them.
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        if (mLocationClient != null) {
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
        }

        if (mLbsTraceClient != null) {
            mLbsTraceClient.stopTrace();
        }
        cancelNotifyListeners();

        mActivity = null;
        mLifeCycle = null;
        mMapView = null;
        mAMap = null;
        mLocationClient = null;
        mLbsTraceClient = null;
        mContentMapControl = null;
        mSportMapControl = null;
        mRunningMapControl = null;
        mSportDetailMapControl = null;
        isMapReady = false;
    }

    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();
    }
}
