/*
 * Sends the user's profile to the watch in a CMD_SYNC_USER_INFO command. It uses the app's user
 * info when present and fixed or preference-stored defaults otherwise; any reply completes the
 * event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.utils.sp.SpUtil;

import protocol.PbApi;

/**
 * @Description: 同步app与手表个人信息设置
 */
public class SyncUserInfoEvent extends HaylouCmdEvent {
    private static final String TAG = "SyncUserInfoEvent";

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        int uId = 36350304;
        //获取app个人设置
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo != null) {
            uId = userInfo.getUserId();
        }

        // Without user info the defaults are age 20 and sex 1, with height and weight read from
        // SpUtil.
        int age = userInfo != null ? userInfo.getAge() : 20;
        int sex = userInfo != null ? userInfo.getSex() : 1;//默认男性
        // The stature and weight strings must hold plain integers; otherwise Integer.parseInt
        // throws NumberFormatException before anything is written.
        int height = userInfo != null ? Integer.parseInt(userInfo.getStature()) : SpUtil.getStature();
        int weight = userInfo != null ? Integer.parseInt(userInfo.getWeight()) : SpUtil.getWeight();
        // The wear style is always sent as 0.
        PbApi.sync_user_info_t t = PbApi.sync_user_info_t.newBuilder().setMUsrid(uId).setMGender(sex)
                .setMAge(age).setMHeight(height).setMWeight(weight).setMWearstyle(0).build();
        writeBleCmd(getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SYNC_USER_INFO).setSyncUserInfo(t).build().toByteArray());
    }


    @Override
    public void parseBleData(int cmdId, byte[] HLBleData) {
        super.parseBleData(cmdId, HLBleData);
        // Completion does not depend on the reply's contents.
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }


}
