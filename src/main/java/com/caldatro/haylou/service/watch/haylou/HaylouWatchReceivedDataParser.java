/*
 * Reassembles framed messages from the watch's data characteristic and decodes them as
 * PbApi.hl_cmds protobuf, while passing ack-characteristic bytes straight through. A frame starts
 * with 0x7e 0x6d and carries a 9-byte header, with a little-endian length at bytes 3-4 and a
 * checksum at bytes 7-8. A frame may span several notifications, and receiverData and
 * lastDataIndex hold the partial frame between calls. Results go to the PbDataParseCallback set
 * beforehand.
 */
package com.caldatro.haylou.service.watch.haylou;

import com.google.protobuf.InvalidProtocolBufferException;
import com.caldatro.haylou.service.callback.PbDataParseCallback;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import constants.HaylouWatchBleUUIDs;

import protocol.PbApi;

/**
 * 手表接收的数据解析
 */
public class HaylouWatchReceivedDataParser {

    private static final String TAG = "HaylouWatchReceivedDataParser";
    private static final int HEADER_LENGTH = 9;

    private PbDataParseCallback mPbParseCallback;
    /**
     * Sized to header plus payload; lastDataIndex counts how many bytes have been copied into it
     * so far.
     */
    private byte[] receiverData;
    private int lastDataIndex;

    public void setPbParseCallback(PbDataParseCallback pbParseCallback) {
        mPbParseCallback= pbParseCallback;
    }

    /**
     * Handles only two characteristic ordinals: SERVICES0_CHARACS1_ID carries acks and
     * SERVICES0_CHARACS3_ID carries frame data. Any other characteristic is ignored.
     */
    protected void parseReceivedData(final int type, int characteristicId, final byte[] data) {

        LogUtil.d(TAG, "internalParseReceivedData data size:" + data.length);

        if (HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS1_ID.ordinal() == characteristicId) {
            parseAckData(data);
        } else if (HaylouWatchBleUUIDs.ServicesCharacsId.SERVICES0_CHARACS3_ID.ordinal() == characteristicId) {
            parseReceivedData(data);
        }
    }

    private void parseAckData(byte[] data) {
        LogUtil.d(TAG, "ack data:" + NumUtil.bytesToHex(data));
        if (mPbParseCallback != null)
            mPbParseCallback.onPbDataParseFromBleCompleted(data);
    }

    /**
     * Any exception during reassembly or protobuf parsing discards the partial frame, so the next
     * start marker begins afresh.
     */
    private void parseReceivedData(byte[] data) {

        if (data.length == 0)
            return;

        LogUtil.d(TAG, "received data:" + NumUtil.bytesToHex(data));

        try {
            boolean isParseCompleted = parseOriginalData(data);

            LogUtil.d(TAG, "isParseCompleted:" + isParseCompleted);

            if (isParseCompleted) {     //已解析完成
                parseProtocolData(receiverData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            receiverData = null;
            lastDataIndex = 0;
        }
    }

    /**
     * 解析底层协议，组装pb数据包
     *
     * @param data 蓝牙原始数据包
     * @return true:pb数据包已接受完成，false:pb未接受完成
     */
    private boolean parseOriginalData(byte[] data) {
        boolean isParseCompleted = false;

        // A start marker always discards an unfinished frame. If the header is too short or the
        // checksum does not match, the method returns with no buffer, so continuation packets are
        // ignored until the next start marker.
        if (data.length > 1 && data[0] == 0x7e && data[1] == 0x6d) {    //开始
            if (receiverData != null) {
                receiverData = null;
                lastDataIndex = 0;
            }

            if (data.length < HEADER_LENGTH) {
                return false;
            }

            int originalCheckSum = NumUtil.bytes2IntLittle(new byte[]{data[7], data[8], 0x00, 0x00});
            int checkSumValue = NumUtil.getDataSumValue(data, 0, 7);
            LogUtil.d(TAG, "originalCheckSum:" + originalCheckSum + ", checkSumValue:" + checkSumValue);
            if (checkSumValue != originalCheckSum) {
                return false;
            }

            // Example: bytes 3-4 of 0x14 0x00 give 20, so the buffer is 29 bytes. A 20-byte first
            // packet sets lastDataIndex to 20, and a 9-byte second packet reaches 29 and completes
            // the frame. A packet longer than the space left makes arraycopy throw, which resets
            // the state.
            int dataLength = NumUtil.bytes2IntLittle(new byte[]{data[3], data[4], 0x00, 0x00});
            LogUtil.d(TAG, "data length:" + dataLength);
            receiverData = new byte[dataLength + HEADER_LENGTH];
        }

        if (receiverData != null && lastDataIndex <= receiverData.length) {
            System.arraycopy(data, 0, receiverData, lastDataIndex, data.length);
            lastDataIndex += data.length;
            LogUtil.d(TAG, "receiverData length:" + data.length + ", lastIndex:" + lastDataIndex + ", data:" + NumUtil.dumpBytes(receiverData));
            // The buffer is not cleared on completion; it stays until the next start marker or an
            // exception.
            if (lastDataIndex == receiverData.length) {
                isParseCompleted = true;
            }
        }

        return isParseCompleted;
    }

    /**
     * Strips the 9-byte header, then passes the decoded cmd number together with the raw payload
     * bytes to the callback.
     */
    private void parseProtocolData(byte[] data) throws InvalidProtocolBufferException {
        if (data != null && data.length >= HEADER_LENGTH) { //已接受完成的pb数据
            int protoBufferLength = data.length - HEADER_LENGTH;
            byte[] protoBuffer = new byte[protoBufferLength];
            System.arraycopy(data, HEADER_LENGTH, protoBuffer, 0, protoBufferLength);
            PbApi.hl_cmds pbResponse = PbApi.hl_cmds.parseFrom(protoBuffer);
            if (pbResponse != null && pbResponse.getCmd() != null) {
                LogUtil.d(TAG, "pb response:" + pbResponse.getCmd().getNumber());
                if (mPbParseCallback != null)
                    mPbParseCallback.onPbDataParseCompleted(pbResponse.getCmd().getNumber(), protoBuffer);
            }
        }
    }
}
