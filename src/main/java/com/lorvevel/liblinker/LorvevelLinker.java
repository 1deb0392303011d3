/*
 * Keeps hosts in a map keyed by address. connect creates an SPP host for an address it has not
 * seen, sets the host as the listener of its controller, adds the given state listeners and opens
 * the link. init, disconnect and the listener methods act on a known host and do nothing for an
 * unknown address. getHost returns null for a null or unknown address.
 */
package com.lorvevel.liblinker;

import android.content.Context;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.spp.SppController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one host per device address and opens, initialises and closes its link. Only SPP links
 * are made; a GATT link parameter ends in onHostError(ERROR_UNSUPPORTED_LINK).
 */
public class LorvevelLinker {
    public static final int ERROR_UNSUPPORTED_LINK = 1001;

    private final Context mContext;
    private final Map<String, AbstractHost> mHosts = new ConcurrentHashMap<>();

    public LorvevelLinker(Context context) {
        mContext = context;
    }

    public void connect(LinkParam param, Map<String, HostStateListener> stateListeners) {
        // A non-SPP link is rejected before any host is made, so the listeners receive only the
        // error.
        if (param.getLinkType() != LinkParam.LINK_TYPE_SPP) {
            for (HostStateListener l : stateListeners.values()) l.onHostError(ERROR_UNSUPPORTED_LINK);
            return;
        }
        String address = param.getLinkAddress();
        // An existing host is reused along with its controller and earlier listeners. New
        // listeners are added by tag and replace any with the same tag.
        AbstractHost host = mHosts.get(address);
        if (host == null) {
            SppController controller = new SppController(mContext);
            // An empty subclass, since AbstractHost is abstract. The host also serves as the
            // controller's SppListener, registered under the address.
            host = new AbstractHost(address, controller) {
            };
            controller.addSppStateListener(address, host);
            mHosts.put(address, host);
        }
        for (Map.Entry<String, HostStateListener> e : stateListeners.entrySet()) {
            addHostListener(address, e.getKey(), e.getValue());
        }
        // Listeners are in place before open, so they receive the connect events.
        host.getPhysical().open(param);
    }

    public void init(String address) {
        AbstractHost host = mHosts.get(address);
        if (host != null) host.getPhysical().init();
    }

    public void disconnect(String address) {
        AbstractHost host = mHosts.get(address);
        if (host != null) host.getPhysical().close();
    }

    /** Forgets the host of the address, with its listeners. */
    public void releaseResource(String address) {
        AbstractHost host = mHosts.remove(address);
        // The cast holds because connect only builds hosts over an SppController.
        if (host != null) ((SppController) host.getPhysical()).removeSppStateListener(address);
    }

    public AbstractHost getHost(String address) {
        return address == null ? null : mHosts.get(address);
    }

    public void addHostListener(String address, String tag, Object listener) {
        AbstractHost host = mHosts.get(address);
        if (host != null) host.addListener(tag, listener);
    }

    public void removeHostListener(String address, String tag) {
        AbstractHost host = mHosts.get(address);
        if (host != null) host.removeListener(tag);
    }
}
