/*
 * Frames protobuf command bytes for a Haylou watch and writes them over BLE. Each payload gets a
 * 9-byte header with a length, a CRC-16 and a header checksum, and goes to characteristic 0 of
 * service 0. Acknowledgements go as a fixed packet on characteristic 2. writeCmd2Ble stores the
 * last command and its timeout in fields, which startCmdTimer reads. When the timer completes,
 * that command is passed to onWriteTimeout on the main thread; stopCmdTimer cancels it.
 */
package com.caldatro.haylou.service.watch.haylou;

import android.content.Context;

import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.service.callback.WriteCmdCallback;
import com.caldatro.haylou.service.watch.WatchAsIpc;
import com.caldatro.haylou.utils.CrcUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.TimeUtils;

import constants.HaylouWatchBleUUIDs;

import java.util.concurrent.TimeUnit;

import protocol.PbApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注意：弃用
 */
@Deprecated
public class HaylouWatchAsIpc extends WatchAsIpc {
    private static final String TAG = "HaylouWatchAsIpc";
    private static final int DEFAULT_TIMEOUT = 3;   //s

    private WriteCmdCallback mCallback;
    private int mTimeout;
    private Subscription mTimerSub;
    private byte[] mPbCmd;

    public HaylouWatchAsIpc(Context context, WatchLeManager watchLeManager) {
        super(context, watchLeManager);
    }

    protected void writeCmd2Ble(byte[] watchCmd) {
        // Uses the default 3-second timeout.
        writeCmd2Ble(watchCmd, DEFAULT_TIMEOUT);
    }

    protected void writeCmd2Ble(byte[] watchCmd, int timeOut) {
        if (watchCmd == null)
            return;
        LogUtil.d(TAG, "writeCmd2Ble, cmd:" + NumUtil.dumpBytes(watchCmd) + ", timeOut:" + timeOut);
        try {
            // The command and timeout are stored before the write, so a later timer reports this
            // command. Write exceptions are printed and swallowed.
            mPbCmd = watchCmd;
            mTimeout = timeOut;
            byte[] cmd = getCombineCmd(watchCmd);
            LogUtil.e(TAG, "cmd:" + NumUtil.dumpBytes(cmd));
            mWatchLeManager.writeCharacteristic(0,
                    HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS0_ID.ordinal(),
                    cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * respond to write cmd message(such as cmd receive or command done)
     */
    public void responseAck2Ble() {
        mWatchLeManager.writeCharacteristic(0,
                HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS2_ID.ordinal(),
                new byte[]{0x66, 0x77, 0x00, 0x00, 0x00, 0x00, 0x00});
    }

    protected PbApi.hl_cmds.Builder getPbApiBuilder() {
        // Builders start as non-response commands stamped with the current time in seconds, cast
        // to int.
        return PbApi.hl_cmds.newBuilder().setResponse(false)
                .setSeconds((int) TimeUtils.getCurrentTimeWithSecond());
    }

    /**
     * packet pbCmd with transport cmd
     *
     * @param pbCmd pbCmd
     * @return packets( transport cmd and pbCmd )
     */
    private byte[] getCombineCmd(byte[] pbCmd) {
        // Layout: 0x7e, 0x6D, 0x03, then little-endian length, CRC and checksum, then the payload
        // at offset 9. A 10-byte payload gives 19 bytes, with cmds[3] = 0x0A and cmds[4] = 0.
        // Lengths above 65535 keep only their low 16 bits.
        byte[] cmds = new byte[pbCmd.length + 9 ];
        //start bit
        cmds[0] = 0x7e;
        //for control HaylouWatch
        cmds[1] = 0x6D;
        //send pb
        cmds[2] = 0x03;
        //length
        cmds[3] = (byte) (pbCmd.length & 0xff);
        cmds[4] = (byte) ((pbCmd.length >> 8) & 0xff);
        //crc
        int crc = CrcUtil.crc_16_CCITT_False(pbCmd);
        cmds[5] = (byte) (crc & 0xff);
        cmds[6] = (byte) ((crc >> 8) & 0xff);
        //checkSum
        int sum = NumUtil.getDataSumValue(cmds, 0, 7);
        cmds[7] = (byte) (sum & 0xff);
        cmds[8] = (byte) ((sum >> 8) & 0xff);
        //copy
        System.arraycopy(pbCmd, 0, cmds, 9, pbCmd.length);
        return cmds;
    }

    private void startCmdTimer() {
        // Any live timer is cancelled first, so only one countdown runs and re-arming restarts it.
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
        // The countdown runs on the io scheduler and completes on the main thread. onWriteTimeout
        // is called only if a callback is set.
        mTimerSub = Observable.timer(mTimeout, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    if (mCallback != null) {
                        mCallback.onWriteTimeout(mPbCmd);
                    }
                })
                .subscribe();
    }

    private void stopCmdTimer() {
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
        // Cleared so the next start sees no stale subscription.
        mTimerSub = null;
    }

}
