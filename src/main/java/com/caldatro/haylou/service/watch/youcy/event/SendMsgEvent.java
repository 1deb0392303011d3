/*
 * Forwards a phone notification to the watch when the bound device's notification settings allow
 * it, then asks the watch to vibrate. doEvent unpacks the package name, content and title.
 * sendMsgToWatch picks the message type from the stored settings, and sendMessage splits the
 * UTF-16 text into numbered BLE frames followed by an end frame. Each early exit in sendMsgToWatch
 * sends nothing and ends the event by calling onWriteSuccess with an empty array, which marks the
 * command completed.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.service.watch.youcy.YoucyWatchReceivedDataParser;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;

import constants.YoucyWatchBleUUIDs;

import java.util.Locale;

public class SendMsgEvent extends CmdEventImpl {
    private static final String TAG = "SendMsgEvent";

    @Override
    public void doEvent(int event) {
        super.doEvent(event);
        // Expects data[0] to be the package name, data[1] the content and data[2] the title, all
        // Strings; any extra elements are ignored.
        if (data == null || data.length < 3) return;
        sendMsgToWatch((String) data[0], (String) data[1], (String) data[2]);
    }

    private void sendMsgToWatch(String packageName, String content, String title) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(title) || mBoundedDevice == null) {
            onWriteSuccess(new byte[0]);
            return;
        }
        MsgNotifyEntity info = DBManager.getInstance().getMsgNotifyEntityDao().load(mBoundedDevice.getAddress());
        if (info == null || info.getEnable() == 0) {
            onWriteSuccess(new byte[0]);
            return;
        }
        // Packages listed in the others-open setting skip the per-app list and go out with type 4,
        // the same type sendMessage falls back to for -1. The title is prefixed unless the content
        // already contains it, so title "News" and content "hi" become "News: hi".
        if (info.getOthersOpen() != null && info.getOthersOpen().contains(packageName)) {
            String message = content;
            if (!message.contains(title)) {
                message = title + ": " + message;
            }
            sendMessage(4, message);
            // The vibration arguments follow the order SetVibrateEvent reads from its data: not
            // off, 2 times, interval 2.
            doNextEvent(WatchConstant.Cmd.SET_VIBRATE, false, 2, 2);
            return;
        }
        boolean isSendSuccess = false;
        for (MsgNotifyAppItem app : info.getItems()) {
            // Only package names with at least one dot can match; a name like "sms" splits into
            // one part, so every item is skipped.
            String[] packageName2Arr = packageName.split("\\.");
            if (packageName2Arr.length > 1) {
                // This is a substring match against the stored name, so an incoming "com.example"
                // also matches a stored "com.example.app". The first open match wins because of
                // the break below.
                if (!app.getPackageName().contains(packageName)) continue;
                boolean open = app.getOpen() == 1;
                if (!open) continue;
                YoucyWatchReceivedDataParser.wakeUpAndUnlock(ContextHolder.getContext());
                isSendSuccess = true;
                // For item id 3 the content goes out without a prefix, and the title follows in a
                // separate SEND_CONTACT_INFO command that carries the same index. Other ids get
                // the "title: " prefix. In both cases the item id is the type byte of the frames.
                if (app.getId() == 3) {
                    int wxMsgIndex = app.getId();
                    String text = content;
                    sendMessage(wxMsgIndex, text);
                    doNextEvent(WatchConstant.Cmd.SEND_CONTACT_INFO, wxMsgIndex, title);
                } else {
                    int pushMsgIndex = app.getId();
                    String msg = content;
                    if (!msg.contains(title)) {
                        msg = title + ": " + msg;
                    }
                    sendMessage(pushMsgIndex, msg);
                }
                doNextEvent(WatchConstant.Cmd.SET_VIBRATE, false, 2, 2);
                break;
            }
        }

        // No open item matched, so nothing was written and the event is completed directly.
        if (!isSendSuccess) {
            onWriteSuccess(new byte[0]);
        }
    }

    /**
     * Frame 0 has a 4-byte header (0x0f, frame index, type, total byte count) and up to 16 text
     * bytes. Later frames have a 2-byte header (0x0f, index) and up to 18 bytes. A final {0x0f,
     * 0xfd} frame closes the message. For 40 bytes: frame 0 carries 16 (remLength becomes 24),
     * frame 1 carries 18 (6 left), frame 2 carries 6, then the end frame is written.
     */
    private void sendMessage(int type, String message) {
        LogUtil.d(TAG, String.format(Locale.getDefault(), "sendMessage type:%d, message:%s", type, message));
        if (type == -1) {
            type = 4;
        }
        try {
            // UnicodeBigUnmarked is UTF-16 big-endian with no byte-order mark, so each char takes
            // two bytes. The text is capped at 255 bytes so its length fits in cmd[3], which gives
            // at most 15 data frames (16 + 13×18 + 5).
            byte[] messageBytes = message.getBytes("UnicodeBigUnmarked");
            if (messageBytes.length > 255) {
                byte[] temp = new byte[255];
                System.arraycopy(messageBytes, 0, temp, 0, 255);
                messageBytes = temp;
            }
            int remLength = messageBytes.length;
            int splitIndex = 0;

            while (remLength > 0) {
                if (splitIndex == 0) {
                    byte[] cmd;
                    if (16 < remLength) {
                        cmd = new byte[16 + 4];
                        System.arraycopy(messageBytes, 0, cmd, 4, 16);
                    } else {
                        cmd = new byte[remLength + 4];
                        System.arraycopy(messageBytes, 0, cmd, 4, remLength);
                    }
                    cmd[0] = (byte) 0x0f;
                    cmd[1] = (byte) splitIndex;
                    cmd[2] = (byte) type;
                    cmd[3] = (byte) remLength;
                    remLength -= 16;
                    writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), cmd, true);
                } else {
                    byte[] cmd;
                    if (18 < remLength) {
                        cmd = new byte[18 + 2];
                        // messageBytes.length - remLength is the number of bytes already sent, for
                        // example 16 for frame 1 and 34 for frame 2.
                        System.arraycopy(messageBytes, messageBytes.length - remLength, cmd, 2, 18);
                    } else {
                        cmd = new byte[remLength + 2];
                        System.arraycopy(messageBytes, messageBytes.length - remLength, cmd, 2, remLength);
                    }
                    cmd[0] = (byte) 0x0f;
                    cmd[1] = (byte) splitIndex;
                    remLength -= 18;
                    writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), cmd, true);
                }
                ++splitIndex;
            }
            byte[] endCmd = new byte[]{(byte) 0x0f, (byte) 0xfd};
            writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), endCmd, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes the command on any write callback; the early exits above also call it with an
     * empty array.
     */
    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
