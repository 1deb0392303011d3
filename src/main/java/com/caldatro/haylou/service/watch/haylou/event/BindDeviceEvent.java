/*
 * Binds the watch to the current user by sending the user's id, gender, age, height and weight
 * with CMD_BIND_DEVICE. Each reply's bind-operation code goes through mConnStateMap to a
 * connection state, and updateConnState turns that state into timer, completion or timeout
 * handling before passing it on. A verify timeout re-runs the whole bind up to MAX_RETRY times.
 * After that it fails and posts BindDeviceTimeoutEvent, and every exit resets the retry counter.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.event.BindDeviceTimeoutEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class BindDeviceEvent extends HaylouCmdEvent {

    private static final String TAG = BindDeviceEvent.class.getSimpleName();

    private static final int BIND_TIMEOUT = 40 * 1000;

    /**
     * Maps the watch's bind-operation codes 1 to 5 to connection states; parsePbCmdData drops any
     * code not listed here.
     */
    private static final Map<Integer, Integer> mConnStateMap = new HashMap<Integer, Integer>() {
        {
            put(1, WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC);
            put(2, WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL);
            put(3, WatchConstant.WatchBleState.CONNECTED_VERIFY_CONFIRM);
            put(4, WatchConstant.WatchBleState.CONNECTED_VERIFY_TIMEOUT);
            put(5, WatchConstant.WatchBleState.CONNECTED_VERIFY_START);
        }
    };

    private static final int MAX_RETRY = 3;

    private int mRetryCount = 0;

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo == null) {
            updateConnState(WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL);
            handleEventError(id, new Throwable("userInfo is null"));
            return;
        }
        bindDevice(userInfo);
    }

    private void bindDevice(UserInfo userInfo) {
        int userId = userInfo.getUserId();
        int age = userInfo.getAge();
        int gender = userInfo.getSex();
        // parseInt throws NumberFormatException when the stored stature or weight is not a plain
        // integer string, such as "170.5".
        int stature = Integer.parseInt(userInfo.getStature());
        int weight = Integer.parseInt(userInfo.getWeight());
        PbApi.bind_app_info_t bindAppInfo = PbApi.bind_app_info_t.newBuilder()
                .setMUsrid(userId)
                .setMGender(gender)
                .setMAge(age)
                .setMHeight(stature)
                .setMWeight(weight)
                .setMWearstyle(0)
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_BIND_DEVICE)
                .setSetAppInfo(bindAppInfo)
                .build();
        // The 40-second command timeout is much longer than the default used by other events.
        writeBleCmd(cmds.toByteArray(), BIND_TIMEOUT);
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        LogUtil.d(TAG, response.toString());
        stopCmdTimer();
        // A reply without a bind payload stops only the command timer and leaves the event
        // running.
        if (!response.hasRBindDevice() || response.getRBindDevice() == null) {
            return;
        }
        LogUtil.d(TAG, "mBindState: " + response.getRBindDevice().getMBindOperate());
        Integer state = mConnStateMap.get(response.getRBindDevice().getMBindOperate());
        if (state == null) {
            return;
        }
        updateConnState(state);
    }

    @Override
    protected void updateConnState(int state) {
        // Start and confirm mean the bind is still in progress on the watch, so an 18-second read
        // timer waits for the next code. A verify timeout goes to the retry path, and any other
        // state ends the event as completed.
        if (state == WatchConstant.WatchBleState.CONNECTED_VERIFY_START || state == WatchConstant.WatchBleState.CONNECTED_VERIFY_CONFIRM) {
            startReadTimer(18 * 1000);
        } else if (state == WatchConstant.WatchBleState.CONNECTED_VERIFY_TIMEOUT) {
            stopReadTimer();
            handleEventTimeout(cmdId);
        } else {
            stopReadTimer();
            handleEventCompleted(cmdId);
        }
        // The base class receives the state only after the local timer and completion handling has
        // run.
        super.updateConnState(state);
    }

    @Override
    protected void handleEventTimeout(int id) {
        // A retry calls doEvent again, which reads the user info again and resends the full bind
        // command; the fourth timeout fails instead.
        if (mRetryCount < MAX_RETRY) {
            mRetryCount++;
            doEvent(id);
        } else {
            handleEventError(id, new Throwable("bindDevice is timeout"));
            EventBus.getDefault().post(new BindDeviceTimeoutEvent());
        }
    }

    @Override
    protected void handleEventCompleted(int id, Object... args) {
        super.handleEventCompleted(id, args);
        mRetryCount = 0;
    }

    @Override
    protected void handleEventError(int id, Throwable t) {
        // The counter is reset after the base handling, so a later bind starts with all three
        // retries.
        super.handleEventError(id, t);
        mRetryCount = 0;
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
