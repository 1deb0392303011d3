package com.caldatro.haylou.ui.device.card.event;

/**
 * The watch read a door card to copy: data is the card's data as hex, empty on timeout or error.
 */
public class StartCheckEvent {
    public String data;

    public StartCheckEvent(String data) {
        this.data = data;
    }
}
