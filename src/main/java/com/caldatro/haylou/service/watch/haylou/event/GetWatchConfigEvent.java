/*
 * Sends a page-switch command with switch 0 and operate type 1, and reads the switch value from
 * the watch's reply. That value goes back to the caller as a HaylouWatchConfigEntity when the
 * event completes. After a timeout, the command is resent directly up to three times before the
 * base timeout handling runs.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.service.watch.haylou.entity.HaylouWatchConfigEntity;
import com.caldatro.haylou.utils.LogUtil;

import protocol.PbApi;

// 获取手表配置
public class GetWatchConfigEvent extends HaylouCmdEvent {
    private static final String TAG = GetWatchConfigEvent.class.getSimpleName();
    private static final int TIMEOUT = 3 * 1000;
    private static final int MAX_RETRY = 3;
    private int mRetryCount = 0;

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        PbApi.set_page_switch_t setPageSwitchOn = PbApi.set_page_switch_t.newBuilder()
                .setMPageSwitch(0)
                .setMOperateType(1)
                .build();
        byte[] data = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_PAGE_SWITCH).setSetPageSwitch(setPageSwitchOn).build().toByteArray();
        writeBleCmd(data, TIMEOUT);
    }

    @Override
    protected void parsePbCmdData(int eventId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(eventId, hl_cmds);
        // A reply with no page-switch data is ignored, so the event stays open until it completes
        // or times out.
        if (hl_cmds == null || hl_cmds.getSetPageSwitch() == null) {
            return;
        }
        int switcher = hl_cmds.getSetPageSwitch().getMPageSwitch();
        LogUtil.d(TAG, "switcher is " + switcher);
        handleEventCompleted(eventId, new HaylouWatchConfigEntity(switcher));
    }

    @Override
    protected void handleEventCompleted(int eventId, Object... Object) {
        super.handleEventCompleted(eventId, Object);
        // Resets the retry count so that a later run gets three fresh retries.
        mRetryCount = 0;
    }

    @Override
    protected void handleEventTimeout(int eventId) {
        // Unlike GetMTUEvent, the base timeout handling runs only after the retries are used up.
        if (mRetryCount < MAX_RETRY) {
            doEvent(eventId);
            mRetryCount++;
        } else {
            super.handleEventTimeout(eventId);
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
