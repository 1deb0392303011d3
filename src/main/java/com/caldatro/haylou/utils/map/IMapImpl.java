/*
 * Base class holding state shared by map backends: the host activity, three feature flags and the
 * listener list. Subclasses call notifyMapReady and notifyLocationChange to fan events out to
 * every registered listener, and cancelNotifyListeners on teardown. getAddress offers reverse
 * geocoding of a coordinate to its first address line.
 */
package com.caldatro.haylou.utils.map;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.map.control.ContentMapControl;
import com.caldatro.haylou.utils.map.control.RunningMapControl;
import com.caldatro.haylou.utils.map.control.SportDetailMapControl;
import com.caldatro.haylou.utils.map.control.SportMapControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class IMapImpl implements IMap {

    // 是否允许定位
    protected boolean isEnableLocation = true;

    // 是否绑定生命周期
    protected boolean isEnableLifeCycle = true;

    // 是否计算里程
    protected boolean isEnableTrace = false;

    protected Activity mActivity;

    ContentMapControl.ContentGGMapControl mContentMapControl;
    SportMapControl.SportGGDMapControl mSportMapControl;
    RunningMapControl.RunningGGMapControl mRunningMapControl;
    SportDetailMapControl.SportDetailGGMapControl mSportDetailMapControl;

    private List<OnMapListener> mListeners;

    public IMapImpl(Activity activity) {
        mActivity = activity;
        mListeners = new ArrayList<>();
    }

    @Override
    public void enableLocation(boolean enable) {
        this.isEnableLocation = enable;
    }

    @Override
    public void addOnMapListener(OnMapListener listener) {
        // The list is null after cancelNotifyListeners, so adding a listener after teardown starts
        // a new list.
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }

        // Null listeners are ignored; duplicates are kept, so a listener added twice is notified
        // twice.
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    protected void notifyLocationChange(Bundle locationData) {
        if (mListeners != null && !mListeners.isEmpty()) {
            for (OnMapListener listener : mListeners) {
                listener.onLocationChanged(locationData);
            }
        }
    }

    protected void notifyMapReady() {
        if (mListeners != null && !mListeners.isEmpty()) {
            for (OnMapListener listener : mListeners) {
                listener.onMapReady(this);
            }
        }
    }

    /**
     * After this both notify methods do nothing until a listener is added again.
     */
    protected void cancelNotifyListeners() {
        if (mListeners != null) {
            mListeners.clear();
        }
        mListeners = null;
    }

    @Override
    public void setEnableLifeCycle(boolean enableLifeCycle) {
        this.isEnableLifeCycle = enableLifeCycle;
    }

    @Override
    public void setEnableTrace(boolean enableTrace) {
        this.isEnableTrace = enableTrace;
    }

    /**
     * Geocoder.getFromLocation is a blocking call on the caller's thread; asks for one result and
     * returns its first address line, or an empty string when there is no result or any exception
     * is thrown.
     */
    protected String getAddress(double latitude, double longitude) {
        String currentLocationName = "";
        Geocoder gc = new Geocoder(mActivity, Locale.getDefault());
        try {
            // 逆地理定位
            List<Address> locationList = gc.getFromLocation(latitude, longitude, 1);
            if (locationList == null || locationList.size() == 0) {
                return "";
            }
            LogUtil.d("onCameraChange"
                    , "得到位置当前" + locationList + "'\n经度：" + String.valueOf(locationList.get(0).getLongitude())
                            + "\n纬度：" + String.valueOf(locationList.get(0).getLatitude())
                            + "\n纬度：国家：" + locationList.get(0).getCountryName()
                            + "\ncode" + locationList.get(0).getCountryCode()
                            + "\n省份：" + locationList.get(0).getAdminArea()
                            + "\n城市：" + locationList.get(0).getLocality()
                            + "\n街道：" + locationList.get(0).getAddressLine(0)
                            + "\n其他：" + locationList.get(0).getAddressLine(1));
            currentLocationName = locationList.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentLocationName;
    }
}
