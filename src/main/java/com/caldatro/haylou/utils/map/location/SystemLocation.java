package com.caldatro.haylou.utils.map.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 系统api定位
 */
public class SystemLocation extends ILocationImpl {
    LocationManager locationManager;
    private Activity mActivity;
    private Lifecycle mLifeCycle;
    /**
     * Starts locating from the constructor, so activity must be non-null.
     */
    public SystemLocation(Activity activity,Lifecycle lifecycle){
        this.mActivity=activity;
        this.mLifeCycle=lifecycle;
        init();
    }
    private void init(){
        if (mLifeCycle != null) {
            mLifeCycle.addObserver(this);
        }
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    /**
     * Prefers GPS, then network, among enabled providers. With neither enabled it returns without
     * requesting anything. A last known fix is looked up as updates are asked for.
     */
    public void getLocation() {
        List<String> providers = locationManager.getProviders(true);
        String  locationProvider = null;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            Log.v("TAG--","定位方式GPS");
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            Log.v("TAG--","定位方式Network");
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        // On API 23 and above both fine and coarse permission must already be granted, otherwise
        // nothing happens. No permission is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 获取上次知道位置
                Location location = locationManager.getLastKnownLocation(locationProvider);

                if (location != null) {
                    Log.v("TAG--","获取上次的位置-经纬度："+location.getLongitude()+"   "+location.getLatitude());
                    getAddress(location);
                }
                // 请求系统  绑定定位服务
                locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
            }
        } else {
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                getAddress(location);
            } else {
                locationManager.removeUpdates(locationListener);
            }
            // Below API 23 updates are requested even when a last known fix is being geocoded.
            locationManager.requestLocationUpdates(locationProvider, 30000, 1, locationListener);// 30000毫秒获取一次  1米进行一次更新
        }
    }

    /**
     * Uses the device locale. Up to 11 matches are requested but only the first is used. The
     * lookup blocks on the network, so it runs on the io scheduler and its result is handled on
     * the main thread. In once mode it is saved and updates are removed, so the updates yield one
     * saved address; otherwise it goes to the listener and updates go on.
     */
    private void getAddress(Location location) {
        if (location != null) {
            Geocoder gc = new Geocoder(mActivity, Locale.getDefault());
            Observable.fromCallable(() -> gc.getFromLocation(location.getLatitude(),//获取纬度
                            location.getLongitude(), //获取经度
                            // 获取地址信息：  城市、街道等信息
                            11))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Log.v("TAG--","重新获取地址信息："+result.toString());
                        if (result != null && !result.isEmpty()) {
                            Address address = result.get(0);
                            if (isLocationOnce()) {
                                // Saves the geocoded address coordinates rather than the raw fix, with the
                                // ISO country code and the sub-admin area as area.
                                saveLocationDetail(address.getLatitude(), address.getLongitude(),
                                        address.getCountryCode(), address.getCountryName(), address.getAdminArea(), address.getLocality(),
                                        address.getSubAdminArea());
                                if (locationManager != null) {
                                    locationManager.removeUpdates(locationListener);
                                }
                            } else {
                                // Continuous mode hands each fix on with its first address line, falling
                                // back to the second, as GGLocation does.
                                String subLocation = address.getAddressLine(0);
                                if (TextUtils.isEmpty(subLocation)) {
                                    subLocation = address.getAddressLine(1);
                                }
                                notifyLocationChanged(location.getLatitude(), location.getLongitude(), subLocation);
                            }
                        }
                    }, e -> {
                        // Any failure leaves updates registered, so the next fix retries.
                        e.printStackTrace();
                    });
        }
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                Log.v("TAG--","监视地理位置变化-经纬度："+location.getLongitude()+"   "+location.getLatitude());
                getAddress(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * 销毁时取消定位监听事件
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Only the updates are removed here; the lifecycle observer stays registered.
        if (locationManager!=null){
            locationManager.removeUpdates(locationListener);
            locationManager=null;
        }
    }
}
