/*
 * Sends a caller's name or number to the watch, split into packets of at most 20 bytes. The text
 * is encoded as UTF-16 big-endian and cut to 30 bytes. The first packet has a four-byte header
 * with the call ID and total length, later packets have a two-byte header, and a closing 0x10 0xFD
 * packet marks the end. onWriteSuccess completes the event on a successful write.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;

import constants.YoucyWatchBleUUIDs;

import java.io.UnsupportedEncodingException;

/**
 * 发送电话号码
 */
public class SendContactInfoEvent extends CmdEventImpl {

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        //完整包格式 len=数据内容长度
        //byte1：0x10
        //byte2：序号
        //byte3：电话ID
        //byte4：len
        //byte5~byte[data_len-2]

        //发送完整包
        if (data == null || data.length != 2) return;
        // data must hold the call ID as an Integer and the text as a String.
        int callId = (int) data[0];
        String nameNumber = (String) data[1];
        try {
            byte[] msgBytes = getMsgBytes(nameNumber);
            int len = msgBytes.length;
            int pkgCount = 0;// 序号

            // len counts the bytes still to send and may go negative after the last packet, which
            // ends the loop. A 30-byte text gives a 20-byte first packet carrying 16 bytes (len
            // becomes 14), then a 16-byte packet taken from offset 16 (len becomes -4).
            while (len > 0) {
                byte[] bleData = null;
                if (pkgCount == 0) {
                    if (16 < len) {
                        bleData = new byte[20];
                        System.arraycopy(msgBytes, 0, bleData, 4, 16);
                    } else {
                        bleData = new byte[len + 4];
                        System.arraycopy(msgBytes, 0, bleData, 4, len);
                    }
                    bleData[0] = 0x10;
                    bleData[1] = (byte) pkgCount;
                    bleData[2] = (byte) callId;
                    // The first packet's length byte is the length of the whole text, at most 30,
                    // not the number of bytes in this packet.
                    bleData[3] = (byte) len;
                    len -= 16;
                    writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                            YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),
                            bleData, true);
                } else {
                    if (18 < len) {
                        bleData = new byte[20];
                        // msgBytes.length - len is the offset of the first unsent byte.
                        System.arraycopy(msgBytes, msgBytes.length - len, bleData, 2, 18);
                    } else {
                        bleData = new byte[len + 2];
                        System.arraycopy(msgBytes, msgBytes.length - len, bleData, 2, len);
                    }
                    bleData[0] = 0x10;
                    bleData[1] = (byte) pkgCount;
                    len = len - 18;
                    writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                            YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),
                            bleData, true);
                }

                pkgCount++;
            }

            //数据传输结束
            byte[] endPkg = new byte[]{0x10, (byte) 0xfd};
            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),
                    endPkg, true);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private byte[] getMsgBytes(String nameNumber) throws UnsupportedEncodingException {
        // UnicodeBigUnmarked is Java's name for UTF-16 big-endian without a byte-order mark, which
        // uses two bytes per character for most text.
        byte[] bytes = nameNumber.getBytes("UnicodeBigUnmarked");
        // 30 bytes hold 15 two-byte characters.
        if (bytes.length > 30) {
            byte[] truncated = new byte[30];
            System.arraycopy(bytes, 0, truncated, 0, truncated.length);
            bytes = truncated;
        }
        return bytes;
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return SendContactInfoEvent.class.getSimpleName();
    }
}
