/*
 * Empty common supertype that several event classes extend; it adds no fields or behavior.
 */
package com.caldatro.haylou.event;

public class BaseEvent {
}
