/*
 * Writes device serial and switch information to the watch. doEvent slices one byte array from
 * data[0] into a project number, a default language, language and function switch words, and a
 * six-byte swsn field, then sends them in a CMD_SWSN_SET_DATA_INFO command. The event completes
 * only once a decoded protobuf reply reaches parsePbCmdData, which logs it.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import protocol.PbApi;

public class SetDeviceSnEvent extends HaylouCmdEvent {
    private static final String TAG = "SetDeviceSnEvent";

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        if(data == null || data.length < 1){
            handleEventError(msgId,new Throwable("SetDeviceSnEvent data is IllegalArgumentException"));
            return;
        }
        // The layout of info is: byte 0 project number, byte 1 default language, bytes 2-5
        // language switches, bytes 6-9 function switches, bytes 10-15 swsn. An array shorter than
        // 16 bytes throws out of doEvent, and so does a first element that is not a byte[].
        byte[] info = (byte[])data[0];
        byte projectNum = info[0];
        byte defaultLang = info[1];
        byte[] langsSwitch = new byte[4];
        byte[] funcSwitch = new byte[4];
        byte[] swsn = new byte[6];
        System.arraycopy(info,2,langsSwitch,0,4);
        System.arraycopy(info,6,funcSwitch,0,4);
        System.arraycopy(info,10,swsn,0,6);

        PbApi.swsn_info_t swsnInfo = PbApi.swsn_info_t.newBuilder()
                .setSwsn(ByteString.copyFrom(swsn))
                .setFuncSwitch(NumUtil.bytes2IntBig(funcSwitch))
                .setLangsSwitch(NumUtil.bytes2IntBig(langsSwitch))
                .setDefaultLang(defaultLang)
                .setProjectNum(projectNum)
                .build();

        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SWSN_SET_DATA_INFO)
                .setSwsnInfo(swsnInfo)
                .build();
        writeBleCmd(hlCmds.toByteArray());
    }

    @Override
    protected void parsePbCmdData(int msgId, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(msgId, hlCmds);
        LogUtil.d(TAG,hlCmds.toString());
        handleEventCompleted(msgId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
