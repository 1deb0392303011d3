package com.caldatro.haylou.event;

/**
 * more > no disturb status change
 *
 */
public class NoDisturbEvent {

    /**
     * Kept as an int, not a boolean; the constructor stores any value.
     */
    public int open;

    public NoDisturbEvent(int open) {
        this.open = open;
    }

}
