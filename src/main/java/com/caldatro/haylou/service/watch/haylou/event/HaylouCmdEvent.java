/*
 * Frames protobuf command payloads for the watch, writes them over BLE and runs the timers that
 * watch for replies. writeBleCmd sets the command timeout and the 2-second ack timer before
 * anything is written. It then prepends a nine-byte header, hands the frame to getBleCmdList with
 * the MTU size, and writes each resulting packet to characteristic index 0, spaced by sendDuration
 * ms. Replies enter parseBleData, are decoded into hl_cmds and passed to the parsePbCmdData hook
 * that subclasses override. receiverBleAck and the success, completed, error and release paths
 * stop the timers they own before or after delegating to the superclass.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.CrcUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.TimeUtils;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.HaylouWatchBleUUIDs;

import io.reactivex.Flowable;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import protocol.PbApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HaylouCmdEvent extends CmdEventImpl {

    private static final String TAG = HaylouCmdEvent.class.getSimpleName();

    /**
     * Used whenever the stored or assigned MTU is 0.
     */
    private static final int DEFAULT_MTU_SIZE = 20;

    /**
     * Floor for the computed command timeout and the default read timeout, in milliseconds.
     */
    private static final int DEFAULT_TIMEOUT = 6 * 1000;
    private static final int DEFAULT_SEND_DURATION = 100;  //ble写指令间隔时间

    /**
     * The three timers are independent: command reply timeout, ack timeout, and timeout for reads
     * started by startReadTimer.
     */
    private Subscription mTimerSub;
    private Subscription mAckTimerSub;
    private Subscription mReadTimerSub;//主动读取指令超时任务

    /**
     * Holds the latest payload as passed in, before the header is added.
     */
    private byte[] mPbCmd;

    private int mtuSize;
    private int mTimeout;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // The MTU is re-read from storage on every event, and setMtuSize maps a stored 0 to 20.
        setMtuSize(SpUtil.getMtuSize());
    }

    /**
     * 写入蓝牙指令
     *
     * @param cmd
     */
    protected void writeBleCmd(byte[] cmd) {
        // Sized on the unframed payload. For 100 bytes at MTU 20: 6 packets, 6*500+5000 = 8000 ms.
        // For 10 bytes: 1 packet, 5500 ms, raised to the 6000 ms floor.
        int totalNum = (cmd.length / getMtuSize()) + 1;//数据需要分包的个数
        int perPackTimeout = 500;
        int defaultTimeout = totalNum * perPackTimeout + 5000;
        defaultTimeout = Math.max(defaultTimeout, DEFAULT_TIMEOUT);

        writeBleCmd(cmd, defaultTimeout);
    }

    /**
     * 写入蓝牙指令
     *
     * @param cmd
     * @param timeout 超时时间
     */
    protected void writeBleCmd(byte[] cmd, int timeout) {
        writeBleCmd(cmd, timeout, 0);
    }

    /**
     * 写入蓝牙指令
     *
     * @param cmd
     * @param timeout    超时时间
     * @param writeDelay 延时写入时间
     */
    protected void writeBleCmd(byte[] cmd, int timeout, int writeDelay) {
        writeBleCmd(cmd, timeout, writeDelay, DEFAULT_SEND_DURATION);
    }

    /**
     * A null command returns before any timer starts.
     */
    protected void writeBleCmd(byte[] cmd, int timeout, int writeDelay, int sendDuration) {
        if (cmd == null) {
            return;
        }

        try {
            // mTimeout must be assigned before startCmdTimer, which reads it. Both timers are
            // armed before framing and writing, so the timeout counts from here.
            mPbCmd = cmd;
            this.mTimeout = timeout;
            startCmdTimer();
            startReceiverAckTimer();

            cmd = getCombineCmd(cmd);

            // Falls back to storage only when neither doEvent nor setMtuSize has set a value.
            if (this.mtuSize == 0) {
                this.mtuSize = SpUtil.getMtuSize();
            }

            LogUtil.d(TAG, "mtu: " + this.mtuSize + ", timeout: " + timeout);

            List<byte[]> bleCmdList = getBleCmdList(cmd, this.mtuSize);

            // zipWith releases one packet per interval tick: the first after writeDelay ms, then
            // one every sendDuration ms. For 3 packets with delay 0 and duration 100, writes
            // happen at 0, 100 and 200 ms, on RxJava's computation scheduler.
            Flowable.fromIterable(bleCmdList)
                    .zipWith(Flowable.interval(writeDelay, sendDuration, TimeUnit.MILLISECONDS), (bytes, aLong) -> bytes)
                    .doOnNext(bytes -> {
                        LogUtil.d("xiao", "bytes:" + NumUtil.bytesToHex(bytes));
                        writeBleCmd(0, HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes);
                    })
                    .subscribe();

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while framing or scheduling stops the command timer so it does not
            // fire for a command that was never sent.
            LogUtil.d("wl", "指令写入异常，超时定时器任务停止：" + e.toString());
            stopCmdTimer();
        }
    }

    /**
     * 解析蓝牙返回的数据
     *
     * @param data
     */
    @Override
    public void parseBleData(int cmdId, byte[] data) {
        super.parseBleData(cmdId, data);

        // Null data and a protobuf parse failure both arrive here as null and end in an error.
        PbApi.hl_cmds pbCmds = parsePbData(data);
        if (pbCmds != null) {
            parsePbCmdData(cmdId, pbCmds);
        } else {
            handleEventError(cmdId, new Throwable("hl_cmd parse result is null"));
        }
    }

    @Override
    public void receiverBleAck(byte[] data) {
        super.receiverBleAck(data);
        stopAckReceiverTimer();
    }

    @Override
    public void sendAck2Ble() {
        byte[] data = new byte[]{(byte) 0x66, (byte) 0x77, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        // The ack goes to characteristic index 2, while commands go to index 0.
        writeBleCmd(0, HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS2_ID.ordinal(), data);
    }

    /**
     * Empty hook; subclasses decode the reply and decide completion.
     */
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hlCmds) {
    }

    /**
     * 解析pb数据
     *
     * @param data
     * @return
     */
    protected PbApi.hl_cmds parsePbData(byte[] data) {
        if (data == null) return null;

        PbApi.hl_cmds hlCmds = null;
        try {
            hlCmds = PbApi.hl_cmds.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hlCmds;
    }


    /**
     * Outgoing commands are marked as not being responses and carry the current time in seconds
     * plus the firmware-dependent time zone.
     */
    protected PbApi.hl_cmds.Builder getPbApiBuilder() {
        return PbApi.hl_cmds.newBuilder()
                .setResponse(false)
                .setTimezone(getTimeZone())
                .setSeconds((int) TimeUtils.getCurrentTimeWithSecond());
    }

    /**
     * 型号003且固件版本不高于26的手表，时区为整数小时；
     * 其余手表时区为小时*100，如0.5则为50
     *
     * @return
     */
    protected int getTimeZone() {

        try {
            String firmwareString = SpUtil.getString("watch_firmware_version", "");
            if (!TextUtils.isEmpty(firmwareString) && firmwareString.contains(".")) {
                // The limit of 8 keeps any further dots inside the eighth part. The third part is
                // the watch type and the eighth is the version, for example "a.b.003.c.d.e.f.26".
                String[] firmwares = firmwareString.split("\\.", 8);
                String watchType = firmwares[2];
                String watchVer = firmwares[7];

                LogUtil.d(TAG, "watchType is: " + watchType + ", watchVer is: " + watchVer);

                if ("003".equals(watchType)) {
                    int version = Integer.parseInt(watchVer);
                    if (version <= 26) {
                        // For zone +5.5 this returns (int)5.5 = 5. Otherwise the method falls
                        // through and returns 550.
                        return (int) DateUtils.getLocalTimeZone();
                    }
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // A non-numeric version or one with fewer than eight parts is caught here, and it
            // falls through to the hundredths format.
            e.printStackTrace();
        }

        // Reached for empty or dotless firmware strings, other types, versions above 26, or parse
        // failures.
        return (int) (DateUtils.getLocalTimeZone() * 100);
    }


    private byte[] getCombineCmd(byte[] data) {
        byte[] combineCmd;
        // Seconds value for the header byte. It is 3 below 2048 bytes. At 4096 bytes with MTU 20:
        // (204+1)*200/1000 + 3 = 44.
        int sendTimeOut = 3;

        int dataLen = data.length;
        if (dataLen >= 2048) {
            sendTimeOut = (data.length / getMtuSize() + 1) * 200 / 1000 + 3;
        }

        LogUtil.d(TAG, "sendTimeOut: " + sendTimeOut);

        byte[] head = new byte[7];
        head[0] = (byte) 0x7E;
        head[1] = (byte) 0x6D;
        // Cast to a byte, so only the low 8 bits of the timeout are sent.
        head[2] = (byte) sendTimeOut;
        // The payload length and CRC-16 (CCITT-False) are stored low byte first.
        head[3] = (byte) (dataLen & 0xFF);//pb长度
        head[4] = (byte) ((dataLen >> 8) & 0xFF);//pb长度
        int crc16 = CrcUtil.crc_16_CCITT_False(data);  // 计算pbcrc16
        head[5] = (byte) (crc16 & 0xFF);  //crc16校验码
        head[6] = (byte) ((crc16 >> 8) & 0xFF);

        // The check value covers all seven header bytes, not the payload, and is stored low byte
        // first in tail.
        int headSum = NumUtil.getDataSumValue(head, 0, head.length);

        byte[] tail = new byte[2];
        tail[0] = (byte) (headSum & 0xFF);
        tail[1] = (byte) ((headSum >> 8) & 0xFF);

        // Frame layout: 7 header bytes, 2 header-check bytes, then the payload.
        combineCmd = new byte[head.length + tail.length + data.length];

        // 包头、包头校验和、pb数据
        System.arraycopy(head, 0, combineCmd, 0, head.length);
        System.arraycopy(tail, 0, combineCmd, head.length, tail.length);
        System.arraycopy(data, 0, combineCmd, head.length + tail.length, data.length);

        return combineCmd;
    }

    @Override
    protected void handleEventSuccess(int cmdId, Object... extras) {
        // Success and completion stop the ack and command timers but leave a running read timer
        // alone.
        LogUtil.d(TAG, "handleEventSuccess ======" + toString());
        stopAckReceiverTimer();
        stopCmdTimer();
        super.handleEventSuccess(cmdId, extras);
    }

    @Override
    protected void handleEventCompleted(int cmdId, Object... extras) {
        LogUtil.d(TAG, "handleEventCompleted ======" + toString());
        stopAckReceiverTimer();
        stopCmdTimer();
        super.handleEventCompleted(cmdId, extras);
    }

    @Override
    protected void handleEventError(int cmdId, Throwable e) {
        // Unlike success and completion, error also stops the read timer.
        LogUtil.d(TAG, "handleEventError ======" + toString() + ", error:" + e.getMessage());
        stopAckReceiverTimer();
        stopCmdTimer();
        stopReadTimer();
        super.handleEventError(cmdId, e);
    }

    @Override
    protected void handleEventTimeout(int cmdId) {
        // Only the ack timer needs stopping here, because this is normally reached from one of the
        // timeout timers that has already fired.
        super.handleEventTimeout(cmdId);
        stopAckReceiverTimer();
    }

    /**
     * Only logs; the command timer still decides failure unless a subclass overrides this.
     */
    protected void handleAckReceiverTimeout(int cmdId) {
        LogUtil.d(TAG, "handleAckReceiverTimeout--- cmdId:" + cmdId + ", hasCode:" + this);
    }

    /**
     * Stops both timers before writing the ack, so a delayed timer cannot time out an exchange
     * that was answered.
     */
    protected void handleResponse2Ble() {
        stopAckReceiverTimer();
        stopCmdTimer();
        sendAck2Ble();
    }

    /**
     * 开启定时器，监听蓝牙指令是否返回超时
     */
    private void startCmdTimer() {
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }

        // Fires mTimeout plus a fixed 1000 ms later on the main thread; the 6000 ms default gives
        // 7000 ms.
        mTimerSub = Observable.timer(mTimeout, TimeUnit.MILLISECONDS)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtil.d(TAG, getEventName() + ", ======subscribe " + mTimerSub);
                    handleEventTimeout(cmdId);
                });
        LogUtil.d("wl", "指令超时定时器任务已启动:" + toString());
    }

    protected void stopCmdTimer() {
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
            LogUtil.d("wl", "指令超时定时器任务已停止:" + toString());
        }
        mTimerSub = null;
    }

    /**
     * 开启定时器，监听蓝牙返回指令超时
     */
    private void startReceiverAckTimer() {
        if (mAckTimerSub != null && !mAckTimerSub.isUnsubscribed()) {
            mAckTimerSub.unsubscribe();
        }
        // Fixed at 2000 ms, regardless of mTimeout.
        mAckTimerSub = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtil.d(TAG, "mAckReceiverTimeout ======subscribe " + mReadTimerSub);
                    handleAckReceiverTimeout(cmdId);
                });
    }

    protected void stopAckReceiverTimer() {
        if (mAckTimerSub != null && !mAckTimerSub.isUnsubscribed()) {
            mAckTimerSub.unsubscribe();
        }
        mAckTimerSub = null;
    }

    /**
     * 开启主动读取指令超时定时器
     */
    protected void startReadTimer() {
        startReadTimer(DEFAULT_TIMEOUT);
    }

    /**
     * Timing matches the command timer, with an extra 1000 ms and timeout delivered on the main
     * thread, but the two are tracked separately.
     */
    protected void startReadTimer(long readTimeout) {
        LogUtil.d(TAG, "cmd readTimeout: " + readTimeout);

        if (mReadTimerSub != null && !mReadTimerSub.isUnsubscribed()) {
            mReadTimerSub.unsubscribe();
        }

        mReadTimerSub = Observable.timer(readTimeout, TimeUnit.MILLISECONDS)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtil.d(TAG, "mReadTimerSub ======subscribe " + mReadTimerSub);
                    handleEventTimeout(cmdId);
                });
    }

    /**
     * 主动读取指令的任务超时定时器任务停止
     */
    protected void stopReadTimer() {
        if (mReadTimerSub != null && !mReadTimerSub.isUnsubscribed()) {
            mReadTimerSub.unsubscribe();
        }
        mReadTimerSub = null;
    }

    @Override
    public void release() {
        // Cancels all three timers so none fires after release.
        super.release();
        stopAckReceiverTimer();
        stopCmdTimer();
        stopReadTimer();
    }

    public void setMtuSize(int mtuSize) {
        this.mtuSize = mtuSize == 0 ? DEFAULT_MTU_SIZE : mtuSize;
    }

    public int getMtuSize() {
        return mtuSize == 0 ? DEFAULT_MTU_SIZE : mtuSize;
    }

    /**
     * 根据秒数，生成calendar,用于调节时区
     *
     * @param second
     * @return
     */
    public Calendar parseSecond2Calendar(long second) {
        // Zone and DST offsets are read for the current moment, before the time is set, so DST for
        // the given second is not considered.
        Calendar calendar = Calendar.getInstance();

        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);

        long timeInMillis = second * 1000;
        calendar.setTimeInMillis(timeInMillis);
        // Subtracts the local offset. At UTC+8 without DST, second 0 gives epoch minus 8 hours, so
        // local fields show 00:00 on 1970-01-01.
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));

        return calendar;
    }

}
