/*
 * Holds the state shared by location sources: the listener and the once flag, which starts as
 * true. A once-mode fix goes to saveLocationDetail, which stores a JSON record through SpUtil,
 * updates the app's country when it has changed, and posts a WatchWeatherEvent. A continuous fix
 * goes to notifyLocationChanged, which reaches only a registered listener.
 */
package com.caldatro.haylou.utils.map.location;

import android.text.TextUtils;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.event.WatchWeatherEvent;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ILocationImpl implements ILocation{
    private OnLocationChangedListener mListener;
    private boolean mIsOnlyOnce = true;

    protected void saveLocationDetail(double lat, double lng, String countryCode,
                                      String country,String province, String city,
                                      String area) {
        try {
            // lat and lng are always written, while the other keys are written only when
            // non-empty, e.g. {"lat":1.5,"lng":2.5,"country":"X","city":"Y"} when province and
            // area are empty.
            JSONObject locationJson = new JSONObject();
            locationJson.put("lat", lat);
            locationJson.put("lng", lng);
            if (!TextUtils.isEmpty(country)) {
                locationJson.put("country", country);
            }
            if(!TextUtils.isEmpty(province)){
                locationJson.put("province",province);
            }
            if (!TextUtils.isEmpty(city)) {
                locationJson.put("city", city);
            }
            if (!TextUtils.isEmpty(area)) {
                locationJson.put("area", area);
            }
            LogUtil.d("ILocationImpl","locationJson: " + locationJson);
            SpUtil.setLocationDetail(locationJson.toString());
            String preCountry = HyApplication.mApp.getCountry();
            // The app country is replaced only when a code is given and the name differs from the
            // one stored.
            if (!TextUtils.isEmpty(countryCode) &&
                    !country.equals(preCountry)) {
                HyApplication.mApp.setCountry(country);
            }
            // The weather refresh is posted after every save, even when the country did not
            // change.
            EventBus.getDefault().post(new WatchWeatherEvent()); // 刷新天气
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void notifyLocationChanged(double lat, double lng, String address) {
        // With no listener set, continuous fixes are dropped.
        if (mListener == null) return;
        // A null or empty address becomes "", so the listener never receives null.
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        mListener.onLocationChange(lat, lng, address);
    }

    @Override
    public void setLocationOnlyOnce(boolean isOnly) {
        this.mIsOnlyOnce = isOnly;
    }

    @Override
    public void setOnLocationChangeListener(OnLocationChangedListener listener) {
        this.mListener = listener;
    }

    public boolean isLocationOnce() {
        return this.mIsOnlyOnce;
    }

}
