/*
 * Handles the watch's reject-call command: any reply completes the event, and then the phone's
 * active call is ended.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.utils.HangUpTelephonyUtil;

public class RefuseCallEvent extends HaylouCmdEvent {

    @Override
    public void parseBleData(int cmdId, byte[] data) {
        super.parseBleData(cmdId, data);
        handleEventCompleted(cmdId);

        // 处理挂断电话
        HangUpTelephonyUtil.endCall(HyApplication.getContext());
    }
}
