// Stand-in for Cactus (com.gyf.cactus): the keep-alive registration as a foreground service showing the
// configured notification. The background and foreground music options are kept but play nothing.
package com.gyf.cactus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public final class Cactus {
    static final int NOTIFICATION_ID = 0x4341;
    private static final String CHANNEL_ID = "cactus";
    private static final Cactus INSTANCE = new Cactus();

    private boolean debug;
    private boolean backgroundMusicEnabled;
    private boolean musicEnabled;
    private int smallIcon;
    private String title;
    private String content;
    private PendingIntent pendingIntent;
    private boolean hideNotificationAfterO;
    private boolean registered;

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Cactus setBackgroundMusicEnabled(boolean enabled) {
        this.backgroundMusicEnabled = enabled;
        return this;
    }

    public Cactus setMusicEnabled(boolean enabled) {
        this.musicEnabled = enabled;
        return this;
    }

    public Cactus setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public Cactus setTitle(String title) {
        this.title = title;
        return this;
    }

    public Cactus setContent(String content) {
        this.content = content;
        return this;
    }

    public Cactus setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
        return this;
    }

    public Cactus hideNotificationAfterO(boolean hide) {
        this.hideNotificationAfterO = hide;
        return this;
    }

    public void register(Context context) {
        registered = true;
        log("register");
        ContextCompat.startForegroundService(context, new Intent(context, CactusService.class));
    }

    public void unregister(Context context) {
        registered = false;
        log("unregister");
        context.stopService(new Intent(context, CactusService.class));
    }

    /** Shows the current title and content in the keep-alive notification, if it is registered. */
    public void updateNotification(Context context) {
        if (!registered) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, buildNotification(context));
    }

    Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = hideNotificationAfterO ? NotificationManager.IMPORTANCE_MIN : NotificationManager.IMPORTANCE_LOW;
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title != null ? title : CHANNEL_ID, importance));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    private void log(String message) {
        if (debug) {
            Log.d("Cactus", message + " (music " + musicEnabled + ", background music " + backgroundMusicEnabled + ")");
        }
    }
}
