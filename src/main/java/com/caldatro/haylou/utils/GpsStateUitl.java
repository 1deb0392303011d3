/*
 * Declares the callback that reports whether GPS was turned on or off.
 */
package com.caldatro.haylou.utils;

/**
 * GPS 开关状态
 */
public class GpsStateUitl {

    public interface GpsStateChangeListener {
        void onGpsChange(boolean gpsOn);
    }
}
