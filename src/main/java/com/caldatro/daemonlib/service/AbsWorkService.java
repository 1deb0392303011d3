package com.caldatro.daemonlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caldatro.daemonlib.LogUtil;

/**
 * Base of a keep-alive worker service. Each start, bind and wake-up asks the subclass whether it
 * should stop and whether its work runs, and starts or stops the work accordingly.
 */
public abstract class AbsWorkService extends Service {

    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    protected int onStart(Intent intent, int flags, int startId) {
        if (Boolean.TRUE.equals(shouldStopService(intent, flags, startId))) {
            stopWork(intent, flags, startId);
            return START_NOT_STICKY;
        }
        if (!Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
            startWork(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return onStart(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    /**
     * The app's task was removed or the service destroyed: the subclass is told, and unless it
     * should stop, the service is started again.
     */
    protected void onEnd(Intent intent) {
        LogUtil.d("AbsWorkService", "onEnd " + getClass().getSimpleName());
        onServiceKilled(intent);
        if (!Boolean.TRUE.equals(shouldStopService(null, 0, 0))) {
            DaemonEnv.startServiceMayBind(getClass());
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onEnd(rootIntent);
    }

    @Override
    public void onDestroy() {
        onEnd(null);
    }
}
