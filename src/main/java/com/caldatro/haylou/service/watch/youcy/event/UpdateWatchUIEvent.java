/*
 * Sends a file to the watch in acknowledged 4096-byte blocks and posts progress and the final
 * outcome as WatchPlateUpdateEvent on the default EventBus. doEvent stores the file and writes the
 * start request {26, 2}. parseBleData handles replies that begin with 26 or 38: ready starts
 * sending, an ack moves to the next block, a resend request jumps to an index the device gives,
 * and full completes. sendBinFile writes indexed pieces on service 1 until one block is out, then
 * waits on a receiver timer that resends up to three times. Every terminal path stops both timers
 * and posts a state event.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.event.WatchPlateUpdateEvent;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.YoucyWatchBleUUIDs;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UpdateWatchUIEvent extends YoucyCmdEvent {

    private static final String TAG = UpdateWatchUIEvent.class.getSimpleName();

    /**
     * Pieces never cross a block boundary, because getDataList splits the file into blocks before
     * cutting MTU-sized pieces.
     */
    private static final int DATA_PACK_SIZE = 4096; // 每次最大发送长度 4096

    private static final int RECEIVER_TIMEOUT = 10000; // 数据接收超时时间 10s

    private byte[] mFileBytes;

    /**
     * Built by getDataList when the device replies ready; a piece's position in this list is the
     * index sent on the wire.
     */
    private List<byte[]> mDataList;

    /**
     * Points at the next piece to send. The send loop stops on a block's last piece without moving
     * on, and the ack then advances it.
     */
    private int mCurrentIndex;

    private Disposable mReceiverTimer;

    private int mRetryCount = 0; // 重试次数

    private static final int MAX_RETRY_COUNT = 3;  // 最大重试次数

    /**
     * Nonzero only after a resend request; sendBinFile then stops after exactly this many bytes
     * instead of a full block.
     */
    private long mResendDataLength = 0; // 数据不连续时，需要重发的总长度

    private boolean mIsDataError = false;

    private Disposable mResendDp;

    private int watchFaceOpe = 0;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        if (data == null || data.length == 0) {
            handleEventError(cmdId, new Throwable("参数错误"));
            return;
        }

        mFileBytes = (byte[]) data[0];
        if (data.length > 1) {
            // The optional second argument is copied into every event this class posts.
            watchFaceOpe = (Integer) data[1];
        }
        // The stored MTU is normalized so that 0 becomes 128.
        setMtuSize(SpUtil.getMtuSize());

        mRetryCount = 0;

        // Only a ready reply or completion stops the command timer armed here; otherwise it
        // expires after 10 s plus the extra 1 s added in YoucyCmdEvent.
        writeBleCmd(new byte[]{26, 2}, RECEIVER_TIMEOUT);
    }

    /**
     * 接收可以开始 传文件
     */
    @Override
    public void parseBleData(int cmdId, byte[] value) {
        super.parseBleData(cmdId, value);
        LogUtil.d(TAG, "parseBleData: " + NumUtil.dumpBytes(value));
        if (value == null) {
            handleEventError(cmdId, new Throwable("update plate error"));
            return;
        }

        if (value[0] == 26
                || value[0] == 38) {
            if (value[1] == 2) {
                /////device receiver
                mCurrentIndex = 0;
                mRetryCount = 0;
                mResendDataLength = 0;
                // A ready reply restarts the transfer at piece 0 and stops the start-request timer
                // so it cannot fire in the middle of the transfer.
                mDataList = getDataList();
                stopCmdTimer();
                sendBinFile();
            } else if (value[1] == 3 && value[2] == 4) {
                if (mDataList == null || mDataList.isEmpty()) {
                    return;
                }
                // An ack that arrives after the last piece is ignored.
                if (mCurrentIndex >= mDataList.size()) {
                    return;
                }
                notifyUpdateProgress();
                mResendDataLength = 0;  // 接收完后清空需要重发的总长度
                mRetryCount = 0;
                // The send loop left the index on the block's last piece, so advancing here starts
                // the next block.
                mCurrentIndex++;
                sendBinFile();
            } else if (value[1] == 3 && value[2] == 3) {
                /////index error
                int index = 0;
                // The resend index is big-endian in value[3] and value[4], e.g. 0x01, 0x2C gives
                // 300.
                index = index | value[4] & 0xff;
                index = index | ((value[3] & 0xff) << 8);
                // This is computed before mCurrentIndex is overwritten, so the span runs from the
                // requested index to the piece last sent.
                mResendDataLength = getResendDataLength(index, mCurrentIndex);
                mCurrentIndex = index;
                LogUtil.d(TAG, "数据不连续, 重发位置: " + mCurrentIndex + ", 重发数据长度: " + mResendDataLength);
                mIsDataError = true;
                resendBinFile();
            } else if (value[1] == 3 && value[2] == 0) {
                /////full
                handleEventCompleted(cmdId);
            } else {
                // Any other status byte fails the whole transfer.
                sendBinFileFail();
            }
        }
    }

    /**
     * 数据不连续时，需要 重发的长度
     * @param start 重发 索引位置
     * @param current 当前索引
     */
    private long getResendDataLength(int start, int current) {
        LogUtil.d(TAG, "数据不连续, 开始重发位置: " + start + ", 结束位置: " + current);
        if (mDataList == null || mDataList.isEmpty()) {
            return 0;
        }
        if (current >= mDataList.size()) {
            current = mDataList.size() - 1;
        }
        // Returning 0 makes sendBinFile stop at a full block as usual.
        if (current <= start) {
            return 0;
        }
        // Piece lengths over start..current inclusive are summed and reduced modulo 4096, and a
        // zero remainder means a whole block. With MTU 128, pieces are 125 bytes; start 33 and
        // current 40 gives 8 × 125 = 1000.
        long length = 0L;
        for (int i = start; i <= current; i++) {
            byte[] dataBytes = mDataList.get(i);
            length += dataBytes.length;
        }
        if (length > 4096) {
            LogUtil.d(TAG, "数据不连续, 重发数据长度大于4K======");
            long that = length / 4096;
            length = length - that * 4096;
        }
        if (length != 0) {
           return length;
        }
        return 4096;
    }

    private List<byte[]> getDataList() {
        // The payload per piece is the MTU minus the 3-byte header added in sendBinFile, e.g. 128
        // - 3 = 125.
        int divider = getMtuSize() - 3;
        if (mFileBytes == null || divider <= 0) {
            // A null result makes sendBinFile post an error.
            return null;
        }
        LogUtil.d(TAG, "fileBytes: " + mFileBytes.length + ", mtuSize: " + divider);

        List<byte[]> dataList = new ArrayList<>();

        List<byte[]> bigPacks = getBleCmdList(mFileBytes, DATA_PACK_SIZE);
        for (int index = 0; index < bigPacks.size(); index++) {
            byte[] msg = bigPacks.get(index);
            List<byte[]> splitMsg = getBleCmdList(msg, divider);
            dataList.addAll(splitMsg);
        }
        return dataList;
    }

    private void notifyUpdateProgress() {
        if (mDataList != null && mDataList.size() > 0) {
            // Progress is the percentage of pieces already acknowledged, e.g. piece 33 of 132
            // gives 25.
            WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_UPDATING, mCurrentIndex * 100 / mDataList.size());
            event.watchFaceOpe = watchFaceOpe;
            EventBus.getDefault().post(event);
        }
    }

    private void sendBinFile() {
        if (mDataList == null) {
            handleEventError(cmdId, new Throwable("dial update error"));
            return;
        }
        stopReceiverTimer();
        // The flag is cleared at the start of each pass, so the loop breaks only if it is set
        // again while the loop runs.
        mIsDataError = false; //重发前先赋值false, 之后有位置不连续就变true

        int count = 0;
        int sendCount = 0;

        while (mCurrentIndex < mDataList.size() ) {
            LogUtil.d(TAG, "mIsDataError: " + mIsDataError);
            if (mIsDataError) {
                break;
            }
            byte[] data = mDataList.get(mCurrentIndex);
            byte[] msgData = new byte[data.length + 3];
            msgData[0] = 27;
            msgData[1] = (byte) (mCurrentIndex >> 8);
            // The byte cast keeps the low 8 bits, so byte 2 is the index's low byte: index 300
            // gives 0x01, 0x2C.
            msgData[2] = (byte) (msgData[1] << 8 | mCurrentIndex);
            System.arraycopy(data, 0, msgData, 3, data.length);

            LogUtil.d(TAG, "cmd:" + NumUtil.dumpBytes(msgData));
            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(), YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal(), msgData);

            count++;
            // The loop pauses 30 ms after every 10 writes.
            if (count % 10 == 0) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            sendCount += data.length;
            LogUtil.d(TAG, "hasSendCount:" + sendCount + ", end ====" + mCurrentIndex);
            LogUtil.d(TAG, "mResendCount:" + mResendDataLength + ", hasSendCount ====" + sendCount);
            // The loop stops after exactly the requested resend length, or else after 4096 bytes;
            // the index stays on the last piece sent. A final block shorter than 4096 never meets
            // this condition, so the loop runs to the end of the list.
            if (mResendDataLength == sendCount || (sendCount >= 4096 && mResendDataLength == 0)) {  // 发送长度满足一次时停止发送, 等待接收
                startReceiverTimer();
                break;
            }
            mCurrentIndex++;
        }
        LogUtil.d(TAG, "mCurrentIndex: " + mCurrentIndex + ", size: " + mDataList.size());
        // This is reached when a short final block runs off the end, or when the ack after a full
        // final block moves past it. The end frame is written with a boolean flag, so it arms no
        // command timer.
        if (mCurrentIndex == mDataList.size()) {
            LogUtil.d(TAG, "send over ====");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            byte[] sendCmdUpdateOverBytes = new byte[3];
            sendCmdUpdateOverBytes[0] = 26;
            sendCmdUpdateOverBytes[1] = 3;
            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), sendCmdUpdateOverBytes, true);
        }
    }

    /**
     * 数据不连续重发
     */
    private void resendBinFile() {
        if (mResendDp != null && !mResendDp.isDisposed()) {
            mResendDp.dispose();
        }
        // Any resend still pending is cancelled; after 1 s, sending restarts from mCurrentIndex.
        mResendDp = Flowable.just("")
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribe(temp -> {
                    LogUtil.d(TAG, "resend =====");
                    sendBinFile();
                });
    }

    private void sendBinFileFail() {
        // The error is posted first; the reset after it lets a later ready reply start again from
        // piece 0.
        handleEventError(cmdId, new Throwable("dial update error"));
        stopReceiverTimer();
        stopResendDispose();

        mCurrentIndex = 0;
        mResendDataLength = 0;
        mRetryCount = 0;
    }

    private void startReceiverTimer() {
        if (mReceiverTimer != null && !mReceiverTimer.isDisposed()) {
            mReceiverTimer.dispose();
        }
        // If no ack arrives within 10.5 s, the block is resent from mCurrentIndex, up to
        // MAX_RETRY_COUNT times, after which the transfer fails.
        mReceiverTimer = Flowable.timer(RECEIVER_TIMEOUT, TimeUnit.MILLISECONDS)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe(temp -> {
                    LogUtil.d(TAG, "receiver ble data time out ===");
                    // Each ack or ready reply resets the count, so only a fourth timeout in a row
                    // fails the transfer.
                    if (++mRetryCount > MAX_RETRY_COUNT) {
                        sendBinFileFail();
                        return;
                    }
                    resendBinFile();
                });
    }

    private void stopReceiverTimer() {
        if (mReceiverTimer != null && !mReceiverTimer.isDisposed()) {
            mReceiverTimer.dispose();
        }
        mReceiverTimer = null;
    }

    private void stopResendDispose() {
        if (mResendDp != null && !mResendDp.isDisposed()) {
            mResendDp.dispose();
        }
    }

    @Override
    public void onWriteFailure(byte[] bytes, int i) {
        super.onWriteFailure(bytes, i);
        // Any failed piece write ends the whole transfer with an error.
        handleEventError(cmdId, new Throwable("数据写入失败"));
    }

    @Override
    protected void handleEventCompleted(int cmdId, Object... args) {
        // The super call stops the command timer; this override also cancels the receiver and
        // resend timers and posts success at 100 percent.
        super.handleEventCompleted(cmdId, args);
        stopReceiverTimer();
        stopResendDispose();
        WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_UPDATE_SUCCESS, 100);
        event.watchFaceOpe = watchFaceOpe;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void handleEventError(int cmdId, Throwable error) {
        super.handleEventError(cmdId, error);
        stopReceiverTimer();
        stopResendDispose();
        WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_UPDATE_ERROR, error);
        event.watchFaceOpe = watchFaceOpe;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void handleEventTimeout(int cmdId) {
        super.handleEventTimeout(cmdId);
        stopReceiverTimer();
        stopResendDispose();
        WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_UPDATE_ERROR, new Throwable("receiver data time out"));
        event.watchFaceOpe = watchFaceOpe;
        EventBus.getDefault().post(event);
    }

    @Override
    public void handleBleDisconnected() {
        super.handleBleDisconnected();
        stopReceiverTimer();
        stopResendDispose();
        WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_UPDATE_ERROR, new Throwable("ble is disconnect"));
        event.watchFaceOpe = watchFaceOpe;
        EventBus.getDefault().post(event);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }


}
