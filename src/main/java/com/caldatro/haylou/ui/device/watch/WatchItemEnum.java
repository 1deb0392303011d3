package com.caldatro.haylou.ui.device.watch;

/**
 * Row kinds of the watch settings list: plain row, switch, text with the next-page arrow, text alone.
 */
public enum WatchItemEnum {
    DEFAULT, SWITCHER, TXT, TXT_NO_ARROW
}
