/*
 * Streams a file to the watch in 4096-byte packets, with one packet in flight at a time. doEvent
 * reads the data type, path and optional watchFaceOpe, and sendBinFileToBle splits the file once,
 * then sends the packet at mLastIndex. Each reply from the watch reaches parsePbCmdData, which
 * advances the index and sends the next packet until every packet has been answered. A timeout
 * resends the current packet until the retry limit is reached. Errors, disconnects and completion
 * reset mLastIndex, mDataList, mErrorSn and mErrorTime, so the next run reads the file again from
 * packet 0.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.event.WatchPlateUpdateEvent;
import com.caldatro.haylou.service.watch.haylou.entity.BigDataType;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.global.FileUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

/**
 * file content send to ble
 **/
public class SendBinEvent extends HaylouCmdEvent {

    private static final String TAG = SendBinEvent.class.getSimpleName();

    // 单个数据包的长度
    private static final int FILE_PACK_SIZE = 4096;

    private static final int MAX_RETRY_TIME = 3;

    private int mDataType;
    private String mBinFilePath;
    /**
     * Index of the packet currently in flight, and also the count of packets the watch has already
     * answered.
     */
    private int mLastIndex;
    /**
     * Null means the file has not been split yet for this run.
     */
    private List<byte[]> mDataList;

    /**
     * mErrorSn is the packet index that last timed out, and mErrorTime counts the timeouts.
     */
    private int mErrorSn = -1;
    private int mErrorTime;

    //0 应用，1升级
    public int watchFaceOpe = 0;

    public SendBinEvent() {}

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // The type and path are required; watchFaceOpe is read only when a third item is present.
        if(data == null || data.length < 2) {
            return;
        }
        mDataType = (int) data[0];
        mBinFilePath = (String) data[1];
        LogUtil.d(TAG, "binFilePath: " + mBinFilePath);
        if(data.length >= 3) {
            watchFaceOpe = (int) data[2];
        }

        if(!TextUtils.isEmpty(mBinFilePath)) {
            // 读取文件
            sendBinFileToBle();
        }
    }

    private void sendBinFileToBle() {
        // The file is read and split only on the first call of a run; later packets and resends
        // reuse the same list.
        if(mDataList == null) {
            byte[] fileBytes = FileUtils.readFile2Bytes(mBinFilePath);
            if (fileBytes == null) {
                handleEventError(cmdId, new Throwable("SendBinEvent read file failed"));
                return;
            }
            LogUtil.d(TAG, "fileBytes :" + fileBytes.length);
            mDataList = getBleCmdList(fileBytes, FILE_PACK_SIZE);
        }

        if(mDataList == null || mDataList.isEmpty()) {
            return;
        }

        int sn;
        // The last packet is marked with 0xFFFF and all others carry their index, so 3 packets are
        // sent as 0, 1, 0xFFFF.
        if (mLastIndex == mDataList.size() - 1) {
            sn = 0xffff;
        } else {
            sn = mLastIndex;
        }

        LogUtil.d(TAG, "data sn :" + sn + ", lastIndex: " + mLastIndex + ", mtu: " + getMtuSize());
        byte[] packetBytes = mDataList.get(mLastIndex);

        // Delay grows with the number of MTU-sized pieces in the packet: a full 4096-byte packet
        // at an MTU of 244 gives (16 + 1) * 150 + 1000 = 3550.
        int delay = ((packetBytes.length / getMtuSize()) + 1) * 150 + 1000;
        PbApi.set_bin_data_t setBinDataT = PbApi.set_bin_data_t.newBuilder()
                .setMSn(sn) //数据传输序列（第1包为0，依次递增，最后数据包为0xFFFF）
                .setMData(ByteString.copyFrom(packetBytes))
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_BIN_DATA_UPDATE)
                .setSetBinData(setBinDataT)
                .build();
        byte[] bytes = cmds.toByteArray();
        writeBleCmd(bytes, delay, 0, 0);

        // Progress is counted when a packet is sent, not when it is answered: with 3 packets it
        // reads 33, 66, then 100.
        updateState((mLastIndex + 1) * 100 / mDataList.size());

        if(sn == 0xffff) {
            LogUtil.d(TAG, "all data send completed =====");
        }
    }

    private void updateState(int progress) {
        // Only watch-face transfers post progress; at 100 the success state is posted.
        if(mDataType == BigDataType.PLATE) {
            // 5: send finished, 4: sending
            int watchState = progress >= 100 ? WatchPlateUpdateEvent.PLATE_STATE_UPDATE_SUCCESS : WatchPlateUpdateEvent.PLATE_STATE_UPDATING;
            WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(watchState, progress);
            event.watchFaceOpe = watchFaceOpe;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void parseBleData(int cmdId, byte[] data) {
        // The timer of the packet just answered is stopped before the base parsing passes the
        // reply on, because parsePbCmdData may send the next packet at once.
        stopCmdTimer();
        LogUtil.d(TAG, "receiverResponse, currentIndex: " + mLastIndex + ", data:" + NumUtil.dumpBytes(data));
        super.parseBleData(cmdId, data);
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds cmd) {
        super.parsePbCmdData(cmdId, cmd);
        // Any decoded reply counts as an acknowledgement of the current packet; its content is not
        // checked.
        mLastIndex++;

        LogUtil.d(TAG, "parsePbCmdData, currentIndex: " + mLastIndex);
        // While packets remain, the next one is sent and the state is kept. After the last reply
        // the event completes, and every other case falls through to the reset below.
        if (mDataList != null && mLastIndex <= mDataList.size()) {
            if (mLastIndex < mDataList.size()) {
                sendBinFileToBle();
                return;
            } else if (mLastIndex == mDataList.size()) {
                handleEventCompleted(cmdId);
            }
        } 
        mLastIndex = 0;
        mDataList = null;
        mErrorSn = -1;
        mErrorTime = 0;
    }

    @Override
    protected void handleEventTimeout(int cmdId) {
        LogUtil.d(TAG, "handleEventTimeout ===");
        // Starting from a fresh state, a packet that keeps timing out is resent three times, and
        // the fourth timeout reports an error.
        if(mErrorSn == mLastIndex && mErrorTime >= MAX_RETRY_TIME) {
            handleEventError(cmdId, new Throwable("SendBinEvent error"));
        } else {
            mErrorSn = mLastIndex;
            mErrorTime++;
            sendBinFileToBle();
        }
    }

    @Override
    public void handleBleDisconnected() {
        super.handleBleDisconnected();
        // A disconnect is reported as an error, which posts the face error state and resets the
        // transfer before the same reset below.
        handleEventError(cmdId, new Throwable("bluetooth disconnect"));
        mLastIndex = 0;
        mDataList = null;
        mErrorSn = -1;
        mErrorTime = 0;
    }

    @Override
    protected void handleEventError(int cmdId, Throwable e) {
        super.handleEventError(cmdId, e);
        // A failed watch-face transfer is posted so that listeners on the face update can leave
        // the updating state.
        if(mDataType == BigDataType.PLATE) {
            WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_UPDATE_ERROR);
            event.watchFaceOpe = watchFaceOpe;
            EventBus.getDefault().post(event);
        }
        mLastIndex = 0;
        mDataList = null;
        mErrorSn = -1;
        mErrorTime = 0;
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
