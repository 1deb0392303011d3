// Stand-in for the QQ open SDK's result listener (com.tencent.tauth.IUiListener): the three callbacks
// the app implements. The QQ sign-in service is not rebuilt; see Tencent.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
