/*
 * Declares the contract for a location source: lifecycle observation, a switch between one save
 * and continuous fixes, and a listener for coordinates plus an address.
 */
package com.caldatro.haylou.utils.map.location;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface ILocation extends DefaultLifecycleObserver {

    /**
     * 设置是否只定位一次
     *
     * @param isOnly 是否只定位一次
     */
    void setLocationOnlyOnce(boolean isOnly);

    void setOnLocationChangeListener(OnLocationChangedListener listener);

    interface OnLocationChangedListener {
        void onLocationChange(double lat, double lng, String address);
    }

}
