/*
 * Sends the user's body data, step goal and several watch preferences in one 19-byte packet and
 * completes the command when the write succeeds. Values come from the logged-in user's info when
 * it exists, and otherwise from stored preferences or fixed defaults.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

public class SetDeviceParamsEvent extends YoucyCmdEvent {
    @Override
    protected String getEventName() {
        return SetDeviceParamsEvent.class.getSimpleName();
    }

    @Override
    public void doEvent(int event) {
        super.doEvent(event);
        setDeviceParams();
    }

    private void setDeviceParams() {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // Stature, weight and step target are Strings on UserInfo and are parsed here. SpUtil
        // supplies the fallback values when no user is loaded.
        int height = userInfo != null ? Integer.parseInt(userInfo.getStature()) : SpUtil.getStature();
        int weight = userInfo != null ? Integer.parseInt(userInfo.getWeight()) : SpUtil.getWeight();
        int screenBrightDur = SpUtil.getInt("watch_screen_bright_dur", 5);
        int targetSteps = userInfo != null ? Integer.parseInt(userInfo.getStepTarget()) : SpUtil.getTargetSteps();
        int enableScreen = SpUtil.getInt("watch_enable_screen_when_wristup", 1);
        // These are fixed values and are not read from any setting.
        int sedentaryRemind = 160;
        int sleepRemind = 0;
        int age = userInfo != null ? userInfo.getAge() : 20;
        int gender = userInfo != null ? userInfo.getSex() : 1;
        int deviceLostWarn = SpUtil.getInt("watch_device_lost_warning", 0);
        int languageCode = SpUtil.getInt("watch_language", 1);

        LogUtil.d("SetDeviceParamsEvent", "languageCode: "+languageCode);

        // Uses the same preference key as the unit byte sent by SetClockDistanceFormatEvent.
        int unit = SpUtil.getInt("watch_metric_system", 1);

        // Height and weight take two big-endian bytes each (175 gives 0, 175; 300 gives 1, 44),
        // and the step target takes four (10000 gives 0, 0, 39, 16). Every other field is one
        // byte, so only its low 8 bits are sent.
        byte[] deviceParamsCmd = new byte[]{
                5,
                (byte) ((height >> 8) & 0xff),
                (byte) (height & 0xff),
                (byte) ((weight >> 8) & 0xff),
                (byte) (weight & 0xff),
                (byte) screenBrightDur,
                (byte) ((targetSteps >> 24) & 0xff),
                (byte) ((targetSteps >> 16) & 0xff),
                (byte) ((targetSteps >> 8) & 0xff),
                (byte) (targetSteps & 0xff),
                (byte) enableScreen,
                (byte) sedentaryRemind,
                (byte) sleepRemind,
                (byte) age,
                (byte) gender,
                (byte) deviceLostWarn,
                (byte) languageCode,
                (byte) unit,
                (byte) 40,
        };

        writeBleCmd(deviceParamsCmd);
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }
}
