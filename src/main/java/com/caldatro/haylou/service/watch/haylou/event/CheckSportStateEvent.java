/*
 * Asks the watch for its sport status with CMD_CHECK_SPORT_STATUS and posts a WatchSportStateEvent
 * whose first value is the reply's error code. Errors and timeouts post -10 instead, so
 * subscribers get an answer on every path.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.event.WatchSportStateEvent;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class CheckSportStateEvent extends HaylouCmdEvent {

    private final static String TAG = CheckSportStateEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        PbApi.hl_cmds request = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_CHECK_SPORT_STATUS)
                .build();
        writeBleCmd(request.toByteArray());
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        int errCode = response.getRErrorCode().getErr();
        LogUtil.d(TAG, "checkSportStateEvent, errorCode: " + errCode + ", response: " + response.getResponse());
        // The state event is posted before completion, so subscribers see the result before the
        // next queued event runs.
        EventBus.getDefault().post(new WatchSportStateEvent(errCode, 0));
        handleEventCompleted(id);
    }

    @Override
    protected void handleEventError(int id, Throwable t) {
        super.handleEventError(id, t);
        // Errors and timeouts post the same -10 value, so subscribers cannot tell them apart.
        EventBus.getDefault().post(new WatchSportStateEvent(-10, 0));
    }

    @Override
    protected void handleEventTimeout(int id) {
        super.handleEventTimeout(id);
        EventBus.getDefault().post(new WatchSportStateEvent(-10, 0));
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
