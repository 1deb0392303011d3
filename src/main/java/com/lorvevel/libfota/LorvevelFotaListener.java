/*
 * Status callbacks for an update, registered on LorvevelFotaMgrEx under a tag. LorvevelFotaMgrEx
 * calls onAvailableDualActionUpdated when the transfer starts and again after the commit is sent.
 * It calls onVersionReceived once for each version record in a packet from the earbuds, passing
 * the side byte exactly as the device sent it.
 */
package com.lorvevel.libfota;

import com.lorvevel.libfota.constant.FotaDualActionEnum;
import com.lorvevel.libfota.constant.FotaSingleActionEnum;

public interface LorvevelFotaListener {
    void notifyStatus(String message);

    void notifyCompleted(String message);

    void notifyError(int errorNo, int subErrorNo, String message);

    void notifyInterrupted(String interruptedMsg);

    void notifyStateEnum(byte stateEnum, String message);

    void notifyBatterLevelLow();

    void onAvailableDualActionUpdated(FotaDualActionEnum fotaDualActionEnum);

    void onAvailableSingleActionUpdated(FotaSingleActionEnum fotaSingleActionEnum);

    void onModelNameReceived(String modelName);

    void onBatteryStatusReceived(byte role, int level);

    void onVersionReceived(byte side, String localVersion);

    void onAgentChannelReceived(boolean isRightChannel);

    void onProgressUpdated(String progressTag, int progress, int progressPercent, int procSpeed, int procCurRemaining, int procRemaining);

    void onRhoNotification(int status);
}
