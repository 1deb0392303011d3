/*
 * Handles two watch-face operations, chosen by the first data entry. Operation 0 records a plate
 * id and file path, completes at once and chains a big-data transfer of that file. Any other value
 * asks the watch for its dial configuration. When that reply arrives, the dial width, height, form
 * and id are published on the default EventBus.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.bean.WatchFaceInfo;
import com.caldatro.haylou.event.QueryWatchFaceConfigEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.haylou.entity.BigDataType;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class WatchFaceConfigEvent extends HaylouCmdEvent {
    private static final String TAG = "WatchFaceConfigEvent";
    private String mPlateId;
    private String mPlateFilePath;
    private int mOpe = 0;

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        if (data == null || data.length == 0) {
            handleEventError(eventId, new Throwable("watchPlate data is illegalArgument"));
            return;
        }
        mOpe = (int) data[0];
        // Operation 0 needs data[1] and data[2] as Strings (plate id, then file path). The event
        // completes before SEND_BIG_DATA is queued with type PLATE, file path and plate id.
        if (mOpe == 0) {
            mPlateId = (String) data[1];
            mPlateFilePath = (String) data[2];
            handleEventCompleted(eventId);
            doNextEvent(WatchConstant.HaylouCmd.SEND_BIG_DATA, BigDataType.PLATE, mPlateFilePath, mPlateId);
        } else {
            PbApi.hl_cmds cmds = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_DIAL_CONFIG_DATA)
                    .build();
            writeBleCmd(cmds.toByteArray(), 6000);
        }
    }

    @Override
    protected void parsePbCmdData(int eventId, PbApi.hl_cmds cmds) {
        super.parsePbCmdData(eventId, cmds);
        LogUtil.d(TAG, cmds.toString());
        PbApi.get_dial_config_data_t dialConfigData = cmds.getGetDialConfigData();
        if (dialConfigData != null) {
            long mDialId = dialConfigData.getMDialId();
            int mDialWidth = dialConfigData.getMDialWidth();
            int mDialHeight = dialConfigData.getMDialHeight();
            int mDialRound = dialConfigData.getMDialForm();
            WatchFaceInfo watchFaceInfo = new WatchFaceInfo(mDialWidth, mDialHeight, mDialRound);
            // The numeric dial id becomes its decimal string, so 1024 gives "1024".
            watchFaceInfo.setPlateId(String.valueOf(mDialId));
            EventBus.getDefault().post(new QueryWatchFaceConfigEvent(watchFaceInfo));
        }
        // Completes whether or not a config was posted.
        handleEventCompleted(eventId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
