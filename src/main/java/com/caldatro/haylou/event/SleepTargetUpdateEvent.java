package com.caldatro.haylou.event;

/**
 * sleep target update (some device for use)
 *
 */
public class SleepTargetUpdateEvent {


    /**
     * Holds no target value, so the event itself is the only signal.
     */
    public SleepTargetUpdateEvent() {
    }
}
