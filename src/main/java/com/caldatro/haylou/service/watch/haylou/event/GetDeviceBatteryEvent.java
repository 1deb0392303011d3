/*
 * Reads the watch battery level with CMD_GET_POWER_VALUE, stores it under "watch_batt" and then
 * reports GET_BATT_UPDATED.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import protocol.PbApi;

public class GetDeviceBatteryEvent extends HaylouCmdEvent {

    private static final String TAG = GetDeviceBatteryEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        PbApi.hl_cmds request = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_POWER_VALUE).build();
        writeBleCmd(request.toByteArray());
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        if (response.hasRGetPowerValue() && response.getRGetPowerValue() != null) {
            int battery = response.getRGetPowerValue().getMPower();
            LogUtil.d(TAG, "battery: " + battery);
            // The value is stored before the state update, so listeners reacting to
            // GET_BATT_UPDATED read the new level; a reply without a power value completes with
            // nothing stored.
            SpUtil.put("watch_batt", battery);
            updateConnState(WatchConstant.WatchBleState.GET_BATT_UPDATED);
        }
        handleEventCompleted(id);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
