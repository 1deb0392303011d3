// Stand-in for Cactus (com.gyf.cactus): the foreground service that holds the keep-alive notification
// while the app is registered.
package com.gyf.cactus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CactusService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(Cactus.NOTIFICATION_ID, Cactus.getInstance().buildNotification(this));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
