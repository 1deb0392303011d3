/*
 * Callbacks for changes in the host link's state, with errors reported as integer codes.
 */
package com.lorvevel.liblinker.host;

public interface HostStateListener {
    void onHostConnected();

    void onHostDisconnected();

    void onHostWaitingConnectable();

    void onHostInitialized();

    void onHostError(int error);
}
