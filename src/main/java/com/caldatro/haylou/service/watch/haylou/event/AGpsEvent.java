/*
 * Uploads the GPS files named in data[0] from the GPS cache directory to the watch, one file at a
 * time, as a chain of CMD_SET_UPDATE_GPS_DATA commands. doEvent loads the first file and sends its
 * first chunk. Each reply echoes a file index and a sequence number, and parsePbCmdData uses them
 * to move to the next chunk or, after a file's final chunk, to the next file. mGpsFileList,
 * mDataList, mSendFileIndex, mSendFilePackIndex and mCurrentFileLength form the shared transfer
 * cursor that sendBinFileToBle reads. On a timeout the current chunk is resent up to
 * MAX_RETRY_COUNT times.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.ext.FileExtKt;
import com.caldatro.haylou.module.gps.GpsFile;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.global.FileUtils;

import java.io.File;
import java.util.Collection;
import java.util.List;

import protocol.PbApi;

public class AGpsEvent extends HaylouCmdEvent {

    private static final String TAG = AGpsEvent.class.getSimpleName();

    private static final int FILE_PACK_SIZE = 4 * 1024;

    /**
     * Set from data[0] in doEvent; a reply that arrives before any doEvent has set it is ignored.
     */
    private List<GpsFile> mGpsFileList;

    /**
     * Holds the chunks of the file being sent, as returned by getBleCmdList for FILE_PACK_SIZE;
     * sendBinFileToBle indexes it with mSendFilePackIndex.
     */
    private List<byte[]> mDataList;

    private int mSendFileIndex;
    private int mSendFilePackIndex;

    private long mCurrentFileLength;

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Counts resends of the current chunk; stopCmdTimer clears it on every reply, so each
     * acknowledged chunk gets a fresh allowance of retries.
     */
    private int mRetryCount;

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        if (data == null || data.length == 0) {
            handleEventError(id, new Throwable("AGpsEvent data is null"));
            return;
        }
        if (!(data[0] instanceof Collection)) {
            handleEventError(id, new Throwable("AGpsEvent data is illegalArgument"));
            return;
        }
        // The instanceof check above only proves a Collection, so this cast assumes the caller
        // passed a List of GpsFile.
        mGpsFileList = (List<GpsFile>) data[0];
        mSendFileIndex = 0;
        mSendFilePackIndex = 0;
        String fileName = mGpsFileList.get(0).getName();
        String binPath = FileExtKt.getGPS_CACHE_DIR() + File.separator + fileName;
        byte[] fileBytes = FileUtils.readFile2Bytes(binPath);
        mCurrentFileLength = FileUtils.getFileLength(binPath);
        // The file length is kept separately because every chunk request carries the whole file's
        // length, not the chunk size.
        mDataList = getBleCmdList(fileBytes, FILE_PACK_SIZE);
        sendBinFileToBle();
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        stopCmdTimer();
        LogUtil.d(TAG, "gps: " + response.toString());
        if (mGpsFileList == null) {
            return;
        }
        PbApi.set_update_gps_data_t gpsInfo = response.getSetUpdateGpsData();
        if (gpsInfo != null) {
            int fileIndex = gpsInfo.getMFileName();
            int sn = gpsInfo.getMSn();
            // The transfer finishes only when the watch reports the final chunk of the last file;
            // for three files, that is fileIndex 2 with sn 65535.
            if (fileIndex == (mGpsFileList.size() - 1) && sn == 65535) {
                handleEventCompleted(id);
                return;
            }
            if (fileIndex < mGpsFileList.size()) {
                // A sn of 65535 means the watch took a file's final chunk, so the cursor moves to
                // the next file and restarts at chunk 0; for example, fileIndex 0 with sn 65535
                // loads file 1.
                if (sn == 65535) {
                    mSendFilePackIndex = 0;
                    mSendFileIndex = fileIndex + 1;
                    String fileName = mGpsFileList.get(mSendFileIndex).getName();
                    String binPath = FileExtKt.getGPS_CACHE_DIR() + File.separator + fileName;
                    byte[] fileBytes = FileUtils.readFile2Bytes(binPath);
                    if (fileBytes == null) {
                        handleEventError(id, new Throwable("AGpsEvent gps file is null"));
                        return;
                    }
                    LogUtil.d(TAG, "fileBytes :" + fileBytes.length);
                    mDataList = getBleCmdList(fileBytes, FILE_PACK_SIZE);
                    mCurrentFileLength = FileUtils.getFileLength(binPath);
                } else {
                    // Any other sn advances the local chunk index by one; the echoed sn itself is
                    // not used to pick the next chunk.
                    mSendFilePackIndex++;
                }
                sendBinFileToBle();
            }
        }
    }

    private void sendBinFileToBle() {
        // This returns early once completion or a final timeout has nulled mDataList, so late
        // retries or replies send nothing.
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        // The last chunk goes out as 65535 instead of its index; with 3 chunks the sn values are
        // 0, 1, 65535, and a one-chunk file sends 65535 at once.
        int sn = mSendFilePackIndex == (mDataList.size() - 1) ? 65535 : mSendFilePackIndex;
        LogUtil.d(TAG, "fileIndex: " + mSendFileIndex +
                ", data sn :" + sn + ", lastIndex: " + mSendFilePackIndex + ", mtu: " + getMtuSize());
        byte[] data = mDataList.get(mSendFilePackIndex);
        // The timeout grows with the number of MTU-sized writes a chunk needs; with 4096 bytes and
        // an MTU of 244 this is 3000 + (16 + 1) * 150 = 5550 ms, and 7550 ms for the first ten sn
        // values.
        int timeout = 3000 + (data.length / getMtuSize() + 1) * 150;
        if (sn < 10) {
            timeout = 5000 + (data.length / getMtuSize() + 1) * 150;
        }
        PbApi.set_update_gps_data_t request = PbApi.set_update_gps_data_t
                .newBuilder()
                .setMFileName(mSendFileIndex)
                .setMFileLength((int) mCurrentFileLength)
                .setMSn(sn)
                .setMData(ByteString.copyFrom(data))
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_UPDATE_GPS_DATA)
                .setSetUpdateGpsData(request)
                .build();
        writeBleCmd(cmds.toByteArray(), timeout, 0);
        if (sn == 65535) {
            LogUtil.d(TAG, "all data send completed =====");
        }
    }

    @Override
    protected void stopCmdTimer() {
        super.stopCmdTimer();
        mRetryCount = 0;
    }

    @Override
    protected void handleEventCompleted(int id, Object... args) {
        // Clearing the cursor stops sendBinFileToBle from sending; mGpsFileList is kept, so a late
        // reply is still parsed but sends nothing.
        mDataList = null;
        mRetryCount = 0;
        mSendFileIndex = -1;
        mSendFilePackIndex = -1;

        mCurrentFileLength = 0;
        super.handleEventCompleted(id, args);
    }

    @Override
    protected void handleEventTimeout(int id) {
        // A retry resends the same chunk because neither index changes; after three retries (four
        // sends in all) the state is cleared and the base timeout runs.
        if (mRetryCount < MAX_RETRY_COUNT) {
            mRetryCount++;
            sendBinFileToBle();
        } else {
            mDataList = null;
            mRetryCount = 0;
            mSendFileIndex = -1;
            mSendFilePackIndex = -1;

            mCurrentFileLength = 0;
            super.handleEventTimeout(id);
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
