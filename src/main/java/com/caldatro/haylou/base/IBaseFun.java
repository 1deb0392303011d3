/*
 * Declares the operations a base screen offers: loading dialogs, toasts, building HTTP services,
 * running RxJava observables whose result type extends BaseResult through typed callbacks,
 * collecting subscriptions for a later unsubscribe, and runtime permission requests.
 */
package com.caldatro.haylou.base;

import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpService;

import rx.Observable;
import rx.Subscription;

public interface IBaseFun {

    void showLoadingDialog();

    void showLoadingDialog(String message,int loadingResId,boolean autoDismiss);

    void dismissLoadingDialog();

    void showToast(String msg);

    void showToast(int res);

    HttpService buildHttpService();

    HttpService buildNfcHttpService();

    <T extends BaseResult> void requestHttp(Observable<T> observable, HttpCallback<T> httpCallback);

    <T extends BaseResult> void requestHttpNFC(Observable<T> observable, HttpCallback<T> httpCallback);

    /**
     * Registers a subscription with the implementer so that unsubscribe can later cancel it along
     * with any others added.
     */
    void addSubscription(Subscription subscription);

    void unsubscribe();

    /**
     * 运行时权限申请,申请一个权限即可调用此方法
     */
    void requestRunTimePermission(String[] permissions, PermissionListener listener);
}
