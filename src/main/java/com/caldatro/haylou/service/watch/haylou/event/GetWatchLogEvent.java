/*
 * Asks the watch for its log and collects the text from packets numbered by sn. sn 0 starts a new
 * list, middle packets are added, and 0xFFFF adds the last chunk, completes the event and writes
 * the whole list to a dated file. Packets for event id 47 are read only as a status: 9 or 10
 * completes, 0 switches to a 10-second read timer, and any other code fails. A 10-second read
 * timer is restarted for each packet until the last one.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.global.FileUtils;
import com.caldatro.haylou.utils.global.LogManager;
import com.caldatro.haylou.utils.global.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import protocol.PbApi;

// 获取手环Log文件
public class GetWatchLogEvent extends HaylouCmdEvent {
    private static final String TAG = GetWatchLogEvent.class.getSimpleName();

    // 默认Event写入超时时间
    private static final int DEFAULT_WRITE_TIMEOUT = 30 * 1000;

    /**
     * This list is shared with LogRunnable by reference, and it is cleared only when the next sn 0
     * arrives.
     */
    private final List<String> mDataList = new ArrayList<>();

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        byte[] cmdData = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_LOG_INFO_DATA).build().toByteArray();
        writeBleCmd(cmdData, DEFAULT_WRITE_TIMEOUT);
    }

    @Override
    protected void parsePbCmdData(int eventId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(eventId, hl_cmds);
        LogUtil.d(TAG, hl_cmds.toString());
        // Packets for event id 47 carry only an error code, not log data.
        if (eventId == 47) {
            int errCode = hl_cmds.getRErrorCode().getErr();
            if (errCode == 9 || errCode == 10) {
                handleEventCompleted(eventId);
                return;
            } else if (errCode == 0) {
                // Swaps the command timer for a read timer while waiting for the log packets.
                stopCmdTimer();
                startReadTimer(10 * 1000L);
            } else {
                handleEventError(eventId, new Throwable("health data error, code is " + errCode));
            }
            return;
        }
        PbApi.r_get_log_info_t rGetLogInfo = hl_cmds.getRGetLogInfo();
        int sn = rGetLogInfo.getMLogSn();
        byte[] getLogInfoBytes = rGetLogInfo.getMLogData().toByteArray();
        // Each packet's bytes are decoded as UTF-8 on their own.
        String logData = ByteString.copyFrom(getLogInfoBytes).toStringUtf8();
        LogUtil.d(TAG, "sn:" + sn + ", data:" + logData);
        if (sn == 0) {
            startReadTimer(10 * 1000L);
            mDataList.clear();
            mDataList.add(logData);
        } else if (sn == 0xFFFF) {
            stopReadTimer();
            handleEventCompleted(eventId);
            mDataList.add(logData);
            // Calling run directly writes the file on the current thread.
            new LogRunnable(mDataList).run();
        } else {
            startReadTimer(10 * 1000L);
            mDataList.add(logData);
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

    /**
     * Writes each collected string through a LogManager. The LogManager is set up for the
     * "watchLogs" directory, with a file named after today's date.
     */
    static class LogRunnable implements Runnable {
        private final List<String> dataList;
        private LogManager mLogManager;

        public LogRunnable(List<String> dataList) {
            this.dataList = dataList;
            initLogManager();
        }

        private void initLogManager() {
            mLogManager = new LogManager();
            String dirPath = FileUtils.getExternalDirByName("watchLogs");
            String fileName = TimeUtils.getNowTimeString("yyyy-MM-dd");
            mLogManager.init(dirPath, fileName, true);
        }

        @Override
        public void run() {
            // A null list writes nothing.
            if (dataList == null) {
                return;
            }
            for (String log : dataList) {
                mLogManager.print(log);
            }
        }
    }
}
