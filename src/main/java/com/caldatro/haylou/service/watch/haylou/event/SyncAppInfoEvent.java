/*
 * Sends phone information to the watch, where the only value not fixed in code is the language
 * code, and completes the event on any acknowledgement.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Locale;

import protocol.PbApi;

public class SyncAppInfoEvent extends HaylouCmdEvent {

    private static final String TAG = SyncAppInfoEvent.class.getSimpleName();
    private static final String LOG_FORMAT = "model is %1s, sysVer is %1s, appVer is %2s, language is %1d";

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        int language = CommonUtil.getLanguageCode();

        // Only the language code carries a value in this log line; the three text fields are empty
        // strings.
        LogUtil.d(TAG, String.format(Locale.getDefault(),
                LOG_FORMAT, "", "", "", language));

        // App version and system version are sent as 0 and phone model as 1; only the language
        // comes from CommonUtil.getLanguageCode.
        PbApi.sync_phone_info_t syncPhoneInfoT = PbApi.sync_phone_info_t.newBuilder()
                .setMAppversion(0)
                .setMSystemversion(0)
                .setMPhonemodel(1)
                .setMLanguage(language)
                .build();
        byte[] cmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SYNC_PHONE_INFO)
                .setSyncPhoneInfo(syncPhoneInfoT)
                .build()
                .toByteArray();
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int cmdId, byte[] bleAckData) {
        super.parseBleData(cmdId, bleAckData);
        // The reply is not inspected.
        handleEventCompleted(cmdId);
    }


    @Override
    protected String getEventName() {
        return TAG;
    }
}
