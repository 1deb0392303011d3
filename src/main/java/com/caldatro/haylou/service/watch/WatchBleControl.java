/*
 * Queues commands for the watch and runs them one at a time. Each queued send wraps the id and
 * parameters in a CmdTaskEntity, appends it to tasks under mObjLock, then calls nextRequestTask.
 * That method starts the head task only when curRequestCmdId is not positive, getting or creating
 * an ICmdEvent that is cached per id in mCurrentEventMap. The event reports back through the
 * CmdEventCallback methods. A result for the current id resets it, drops the head and starts the
 * next task. Incoming bytes are routed to the cached event by the id that getCmdIdFromResult
 * parses.
 */
package com.caldatro.haylou.service.watch;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.caldatro.haylou.service.callback.CmdEventCallback;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.control.WatchBleControlImpl;
import com.caldatro.haylou.service.watch.event.CmdTaskEntity;
import com.caldatro.haylou.service.watch.event.ICmdEvent;
import com.caldatro.haylou.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 手表命令集中管理类
 *
 */

public abstract class WatchBleControl extends WatchBleControlImpl implements CmdEventCallback {
    private static final String TAG = "WatchBleControl";

    /**
     * Guards tasks and curRequestCmdId in the send methods and the dequeue, removal and result
     * callbacks.
     */
    private final Object mObjLock = new Object();
    // 正在请求的命令Id
    protected int curRequestCmdId = -1;
    // 请求队列
    protected List<CmdTaskEntity> tasks = new ArrayList<>();
    // 当前事件集合
    protected Map<Integer, ICmdEvent> mCurrentEventMap = new HashMap<>();


    public WatchBleControl(Context context, ControlHelper helper) {
        super(context, helper);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        super.onDeviceReady(device);
        // Drops anything queued on an earlier link and marks the queue idle, so the first command
        // on the new link starts at once.
        tasks.clear();
        curRequestCmdId = -1;
    }

    /**
     * 发射命令，必须绑定UI
     */
    @Override
    public void sendBleCmdToDeviceBindUI(Context context, int cmdId, Object... params) {
        if (handleSpecialEvent(cmdId))
            return;
        // Keeps the context so that nextRequestTask binds the event to it when this task reaches
        // the head.
        CmdTaskEntity entity = new CmdTaskEntity(context, cmdId, params);
        synchronized (mObjLock) {
            tasks.add(entity);
            LogUtil.d("wl", "tasks size: " + tasks.size());
        }
        nextRequestTask();
    }


    /**
     * 发射命令（后台运行），加入请求队列
     */
    @Override
    public void sendBleCmdToDevice(int cmdId, Object... params) {
        if (handleSpecialEvent(cmdId))
            return;
        super.sendBleCmdToDevice(cmdId, params);
        // Queued after the superclass call, so the superclass sees every command this path
        // accepts.
        CmdTaskEntity entity = new CmdTaskEntity(cmdId, params);

        synchronized (mObjLock) {
            tasks.add(entity);
            LogUtil.d("wl", "tasks size: " + tasks.size());
        }
        nextRequestTask();
    }
    /**
     * 直接发射到设备
     *
     * @param cmdId
     * @param params
     */
    @Override
    public void sendBleCmdToDeviceNow(int cmdId, Object... params) {
        if (handleSpecialEvent(cmdId))
            return;
        // Bypasses the queue and curRequestCmdId entirely, though the event is still cached; its
        // results do not advance the queue unless they happen to match curRequestCmdId.
        executeEvent(getCmdEventById(cmdId, params), cmdId);
    }

    /**
     * @param cmdId
     * @param configMask
     * @param params
     */
    @Override
    public void sendBleCmdToDeviceWithConfigCheck(int cmdId, int configMask, Object... params) {
        if (handleSpecialEvent(cmdId))
            return;
        // Flags the entry for a config check. Because isWatchConfigAvailable returns false here,
        // such tasks fail at the head unless a subclass overrides it.
        CmdTaskEntity entity = new CmdTaskEntity(cmdId, params, true);
        entity.setWatchConfig(configMask);
        synchronized (mObjLock) {
            tasks.add(entity);
            LogUtil.d("xiao", "tasks size: " + tasks.size());
        }
        nextRequestTask();
    }

    /**
     * 移除指定命令
     *
     * @param cmdId
     * @param doAll
     */
    @Override
    public void removeCmdEvent(int cmdId, boolean doAll) {
        synchronized (mObjLock) {
            // With doAll false, queued entries stay and only the cached event is released.
            if (doAll) {  //移除所有cmdId相同事件
                Iterator<CmdTaskEntity> it = tasks.iterator();
                while (it.hasNext()) {
                    CmdTaskEntity entity = it.next();
                    if (cmdId == entity.getCmdId()) {
                        it.remove();
                    }
                }
            }

            ICmdEvent event = mCurrentEventMap.get(cmdId);
            if (event != null) {
                event.release();
                mCurrentEventMap.remove(cmdId);
            }

            // Marks the queue idle if it is now empty or if the removed id was the one in flight,
            // so the next nextRequestTask can start a task.
            if (tasks.size() == 0 || cmdId == curRequestCmdId) {
                curRequestCmdId = -1;
            }
        }
    }

    /**
     * 非公共/私有命令处理
     * 返回true，直接返回。false，继续其它处理
     */
    protected boolean handleSpecialEvent(int cmdId) {

        // Returning true stops the command before it is queued or sent; the default lets every
        // command through.
        return false;
    }

    /**
     * 透传接收设备响应后，解析返回命令cmdId
     *
     * @param data
     * @return
     */
    public abstract int getCmdIdFromResult(byte[] data);

    /**
     * 根据cmdId创建事件，由具体实现类实现
     *
     * @param cmdId
     * @return
     */
    public abstract ICmdEvent getCmdEvent(int cmdId, Object... params);

    @Override
    public void onDataRead(int requestID, int result, byte[] data) {
        super.onDataRead(requestID, result, data);
        int cmdId = getCmdIdFromResult(data);
        // A cached event first has setData called with an empty params array; if none is cached,
        // getCmdEvent creates one and it is cached.
        ICmdEvent event = getCmdEventById(cmdId);
        if (event != null) {
            event.parseBleData(cmdId, data);
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        super.onDeviceDisconnected(device);
        LogUtil.d("wl", "设备断开连接");
        // The queue is emptied, but cached events stay in the map; each one is told about the
        // disconnect instead of being released.
        if (tasks != null && !tasks.isEmpty()) {
            tasks.clear();
        }
        if (mCurrentEventMap != null && !mCurrentEventMap.isEmpty()) {
            for (Map.Entry<Integer, ICmdEvent> entry : mCurrentEventMap.entrySet()) {
                ICmdEvent event = entry.getValue();
                if (event == null)
                    continue;
                event.handleBleDisconnected();
            }
        }
    }

    protected void executeEvent(ICmdEvent event, int cmdId) {
        if (event == null) {
            return;
        }
        // 连接状态达到可发送命令的阶段
        if (mBleConnState >= WatchConstant.WatchBleState.CONNECTED) {
            event.doEvent(cmdId);
            LogUtil.d(TAG, "nextRequestTask--- cmdId =" + cmdId);
        } else {
            LogUtil.d(TAG, "executeEvent error--- cmdId =" + cmdId);
            onEventFailure(cmdId, new Throwable("ble is disconnected"));
        }
    }

    /**
     * 从map集合中获取ICmdEvent，如果不存在，根据cmdId创建新的事件
     *
     * @param cmdId
     * @return
     */
    protected ICmdEvent getCmdEventById(int cmdId, Object... params) {
        ICmdEvent event = getCmdEventFromMap(cmdId);
        if (event != null) {
            event.setData(cmdId, params);
            return event;
        }
        event = getCmdEvent(cmdId, params);
        if (event != null) {
            mCurrentEventMap.put(cmdId, event);
        }
        return event;
    }

    /**
     * 该事件集合中有的事件直接重用
     *
     * @param cmdId
     * @return
     */
    protected ICmdEvent getCmdEventFromMap(int cmdId) {
        // Id 0 is never looked up, so a fresh event is created and cached for it on each request.
        if (cmdId != 0 && mCurrentEventMap != null)
            return mCurrentEventMap.get(cmdId);
        return null;
    }

    /**
     * 请求后一个请求命令
     */
    private void nextRequestTask() {
        synchronized (mObjLock) {
            LogUtil.d(TAG, "nextRequestTask--- cmdId00 =" + curRequestCmdId + ", task size:" + (tasks != null ? tasks.size() : "0"));
            // For example, with queue [5, 7] and nothing in flight, 5 becomes current and runs.
            // Task 7 then waits here until a callback for 5 resets curRequestCmdId.
            if (tasks == null || tasks.size() == 0 || curRequestCmdId > 0)
                return;
            CmdTaskEntity entity = tasks.get(0);
            // Set before the checks so that onEventFailure below matches this id, removes the head
            // and moves on to the next task.
            curRequestCmdId = entity.getCmdId();
            if (entity.isCheckWatchConfig() && !isWatchConfigAvailable(entity.getWatchConfig())) {
                LogUtil.d(TAG, curRequestCmdId + ", watch config is not available");
                onEventFailure(curRequestCmdId, new Throwable("watch config is not available"));
                return;
            }
            ICmdEvent event = getCmdEventById(entity.getCmdId(), entity.getData());
            if (event == null) {
                onEventFailure(curRequestCmdId, new Throwable("cmd event is null"));
                return;
            }
            if (entity.isNeedAttachActivity()) {
                event.bindUI(entity.getContext());
            }
            executeEvent(event, curRequestCmdId);
        }
    }

    protected boolean isWatchConfigAvailable(int config) {
        return false;
    }

    /**
     * 将Byte转化成无符号的Int，主要解决问题为Byte转Int时的负值。
     *
     * @param b
     * @return 转化后的int 值
     */
    protected int b2i(byte b) {
        // Masks off sign extension: (byte)0xF0 is -16 as a byte and becomes 240.
        return (b & 0xFF);
    }

    /**
     * Callers hold mObjLock; this assumes the head is the task that just reported.
     */
    private void removeHeaderTask() {
        if (tasks != null && !tasks.isEmpty()) {
            tasks.remove(0);
        }
    }

    @Override
    public void onEventStateChange(int bleConnState) {
        updateConnState(bleConnState);
    }

    @Override
    public void onEventSuccess(int cmdId, Object... result) {
        synchronized (mObjLock) {
            LogUtil.d(TAG, "onEventSuccess--- cmdId：" + cmdId + ", curCmdId:" + curRequestCmdId);
            // Results for ids other than the current one, such as replies to
            // sendBleCmdToDeviceNow, are ignored here and leave the queue unchanged.
            if (cmdId == curRequestCmdId) {
                curRequestCmdId = -1;
                removeHeaderTask();
                nextRequestTask();
            }
        }
    }

    @Override
    public void onEventCompleted(int cmdId, Object... result) {
        synchronized (mObjLock) {
            LogUtil.d(TAG, "onEventCompleted--- cmdId：" + cmdId + ", curCmdId:" + curRequestCmdId);
            if (cmdId == curRequestCmdId) {
                curRequestCmdId = -1;
                removeHeaderTask();
                nextRequestTask();
            }
        }
    }

    @Override
    public void onEventFailure(int cmdId, Throwable result) {
        synchronized (mObjLock) {
            LogUtil.d(TAG, "onEventFailure--- cmdId：" + cmdId + ", curCmdId:" + curRequestCmdId);
            if (cmdId == curRequestCmdId) {
                curRequestCmdId = -1;
                removeHeaderTask();
                nextRequestTask();
            }
        }
    }

    @Override
    public void onEventTimeout(int cmdId) {
        synchronized (mObjLock) {
            LogUtil.d(TAG, "onEventTimeout--- cmdId：" + cmdId + ", curCmdId:" + curRequestCmdId);
            if (cmdId == curRequestCmdId) {
                curRequestCmdId = -1;
                removeHeaderTask();
                nextRequestTask();
            }
        }
    }

    @Override
    public void onEventRemove(int cmdId) {
        // Clears the id from the queue and cache, then restarts the queue in case removeCmdEvent
        // reset curRequestCmdId.
        removeCmdEvent(cmdId, true);
        nextRequestTask();
    }

    @Override
    public void onNextEvent(int cmdId, Object... params) {
        LogUtil.d(TAG, "onNextEvent--- cmdId：" + cmdId);
        // A follow-up command chained by an event goes to the tail, behind tasks already waiting.
        sendBleCmdToDevice(cmdId, params);
    }

    @Override
    public void onNextEventNow(int cmdId, Object... params) {
        LogUtil.d(TAG, "onNextEventNow--- cmdId：" + cmdId);
        // A follow-up command sent this way runs at once, outside the queue.
        sendBleCmdToDeviceNow(cmdId, params);
    }

    /**
     * 将所有事件释放
     */
    private void releaseCurrentEvent() {
        if (mCurrentEventMap != null) {
            for (Map.Entry<Integer, ICmdEvent> entry : mCurrentEventMap.entrySet()) {
                ICmdEvent event = entry.getValue();
                if (event == null)
                    continue;
                event.release();
            }
            // Emptied after releasing each event, so later requests create new events.
            mCurrentEventMap.clear();
        }
    }

    @Override
    public void clearTasks() {
        // Unlike removeCmdEvent, this runs without taking mObjLock.
        if (tasks != null && !tasks.isEmpty()) {
            tasks.clear();
        }
        curRequestCmdId = -1;
        releaseCurrentEvent();
    }

    @Override
    public void release() {
        // Superclass cleanup runs first; then the queue is cleared, the cached events are released
        // and the queue is marked idle.
        super.release();
        tasks.clear();
        releaseCurrentEvent();
        curRequestCmdId = -1;
        LogUtil.d("wl", "----release--");
    }
}
