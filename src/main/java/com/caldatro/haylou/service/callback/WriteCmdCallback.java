package com.caldatro.haylou.service.callback;

/**
 * description：数据写 成功 or 失败 的状态回调
 */
public interface WriteCmdCallback {
    /**
     * @param cmd     命令
     */
    void onWriteSuccess(byte[] cmd);

    /**
     * @param cmd    命令
     * @param result 失败原因
     */
    void onWriteFailure(byte[] cmd, int result);

    /**
     * @param cmd 命令
     */
    void onWriteTimeout(byte[] cmd);
}
