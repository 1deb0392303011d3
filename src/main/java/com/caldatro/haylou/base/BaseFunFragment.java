/*
 * Gives fragments the same toast, permission, loading-dialog and HTTP helpers as their host
 * activity by forwarding most calls to it. The host is cached in onAttach and read through
 * getmActivtiy, so each forwarding method expects a BaseFunActivity host. Subscriptions registered
 * with addSubscription are kept in this fragment and cancelled together by unsubscribe.
 */
package com.caldatro.haylou.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpService;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.utils.ToastUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;

public class BaseFunFragment extends Fragment implements IBaseFun {
    /**
     * Cached host set in onAttach; used when getActivity() returns null after the fragment has
     * detached.
     */
    protected  BaseFunActivity mActivtiy;
    private PermissionListener mlistener;
    ArrayList<Subscription> subscriptions = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseFunActivity, so only such
        // activities can host this fragment.
        mActivtiy = (BaseFunActivity) getActivity();
    }

    public BaseFunActivity getmActivtiy() {
        // Prefers the live host and falls back to the cached one, so calls made after detach still
        // reach the last known activity.
        return getActivity() == null ? mActivtiy : (BaseFunActivity) getActivity();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void showToast(int msgId) {
        ToastUtil.showToast(msgId);
    }

    @Override
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        getmActivtiy().requestRunTimePermission(permissions, listener);
    }

    @Override
    public void showLoadingDialog() {
        getmActivtiy().showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String message, int loadingResId, boolean autoDismiss) {
        getmActivtiy().showLoadingDialog(message, loadingResId, autoDismiss);
    }

    @Override
    public void dismissLoadingDialog() {
        getmActivtiy().dismissLoadingDialog();
    }


    @Override
    public void addSubscription(Subscription subscription) {
        // Null subscriptions are dropped so unsubscribe need not handle them, although it checks
        // for null anyway.
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void unsubscribe() {
        // Cancels only subscriptions that are still active and skips finished ones; the entries
        // stay in the list afterwards.
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public <T extends BaseResult> void requestHttp(Observable<T> observable, HttpCallback<T> httpCallback) {
        // The host performs the request; this fragment's subscriptions list is not involved.
        getmActivtiy().requestHttp(observable, httpCallback);
    }

    @Override
    public <T extends BaseResult> void requestHttpNFC(Observable<T> observable, HttpCallback<T> httpCallback) {
        getmActivtiy().requestHttpNFC(observable, httpCallback);
    }

    @Override
    public HttpService buildHttpService() {
        return RetrofitFactory.getHttpService();
    }

    @Override
    public HttpService buildNfcHttpService() {
        return RetrofitFactory.getNfcHttpService();
    }

    /**
     * 获取字符串资源
     */
    public String getStr(int resId) {
        return getResources().getString(resId);
    }

    public String getStr(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    protected void printMsg(String msg) {
        getmActivtiy().printMsg(msg);
    }


}
