/*
 * Base for watch commands that wait for a reply. The overloads that take a timeout store it, arm
 * one timer, and then write through the inherited service/characteristic write with a response
 * flag. The timer fires on the main thread after the timeout plus one second and calls
 * handleEventTimeout. Completion, stopCmdTimer and release cancel it. The class also holds the MTU
 * that subclasses use to size pieces.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.LogUtil;

import constants.YoucyWatchBleUUIDs;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手表的BLE CMD事件父类
 */
public class YoucyCmdEvent extends CmdEventImpl {
    private static final String TAG = YoucyCmdEvent.class.getSimpleName();

    /**
     * This timeout is used by the one-argument writeBleCmd.
     */
    private final static int DEFAULT_TIMEOUT = 6000; // 6s
    private final static int DEFAULT_MTU_SIZE = 128;

    private int mTimeout; // 写BLE 数据超时时间

    private int mtuSize; // 一次写BLE数据的字节长度

    /**
     * Only one timer exists at a time, because arming a new one cancels the previous one.
     */
    private Subscription mTimerSub;

    /**
     * 写BLE命令
     *
     * @param value CMD
     */
    protected void writeBleCmd(byte[] value) {
        writeBleCmd(value, DEFAULT_TIMEOUT);
    }

    /**
     * 写BLE命令
     *
     * @param value     CMD
     * @param timeOutMs 指令超时 ms
     */
    protected void writeBleCmd(byte[] value, int timeOutMs) {
        mTimeout = timeOutMs;
        startCmdTimer();
        // Always targets service 0 characteristic 0 with the response flag set.
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), value, true);
    }

    /**
     * 写帶通道鏈接的指令
     *
     * @param serviceId
     * @param characId
     * @param value     CMD
     * @param timeOutMs 指令超时 ms
     */
    protected void writeBleCmd(int serviceId, int characId, byte[] value, int timeOutMs) {
        mTimeout = timeOutMs;
        startCmdTimer();
        // The boolean argument sends this call to the inherited write rather than back into this
        // overload.
        writeBleCmd(serviceId, characId, value, true);
    }

    /**
     * @param value CMD
     * @param timeOutMs 指令超时 ms
     */
    protected void writeBleCmd(byte[] value, int timeOutMs, boolean isNullResponse) {
        mTimeout = timeOutMs;
        startCmdTimer();
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), value, isNullResponse);
    }

    @Override
    protected void handleEventCompleted(int cmdId, Object... args) {
        // The timer is stopped before the super call so that no timeout can fire after completion.
        stopCmdTimer();
        super.handleEventCompleted(cmdId, args);
    }

    private void startCmdTimer() {
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
        // The effective timeout is mTimeout plus 1000 ms, e.g. 7 s for the default.
        mTimerSub = Observable.timer(mTimeout, TimeUnit.MILLISECONDS)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temp -> {
                    LogUtil.d(TAG, "mTimerSub ======subscribe " + mTimerSub);
                    handleEventTimeout(cmdId);
                });
    }

    protected void stopCmdTimer() {
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
        mTimerSub = null;
    }

    public int getMtuSize() {
        // An MTU that was never set (0) reads as 128.
        return mtuSize == 0 ? DEFAULT_MTU_SIZE : mtuSize;
    }

    public void setMtuSize(int mtuSize) {
        this.mtuSize = mtuSize == 0 ? DEFAULT_MTU_SIZE : mtuSize;
    }


    @Override
    public void release() {
        super.release();
        stopCmdTimer();
    }


}
