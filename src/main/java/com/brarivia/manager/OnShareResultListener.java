package com.brarivia.manager;

public interface OnShareResultListener {

    void onSuccess();

    void onFailed(Exception e);

    void onCancel();
}
