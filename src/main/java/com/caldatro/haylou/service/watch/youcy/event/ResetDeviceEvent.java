/*
 * Writes the single-byte command 0x07 and completes the event as soon as the write succeeds,
 * without waiting for a reply from the watch.
 */
package com.caldatro.haylou.service.watch.youcy.event;

/**
 * 恢复出厂设置
 */
public class ResetDeviceEvent extends YoucyCmdEvent {

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        writeBleCmd(new byte[]{0x07}, 6000);
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return ResetDeviceEvent.class.getSimpleName();
    }
}
