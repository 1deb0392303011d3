/*
 * Callbacks from LorvevelFotaMgrEx during an update: progress, transfer end, commit sent, failures
 * and device reboot.
 */
package com.lorvevel.libfota;

public interface LorvevelFotaExListener {
    void onProgressChanged(int type, int progress);

    void onTransferCompleted();

    void onCompleted();

    void onFailed(int errorStage, int errorCode);

    void onRhoNotification(int status);

    void onAgentChannelReceived(boolean isRightChannel);

    void onDeviceRebooted();
}
