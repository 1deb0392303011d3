/*
 * Callback for OTA upgrade progress and upgrade failure.
 */
package com.caldatro.haylou.service.callback;

public interface ICustomCallback {


    /*
     * OTA升级进度*/
    void callBackOtaProgressChanged(int progress);

    // OTA升级失败
    void callBackOtaUpdateFailed();
}
