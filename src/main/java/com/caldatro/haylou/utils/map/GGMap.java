/*
 * Backs the shared map interface with a Google MapView and the fused location provider. initialize
 * registers this object as a lifecycle observer and, only when Google Play services are available,
 * requests the map asynchronously. onMapReady then stores the map, builds the location client,
 * request and callback, and signals readiness. Starting location first checks the device's
 * location settings, and only if that check succeeds, with neither stopLocation nor onDestroy in
 * the meantime, are updates requested, each passed as a Bundle to the base class's listeners. The
 * flags isMapReady, isDestroy and isLocationStopped keep these asynchronous steps in step with the
 * host lifecycle.
 */
package com.caldatro.haylou.utils.map;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.CoordType;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.map.control.ContentMapControl;
import com.caldatro.haylou.utils.map.control.RunningMapControl;
import com.caldatro.haylou.utils.map.control.SportDetailMapControl;
import com.caldatro.haylou.utils.map.control.SportMapControl;

import java.util.List;

public class GGMap extends IMapImpl implements OnMapReadyCallback  {
    private static  final String TAG = "GGMap";

    /**
     * The view's saved state lives in its own nested Bundle under this key, written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private MapView mMapView;
    private GoogleMap mGoogleMap;
    private Lifecycle mLifecycle;
    private static final long UPDATE_INTERVAL = 5000;  /* 5 secs */
    private static final long FASTEST_INTERVAL = 2000; /* 2 sec */

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * Request code passed to startResolutionForResult; the host activity matches it in its
     * activity result to learn the outcome of the settings dialog.
     */
    public static final int REQUEST_GOOGlE_SETTINGS = 1000;
    private boolean isGoogleAvailable;
    private boolean isMapReady;
    /**
     * Set in onDestroy and cleared in onResume; the settings-check callback returns early while it
     * is true, because the request and callback objects are nulled by then.
     */
    private boolean isDestroy = false;
    /**
     * Set by stopLocation and cleared by startLocation, so a settings check that finishes after
     * stopLocation does not request updates.
     */
    private boolean isLocationStopped = false;

    public GGMap(Activity activity, @NonNull Lifecycle lifecycle) {
        super(activity);

        this.mMapView = new MapView(mActivity);
        mLifecycle = lifecycle;
    }

    @Override
    public void initialize() {
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        }

        isGoogleAvailable = PermissionUtils.isGooglePlayServicesAvailable(mActivity);
        if (isGoogleAvailable) {
            LogUtil.d(TAG, "device is support google service");
            // The map arrives later in onMapReady; until then isMapReady is false and
            // startLocation does nothing.
            mMapView.getMapAsync(this);
        } else {
            // Without Play services onMapReady never runs, so no location client exists, the
            // controls below get a null map, and getSportDetailMapControl returns null.
            LogUtil.d(TAG, "google service is not support");
            ToastUtil.showToast(R.string.not_support_google);
        }
    }

    @Override
    public View getMapView() {
        return mMapView;
    }

    @Override
    public ContentMapControl.IContentMapControl getContentMapControl() {
        // Built once and cached with the map and client present now; before onMapReady both are
        // null and the control keeps them until onDestroy clears the cache.
        if (mContentMapControl == null) {
            mContentMapControl = new ContentMapControl.ContentGGMapControl(mGoogleMap, mFusedLocationClient);
        }
        return mContentMapControl;
    }

    @Override
    public SportMapControl.ISportMapControl getSportMapControl() {
        if (mSportMapControl == null) {
            mSportMapControl = new SportMapControl.SportGGDMapControl(mGoogleMap);
        }
        return mSportMapControl;
    }

    @Override
    public RunningMapControl.IRunningMapControl getRunningMapControl() {
        if (mRunningMapControl == null) {
            mRunningMapControl = new RunningMapControl.RunningGGMapControl(mActivity, mGoogleMap);
        }
        return mRunningMapControl;
    }

    @Override
    public SportDetailMapControl.ISportDetailMapControl getSportDetailMapControl() {
        // Unlike the other getters this one will not build with a null map: it returns null until
        // onMapReady has run, and callers receive that null.
        if (mGoogleMap != null && mSportDetailMapControl == null) {
            mSportDetailMapControl = new SportDetailMapControl.SportDetailGGMapControl(mActivity, mGoogleMap);
        }
        return mSportDetailMapControl;
    }


    /**阻塞方法 no*/
    @Override
    public void onMapReady(GoogleMap googleMap) {
        LogUtil.d(TAG, "google map is Ready");
        // The map, the flag and the location objects are all in place before notifyMapReady, so a
        // listener may call startLocation or any control getter from the ready callback.
        mGoogleMap = googleMap;
        isMapReady = true;
        initLocation();
        notifyMapReady();
    }

    @Override
    public void startLocation() {
        LogUtil.d(TAG, "startLocation====, isMapReady: " + isMapReady);
        if (mActivity != null && isEnableLocation && mFusedLocationClient != null && isMapReady) {
            // Cleared before the asynchronous check starts so that its callback is allowed to
            // request updates.
            isLocationStopped = false;
            checkGoogleSetting();
        }
    }

    @Override
    public void stopLocation() {
        // Set even when the condition below fails, so a settings check already in flight will not
        // start updates afterwards.
        isLocationStopped = true;
        if (isEnableLocation && mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**阻塞方法no*/
    private void initLocation() {
        LogUtil.d(TAG, "initLocation====");
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity);

        // The same request feeds both the settings check and the update request, so the check
        // tests exactly the high-accuracy, 5 s and 2 s settings that updates will use.
        mLocationRequest = new LocationRequest()
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                LogUtil.d(TAG, "onLocationResult===");
                if (locationResult == null) {
                    return;
                }
                // Only the most recent location of a result is used; earlier locations in the same
                // batch are dropped.
                handleLocationUpdate(locationResult.getLastLocation());
            }
        };
    }

    /**阻塞方法no*/
    private void checkGoogleSetting() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(mActivity);
        // The check is asynchronous; its listener may run after stopLocation or onDestroy, which
        // is why it checks the flags first.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                LogUtil.d(TAG, "onComplete====, isDestroy: " + isDestroy);
                try {
                    if (isDestroy || isLocationStopped) {
                        return;
                    }
                    // getResult throws ApiException when the device settings do not satisfy the
                    // request, which sends control to handleGoogleException instead of requesting
                    // updates.
                    LocationSettingsResponse response = task.getResult(ApiException.class);

                    if (mFusedLocationClient == null && mActivity != null) {
                        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mActivity);
                    }

                    if (mFusedLocationClient != null) {
                        // Looper.myLooper() is the looper of the thread running this listener; a
                        // Task listener added without an executor runs on the main thread, so
                        // updates are delivered there.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                    }
                } catch (com.google.android.gms.common.api.ApiException exception) {
                    handleGoogleException(exception);
                } catch (Exception e) {
                    LogUtil.d(TAG, "onComplete====, catch exception: " + e.getMessage());
                }
            }
        });
    }

    /**阻塞方法 no*/
    private void handleGoogleException(com.google.android.gms.common.api.ApiException exception) {
        LogUtil.d(TAG, "exception==: code: " + exception.getStatusCode() + ", message: " + exception.getMessage());
        // Only RESOLUTION_REQUIRED starts a resolution; any other status code is only logged above
        // and leaves location off.
        switch (exception.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                    resolvableApiException.startResolutionForResult(mActivity, REQUEST_GOOGlE_SETTINGS);
                } catch (Exception ignore) {

                }
                break;
        }
    }

    /**阻塞方法 no*/
    private void handleLocationUpdate(Location location) {
        // Updates are dropped while mGoogleMap is null, which is before onMapReady and after
        // onDestroy; the Bundle uses GDMap's keys but has no address.
        if (mGoogleMap != null && location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Log.e(TAG, "handleLocationUpdate, speed:" + location.getSpeed() + ", accuracy:" + location.getAccuracy());
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            bundle.putFloat("accuracy", location.getAccuracy());
            bundle.putFloat("speed", location.getSpeed());//获取速度
            notifyLocationChange(bundle);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Reuses a nested Bundle already under the key, or creates and stores one, so the view's
        // state never mixes with the host's own keys.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public CoordType getCoordType(List<LatlngPoint> data) {
        // Only the first point decides: a first point at latitude 40, longitude 116 lies inside
        // GpsCorrect's box and gives GAODE, one at 51.5, -0.1 gives GOOGLE, and a null or empty
        // list also gives GOOGLE.
        if (data != null && !data.isEmpty()) {
            LatlngPoint point = data.get(0);
            boolean isOutOfChina = GpsCorrect.outOfChina(point.getLatitude(), point.getLongitude());
            return isOutOfChina ? CoordType.GOOGLE : CoordType.GAODE;
        }
        return CoordType.GOOGLE;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A fresh start passes null to the view; otherwise only the nested Bundle saved under
        // MAPVIEW_BUNDLE_KEY is handed over, never the host's whole state.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        mMapView.onCreate(mapViewBundle);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (mMapView != null) {
            mMapView.onStart();
        }

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Cleared so that the settings check started by startLocation below is not discarded by
        // the destroy guard.
        isDestroy = false;
        if (mMapView != null) {
            mMapView.onResume();
        }

        startLocation();

        if (mContentMapControl != null) {
            mContentMapControl.onResume();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (mMapView != null) {
            mMapView.onPause();

        }
        // Without isEnableLifeCycle, updates keep arriving while paused.
        if (isEnableLifeCycle) {
            stopLocation();
        }

        if (mContentMapControl != null) {
            mContentMapControl.onPause();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (mMapView != null) {
            mMapView.onStop();
        }

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        LogUtil.d(TAG, "onDestroy ===========");
        // Set first so that any settings check still in flight returns before touching the objects
        // nulled below.
        isDestroy = true;
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }

        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
        cancelNotifyListeners();

        mActivity = null;
        mLifecycle = null;
        mMapView = null;
        mGoogleMap = null;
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
}
