package com.caldatro.haylou.event;

/**
 * watch unsupport weather need upload weather info to device
 *
 */
public class WatchWeatherEvent {

    /**
     * No fields, so the event carries no weather values itself.
     */
    public WatchWeatherEvent() {
    }
}
