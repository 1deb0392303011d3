package com.caldatro.haylou.bean;

/**
 * Callbacks for an HTTP request's success body, failure code and message, and completion.
 */
public interface HttpRequestListener {

    void onRequestSuccess(String result);

    void onRequestFail(String httpCode, String message);

    void onCompleted();
}
