/*
 * Keeps one earbud link and a firmware-update manager for the target last passed to connect, and
 * hands the running instance to bound clients through LocalBinder. onCreate puts the service in
 * the foreground, prepares a notification builder and creates the linker. Each connect call
 * records the address, PHY name and link params before handing the connection to the linker.
 * getLorvevelFotaExMgr builds the update manager from those recorded values, so connect must come
 * first, and it rebuilds the manager when the link type or address has changed. onDestroy destroys
 * the manager, disconnects the last target and leaves the foreground.
 */
package com.caldatro.haylou.ui.device.earbud;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lorvevel.libfota.LorvevelFotaMgrEx;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.LogUtil;

import java.util.HashMap;
import java.util.Objects;

/**
 * Bound service that owns one LorvevelLinker and a lazily built LorvevelFotaMgrEx for the most
 * recently connected earbud. It is put in the foreground as soon as it is created.
 */
public class EarbudOTAService extends Service {
    private static final String TAG = "HAYLOU_" + EarbudOTAService.class.getSimpleName();
    private final IBinder mBinder = new LocalBinder();

    private LorvevelFotaMgrEx mLorvevelFotaExMgr;
    private LorvevelLinker mLorvevelLinker;
    /**
     * Set only by the connect methods and never cleared, so after disconnect these still name the
     * last target.
     */
    private String mTargetAddr;
    private String mTargetPhy;

    public static String PHY_SPP = "SPP";
    public static String PHY_GATT = "GATT";
    /**
     * Starts in CustomerMode and changes only through changePrivilege; nothing in this class acts
     * on it.
     */
    private PrivilegeState mPrivilegeState = PrivilegeState.CustomerMode;
    /**
     * The params last passed to connect; getLorvevelFotaExMgr compares them with the params of the
     * existing manager to decide whether to rebuild it.
     */
    private LinkParam mLinkParam;
    Notification.Builder mNotificationBuilder;

    /**
     * Shared by the foreground notification and the progress notification, so each posts into the
     * same slot.
     */
    public static final int notifyID = 21862;

    public void showNotification(String contentText) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Reusing the foreground ID replaces the shown foreground notification with this text
        // under the app-name title instead of adding a second one.
        notificationManager.notify(notifyID, mNotificationBuilder.setContentTitle(getResources().getString(R.string.app_name)).setContentText(contentText).build());
    }

    public void stopNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The progress notification shares its ID with the foreground notification, so it is
        // cancelled by ID; the channel stays because the foreground notification still uses it.
        notificationManager.cancel(notifyID);
    }

    @Override
    public void onCreate() {
        LogUtil.d(TAG, "onCreate");
        super.onCreate();
        // The app name doubles as the channel ID, and the builder below is created on that same
        // ID, so showNotification posts into the channel made here.
        setForeground(getResources().getString(R.string.app_name));

        Intent intent = new Intent();
        PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationBuilder = new Notification.Builder(getApplicationContext(), getResources().getString(R.string.app_name));
        } else {
            mNotificationBuilder = new Notification.Builder(getApplicationContext());
        }
        mNotificationBuilder.setSmallIcon(R.mipmap.logo_haylou)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.ota_update))
                .setOngoing(true);

        // Every connect, disconnect and getHost call goes through this one linker for the life of
        // the service.
        mLorvevelLinker = new LorvevelLinker(this);
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        // The manager is destroyed and cleared before the last target is disconnected; the linker
        // reference is dropped even when no target was ever connected.
        if (mLorvevelFotaExMgr != null) {
            mLorvevelFotaExMgr.destroy();
            mLorvevelFotaExMgr = null;
        }
        if (mLorvevelLinker != null && mTargetAddr != null) {
            mLorvevelLinker.disconnect(mTargetAddr);
        }
        mLorvevelLinker = null;

        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The default Service implementation returns false, so onRebind is not called when clients
        // bind again.
        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder {
        public EarbudOTAService getService() {
            return EarbudOTAService.this;
        }
    }

    public String getTargetAddr() {
        return mTargetAddr;
    }

    public String getTargetPhy() {
        return mTargetPhy;
    }

    /**
     * Synchronized on the service instance, the same lock getLorvevelFotaExMgr uses.
     */
    public synchronized LorvevelLinker getLorvevelLinker() {
        return mLorvevelLinker;
    }

    /**
     * Example: connect by SPP to an address, then by GATT to the same address; the link types
     * differ, so the old manager is destroyed and a new one is built. With the same type and
     * address, the existing instance is returned unchanged.
     */
    public synchronized LorvevelFotaMgrEx getLorvevelFotaExMgr() {
        if (mLorvevelFotaExMgr == null) {
            LogUtil.d(TAG, "create LorvevelFotaMgrEx");
            mLorvevelFotaExMgr = new LorvevelFotaMgrEx(mTargetAddr, mLorvevelLinker, mLinkParam);
        } else {
            //compare mTargetAddr & phy, need to be the same
            if ((mLinkParam.getLinkType() != mLorvevelFotaExMgr.getLinkParam().getLinkType()) || !Objects.equals(mLinkParam.getLinkAddress(), mLorvevelFotaExMgr.getLinkParam().getLinkAddress())) {
                mLorvevelFotaExMgr.destroy();
                LogUtil.d(TAG, "re-create LorvevelFotaMgrEx");
                mLorvevelFotaExMgr = new LorvevelFotaMgrEx(mTargetAddr, mLorvevelLinker, mLinkParam);
            }
        }
        return mLorvevelFotaExMgr;
    }

    public void changePrivilege(PrivilegeState state) {
        mPrivilegeState = state;
    }

    public PrivilegeState getPrivilegeState() {
        return mPrivilegeState;
    }

    /**
     * On O and above, creates a low-importance channel named channelId and shows a notification
     * titled with it; if no NotificationManager is available it returns without entering the
     * foreground. Below O, channelId becomes only the content text.
     */
    public void setForeground(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId, channelId, NotificationManager.IMPORTANCE_LOW);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle(channelId)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build();
            startForeground(notifyID, notification);
        } else {
            Intent nfIntent = new Intent(this, MainActivity.class);
            nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Notification notification = new Notification.Builder(this)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(channelId)
                    .setSmallIcon(R.mipmap.logo_haylou)
                    .build();
            startForeground(notifyID, notification);
        }
    }

    /**
     * The address, PHY and params are stored before connecting, because getLorvevelFotaExMgr and
     * getHost rely on this last connected target.
     */
    public void connect(SppLinkParam linkParam, HashMap<String, HostStateListener> stateListeners) {
        LogUtil.d(TAG, "connect SPP " + linkParam.getLinkAddress());
        mTargetAddr = linkParam.getLinkAddress();
        mTargetPhy = PHY_SPP;
        mLinkParam = linkParam;
        // The target is recorded before the link attempt, so it stays recorded even if the
        // connection fails.
        mLorvevelLinker.connect(linkParam, stateListeners);
    }

    public void connect(GattLinkParam linkParam, HashMap<String, HostStateListener> stateListeners) {
        LogUtil.d(TAG, "connect GATT");
        mTargetAddr = linkParam.getLinkAddress();
        mTargetPhy = PHY_GATT;
        mLinkParam = linkParam;
        mLorvevelLinker.connect(linkParam, stateListeners);
    }

    /**
     * Does not clear the recorded target, so getHost and the update manager keep referring to the
     * last connected address.
     */
    public void disconnect(String targetAddr) {
        LogUtil.d(TAG, "disconnect: " + targetAddr);
        mLorvevelLinker.disconnect(targetAddr);
    }

    /**
     * Looks up the host for the target last passed to connect, not for any address that was
     * disconnected later.
     */
    public AbstractHost getHost() {
        return mLorvevelLinker.getHost(mTargetAddr);
    }

    public enum PrivilegeState {
        EngineerMode,
        CustomerMode
    }

}
