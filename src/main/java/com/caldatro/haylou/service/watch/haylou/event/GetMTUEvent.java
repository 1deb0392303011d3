/*
 * Asks the watch for its MTU size and saves the value only when the reply's error code is 0. The
 * event completes either way, so the command sequence goes on with whatever MTU was stored before.
 * After a timeout, the base timeout handling runs first, and then the same event is queued again,
 * up to three more times.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import protocol.PbApi;

/**
 * 获取MTU Size
 */
public class GetMTUEvent extends HaylouCmdEvent {
    private static final String TAG = GetMTUEvent.class.getSimpleName();
    /**
     * The delay in milliseconds passed with the write.
     */
    private static final int DELAY_TIME = 1000;
    private static final int WRITE_TIMEOUT = 10 * 1000;
    private static final int MAX_RETRY = 3;
    private int mRetryCount = 0;

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        LogUtil.d(TAG, "GetMTUEvent" + "=====");
        byte[] data = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_SYNC_MTU).build().toByteArray();
        writeBleCmd(data, WRITE_TIMEOUT, DELAY_TIME);
    }

    @Override
    protected void parsePbCmdData(int eventId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(eventId, hl_cmds);
        int errCode = hl_cmds.getRGetMtuSize().getMErrCode();
        int mtuSize = hl_cmds.getRGetMtuSize().getMMtu();
        LogUtil.d(TAG, "errCode:" + errCode +", mtuSize: " + mtuSize);
        if (errCode == 0) {
            SpUtil.saveMtuSize(mtuSize);
        }
        // Also completes on a non-zero error code, leaving the saved MTU unchanged.
        handleEventCompleted(eventId);
    }

    @Override
    protected void handleEventCompleted(int eventId, Object... Object) {
        super.handleEventCompleted(eventId, Object);
        mRetryCount = 0;
    }

    @Override
    protected void handleEventTimeout(int eventId) {
        super.handleEventTimeout(eventId);
        if (mRetryCount < MAX_RETRY) {
            // The event id is queued again to retry. The counter is raised after queuing, which
            // allows three retries.
            doNextEvent(eventId);
            mRetryCount++;
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
