/*
 * Gets fixes from the Google Play services fused provider, turns them into addresses in English,
 * and hands the results to the ILocationImpl base. The constructor registers with the lifecycle.
 * Only when Play services is available does it build a high-accuracy request with its callback and
 * then check the device's location settings. Updates are requested only when that check succeeds
 * and isDestroy is false. Each result moves to an RxJava io thread, where handleLocationUpdate
 * looks up the last location's address. It then either saves the address once and removes updates,
 * or passes the first address line to the listener. onDestroy removes updates, cancels any pending
 * job and drops its references.
 */
package com.caldatro.haylou.utils.map.location;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.PermissionUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GGLocation extends ILocationImpl {
    private static final String TAG = GGLocation.class.getSimpleName();

    // 5秒一次定位
    private static final long UPDATE_INTERVAL = 5000;
    // 最快2秒一次定位
    private static final long FASTEST_INTERVAL = 2000;

    private Activity mContext;
    private Lifecycle mLifeCycle;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * onDestroy sets this flag and onResume clears it. It is read when the settings check
     * completes, so no updates are requested after destruction.
     */
    private boolean isDestroy = false;
    /**
     * Holds the latest address-lookup job. When a new result arrives, a job that is still active
     * is unsubscribed first.
     */
    private Subscription subscription;

    public GGLocation(Activity context, Lifecycle lifecycle) {
        this.mContext = context;
        this.mLifeCycle = lifecycle;
        initialize();
    }

    private void initialize() {
        if (mLifeCycle != null) {
            mLifeCycle.addObserver(this);
        }
        // Without Play services no client, request or callback is created, and this object never
        // produces a fix.
        if (PermissionUtils.isGooglePlayServicesAvailable(mContext)) {
            mFusedLocationClient = LocationServices
                    .getFusedLocationProviderClient(mContext);
            // initLocation must run first, because checkGoogleSetting passes mLocationRequest to
            // the settings check and mLocationCallback to requestLocationUpdates.
            initLocation();
            checkGoogleSetting();
        } else {
            LogUtil.e(TAG, "not support google service");
        }
    }

    private void initLocation() {
        LogUtil.d(TAG, "initLocation====");
        mFusedLocationClient = LocationServices
                .getFusedLocationProviderClient(mContext);
        mLocationRequest = new LocationRequest();
        // Asks for a fix about every 5000 ms but accepts them as often as every 2000 ms.
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); //高精度
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                LogUtil.d(TAG, "onLocationResult===");
                if (locationResult == null) return;
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                // Address lookup blocks, so the result is handled on an io thread rather than on
                // the thread that delivered the callback.
                subscription = Observable.just(locationResult)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                (LocationResult result) -> {
                                    // Only the most recent location in the batch is used.
                                    Location lastLocation = result.getLastLocation();
                                    handleLocationUpdate(lastLocation);
                                },
                                (Throwable e) -> LogUtil.e(TAG, "onLocation error:" + e.getMessage())
                        );
            }

        };
    }

    private void handleLocationUpdate(Location location) {
        if (location == null) return;
        // Without a geocoder no address can ever be produced, so updates are removed for good
        // instead of retrying.
        if (!Geocoder.isPresent()) {
            if (mFusedLocationClient != null) {
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
            LogUtil.e(TAG, "not support geocoder");
            return;
        }
        // Locale.ENGLISH gives English place names whatever the device locale.
        Geocoder geocoder = new Geocoder(mContext, Locale.ENGLISH);
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        try {
            List<Address> addresses = geocoder.getFromLocation(
                    lat, lng, 1);
            // An empty lookup drops this fix, but updates continue.
            if (addresses == null || addresses.size() == 0) return;
            Address address = addresses.get(0);
            String country = address.getCountryName();
            String province=address.getAdminArea();
            String citys=address.getLocality();
            // Null parts become empty: country "X", region null and locality "Y" give "XY".
            String locationStr=(country == null ? "" : country)+(province == null ? "" : province)
                    +(citys == null ? "" : citys);
            LogUtil.d(TAG, "address:" + locationStr);
            if (isLocationOnce()) {
                // In once mode an address with no country, region or locality is skipped and
                // updates continue.
                if (TextUtils.isEmpty(locationStr)) return;
                if (mFusedLocationClient != null) {
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                }
                // area is passed as "", so the base class leaves out the "area" key. The country
                // name fills both the code slot and the name slot.
                saveLocationDetail(lat, lng, country, country,
                        province, citys,"");
            } else {
                String subLocation = address.getAddressLine(0);
                // Falls back to the second address line. If both lines are empty,
                // notifyLocationChanged turns the value into "".
                if (TextUtils.isEmpty(subLocation)) {
                    subLocation = address.getAddressLine(1);
                }
                notifyLocationChanged(lat, lng, subLocation);
            }
        } catch (IOException e) {
            // A lookup failure such as a network error only prints the trace; this fix is lost and
            // updates go on.
            e.printStackTrace();
        }
    }

    private void checkGoogleSetting() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder();
        builder.addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(mContext);
        OnCompleteListener<LocationSettingsResponse> onCompleteListener =
                new OnCompleteListener<LocationSettingsResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                        // A failed settings check requests no updates, so no fixes arrive.
                        if (task.isSuccessful()) {
                            try {
                                if (mFusedLocationClient != null && !isDestroy) {
                                    mFusedLocationClient.requestLocationUpdates(
                                            mLocationRequest, mLocationCallback,
                                            Looper.myLooper());
                                }
                            } catch (Exception e) {
                                // Catches errors from the request, such as a SecurityException
                                // when location permission has not been granted.
                                e.printStackTrace();
                            }
                        }
                    }
                };
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(onCompleteListener);
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Only clears the flag; updates that were never requested or were removed are not
        // requested again here.
        isDestroy = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        isDestroy = true;
        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
        }
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe(); // 注销订阅事件
        }
        // References are cleared after updates and the job are cancelled, so the Activity can be
        // collected.
        mContext = null;
        mLifeCycle = null;
        mFusedLocationClient = null;
    }
}
