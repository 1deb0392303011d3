package com.caldatro.haylou.bean;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * 手机上的应用 (通知提醒); two AppInfo are equal when their package names are.
 */
public class AppInfo {
    private String packageName;
    private String appName;
    private transient Drawable appIcon;
    public boolean switchOn;
    /**
     * From the server's list: 0 an app to offer, 1 an app to hide
     */
    public int flag;
    /**
     * The id the watch knows the app by in its notification list (MsgNotifyAppItem)
     */
    public int id;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public AppInfo(String packageName, String appName, Drawable appIcon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppInfo)) return false;
        return Objects.equals(packageName, ((AppInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
