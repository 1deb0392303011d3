package com.caldatro.haylou.utils.map;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.caldatro.haylou.utils.AppUtils;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.map.location.GDLocation;
import com.caldatro.haylou.utils.map.location.GGLocation;
import com.caldatro.haylou.utils.map.location.ILocation;
import com.caldatro.haylou.utils.map.location.SystemLocation;

public class MapFactory {

    /**
     * A Huawei phone without Google Play services gets the HMS map (the sport tab lets it start a
     * workout, see ContentFragment.checkSportCondition); every other phone gets a GGMap, since
     * isGoogleMap always returns true.
     */
    public static IMap getMap(Activity activity, Lifecycle lifecycle) {
        if (AppUtils.isHuaweiPhone() && !PermissionUtils.isGooglePlayServicesAvailable(activity))
            return new HmsMap(activity, lifecycle);
        if (isGoogleMap())
            return new GGMap(activity, lifecycle);
        else
            return new GDMap(activity, lifecycle);
    }

    /**
     * Without Google Play services, location falls back to the platform provider. isRecord is used
     * only by GDLocation, which is unreachable while isGoogleMap returns true.
     */
    public static ILocation getLocationWithEn(Activity activity, Lifecycle lifecycle, boolean isRecord) {
        if (isGoogleMap()) {
            if (PermissionUtils.isGooglePlayServicesAvailable(activity))
                return new GGLocation(activity, lifecycle);
            else                                                                 //如果不存在谷歌服务使用系统定位
                return new SystemLocation(activity, lifecycle);
        } else {
            return new GDLocation(activity, lifecycle, isRecord);
        }
    }

    public static boolean isGoogleMap() {
        return true;
    }
}
