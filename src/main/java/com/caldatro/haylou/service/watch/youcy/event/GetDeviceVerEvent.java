/*
 * Asks the watch for its firmware version with the one-byte command 0x02. It then stores the reply
 * minus its first byte, decoded with the platform default charset, under "watch_firmware_version"
 * and signals GET_VER_UPDATED.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

public class GetDeviceVerEvent extends YoucyCmdEvent {
    private static final String TAG = GetDeviceVerEvent.class.getSimpleName();

    @Override
    public void doEvent(int threadId) {
        super.doEvent(threadId);

        final byte[] cmd = {0x02};
        this.writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int threadId, byte[] data) {
        super.parseBleData(threadId, data);

        // Byte 0 is dropped. For a 6-byte reply, bytes 1 to 5 become the version; a 1-byte reply
        // gives an empty string.
        byte[] payloadByteArray = new byte[data.length - 1];
        System.arraycopy(data, 1, payloadByteArray, 0, data.length - 1);
        String ver = new String(payloadByteArray);

        SpUtil.put("watch_firmware_version", ver);
        LogUtil.d(TAG, "get version info:" + ver);
        updateConnState(WatchConstant.WatchBleState.GET_VER_UPDATED);

        handleEventCompleted(threadId);
    }

    @Override
    protected String getEventName() {
        return GetDeviceVerEvent.class.getSimpleName();
    }
}
