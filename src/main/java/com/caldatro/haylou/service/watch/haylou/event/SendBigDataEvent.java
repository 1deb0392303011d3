/*
 * Announces a large transfer to the watch, either a watch face or another BigDataType. doEvent
 * reads the file, measures its length, computes a CRC-16/CCITT-FALSE over its bytes and sends
 * these with the type and face id as CMD_SEND_BIG_DATA. The watch's reply carries an error code: 0
 * chains to the BIN_UPDATE command with the same type, path and watchFaceOpe, while other codes
 * are posted as WatchPlateUpdateEvent states for watch faces. The fields set in doEvent carry the
 * request over to the reply handling.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.caldatro.haylou.event.WatchPlateUpdateEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.haylou.entity.BigDataType;
import com.caldatro.haylou.utils.CrcUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.global.FileUtils;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class SendBigDataEvent extends HaylouCmdEvent {

    private static final String TAG = SendBigDataEvent.class.getSimpleName();

    private int mCurrentDataType;
    private String mBinFilePath;
    private int mBinId;

    //0 应用，1升级
    public int watchFaceOpe = 0;

    public SendBigDataEvent() {}

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        try {
            // Empty data returns without sending anything and without ending the event.
            if(data == null || data.length == 0) {
                return;
            }
            // Expected layout: [0] Integer type, [1] String path, and for PLATE also [2] hex id
            // string and [3] Integer watchFaceOpe. A bad cast or a missing index is caught below
            // and reported through handleEventError.
            int dataType = (int) data[0];
            mCurrentDataType = dataType;
            mBinFilePath = (String) data[1];
            if(mCurrentDataType == BigDataType.PLATE) {
                String binId = (String) data[2];
                if (!TextUtils.isEmpty(binId)) {
                    // The id is read as hexadecimal, so "1A" gives 26; an empty id leaves mBinId
                    // unchanged, which is 0 on a new instance.
                    mBinId = Integer.parseInt(binId , 16);
                }
                watchFaceOpe = (int) data[3];
            }

            // If the path is empty or no file exists there, no command is written and the event is
            // not ended here.
            if (!TextUtils.isEmpty(mBinFilePath)  && FileUtils.isFileExists(mBinFilePath)) {
                LogUtil.d(TAG, "dataType is: " + dataType + " , binPath: " + mBinFilePath);
                // The length and the CRC go to the watch together with the data type so that the
                // transfer can be checked; the length is narrowed to int for the protobuf field.
                long binLen = FileUtils.getFileLength(mBinFilePath);
                byte[] binBytes = FileUtils.readFile2Bytes(mBinFilePath);
                int crcCode = CrcUtil.crc_16_CCITT_False(binBytes);
                PbApi.set_big_data_t setBigDataT = PbApi.set_big_data_t.newBuilder()
                        .setMType(dataType)
                        .setMDataLenth((int) binLen)
                        .setMCrcCode(crcCode)
                        .setMPicId(mBinId) // 表盘升级序号
                        .build();
                PbApi.hl_cmds cmds = getPbApiBuilder()
                        .setCmd(PbApi.hl_cmds.cmd_t.CMD_SEND_BIG_DATA)
                        .setSetBigData(setBigDataT)
                        .build();
                byte[] bytes = cmds.toByteArray();
                writeBleCmd(bytes);
            }
        } catch (Exception e) {
            handleEventError(cmdId, new Throwable(e));
        }
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds cmd) {
        super.parsePbCmdData(cmdId, cmd);
        // A reply without an error code is treated as a failure.
        if(!cmd.hasRErrorCode()) {
            handleEventError(cmdId, new Throwable("sendBigData error, has no error code"));
        } else {
            int errorCode = cmd.getRErrorCode().getErr();
            LogUtil.d(TAG, "errorCode:" + errorCode);
            // The announcement event is finished before any follow-up, so the bin transfer runs as
            // its own command.
            handleEventCompleted(cmdId);

            if(errorCode == 0) {
                // 发送bin文件
                sendBinFileCmd();
            } else if(errorCode == 9) {
                // For a watch face, error code 9 is posted as the already-exists state; other data
                // types post nothing.
                if(mCurrentDataType == BigDataType.PLATE) {
                    WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_PLATE_EXIST);
                    event.watchFaceOpe = watchFaceOpe;
                    EventBus.getDefault().post(event);
                }
            } else {
                // For a watch face, any other non-zero code is posted as an update error.
                if(mCurrentDataType == BigDataType.PLATE) {
                    WatchPlateUpdateEvent event = new WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_UPDATE_ERROR);
                    event.watchFaceOpe = watchFaceOpe;
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    /**
     * The arguments are passed on in the order type, path, watchFaceOpe.
     */
    private void sendBinFileCmd() {
        // 131122: send bin file event
        doNextEvent(WatchConstant.HaylouCmd.BIN_UPDATE, mCurrentDataType, mBinFilePath, watchFaceOpe);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
