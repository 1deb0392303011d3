/*
 * Sends the stored unit-system preference to the watch and finishes on its acknowledgement.
 * doEvent builds a set_metric_inch_t command and writes it over BLE, and parseBleData completes
 * the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.sp.SpUtil;

import protocol.PbApi;

public class SetMetricInchEvent extends HaylouCmdEvent {

    private static final String TAG = SetMetricInchEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // Reads the stored "watch_metric_system" value; when nothing is stored, 1 is sent.
        int metricInch = SpUtil.getInt("watch_metric_system", 1);
        PbApi.set_metric_inch_t setMetricInch = PbApi.set_metric_inch_t.newBuilder()
                .setMMetricInch(metricInch)
                .build();

        byte[] cmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_METRIC_INCH)
                .setSetMetricInch(setMetricInch)
                .build().toByteArray();
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int cmdId, byte[] bleAckData) {
        super.parseBleData(cmdId, bleAckData);
        // Any acknowledgement completes the event; the reply bytes are not inspected here.
        handleEventCompleted(cmdId);
    }


    @Override
    protected String getEventName() {
        return TAG;
    }
}
