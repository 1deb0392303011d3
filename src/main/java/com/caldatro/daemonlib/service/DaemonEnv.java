package com.caldatro.daemonlib.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.caldatro.daemonlib.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Keep-alive set-up: the app names its worker service once; startServiceMayBind starts and binds
 * a service (rebinding when the binding drops), and the worker is woken, that is started again,
 * every wake-up interval.
 */
public final class DaemonEnv {

    private static Context sApp;
    private static Class<? extends AbsWorkService> sServiceClass;
    private static int sWakeUpInterval;
    private static boolean sInitialized;
    private static final Map<Class<? extends Service>, ServiceConnection> sBindings = new HashMap<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Runnable sWakeUp = new Runnable() {
        @Override
        public void run() {
            startServiceMayBind(sServiceClass);
            sHandler.postDelayed(this, sWakeUpInterval);
        }
    };

    private DaemonEnv() {
    }

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext();
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) sWakeUpInterval = wakeUpInterval;
        sInitialized = true;
        sHandler.removeCallbacks(sWakeUp);
        if (sWakeUpInterval > 0) sHandler.postDelayed(sWakeUp, sWakeUpInterval);
    }

    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (!sInitialized || serviceClass == null) return;
        final Intent intent = new Intent(sApp, serviceClass);
        try {
            sApp.startService(intent);
        } catch (Exception e) {
            // Background start limits: the binding below still brings the service up.
            LogUtil.d("DaemonEnv", "startService failed: " + e.getMessage());
        }
        if (sBindings.containsKey(serviceClass)) return;
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                sBindings.remove(serviceClass);
                sApp.unbindService(this);
                startServiceMayBind(serviceClass);
            }
        };
        if (sApp.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            sBindings.put(serviceClass, connection);
        }
    }
}
