/*
 * Declares the contract each sharing platform implements: shareText, shareImage and shareMedia
 * each take a requestId, an Activity and a ShareListener, handleResult takes an Intent, isInstall
 * checks the platform against a Context, and recycle releases the instance.
 */
package com.brarivia.shareutil.share.instance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarivia.shareutil.share.ShareImageObject;
import com.brarivia.shareutil.share.ShareListener;

/**
 * Every method is abstract, so each implementation decides how requestId and the listener are
 * used.
 */
public interface ShareInstance {

    /**
     * 回收对象
     */
    void recycle();

    /**
     * 分享文本
     *
     * @param requestId 请求id
     */
    void shareText(int requestId, String text, Activity activity,
                   ShareListener listener);

    /**
     * 分享图像
     *
     * @param requestId 请求id
     */
    void shareImage(int requestId, ShareImageObject image, Activity activity,
                    ShareListener listener);

    /**
     * 分享多媒体
     *
     * @param requestId 请求id
     */
    void shareMedia(int requestId, String title, String text, String url,
                    ShareImageObject image, Activity activity, ShareListener listener);


    /**
     * 处理分享结果
     */
    void handleResult(Intent data);

    /**
     * 当前平台是否安装
     *
     * @return 安装了平台返回true
     */
    boolean isInstall(Context context);

}
