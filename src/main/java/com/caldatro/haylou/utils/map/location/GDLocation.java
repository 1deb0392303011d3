/*
 * Wraps an AMap location client that starts locating as soon as it is built and hands fixes to the
 * shared ILocationImpl base. initialize registers with the lifecycle, sets a 2-second
 * high-accuracy request with English or Chinese address names, and starts the client. A successful
 * fix is either saved once, after which the client stops, or passed on to the listener as
 * province, city and district. onDestroy, called through the lifecycle, stops and destroys the
 * client.
 */
package com.caldatro.haylou.utils.map.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.caldatro.haylou.utils.ContextHolder;

/**
 * @Description: 高德地图定位
 */
public class GDLocation extends ILocationImpl implements AMapLocationListener {
    private static final String TAG = GDLocation.class.getSimpleName();

    private AMapLocationClient mLocationClient; //  高德定位客户端
    private Context mContext;
    private Lifecycle mLifeCycle;
    /**
     * Only the three-argument constructor can set this to false, so the two-argument constructor
     * always asks for English addresses.
     */
    private boolean mIsEnLanguage = true;

    public GDLocation(Context context, Lifecycle lifecycle) {
        this.mContext = context;
        this.mLifeCycle = lifecycle;
        initialize();
    }

    public GDLocation(Context context, Lifecycle lifecycle,boolean isEn) {
        this.mContext = context;
        this.mLifeCycle = lifecycle;
        this.mIsEnLanguage=isEn;
        initialize();
    }

    private void initialize() {
        Log.e(TAG,"initialize====");
        if (mLifeCycle != null) {
            // Registering here is what makes onDestroy below run. With a null lifecycle the client
            // is never released by this class.
            mLifeCycle.addObserver(this);
        }
        AMapLocationClientOption locationOption  = new AMapLocationClientOption();
        locationOption.setInterval(2000);
        // 高精确度定位类型
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if(mIsEnLanguage){
            locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);
        }else{
            locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        }
        mLocationClient = new AMapLocationClient(ContextHolder.getContext());
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.setLocationListener(this);
        // Updates begin inside the constructor, so each fix uses whatever mode and listener the
        // base class holds when it arrives.
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null or failed fix is logged and dropped; the client keeps running, so another attempt
        // follows about 2 seconds later.
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            Log.e(TAG, "location error: " + (aMapLocation == null ? "null" : aMapLocation.getErrorCode() + ", " + aMapLocation.getErrorInfo()));
            return;
        }
        double lat = aMapLocation.getLatitude();
        double lng = aMapLocation.getLongitude();
        String country = aMapLocation.getCountry();
        String province=aMapLocation.getProvince();
        String city=aMapLocation.getCity();
        String area=aMapLocation.getDistrict();
        // The parts are joined with no separator, and the result is only written to the log.
        String locationAddress=country+province+city+area;
        Log.e(TAG,"address:"+locationAddress+", poi name:"
                +aMapLocation.getAdCode());
        if (isLocationOnce()) {
            // In once mode a fix without a country is skipped and updates go on until one arrives
            // with a country.
            if (TextUtils.isEmpty(country)) return;
            if (mLocationClient != null) {
                mLocationClient.stopLocation(); // 停止定位
            }
            // The country name fills both the code slot and the name slot of saveLocationDetail.
            saveLocationDetail(lat, lng, country, country, province, city, area);
        } else {
            // The parts are joined with no separator: province "P", city "C" and district "D" give
            // "PCD".
            notifyLocationChanged(lat, lng, province+city+area);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(this); //解除侦听器
            // The client is stopped, then unregistered, then destroyed, so no callback reaches
            // this object after teardown.
            mLocationClient.onDestroy(); // 销毁定位客户端，同时销毁本地定位服务
        }
        if (mLifeCycle != null) {
            mLifeCycle.removeObserver(this);
        }
    }
}
