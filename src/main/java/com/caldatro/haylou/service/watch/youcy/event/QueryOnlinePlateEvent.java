/*
 * Sends the two-byte command 0x1A 0x01 to the watch and completes the event on any reply, without
 * reading the reply's content.
 */
package com.caldatro.haylou.service.watch.youcy.event;

public class QueryOnlinePlateEvent extends YoucyCmdEvent {
    private static final String TAG = "QueryOnlinePlateEvent";

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        writeBleCmd(new byte[]{0x1A, 0x01});
    }

    @Override
    public void parseBleData(int cmdId, byte[] value) {
        super.parseBleData(cmdId, value);
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

}
