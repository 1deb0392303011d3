package com.brarivia.shareutil.share;

import android.graphics.Bitmap;

/**
 * An image to share: a bitmap or the path of an image file.
 */
public class ShareImageObject {

    private Bitmap mBitmap;
    private String mPathOrUrl;

    public ShareImageObject(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public ShareImageObject(String pathOrUrl) {
        mPathOrUrl = pathOrUrl;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getPathOrUrl() {
        return mPathOrUrl;
    }
}
