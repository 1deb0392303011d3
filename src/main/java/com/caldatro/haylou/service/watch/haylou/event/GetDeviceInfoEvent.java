/*
 * Requests device info from the watch over BLE as a protobuf command and handles the reply or a
 * timeout. A reply's battery level is clamped, project number and firmware version are decoded as
 * GB2312, and the battery and firmware values are saved to SpUtil before GET_BATT_UPDATED is
 * reported. mRetryCount is shared by the reply and timeout paths: timeouts raise it, and a reply
 * with device info resets it.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.StringUtils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Locale;

import protocol.PbApi;

public class GetDeviceInfoEvent extends HaylouCmdEvent {
    private static final String TAG = "GetDeviceInfoEvent";
    private static final int WRITE_TIMEOUT = 10000;
    private static final int MAX_RETRY = 3;
    private static final String LOG_FORMAT = "bat is %1d, proNo is %1s, fwVer is %1s, fontVer is %1d, uiVer is %1d";

    private int mRetryCount = 0;

    @Override
    public void doEvent(int seq) {
        super.doEvent(seq);
        PbApi.hl_cmds getDeviceInfoCmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_DEVICE_INFO).build();
        byte[] cmdWriteBuf = getDeviceInfoCmd.toByteArray();
        writeBleCmd(cmdWriteBuf, WRITE_TIMEOUT);
    }

    @Override
    protected void parsePbCmdData(int seq, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(seq, hlCmds);

        if (hlCmds.hasRGetDeviceInfo() &&
                null != hlCmds.getRGetDeviceInfo()) {

            PbApi.r_get_device_info_t rGetDeviceInfo = hlCmds.getRGetDeviceInfo();
            int bat = rGetDeviceInfo.getMBattvalue();
            // Clamp the reported battery level to 0..100
            int minBatt = 0;
            int maxBatt = 100;
            if (bat < minBatt) {
                bat = minBatt;
            }
            if (bat > maxBatt) {
                bat = 100;
            }
            String proNo = StringUtils.bytesToString(rGetDeviceInfo.getMProjno().toByteArray(),
                    "GB2312");
            String fwVer = StringUtils.bytesToString(rGetDeviceInfo.getMFwversion().toByteArray(),
                    "GB2312");
            int fontVer = rGetDeviceInfo.getMFontversion();
            int uiVer = rGetDeviceInfo.getMUiversion();

            LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT,
                    bat, proNo, fwVer, fontVer, uiVer));
            SpUtil.put("watch_batt", bat);
            SpUtil.put("watch_firmware_version", fwVer);
            updateConnState(WatchConstant.WatchBleState.GET_BATT_UPDATED);
            // Resetting here gives a later request a full set of retries.
            mRetryCount = 0;
        }

        // Runs even when the reply has no device info, so the event still completes but nothing is
        // stored.
        handleEventCompleted(seq);
    }

    @Override
    protected void handleEventTimeout(int seq) {
        super.handleEventTimeout(seq);

        LogUtil.d(TAG, "retry get device info, retry count : " + mRetryCount);

        // Counts 0, 1 and 2 each trigger a retry, so the fourth timeout in a row gives up.
        if (mRetryCount < MAX_RETRY) {
            doNextEvent(seq);
            mRetryCount++;
        } else {
            // Giving up still reports GET_BATT_UPDATED, so the connection flow carries on without
            // fresh device info.
            SpUtil.setLatestSyncWatchTime();
            updateConnState(WatchConstant.WatchBleState.GET_BATT_UPDATED);
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
