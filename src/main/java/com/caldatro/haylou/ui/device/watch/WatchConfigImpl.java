/*
 * Shared base for per-model watch settings that turns string resources into list rows. Each
 * resource holds fields separated by "--". The convert helpers split and parse those fields into
 * WatchItem or MsgNotifyAppItem objects and attach an icon. Subclasses supply the two item lists,
 * and the control helper must be set first for them to see device capabilities.
 */
package com.caldatro.haylou.ui.device.watch;

import com.caldatro.haylou.R;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class WatchConfigImpl implements IWatchConfig {
    /**
     * Stays null until setControlHelper runs; subclasses check for null before using it.
     */
    protected ControlHelper mControlHelper;

    @Override
    public List<MsgNotifyAppItem> getMsgNotifyItmes() {
        // A new list is built on each call, with fourteen entries in a fixed order.
        List<MsgNotifyAppItem> items = new ArrayList<>();
        items.add(convertNotifyItem(R.string.watch_msg_notify01, R.mipmap.watch_ico_qq));
        items.add(convertNotifyItem(R.string.watch_msg_notify02, R.mipmap.watch_ico_wei));
        items.add(convertNotifyItem(R.string.watch_msg_notify03, R.mipmap.watch_ico_mess));
        items.add(convertNotifyItem(R.string.watch_msg_notify05, R.mipmap.watch_ico_facebook));
        items.add(convertNotifyItem(R.string.watch_msg_notify06, R.mipmap.watch_ico_twiter));
        items.add(convertNotifyItem(R.string.watch_msg_notify07, R.mipmap.watch_ico_whatapp));
        items.add(convertNotifyItem(R.string.watch_msg_notify08, R.mipmap.watch_ico_skype));
        items.add(convertNotifyItem(R.string.watch_msg_notify09, R.mipmap.watch_ico_messenger));
        items.add(convertNotifyItem(R.string.watch_msg_notify11, R.mipmap.watch_ico_line));
        items.add(convertNotifyItem(R.string.watch_msg_notify12, R.mipmap.watch_ico_linkedin));
        items.add(convertNotifyItem(R.string.watch_msg_notify13, R.mipmap.watch_ico_instagram));
        items.add(convertNotifyItem(R.string.watch_msg_notify14, R.mipmap.watch_ico_viber));
        items.add(convertNotifyItem(R.string.watch_msg_notify15, R.mipmap.watch_icokakaotalk));
        items.add(convertNotifyItem(R.string.watch_msg_notify16, R.mipmap.watch_ico_vk));
        return items;
    }

    @Override
    public void setControlHelper(ControlHelper controlHelper) {
        this.mControlHelper = controlHelper;
    }

    protected MsgNotifyAppItem convertNotifyItem(int id, int resId) {
        // Expects at least four "--" fields, for example "3--pkg--Name--7" gives type 3, package
        // "pkg", name "Name" and resName 7; no field is trimmed before parseInt.
        String[] split = Utils.getString(id).split("--");
        int type = Integer.parseInt(split[0]);
        String packageName = split[1];
        String name = split[2];
        int resName = Integer.parseInt(split[3]);
        return new MsgNotifyAppItem(type, packageName, name, resId, resName);
    }

    protected WatchItem convertDefaultItem(int id, int resId) {
        String[] s = Utils.getString(id).split("--");
        // The type field is trimmed before parsing; the second field becomes the label.
        int type = Integer.parseInt(s[0].trim());
        String text = s[1];
        return new WatchItem(type, text, resId);
    }

    protected WatchItem convertButtonItem(int id, int resId, int checkState) {
        String[] s = Utils.getString(id).split("--");
        int type = Integer.parseInt(s[0].trim());
        String text = s[1];
        // -1 means the default check state is taken from the third field, so "10--Raise--1" with
        // -1 yields state 1; any other value is used as given.
        if (checkState == -1) {
            checkState = Integer.parseInt(s[2]);
        }
        return new WatchItem(type, text, resId, checkState);
    }

    protected WatchItem convertTextItem(int id, int resId,String valText) {
        // Same two parsed fields as a default item, plus the caller's value text.
        String[] s = Utils.getString(id).split("--");
        int type = Integer.parseInt(s[0].trim());
        String text = s[1];
        return new WatchItem(type, text, resId, valText);
    }

    protected WatchItem convertTextItem(int id, int resId,String valText, boolean isVisible) {
        // Like the three-argument overload, but also passes a visibility flag.
        String[] s = Utils.getString(id).split("--");
        int type = Integer.parseInt(s[0].trim());
        String text = s[1];
        return new WatchItem(type, text, resId, valText, isVisible);
    }
}
