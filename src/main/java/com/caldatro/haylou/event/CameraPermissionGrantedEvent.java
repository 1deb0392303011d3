/*
 * Empty marker object for a camera permission grant; it carries no data.
 */
package com.caldatro.haylou.event;

public class CameraPermissionGrantedEvent extends BaseEvent {

    public CameraPermissionGrantedEvent() {
    }
}
