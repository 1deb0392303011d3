/*
 * Defines two public int constants: ONLINE as 0 and DIY as 1.
 */
package com.caldatro.haylou.service.watch;

public class WatchFaceOpe {

    public static final int ONLINE = 0;

    public static final int DIY = 1;
}
