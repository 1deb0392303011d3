/*
 * Callback contract for the life of a command event identified by an int cmd. It covers state
 * change, success, failure, completion, timeout, follow-up scheduling and removal, with payloads
 * passed as varargs.
 */
package com.caldatro.haylou.service.callback;

public interface CmdEventCallback {

    /**
     * 事件状态改变
     */
    void onEventStateChange(int bleConnState);

    /**
     * 返回成功后触发的方法
     */
    void onEventSuccess(int cmd, Object ...objects);

    /**
     * 返回失败后触发的方法
     */
    void onEventFailure(int cmd, Throwable error);

    /**
     * 事件完成时触发的方法
     */
    void onEventCompleted(int cmd, Object ...objects);

    /**
     * 执行超时时触发的方法
     */
    void onEventTimeout(int cmd);

    /**
     * 执行后续事件
     */
    void onNextEvent(int cmd, Object ...objects);

    /**
     * 立刻执行后续事件
     */
    void onNextEventNow(int cmd, Object ...objects);

    /**
     * 移除事件
     */
    void onEventRemove(int cmd);
}
