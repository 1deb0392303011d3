/*
 * Empty marker object with no fields; receivers can react only to its type.
 */
package com.caldatro.haylou.event;

public class DBInitEvent extends BaseEvent {
    public DBInitEvent() {
    }
}
