package com.caldatro.haylou.service.callback;

/**
 * Reports one parse outcome per cmd as an int result code.
 */
public interface DataParseCallback {
    /**
     * @param cmd    数据的cmd
     * @param result 解析结果
     */
    void onParseEnd(int cmd, int result);
}
