/*
 * Asks the watch for its do-not-disturb switch, stores the reported state in the app and
 * broadcasts it. It then queues the do-not-disturb setting command before completing.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.event.NoDisturbEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class SyncDisturbSwitchEvent extends HaylouCmdEvent {

    private static final String TAG = SyncDisturbSwitchEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // The request carries a disturb-enable field set to 0.
        PbApi.r_get_disturb_en_t rDisturbSwitch = PbApi.r_get_disturb_en_t.newBuilder()
                .setMDisturbEn(0)
                .build();
        byte[] cmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_DISTURB_SWITCH)
                .setRGetDisturbEn(rDisturbSwitch)
                .build().toByteArray();
        writeBleCmd(cmd);
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(cmdId, hlCmds);
        LogUtil.d(TAG, "parsePbCmdData: " + hlCmds.getResponse());
        PbApi.r_get_disturb_en_t rGetDisturbEn = hlCmds.getRGetDisturbEn();
        // Protobuf getters return a default message when the field is unset, so a reply without it
        // reads as 0 and is handled as off.
        if(rGetDisturbEn != null){
            int disturbEn = rGetDisturbEn.getMDisturbEn(); //0-关 1-开
            CommonUtil.updateNoDisturbMode(disturbEn);
            //更新eventbus 通知外部修改监听
            EventBus.getDefault().post(new NoDisturbEvent(disturbEn));

            // Chains the SET_NOT_DISTURB command with the string "12345" as its data.
            doNextEvent(WatchConstant.HaylouCmd.SET_NOT_DISTURB, "12345");
        }
        // Completion runs after the follow-up is queued.
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
