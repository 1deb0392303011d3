/*
 * Registers one MyContentObserver per kind of health data on the MyContentProvider URIs and
 * forwards each change to a screen's listener without the change details. Each observer is bound
 * to a main-looper Handler, so listeners run on the main thread whichever thread calls
 * notifyChange. Each register method first drops the observer of the same kind, so at most one
 * listener per kind is active. The unregister methods may be called when nothing is registered. A
 * screen should unregister on leaving, because the resolver keeps registered observers, and
 * through them the listeners, until they are unregistered.
 */
package com.caldatro.haylou.db.observer;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the MyContentProvider URIs for a screen and calls its listeners on the main thread: one
 * listener of each kind at a time. Sport data has no URI of its own; it is reloaded when a sync
 * of the watch's data ends (CONTENT_URI itself).
 */
public class ObserverManager {
    private final ContentResolver resolver;
    /**
     * Shared by every observer this manager creates.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MyContentObserver stepObserver, heartObserver, sleepObserver, spO2Observer, sportObserver;

    public interface OnStepChangeListener {
        void onStepChange();
    }

    public interface OnHeartChangeListener {
        void onHeartChange();
    }

    public interface OnSleepChangeListener {
        void onSleepChange();
    }

    public interface OnSpO2hangeListener {
        void onSpO2Change();
    }

    public interface OnSporthangeListener {
        void onSportChange();
    }

    public ObserverManager(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * With descendants true the observer also fires for notifications on child URIs of uri.
     */
    private MyContentObserver register(Uri uri, boolean descendants, MyContentObserver.OnDbChangeListener listener) {
        MyContentObserver observer = new MyContentObserver(handler, listener);
        resolver.registerContentObserver(uri, descendants, observer);
        return observer;
    }

    /**
     * Returns null so callers clear their field in the same assignment; a null observer is
     * skipped, so a second unregister does nothing.
     */
    private MyContentObserver unregister(MyContentObserver observer) {
        if (observer != null) resolver.unregisterContentObserver(observer);
        return null;
    }

    public void registerStepChangeListener(OnStepChangeListener listener) {
        // Dropping the old observer first keeps a repeated register from leaving two observers
        // calling listeners.
        unregisterStepChangeListener();
        stepObserver = register(MyContentProvider.CONTENT_URI_STEP, true, (selfChange, uri) -> listener.onStepChange());
    }

    public void unregisterStepChangeListener() {
        stepObserver = unregister(stepObserver);
    }

    public void registerHeartChangeListener(OnHeartChangeListener listener) {
        unregisterHeartChangeListener();
        heartObserver = register(MyContentProvider.CONTENT_URI_HEARTRATE, true, (selfChange, uri) -> listener.onHeartChange());
    }

    public void unregisterHeartChangeListener() {
        heartObserver = unregister(heartObserver);
    }

    public void registerSleepChangeListener(OnSleepChangeListener listener) {
        unregisterSleepChangeListener();
        sleepObserver = register(MyContentProvider.CONTENT_URI_SLEEP, true, (selfChange, uri) -> listener.onSleepChange());
    }

    public void unregisterSleepChangeListener() {
        sleepObserver = unregister(sleepObserver);
    }

    public void registerSpO2ChangeListener(OnSpO2hangeListener listener) {
        unregisterSpO2ChangeListener();
        spO2Observer = register(MyContentProvider.CONTENT_URI_SPO2, true, (selfChange, uri) -> listener.onSpO2Change());
    }

    public void unregisterSpO2ChangeListener() {
        spO2Observer = unregister(spO2Observer);
    }

    public void registerSportChangeListener(OnSporthangeListener listener) {
        unregisterSportChangeListener();
        // descendants is false here, so only notifications on the root URI itself fire this, not
        // those on /step, /heartrate, /sleep or /spo2.
        sportObserver = register(MyContentProvider.CONTENT_URI, false, (selfChange, uri) -> listener.onSportChange());
    }

    public void unregisterSportChangeListener() {
        sportObserver = unregister(sportObserver);
    }
}
