/*
 * Forwards a phone notification to the watch as a CMD_SET_NOTIFY_WARN command. doEvent maps the
 * source package to the watch's message type through a static table, with unknown packages
 * becoming type 22, and turns empty title or content into "". Call types 1 and 2 are sent straight
 * away. Every other type is sent only if filterMessage approves it from the bound device's
 * notification settings in the database. A filtered message completes the event without writing,
 * and a sent one completes when the watch replies.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.TimeUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import protocol.PbApi;

public class SendNotifyMsgEvent extends HaylouCmdEvent {

    private static final String TAG = SendNotifyMsgEvent.class.getSimpleName();
    private static final String LOG_FORMAT = "msgType: %1d, title is %1s, msg is %2s";

    /**
     * Several packages share one type, so for example each listed SMS app maps to 3.
     */
    private static final Map<String, Integer> mMsgTypeMap;

    static {
        mMsgTypeMap = new HashMap<String, Integer>() {{
            put("com.phone.call.income", 1); // 来电号码
            put("com.phone.call.inject", 2); // 注入号码
            // msm
            put("com.android.mms", 3); // 短信
            put("com.oneplus.mms", 3); // 一加短信
            put("com.sonyericsson.conversations", 3); // 索尼短信
            put("com.google.android.apps.messaging", 3); // 谷歌短信

            // im
            put("com.tencent.mobileqq", 4); // QQ
            put("com.tencent.qqlite", 4); // QQ
            put("com.tencent.mm", 5); // 微信
            put("com.eg.android.AlipayGphone", 6); // 支付宝
            put("com.alibaba.android.rimet", 7); // 钉钉
            put("com.taobao.qianniu", 8); // 千牛

            put("com.facebook.katana", 10); // Facebook
            put("com.twitter.android", 11); // Twitter
            put("com.linkedin.android", 12); // Linkedin
            put("com.instagram.android", 13); // Instagram
            put("com.pinterest.twa", 14); // Pinterest

            put("com.whatsapp", 15); // Whatsapp
            put("jp.naver.line.android", 16); // Line
            put("line.android", 16); // google play Line
            put("com.kakao.talk", 17); // Kakao Talk
            put("com.skype", 18); // Skype
            put("com.skype.raider", 18); // Skype
            put("com.skype.insiders", 18); // Skype
            put("com.facebook.orca", 19); // Facebook Messenger
            put("com.viber.voip", 20); // Viber
            put("com.vkontakte.android", 21); // vk
        }};

    }

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // Exactly three items are needed, in the order package, content, title; content comes
        // before title.
        if(data == null || data.length != 3) {
            handleEventError(cmdId, new Throwable("SendNotifyMsg data error"));
            return;
        }

        String packageName = (String) data[0];
        String msgContent = (String) data[1];
        String msgTitle = (String) data[2];
        Integer msgTypeInt = mMsgTypeMap.get(packageName);

        int msgType;
        // 未知应用归为其他应用类型 22
        if(msgTypeInt == null || msgTypeInt == -1) {
            msgType = 22;
        } else {
            msgType = msgTypeInt;
        }
        // Empty or null strings become "" so that the UTF-8 encoding and the length fields always
        // get a value.
        msgTitle = TextUtils.isEmpty(msgTitle) ? "" : msgTitle;
        msgContent = TextUtils.isEmpty(msgContent) ? "" : msgContent;

        LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, msgType, msgTitle, msgContent));
        // Incoming and injected call numbers skip the per-app notification settings.
        if(msgType == 1 || msgType == 2) { // 来电号码，注入号码
            sendMessage(msgType, msgTitle, msgContent);
        } else {
            sendMessage(packageName, msgType, msgTitle, msgContent);
        }
    }

    private void testMessage() {
        String title = "测试title";
        String message = "这是一条测试消息";
        int utc = (int) TimeUtils.getCurrentTimeWithSecond();
        PbApi.set_notify_warning_t setNotifyWarnInfo = PbApi.set_notify_warning_t.newBuilder()
                .setMNotifyType(3)
                .setMTitle(ByteString.copyFromUtf8(title))
                .setMTitleLen(title.getBytes().length)
                .setMMsg(ByteString.copyFromUtf8(message))
                .setMMsgLen(message.getBytes().length)
                .setMReserved(ByteString.EMPTY)
                .setMUtc(utc)
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NOTIFY_WARN)
                .setSetNotifyWarnInfo(setNotifyWarnInfo)
                .build();
        writeBleCmd(cmds.toByteArray());

    }

    /**
     * Returns true only when a bound device and the DAO exist and the device's settings row is
     * present and enabled. After that, the package must appear in the others-open entry or match
     * an open item.
     */
    private boolean filterMessage(String packageName) {
        if(mBoundedDevice == null || DBManager.getInstance().getMsgNotifyEntityDao() == null) {
            return false;
        }
        MsgNotifyEntity entity = DBManager.getInstance().getMsgNotifyEntityDao().load(mBoundedDevice.getAddress());
        if(entity == null || entity.getEnable() == 0) {
            return false;
        }

        boolean isOthersOpen = false;
        // A package found in getOthersOpen() passes without looking at the items.
        if(entity.getOthersOpen() != null && entity.getOthersOpen().contains(packageName)) {
            isOthersOpen = true;
        }

        boolean isPassConfig = false;
        for(MsgNotifyAppItem item : entity.getItems()) {
            if(isOthersOpen) {
                break;
            }
            // Item id 3 covers every package mapped to type 3, so one open SMS item lets all
            // listed SMS apps through.
            if(item.getId() == 3 &&
                    item.getOpen() == 1 &&
                    isSmsMsg(packageName)) {
                isPassConfig = true;
                break;
            } else {
                // Matching needs a dot in the package name. Because the item's package name only
                // has to contain it, "com.whatsapp" matches any open item whose package name
                // includes that text.
                if(packageName.split("\\.").length > 1 &&
                        item.getPackageName().contains(packageName) &&
                        item.getOpen() == 1) {
                    isPassConfig = true;
                    break;
                }
            }
        }
        return isOthersOpen || isPassConfig;
    }

    private boolean isSmsMsg(String packageName) {
        Integer msgType = mMsgTypeMap.get(packageName);
        return msgType != null && msgType == 3;
    }

    private void sendMessage(String packageName, int msgType, String msgTitle, String msgContent) {
        // A blocked message is not an error: the event completes without anything being written.
        if(!filterMessage(packageName)) {
            handleEventCompleted(cmdId);
            return;
        }

        sendMessage(msgType, msgTitle, msgContent);
    }

    private void sendMessage(int msgType, String msgTitle, String msgContent) {
        int utc = (int) TimeUtils.getCurrentTimeWithSecond();
        // The lengths come from getBytes() with the default charset, which on Android is UTF-8 and
        // so matches the encoded fields: "测试" gives 6.
        PbApi.set_notify_warning_t setNotifyWarnInfo = PbApi.set_notify_warning_t.newBuilder()
                .setMNotifyType(msgType)
                .setMTitle(ByteString.copyFromUtf8(msgTitle))
                .setMTitleLen(getStrBytesLength(msgTitle))
                .setMMsg(ByteString.copyFromUtf8(msgContent))
                .setMMsgLen(getStrBytesLength(msgContent))
                .setMReserved(ByteString.EMPTY)
                .setMUtc(utc)
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NOTIFY_WARN)
                .setSetNotifyWarnInfo(setNotifyWarnInfo)
                .build();
        writeBleCmd(cmds.toByteArray());
    }


    @Override
    public void parseBleData(int cmdId, byte[] data) {
        super.parseBleData(cmdId, data);
        // Any reply from the watch completes the event; its content is not checked.
        handleEventCompleted(cmdId);

    }

    private int getStrBytesLength(String str) {
        // Null or empty strings give a length of 0.
        if(TextUtils.isEmpty(str)) {
            return 0;
        } else {
            return str.getBytes().length;
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
