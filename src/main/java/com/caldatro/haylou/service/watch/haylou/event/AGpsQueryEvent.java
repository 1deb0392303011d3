/*
 * Sends a CMD_SET_CHECK_GPS_INFO query built from the file count, the check type in data[1] and
 * the current time in seconds. When the reply's error code is 0, it chains UPDATE_GPS_DATA with
 * the same file list.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.module.gps.GpsFile;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.TimeUtils;

import java.util.List;

import protocol.PbApi;

public class AGpsQueryEvent extends HaylouCmdEvent {

    private List<GpsFile> mGpsFileList;

    private int mFileType;

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // data must hold the GpsFile list at index 0 and an Integer check type at index 1; a
        // shorter array fails at once.
        if (data == null || data.length < 2) {
            handleEventError(id, new Throwable("gps list is null"));
            return;
        }
        mGpsFileList = (List<GpsFile>) data[0];
        mFileType = (Integer) data[1];
        PbApi.set_check_gps_info_t gpsInfo = PbApi.set_check_gps_info_t
                .newBuilder()
                .setMCheckType(mFileType)
                .setMNewVersion(11)
                .setMFileNum(mGpsFileList.size())
                .setMSecond((int) TimeUtils.getCurrentTimeWithSecond())
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_CHECK_GPS_INFO)
                .setSetCheckGpsInfo(gpsInfo)
                .build();
        writeBleCmd(cmds.toByteArray());
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        // The event completes whatever the error code; the follow-up upload starts only on error
        // 0.
        handleEventCompleted(id);
        if (response.getRErrorCode().getErr() == 0) {
            doNextEvent(WatchConstant.HaylouCmd.UPDATE_GPS_DATA, mGpsFileList);
        }
    }
}
