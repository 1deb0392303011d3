// Stand-in for GalleryPick (com.yancy.gallerypick): what the picker screen reports while and after the
// user picks pictures.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
