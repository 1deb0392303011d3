/*
 * Wraps an HMS MapView and fused location client behind the IMap contract. The constructor sets
 * the API key and builds the view, initialize registers the object as a lifecycle observer and
 * requests the map asynchronously, and onMapReady stores the map, builds the location request and
 * callback, then notifies listeners. startLocation runs a settings check whose success listener
 * requests updates, and each fix is packed into a Bundle and handed to listeners. Lifecycle
 * callbacks forward to the MapView, start location on resume and stop it on pause. onDestroy
 * removes updates and nulls every reference, so the instance cannot be reused afterwards.
 */
package com.caldatro.haylou.utils.map;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsStatusCodes;
import com.huawei.hms.location.SettingsClient;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.caldatro.haylou.bean.CoordType;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.map.control.ContentMapControl;
import com.caldatro.haylou.utils.map.control.RunningMapControl;
import com.caldatro.haylou.utils.map.control.SportDetailMapControl;
import com.caldatro.haylou.utils.map.control.SportMapControl;

import java.util.List;

public class HmsMap extends IMapImpl implements OnMapReadyCallback {
    private static final String TAG = "HmsMap";
    private static final long UPDATE_INTERVAL = 5000L;                  //5s
    /**
     * Lower bound on spacing: fixes can arrive every 2 s even though a 5 s interval is requested.
     */
    private static final long FASTEST_INTERVAL = 2000L;
    /**
     * Key under which the MapView's own state is nested inside the host's saved Bundle, keeping it
     * apart from the host's other entries.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private static final String API_KEY = "YOUR_HMS_API_KEY";
    /**
     * Request code given to startResolutionForResult; the host activity receives it with the
     * result of the system location settings dialog.
     */
    public static final int REQUEST_SYSTEM_SETTINGS = 1100;             //查询系统设置

    private MapView mMapView;
    private HuaweiMap mHuaweiMap;
    private Lifecycle mLifecycle;

    /**
     * True from onMapReady until onDestroy; startLocation and both settings listeners check it so
     * nothing runs before the map and client exist or after teardown.
     */
    private boolean isMapReady;
    // Set by stopLocation and cleared by startLocation, so a settings check that finishes after
    // stopLocation does not request updates.
    private boolean isLocationStopped;

    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Created lazily by the getters below, reused afterwards, and reset to null in onDestroy.
     */
    private ContentMapControl.ContentHWMapControl mContentMapControl;
    private SportMapControl.SportHwMapControl mSportMapControl;
    private RunningMapControl.RunningHwMapControl mRunningMapControl;
    private SportDetailMapControl.SportDetailHwMapControl mSportDetailMapControl;

    public HmsMap(Activity activity, Lifecycle lifecycle) {
        super(activity);
        // 设置apikey
        MapsInitializer.setApiKey(API_KEY);
        this.mMapView = new MapView(activity);
        this.mLifecycle = lifecycle;
    }

    @Override
    public void initialize() {
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        }
        mMapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(HuaweiMap hmsMap) {
        this.mHuaweiMap = hmsMap;
        isMapReady = true;
        initLocation();
        notifyMapReady();
    }

    @Override
    public View getMapView() {
        return mMapView;
    }


    @Override
    public void startLocation() {
        LogUtil.d(TAG, "startLocation====, isMapReady: " + isMapReady);
        if (isEnableLocation && mFusedLocationClient != null && isMapReady) {
            isLocationStopped = false;
            checkSystemSetting();
        }
    }

    @Override
    public void stopLocation() {
        // Set even when location is disabled or the client is missing, so a settings check still
        // in flight will not start updates afterwards.
        isLocationStopped = true;
        if (isEnableLocation && mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    // 初始化定位和设置属性
    private void initLocation() {
        // Called once per onMapReady; the request asks for high-accuracy fixes at the intervals
        // above, and the callback forwards each batch to handleLocationUpdate.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity);
        // 位置请求对象
        mLocationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)                               //位置更新间隔
                .setFastestInterval(FASTEST_INTERVAL)                       //最快位置更新间隔
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);       //优先级
        // 定位回调
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // 更新位置 注:实际定位点有可能并非当前位置
                Location location = locationResult.getLastLocation();
                handleLocationUpdate(location);
            }
        };
    }

    /**
     * Asynchronous: on success, updates start unless the map was torn down or stopLocation ran in
     * between; on RESOLUTION_REQUIRED the system dialog is shown; any other status code is only
     * logged.
     */
    private void checkSystemSetting() {
        // 定位设置对象
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // 校验设置是否已打开
        SettingsClient settingsClient = LocationServices.getSettingsClient(mActivity);
        settingsClient.checkLocationSettings(builder.build())
                .addOnSuccessListener(locationSettingsResponse -> {
                    if (!isMapReady || isLocationStopped)
                        return;
                    // 如果设置验证通过，开始位置更新
                    if (mFusedLocationClient == null)
                        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity);
                    // Looper.myLooper() is the looper of the thread running this listener, so
                    // location callbacks are delivered on that thread.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                }).addOnFailureListener(e -> {
                    if (!isMapReady)
                        return;
                    int statusCode = ((ApiException) e).getStatusCode();
                    LogUtil.d(TAG, "checkSystemSetting fail, code is " + statusCode);

                    if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // Nothing here retries; when the dialog closes and the activity
                            // resumes, onResume calls startLocation, which repeats the check.
                            rae.startResolutionForResult(mActivity, REQUEST_SYSTEM_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                            Log.e(TAG, "PendingIntent unable to execute request.");
                        }
                    }
                });
    }

    // 处理位置更新
    private void handleLocationUpdate(Location location) {
        // Drops fixes that arrive after onDestroy has nulled the map, and null locations.
        if (mHuaweiMap == null || location == null)
            return;

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        Log.e(TAG, "handleLocationUpdate, speed:" + location.getSpeed() + ", accuracy:" + location.getAccuracy());

        // Listeners read these keys: latitude and longitude as doubles, accuracy in metres and
        // speed in metres per second as floats, as android.location.Location reports them.
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        bundle.putFloat("accuracy", location.getAccuracy());
        bundle.putFloat("speed", location.getSpeed());
        notifyLocationChange(bundle);
    }

    @Override
    public ContentMapControl.IContentMapControl getContentMapControl() {
        // Call only after onMapReady: the control is built once with whatever map and client are
        // current, and the cached instance keeps those values.
        if (mContentMapControl == null) {
            mContentMapControl = new ContentMapControl.ContentHWMapControl(mHuaweiMap, mFusedLocationClient);
        }
        return mContentMapControl;
    }

    @Override
    public SportMapControl.ISportMapControl getSportMapControl() {
        if (mSportMapControl == null) {
            mSportMapControl = new SportMapControl.SportHwMapControl(mHuaweiMap);
        }
        return mSportMapControl;
    }

    @Override
    public RunningMapControl.IRunningMapControl getRunningMapControl() {
        if (mRunningMapControl == null) {
            mRunningMapControl = new RunningMapControl.RunningHwMapControl(mActivity, mHuaweiMap);
        }
        return mRunningMapControl;
    }

    @Override
    public SportDetailMapControl.ISportDetailMapControl getSportDetailMapControl() {
        // Unlike the other getters, this returns null until the map is ready and only then creates
        // the control.
        if (mHuaweiMap != null && mSportDetailMapControl == null) {
            mSportDetailMapControl = new SportDetailMapControl.SportDetailHwMapControl(mActivity, mHuaweiMap);
        }
        return mSportDetailMapControl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // *** IMPORTANT ***
        // MapView requires that the Bundle you pass contain _ONLY_ MapView SDK
        // objects or sub-Bundles.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        mMapView.onCreate(mapViewBundle);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Runs on every resume; startLocation itself ignores the call until the map is ready.
        startLocation();

        if (mContentMapControl != null) {
            mContentMapControl.onResume();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (mMapView != null) {
            mMapView.onPause();
        }
        // With isEnableLifeCycle false, location keeps running while the screen is paused.
        if (isEnableLifeCycle)  // 外界需要在该界面不处理定位
            stopLocation();

        if (mContentMapControl != null) {
            mContentMapControl.onPause();
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (mMapView != null)
            mMapView.onDestroy();

        // Updates are removed before the client is nulled below; once nulled, startLocation and
        // stopLocation become no-ops.
        if (mFusedLocationClient != null && mLocationCallback != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);

        if (mLifecycle != null)
            mLifecycle.removeObserver(this);
        // Empties and nulls the listener list; a later addOnMapListener starts a fresh list.
        cancelNotifyListeners();

        mActivity = null;
        mMapView = null;
        mHuaweiMap = null;
        mLifecycle = null;
        mLocationRequest = null;
        mLocationCallback = null;
        mFusedLocationClient = null;

        mContentMapControl = null;
        mSportMapControl = null;
        mRunningMapControl = null;
        mSportDetailMapControl = null;
        isMapReady = false;
    }

    @Override
    public void onLowMemory() {
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reuses a nested bundle the caller may already have stored, otherwise creates and
        // attaches one before the MapView writes its state into it.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public CoordType getCoordType(List<LatlngPoint> latlngPoints) {
        return CoordType.GOOGLE;
    }
}
