/*
 * Empty class with no fields or constructor logic; its type is its only content.
 */
package com.caldatro.haylou.event;

public class MsgNotifyChangeEvent {
}
