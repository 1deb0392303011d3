package com.caldatro.haylou.utils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.WatchMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 手表菜单: turns the watch's menu index bytes into menu items. An index the app has no entry for
 * is left out.
 */
public class WatchMenuUtil {
    private static final int[] MENU_NAMES = {
            R.string.step,
            R.string.heart_rate,
            R.string.sleep,
            R.string.watch_menu_spo2,
            R.string.sport,
            R.string.msg_notify,
            R.string.clock,
            R.string.setting,
    };

    private static WatchMenuItem item(int index) {
        if (index < 0 || index >= MENU_NAMES.length) return null;
        return new WatchMenuItem(index, R.mipmap.ic_watch_menu, MENU_NAMES[index]);
    }

    /**
     * @return the menus the watch shows, in its order, marked not open (drawn with the delete mark)
     */
    public static List<WatchMenuItem> getShowMenuList(byte[] showMenus) {
        List<WatchMenuItem> list = new ArrayList<>();
        if (showMenus == null) return list;
        for (byte b : showMenus) {
            WatchMenuItem item = item(b & 0xFF);
            if (item != null) list.add(item);
        }
        return list;
    }

    /**
     * @return the menus the watch supports but doesn't show, marked open (drawn with the add mark)
     */
    public static List<WatchMenuItem> getHiddenMenuList(byte[] supportMenus, byte[] showMenus) {
        List<WatchMenuItem> list = new ArrayList<>();
        if (supportMenus == null) return list;
        List<WatchMenuItem> shown = getShowMenuList(showMenus);
        for (byte b : supportMenus) {
            WatchMenuItem item = item(b & 0xFF);
            if (item != null && !shown.contains(item)) {
                item.setOpen(true);
                list.add(item);
            }
        }
        return list;
    }
}
