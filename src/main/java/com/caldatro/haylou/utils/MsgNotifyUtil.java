package com.caldatro.haylou.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;

import com.caldatro.haylou.service.MsgNotifyService;

/**
 * 通知监听: keeps the notification collector MsgNotifyService bound.
 */
public class MsgNotifyUtil {

    /**
     * Asks the system to bind the collector again; a disabled-then-enabled component is rebound
     * even when the system dropped it.
     */
    public static void ensureCollectorRunning() {
        Context context = ContextHolder.getContext();
        ComponentName collector = new ComponentName(context, MsgNotifyService.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        NotificationListenerService.requestRebind(collector);
    }
}
