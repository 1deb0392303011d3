/*
 * Connects an AbstractPhysical link to listeners registered by tag. Each SPP callback is passed to
 * every state listener, and received data to every data listener. write and isConnected pass
 * straight through to the physical link. Listeners live in two ConcurrentHashMaps keyed by tag, so
 * a tag holds at most one listener of each kind, and a new one replaces the old.
 */
package com.lorvevel.liblinker.host;

import com.lorvevel.liblinker.physical.AbstractPhysical;
import com.lorvevel.liblinker.physical.spp.SppListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of one device: it owns the physical link, writes packets to it and hands the
 * link's events on to the state and data listeners registered under a tag.
 */
public abstract class AbstractHost implements SppListener {

    protected final String mAddress;
    protected final AbstractPhysical mPhysical;
    private final Map<String, HostStateListener> mStateListeners = new ConcurrentHashMap<>();
    private final Map<String, HostDataListener> mDataListeners = new ConcurrentHashMap<>();

    protected AbstractHost(String address, AbstractPhysical physical) {
        mAddress = address;
        mPhysical = physical;
    }

    public AbstractPhysical getPhysical() {
        return mPhysical;
    }

    /** A listener that is a HostStateListener, a HostDataListener or both is added as each. */
    public void addListener(String tag, Object listener) {
        // These are two separate checks, not else-if, so an object implementing both interfaces
        // goes into both maps; an object implementing neither is ignored.
        if (listener instanceof HostStateListener) mStateListeners.put(tag, (HostStateListener) listener);
        if (listener instanceof HostDataListener) mDataListeners.put(tag, (HostDataListener) listener);
    }

    public void removeListener(String tag) {
        mStateListeners.remove(tag);
        // Removing a tag clears it from both maps at once.
        mDataListeners.remove(tag);
    }

    public boolean isConnected() {
        return mPhysical.isOpened();
    }

    public int write(byte[] data) {
        // Returns the physical layer's code unchanged; LorvevelFotaMgrEx treats 0 as success.
        return mPhysical.write(data);
    }

    @Override
    public void onSppConnected() {
        for (HostStateListener l : mStateListeners.values()) l.onHostConnected();
    }

    @Override
    public void onSppInitialized() {
        for (HostStateListener l : mStateListeners.values()) l.onHostInitialized();
    }

    @Override
    public void onSppDisconnected() {
        for (HostStateListener l : mStateListeners.values()) l.onHostDisconnected();
    }

    @Override
    public void onSppWaitingReady() {
        for (HostStateListener l : mStateListeners.values()) l.onHostWaitingConnectable();
    }

    @Override
    public void onSppReadyToReconnect() {
        // Both waiting-ready and ready-to-reconnect map to onHostWaitingConnectable, so listeners
        // cannot tell the two apart.
        for (HostStateListener l : mStateListeners.values()) l.onHostWaitingConnectable();
    }

    @Override
    public void onSppError(int errorCode) {
        for (HostStateListener l : mStateListeners.values()) l.onHostError(errorCode);
    }

    @Override
    public void onSppDataReceived(byte[] data) {
        // The same array reaches every data listener, unchanged.
        for (HostDataListener l : mDataListeners.values()) l.onHostPacketReceived(data);
    }
}
