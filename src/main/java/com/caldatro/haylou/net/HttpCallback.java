/*
 * Response listener base: onNext is abstract, while onFailed and onError default to doing nothing.
 */
package com.caldatro.haylou.net;

import com.caldatro.haylou.base.BaseResult;

/**
 * 主要用做回调监听
 */
public abstract class HttpCallback<T extends BaseResult> {

    public void onFailed(T t) {

    }

    public void onError(Throwable e) {

    }

    public abstract void onNext(T t);
}
