/*
 * Callbacks an SPP link reports: its lifecycle steps, errors as integer codes, and the bytes it
 * receives.
 */
package com.lorvevel.liblinker.physical.spp;

public interface SppListener {
    void onSppInitialized();

    void onSppWaitingReady();

    void onSppConnected();

    void onSppDisconnected();

    void onSppReadyToReconnect();

    void onSppError(int errorCode);

    void onSppDataReceived(byte[] data);
}
