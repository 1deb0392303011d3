/*
 * Implements OnShareResultListener with empty success, failure and cancel callbacks, so every
 * share outcome is ignored.
 */
package com.brarivia.manager;

/**
 * Description:分享回调实现类
 */
public class OnShareResultListenerImpl implements OnShareResultListener {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(Exception e) {

    }

    @Override
    public void onCancel() {

    }
}
