/*
 * Describes one app entry in the notification settings: an id, package name, display name, icon
 * resource and an open flag. It can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order (id,
 * package, name, icon, open), or values shift into the wrong fields. getIcon prefers a bundled
 * resource chosen by id over the stored icon.
 */
package com.caldatro.haylou.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.caldatro.haylou.R;

public class MsgNotifyAppItem implements Parcelable {

    private int id;

    private String packageName;

    private String name;

    private int icon;

    /**
     * 1 means enabled; MsgNotifyEntity.getShowText lists only items whose open is 1.
     */
    private int open;

    public MsgNotifyAppItem(int id, String packageName, String name, int icon, int open) {
        this.id = id;
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.open = open;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected MsgNotifyAppItem(Parcel in) {
        id = in.readInt();
        packageName = in.readString();
        name = in.readString();
        icon = in.readInt();
        open = in.readInt();
    }
    /**
     * Required by Parcelable so the framework can rebuild single items and arrays of items from a
     * Parcel.
     */
    public static final Creator<MsgNotifyAppItem> CREATOR = new Creator<MsgNotifyAppItem>() {
        @Override
        public MsgNotifyAppItem createFromParcel(Parcel in) {
            return new MsgNotifyAppItem(in);
        }

        @Override
        public MsgNotifyAppItem[] newArray(int size) {
            return new MsgNotifyAppItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Known ids map to fixed bundled images, e.g. id 101 returns R.mipmap.watch_ico_rili whatever
     * icon was stored. Ids 5 and 10 share one image. Any other id, such as 4, falls back to the
     * stored icon field.
     */
    public int getIcon() {
        switch (id){
            case 1:
                return R.mipmap.watch_ico_qq;
            case 2:
                return R.mipmap.watch_ico_wei;
            case 3:
                return R.mipmap.watch_ico_mess;
            case 5:
                return R.mipmap.watch_ico_facebook;
            case 6:
                return R.mipmap.watch_ico_twiter;
            case 7:
                return R.mipmap.watch_ico_whatapp;
            case 8:
                return R.mipmap.watch_ico_skype;
            case 9:
                return R.mipmap.watch_ico_messenger;
            case 10:
                return R.mipmap.watch_ico_facebook;
            case 11:
                return R.mipmap.watch_ico_line;
            case 12:
                return R.mipmap.watch_ico_linkedin;
            case 13:
                return R.mipmap.watch_ico_instagram;
            case 14:
                return R.mipmap.watch_ico_viber;
            case 15:
                return R.mipmap.watch_icokakaotalk;
            case 16:
                return R.mipmap.watch_ico_vk;
            case 101:
                return R.mipmap.watch_ico_rili;
            case 102:
                return R.mipmap.watch_ico_email;
            default:
                return icon;
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    /**
     * Prints the stored icon field, not the id-mapped resource that getIcon returns.
     */
    @Override
    public String toString() {
        return id + "--" + packageName + "--" + name + "--" + icon + "--" + open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeInt(icon);
        dest.writeInt(open);
    }

}
