/*
 * Routes earbud response packets by their type byte. For successful reads and for notifications,
 * it walks option records and reports each option code with its value to the state listener; write
 * responses and unknown types are dropped.
 */
package com.caldatro.haylou.bluetooth.earbud;

public class EarbudCmdParser {
    static final byte RES_SUCCESS = 0x00;
    static final byte RES_FAIL = 0x01;
    public EarbudStateListener stateListener;

    public EarbudCmdParser(EarbudStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void parseResponseCMD(byte[] cmdData) {
        if (cmdData == null || cmdData.length < 3) {
            return;
        }
        // byte 2 holds the data type: 0 read, 1 write, 2 notification
        switch (cmdData[2]) {
            case 1:
                parseWriteResponse(cmdData);
                break;
            case 0:
                parseReadResponse(cmdData);
                break;
            case 2:
                parseNotifyResponse(cmdData);
                break;
        }
    }

    private void parseWriteResponse(byte[] cmdData) {
    }

    private void parseReadResponse(byte[] cmdData) {
        // A read is decoded only when byte 4 equals RES_SUCCESS.
        if (cmdData.length > 4 && cmdData[4] == RES_SUCCESS) {
            parseWriteOrNotifyResponse(cmdData);
        }
    }

    private void parseNotifyResponse(byte[] cmdData) {
        parseWriteOrNotifyResponse(cmdData);
    }

    private void parseWriteOrNotifyResponse(byte[] cmdData) {
        if (cmdData.length < 6) {
            return;
        }
        // Byte 5 is an end index, not a record count. Each record is a length, an option code and
        // then that many bytes, and only the last byte is reported. For 10, 1, 3, 1 from index 5
        // the listener gets option 3 with "1". A length of 0 reports the option byte itself.
        int count = cmdData[5];
        for (int i = 5; i < count; ) {
            if (i + 2 >= cmdData.length) {
                break;
            }
            byte len = cmdData[++i];
            byte opt = cmdData[++i];
            if (len < 0 || i + len >= cmdData.length) {
                break;
            }
            i += len;
            String value = Integer.toHexString(cmdData[i]);

            if (stateListener != null)
                stateListener.onDataRead(opt, value);
        }
    }
}
