/*
 * Empty object with only a no-argument constructor; it carries no unit values itself.
 */
package com.caldatro.haylou.event;

public class UnitChangeEvent {

    public UnitChangeEvent() {
    }
}
