/*
 * Forwards phone notifications to a connected watch. Each posted notification passes a chain of
 * early returns: no watch link, this app's own package, Xiaomi or Redmi SMS without a big-text
 * extra, and packages named in a string resource. Title and content are then normalized by
 * encodeGbk. A notification identical to the last one forwarded is dropped. The rest is sent only
 * when the bound device's stored notify settings are enabled. Those settings are cached in
 * notifyEntity and reloaded after a MsgNotifyChangeEvent arrives through EventBus, which is
 * registered on listener connect and unregistered in onDestroy.
 */
package com.caldatro.haylou.service;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.event.MsgNotifyChangeEvent;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgNotifyService extends NotificationListenerService {
    private String TAG = "MsgNotifyService--";
    /**
     * Cached notify-settings row for the bound device; it is loaded lazily and reloaded whenever
     * hasMsgNotifyChanged is set.
     */
    MsgNotifyEntity notifyEntity;
    /**
     * Set by eventPost and cleared only after a successful send, so while sending stays disabled,
     * every forwarded candidate reloads the row.
     */
    private boolean hasMsgNotifyChanged;
    /**
     * Last forwarded package, title and content, updated only when a message is actually sent; all
     * start null, so the first notification never matches.
     */
    private String prePck, preTitle, preContent;


    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        LogUtil.d(TAG, "onListenerConnected");
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // connect callback from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        WatchComService watchComService = HyApplication.mApp.getWatchBleComService();
        if (watchComService == null || !watchComService.isWatchConnected() || watchComService.getmWatchBleControl() == null) {
            return;
        }

        String packageName = sbn.getPackageName();
        Bundle extras = sbn.getNotification().extras;
        // Notifications posted by this app itself are never forwarded.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(getPackageName())) {
            return;
        }
        // 小米/红米手机上不含 bigText 的短信通知不转发
        if ((Build.BRAND.toLowerCase(Locale.ROOT).contains("xiaomi") || Build.BRAND.toLowerCase(Locale.ROOT).contains("redmi"))
                && "com.android.mms".equals(packageName) && !extras.keySet().contains("android.bigText")) {
            return;
        }

        // The "" default keeps title non-null when the extra is missing.
        String title = extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
        String content = "";
        try {
            CharSequence charSequence = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (charSequence != null) {
                content = charSequence.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If reading EXTRA_TEXT throws, it is retried as a plain String; without any text,
            // content stays "".
            content = extras.getString(Notification.EXTRA_TEXT, "");
        }
        LogUtil.d(TAG, "packageName = " + packageName + "，title = " + title + "，content = " + content);


        // A substring test: any package whose name appears anywhere in that resource text is
        // dropped.
        if (Utils.getString(R.string.watch_msg_notify03).contains(packageName)) {
            // 屏蔽列表中的应用不推送
            return;
        }
        if (HyApplication.mApp.getWatchBleComService() != null) {

            // Both fields are normalized before the duplicate check, so the comparison runs on
            // normalized text.
            title = encodeGbk(title);
            content = encodeGbk(content);
            // For example, an app re-posting the same title and text after it was forwarded is
            // skipped the second time.
            if (packageName.equals(prePck) && title.equals(preTitle) && content.equals(preContent))
                return;
            // A notification with a title but empty content is not forwarded.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(content)) {
                if (notifyEntity == null || hasMsgNotifyChanged) {
                    // The settings row is keyed by the bound device's address.
                    notifyEntity = DBManager.getInstance().getMsgNotifyEntityDao().load(watchComService.getBoundedDevice().getAddress());
                }
                // No stored row, or an enable value of 0, means nothing is sent and the duplicate
                // state is left unchanged.
                if (notifyEntity != null && notifyEntity.getEnable() != 0) {
                    // The argument order expected by sendMsg is package, content, then title.
                    watchComService.getControlHelper().sendMsg(packageName, content, title);
                    prePck = packageName;
                    preTitle = title;
                    preContent = content;
                    hasMsgNotifyChanged = false;
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(MsgNotifyChangeEvent eventEntity) {
        // Only marks the cache stale; the reload happens on the next posted notification.
        hasMsgNotifyChanged = true;
        LogUtil.d(TAG, "msg database has changed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy====");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 去掉方向隔离符，并将中文字符按 gbk 重新编码
     */
    private String encodeGbk(String text) {
        // Null or empty input returns "", which the later content check treats as nothing to send.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Removes the Unicode first-strong-isolate and pop-directional-isolate marks that can wrap
        // names in notification text.
        String stripped = text.replaceAll("[\\u2068\\u2069]", "");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < stripped.length(); i++) {
            String character = stripped.substring(i, i + 1);
            if (Utils.isChinese(character.charAt(0))){
                try {
                    // Characters that Utils.isChinese accepts are round-tripped through GBK; one
                    // that GBK cannot map comes back as the charset's replacement instead of
                    // itself, and on an encoding exception the character is kept as is.
                    byte[] data = character.getBytes("gbk");
                    character = new String(data, "gbk");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            stringBuffer.append(character);
        }
        return stringBuffer.toString();
    }

}
