/*
 * Writes no command beyond what the base doEvent does and completes on any reply from the watch.
 */
package com.caldatro.haylou.service.watch.haylou.event;

/**
 * @Description: 拍照事件
 */
public class TakePictureEvent extends HaylouCmdEvent {
    private static final String TAG = "TakePictureEvent";


    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
    }


    @Override
    public void parseBleData(int cmdId, byte[] HLBleData) {
        super.parseBleData(cmdId, HLBleData);
        // The reply content is not inspected.
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }


}
