/*
 * Contract for per-model watch settings: two item lists, a notification-app list and injection of
 * a control helper, plus shared codes and a storage key.
 */
package com.caldatro.haylou.ui.device.watch;

import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.service.control.ControlHelper;

import java.util.List;

public interface IWatchConfig {


    /**
     * Key under which implementations load the no-disturb, alarm and stand-reminder rows.
     */
    String DEFAULT_DB_KEY = "12345";

    /**
     * Distinct codes 1 through 18 naming settings entries.
     */
    int CALL_REMINDER = 1;
    int CLOCK_REMINDER = 2;
    int STAND_REMINDER = 3;
    int COMPLETE_REMINDER = 4;
    int MSG_NOTIFY = 5;
    int ANTI_NOTIFY = 6;
    int NOT_DISTURB = 7;
    int HEARTRATE_CHECK = 8;
    int TIME_FORMAT = 9;
    int RAISE_SCREEN = 10;
    int MUSIC_CONTROL = 11;
    int FIND_PHONE = 12;
    int SCREEN_BRIGHT_DUR = 13;
    int CARD = 14;
    int WATCH_PLATE = 15;
    int WEATHER_SET = 16;
    int HEALTHY_MONITOR = 17;
    int WATCH_MENU = 18;

    List<WatchItem> getItmes1();
    List<WatchItem> getItmes2();

    List<MsgNotifyAppItem> getMsgNotifyItmes();

    void setControlHelper(ControlHelper controlHelper);
}
