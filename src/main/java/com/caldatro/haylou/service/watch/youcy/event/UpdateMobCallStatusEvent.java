/*
 * Sends the watch either an incoming-call notice with the caller's name or a fixed call-status
 * frame, then hands a SET_VIBRATE command to doNextEvent. All writes go to service 0
 * characteristic 0. doEvent takes a boolean and a name from data. On an incoming call the name is
 * encoded as big-endian UTF-16 and capped at 30 bytes. It is then written as a header packet,
 * continuation packets and a closing terminator frame. Each successful write callback reports the
 * command completed.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.LogUtil;

import constants.YoucyWatchBleUUIDs;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class UpdateMobCallStatusEvent extends CmdEventImpl {
    private static final String TAG = UpdateMobCallStatusEvent.class.getSimpleName();

    /**
     * Set from data[0] on every doEvent; true selects the name-sending path, false the two-byte
     * status frame.
     */
    private boolean isCallIncom;//是否来电

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // With fewer than two arguments the event returns without writing anything or reporting
        // completion.
        if (data == null || data.length < 2)
            return;
        isCallIncom = (boolean) data[0];
        String name = (String) data[1];
        updateCallState(isCallIncom, name);
    }

    private void updateCallState(boolean isCallIncom, String name) {
        if (isCallIncom)
            sendMessageToDevice(0, name);
        else
            updateMobileCallStatus();
        // Runs after both paths and passes the negated incoming flag to SET_VIBRATE: false while a
        // call is ringing, true once it has ended.
        doNextEvent(WatchConstant.Cmd.SET_VIBRATE, !isCallIncom, -1, -1);
    }

    private void sendMessageToDevice(int type, String message) {
        LogUtil.d(TAG, String.format(Locale.getDefault(), "sendMessage type:%d, message:%s", type, message));
        try {
            byte[] messageContent = getMsgBytes(message);
            int messageLength = messageContent.length;
            int remainingLength = messageLength; // 剩余未发送字节数
            int i = 0;
            // The first packet carries a 4-byte header and up to 16 name bytes; each later packet
            // carries a 2-byte header and up to 18. A full 30-byte name goes out as 16 bytes in
            // packet 0 and the remaining 14 in packet 1.
            while (remainingLength > 0) {
                if (i == 0) {
                    byte[] messageBuffer;
                    if (16 < remainingLength) {  // 剩余字节数大于每次发送的最大数量
                        messageBuffer = new byte[16 + 4];
                        System.arraycopy(messageContent, 0, messageBuffer, 4, 16);
                    } else { // 剩余字节数小于每次发送的最大数量
                        messageBuffer = new byte[remainingLength + 4];
                        System.arraycopy(messageContent, 0, messageBuffer, 4, remainingLength);
                    }
                    // This can go negative when the chunk just sent was shorter than 16, which
                    // ends the loop.
                    remainingLength = remainingLength - 16;
                    byte b = 0x0f;
                    messageBuffer[0] = b;
                    messageBuffer[1] = (byte) i;
                    messageBuffer[2] = (byte) type;  // 提醒类型
                    // Holds the total name length, not this chunk's length; it fits in one byte
                    // because getMsgBytes caps the name at 30 bytes.
                    messageBuffer[3] = (byte) messageLength;
                    writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), messageBuffer, true);
                } else {
                    byte[] messageBuffer;
                    if (18 < remainingLength) { // 剩余字节数大于每次发送的最大数量
                        messageBuffer = new byte[18 + 2];
                        // The offset length minus remaining points at the first unsent byte, e.g.
                        // 30 - 14 = 16 for a 30-byte name.
                        System.arraycopy(messageContent,
                                messageContent.length - remainingLength, messageBuffer, 2, 18);  // 置位len个有效字节
                    } else {  // 剩余字节数小于每次发送的最大数量
                        messageBuffer = new byte[remainingLength + 2];
                        System.arraycopy(messageContent,
                                messageContent.length - remainingLength, messageBuffer, 2, remainingLength);  // 置位剩余字节
                    }
                    remainingLength = remainingLength - 18;
                    messageBuffer[0] = 0x0f;
                    messageBuffer[1] = (byte) i;
                    writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), messageBuffer, true);
                }
                i++;
            }
            // After the last data packet, a two-byte frame with index byte -3 (0xFD) closes the
            // message.
            byte[] messageBuffer;
            messageBuffer = new byte[2];
            messageBuffer[0] = 0x0f;
            messageBuffer[1] = -3;
            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), messageBuffer, true);
        } catch (Exception e) {
            // Any failure here, including an encoding error, is only printed; no error is reported
            // to the event.
            e.printStackTrace();
        }
    }

    private void updateMobileCallStatus() {
        byte[] callStateBuf = new byte[2];
        callStateBuf[0] = 0x0D;
        callStateBuf[1] = 0x04;
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), callStateBuf, true);
    }

    // 消息超过最大长度时截断; 返回限定最大长度内的数据
    private byte[] getMsgBytes(String message) throws UnsupportedEncodingException {
        // UnicodeBigUnmarked is big-endian UTF-16 with no byte-order mark, using two bytes per
        // basic-plane character, so the 30-byte cap holds 15 such characters.
        byte[] messageBytes = message.getBytes("UnicodeBigUnmarked");
        int maxSize = 30;
        if (messageBytes.length > maxSize) {
            byte[] temp = new byte[maxSize];
            System.arraycopy(messageBytes, 0, temp, 0, maxSize);
            messageBytes = temp;
        }
        return messageBytes;
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

    @Override
    public void onWriteSuccess(byte[] bytes) {
        handleEventCompleted(cmdId);
    }
}
