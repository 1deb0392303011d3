/*
 * No-data marker object whose public no-argument constructor is its only member.
 */
package com.caldatro.haylou.event;

/**
 * 停止运动计数器
 */
public class StopSportCounterEvent {
    public StopSportCounterEvent() {
    }
}
