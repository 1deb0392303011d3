/*
 * Fans SPP link events out to listeners registered by device address, with one listener per
 * address kept in a ConcurrentHashMap. The single shared instance is created lazily. Every
 * dispatch method iterates the map under the instance's monitor, and add and remove take the same
 * monitor, so registration and dispatch never interleave. Each event reaches every listener,
 * whatever address it was registered under.
 */
package com.lorvevel.liblinker.physical.spp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: singleton that dispatches SPP events to all registered listeners
 */
class SppListenerMgr implements SppListener
{
    /**
     * Created on the first getInstance call, under gSingletonLock.
     */
    private static SppListenerMgr gSingletonInstance = null;
    private static Object gSingletonLock = new Object();

    /**
     * HashMap is not synchronized, using for-each to list element in multiple threads may lead
     * exception
     */
    private ConcurrentHashMap<String,SppListener> mAddrListenerMap;

    private SppListenerMgr()
    {
        mAddrListenerMap = new ConcurrentHashMap<>();
    }

    /**
     * get singleton
     */
    public static SppListenerMgr getInstance() {
        synchronized (gSingletonLock) {
            if (gSingletonInstance == null) {
                gSingletonInstance = new SppListenerMgr();
            }
        }
        return gSingletonInstance;
    }

    /**
     * Ignores null arguments and keeps the first listener for an address, so replacing a listener
     * needs a remove first.
     */
    public void addListener(String bdaddress, SppListener callback) {
        synchronized (this) {
            if( bdaddress == null || callback == null ) {
                return;
            }
            if(mAddrListenerMap.containsKey(bdaddress)){
                return;
            }
            mAddrListenerMap.put(bdaddress, callback);
        }
    }

    /**
     * Ignores a null address; removing an unregistered address changes nothing.
     */
    public void removeListener(String bdaddress) {
        synchronized (this) {
            if( bdaddress == null ) {
                return;
            }
            mAddrListenerMap.remove(bdaddress);
        }
    }

    /**
     * Each dispatcher calls listeners on the caller's thread while holding this manager's monitor,
     * so a listener that blocks delays later events and any add or remove.
     */
    public void onSppConnected() {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : mAddrListenerMap.entrySet()) {
                SppListener callback = entry.getValue();
                callback.onSppConnected();
            }
        }
    }

    public void onSppInitialized(){
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : mAddrListenerMap.entrySet()) {
                SppListener callback = entry.getValue();
                callback.onSppInitialized();
            }
        }
    }

    public void onSppDisconnected() {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : mAddrListenerMap.entrySet()) {
                SppListener callback = entry.getValue();
                callback.onSppDisconnected();
            }
        }
    }

    /**
     * Every listener receives the same array instance, so changes one listener makes to it are
     * visible to the listeners that run after it.
     */
    public void onSppDataReceived(byte[] data) {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : mAddrListenerMap.entrySet()) {
                SppListener callback = entry.getValue();
                callback.onSppDataReceived(data);
            }
        }
    }
    public void onSppReadyToReconnect(){
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : mAddrListenerMap.entrySet()) {
                SppListener callback = entry.getValue();
                callback.onSppReadyToReconnect();
            }
        }
    }
    public void onSppError(int error_code){
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : mAddrListenerMap.entrySet()) {
                SppListener callback = entry.getValue();
                callback.onSppError(error_code);
            }
        }
    }
    public void onSppWaitingReady(){
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : mAddrListenerMap.entrySet()) {
                SppListener callback = entry.getValue();
                callback.onSppWaitingReady();
            }
        }
    }

}
