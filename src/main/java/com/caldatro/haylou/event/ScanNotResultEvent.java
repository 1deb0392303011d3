/*
 * Marker subclass of BaseEvent with no fields; only its type carries meaning.
 */
package com.caldatro.haylou.event;

public class ScanNotResultEvent extends BaseEvent {
}
