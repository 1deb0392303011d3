/*
 * Sends the app's switch settings to the watch as one byte array in a CMD_SYNC_SWITCH command and
 * completes on the watch's reply.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;

import protocol.PbApi;

/**
 * @Description: 同步开关设置(例如查找手机,勿扰,手机拍照...)
 */
public class SyncSwitchEvent extends HaylouCmdEvent {
    private static final String TAG = "SyncSwitchEvent";
    /**
     * Seven zero bytes until doEvent replaces them with the caller's array.
     */
    private byte[] mSwitcher = new byte[]{0, 0, 0, 0, 0, 0, 0};//默认无开关设置

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // Exactly one argument is required; otherwise the event fails without writing anything.
        // That element must be a byte[], or the cast below throws ClassCastException.
        if (data == null || data.length != 1) {
            Throwable throwable = new Throwable("syncSwitch data is illegalArgument");
            handleEventError(cmdId, throwable);
            return;
        }
        mSwitcher = (byte[]) data[0];
        PbApi.sync_switch_t t = PbApi.sync_switch_t.newBuilder().setMSwitchs(ByteString.copyFrom(mSwitcher)).build();
        writeBleCmd(getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SYNC_SWITCH).setSyncSwitch(t).build().toByteArray());


    }


    @Override
    public void parseBleData(int cmdId, byte[] HLBleData) {
        super.parseBleData(cmdId, HLBleData);
        // Any reply completes the event; its contents are not checked.
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }


}
