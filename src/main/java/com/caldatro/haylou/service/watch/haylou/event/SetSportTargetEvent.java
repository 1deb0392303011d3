/*
 * Sends the user's daily step, calorie and active-time targets to the watch and completes on any
 * acknowledgement. Targets come from the app's UserInfo. When no user info is loaded, the stored
 * step target is used instead.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.utils.sp.SpUtil;

import protocol.PbApi;

public class SetSportTargetEvent extends HaylouCmdEvent {
    private static final String TAG = SetSportTargetEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // The step target is held as a string and parsed here, so a non-numeric value throws
        // NumberFormatException.
        int targetStep = userInfo != null ?
                Integer.parseInt(userInfo.getStepTarget()) : SpUtil.getTargetSteps();

        //目标卡路里
        int targetCal = userInfo != null ? userInfo.getKcalTarget() : 0;
        // Without user info, calories and active time are sent as 0.
        int targetActime = userInfo != null ? userInfo.getSportTimeTarget() : 0;
        // Calories are scaled by 1000, so a 300 kcal target goes out as 300000; distance is always
        // 0.
        PbApi.set_sport_target_t setSportTarget = PbApi.set_sport_target_t.newBuilder()
                .setMTargetCal(targetCal * 1000)
                .setMTargetStep(targetStep)
                .setMTargetDis(0)
                .setMTargetActime(targetActime)
                .build();

        byte[] cmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_SPORT_TARGET)
                .setSetSportTarget(setSportTarget)
                .build().toByteArray();
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int cmdId, byte[] bleAckData) {
        super.parseBleData(cmdId, bleAckData);
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
