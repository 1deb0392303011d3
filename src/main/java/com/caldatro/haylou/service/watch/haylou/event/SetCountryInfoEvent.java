/*
 * Sends the watch a country-info command with a fixed name and a fixed timezone value of 8.
 * Nothing from data or preferences is used. The command is built and written in doEvent, and any
 * reply from the watch completes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;

import protocol.PbApi;

public class SetCountryInfoEvent extends HaylouCmdEvent {
    private static final String TAG = SetCountryInfoEvent.class.getSimpleName();

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        PbApi.set_country_info_t setCountryInfo = PbApi.set_country_info_t.newBuilder()
                                                          .setMCountryName(ByteString.copyFromUtf8(""))
                                                          .setMCountryTimezone(8)
                                                          .build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                                      .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_COUNTRY_INFO)
                                      .setSetCountryInfo(setCountryInfo)
                                      .build();
        writeBleCmd(hlCmds.toByteArray());
    }

    @Override
    public void parseBleData(int msgId, byte[] data) {
        // The reply's payload is not read; receiving it is enough to finish.
        super.parseBleData(msgId, data);
        handleEventCompleted(msgId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
