/*
 * Provides a single entry point for sharing images to social apps through three mechanisms.
 * Several platforms go through ShareUtil with a numeric platform constant and a ShareListener
 * adapted from the caller's OnShareResultListener. Instagram, Twitter, an arbitrary package and
 * email are reached with an ACTION_SEND image intent. Facebook uses the SDK's ShareDialog, with
 * its callbacks routed through one shared CallbackManager. init must run before getInstance, and
 * it stores the static context that every share method uses to check installed apps, build file
 * URIs and start activities.
 */
package com.brarivia.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.brarivia.shareutil.AppUtil;
import com.brarivia.shareutil.ShareConfig;
import com.brarivia.shareutil.ShareManager;
import com.brarivia.shareutil.ShareUtil;
import com.brarivia.shareutil.share.ShareListener;

import java.io.File;

import me.shaohui.shareutil.R;

/**
 * Description:分享管理类
 */

public class ShareManagerHelper {

    /**
     * Created by the first init call; getInstance only returns it and never creates it.
     */
    private static ShareManagerHelper sShareManagerHelper;
    /**
     * facebook分享回调管理
     */
    private CallbackManager mCallbackManager;
    /**
     * facebook分享请求码
     */
    public static final int REQUEST_FACEBOOK_SHARE = 7;
    /**
     * 上下文对象
     */
    private static Context sContext;

    /**
     * 默认构造函数
     */
    private ShareManagerHelper() {

    }

    /**
     * facebook true sets up only the Facebook SDK and false only ShareManager, so each
     * platform group needs its own call. Every call replaces sContext, but only the first creates
     * the instance.
     */
    public static void init(Context context, boolean facebook) {
        sContext = context;
        if (facebook) {
            FacebookSdk.setAdvertiserIDCollectionEnabled(false);
            FacebookSdk.fullyInitialize();
        } else {
            // Registers the WeChat, QQ and Weibo app ids with ShareManager through the ShareConfig
            // builder.
            ShareManager.init(ShareConfig.instance()
                    .wxId("YOUR_WECHAT_APP_ID")
                    .qqId("YOUR_QQ_APP_ID")
                    .weiboId("YOUR_WEIBO_APP_ID"));
        }
        if (sShareManagerHelper == null) {
            sShareManagerHelper = new ShareManagerHelper();
        }
    }

    /**
     * Guards on sContext rather than the instance; because init sets both, any init with a
     * non-null context makes this return a non-null helper.
     */
    public static synchronized ShareManagerHelper getInstance() {
        if (sContext == null) {
            throw new IllegalArgumentException("ShareManager not initialization, pls invoke ShareManagerHelper.init(Context,boolean) method");
        }
        return sShareManagerHelper;
    }

    public void shareImage2Wechat(Bitmap bitmap, OnShareResultListener mOnShareResultListener) {
        // Passes the bitmap, the constant 3 and the adapted listener to ShareUtil, so the outcome
        // ShareUtil reports reaches the caller's listener; the overloads below differ only in the
        // constant and in passing a bitmap or a file path.
        ShareUtil.shareImage(sContext, 3, bitmap, createShareListener(mOnShareResultListener));
    }

    public void shareImage2Wechat(String path, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 3, path, createShareListener(mOnShareResultListener));
    }

    public void shareImage2Moments(Bitmap bitmap, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 4, bitmap, createShareListener(mOnShareResultListener));
    }

    public void shareImage2Moments(String path, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 4, path, createShareListener(mOnShareResultListener));
    }

    public void shareImage2QQ(Bitmap bitmap, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 1, bitmap, createShareListener(mOnShareResultListener));
    }

    public void shareImage2QQ(String path, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 1, path, createShareListener(mOnShareResultListener));
    }

    public void shareImage2QQZone(Bitmap bitmap, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 2, bitmap, createShareListener(mOnShareResultListener));
    }

    public void shareImage2QQZone(String path, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 2, path, createShareListener(mOnShareResultListener));
    }

    public void shareImage2MicroBlog(Bitmap bitmap, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 5, bitmap, createShareListener(mOnShareResultListener));
    }

    public void shareImage2MicroBlog(String path, OnShareResultListener mOnShareResultListener) {
        ShareUtil.shareImage(sContext, 5, path, createShareListener(mOnShareResultListener));
    }

    public void shareImage2Instagram(String path, OnShareResultListener mOnShareResultListener) {
        // Reports failure through the listener when the Instagram package is absent, before the
        // file is examined.
        if (!AppUtil.isAppInstalled(sContext, "com.instagram.android")) {
            if (mOnShareResultListener != null) {
                mOnShareResultListener.onFailed(new Exception("The application is not install"));
            }
            return;
        }
        File shareFile = new File(path);
        // Unlike the Twitter, generic and email variants, this one also reports a missing file as
        // a failure.
        if (!shareFile.exists()) {
            if (mOnShareResultListener != null) {
                mOnShareResultListener.onFailed(new Exception("call share failure"));
            }
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= 24) {
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(sContext, sContext.getPackageName() + ".provider", shareFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        }
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TITLE, sContext.getString(R.string.vista_share_title));
        // Targets the Instagram package directly, so no chooser appears.
        share.setPackage("com.instagram.android");
        // Required when sContext is not an Activity, because starting an activity from such a
        // context needs a new task.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Once the intent is sent the listener is not called, so success or cancel is never
        // reported.
        sContext.startActivity(share);
    }

    /**
     * Builds single-photo content from the bitmap and shows the dialog from the activity; the
     * listener hears back only after the host passes its onActivityResult to the manager from
     * getFacebookShareCallback.
     */
    public void shareImage2Facebook(Activity activity, Bitmap bitmap, final OnShareResultListener mOnShareResultListener) {
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        final ShareDialog shareDialog = new ShareDialog(activity);
        registerFacebookShareCallback(mOnShareResultListener, shareDialog);
        shareDialog.show(content);
    }

    public void shareImage2Facebook(Fragment fragment, Bitmap bitmap, final OnShareResultListener mOnShareResultListener) {
        // Unlike the Activity overload, this one turns advertiser ID collection back on after
        // init(context, true) turned it off.
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        final ShareDialog shareDialog = new ShareDialog(fragment);
        registerFacebookShareCallback(mOnShareResultListener, shareDialog);
        shareDialog.show(content);
    }

    /**
     * Follows the same intent flow as the Instagram variant, aimed at com.twitter.android.
     */
    public void shareImage2Twitter(String path, OnShareResultListener mOnShareResultListener) {
        if (!AppUtil.isAppInstalled(sContext, "com.twitter.android")) {
            if (mOnShareResultListener != null) {
                mOnShareResultListener.onFailed(new Exception("The application is not install"));
            }
            return;
        }
        File shareFile = new File(path);
        // A missing file returns silently, and the listener gets no callback.
        if (!shareFile.exists()) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= 24) {
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(sContext, sContext.getPackageName() + ".provider", shareFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        }
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TITLE, sContext.getString(R.string.vista_share_title));
        share.setPackage("com.twitter.android");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(share);
    }

    /**
     * Generic form of the intent share for any package; for example, passing com.instagram.android
     * sends the same intent as shareImage2Instagram, except that a missing file is not reported.
     */
    public void shareImage(String path, String packageName, OnShareResultListener mOnShareResultListener) {
        if (!AppUtil.isAppInstalled(sContext, packageName)) {
            if (mOnShareResultListener != null) {
                mOnShareResultListener.onFailed(new Exception("The application is not install"));
            }
            return;
        }
        File shareFile = new File(path);
        if (!shareFile.exists()) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= 24) {
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(sContext, sContext.getPackageName() + ".provider", shareFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        }
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TITLE, sContext.getString(R.string.vista_share_title));
        share.setPackage(packageName);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(share);
    }

    public void shareImage2Email(String path) {
        File shareFile = new File(path);
        if (!shareFile.exists()) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= 24) {
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(sContext, sContext.getPackageName() + ".provider", shareFile));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        }
        share.setType("image/*");
        // The chooser is the intent that gets started, so it carries FLAG_ACTIVITY_NEW_TASK and
        // the inner intent does not.
        Intent chooser = Intent.createChooser(share, sContext.getString(R.string.vista_share_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(chooser);
    }

    /**
     * Adapts ShareUtil's ShareListener to OnShareResultListener; a null listener is allowed, and
     * each callback then does nothing.
     */
    private ShareListener createShareListener(final OnShareResultListener listener) {
        return new ShareListener() {
            @Override
            public void shareSuccess() {
                if (listener == null) {
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void shareFailure(Exception e) {
                if (listener == null) {
                    return;
                }
                listener.onFailed(e);
            }

            @Override
            public void shareCancel() {
                if (listener == null) {
                    return;
                }
                listener.onCancel();
            }
        };
    }

    /**
     * 注册分享回调
     *
     * @param listener  回调对象
     * @param shareDialog  分享对话框
     */
    private void registerFacebookShareCallback(final OnShareResultListener listener, ShareDialog shareDialog) {
        // Created on the first Facebook share and reused afterwards, so every dialog registers on
        // the same manager that getFacebookShareCallback returns.
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
        }
        // Binds the callback to REQUEST_FACEBOOK_SHARE, so a result with that request code routed
        // through the manager maps success, cancel and error onto the listener.
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (listener == null) {
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void onCancel() {
                if (listener == null) {
                    return;
                }
                listener.onCancel();
            }

            @Override
            public void onError(FacebookException e) {
                if (listener == null) {
                    return;
                }
                listener.onFailed(e);
            }
        }, REQUEST_FACEBOOK_SHARE);
    }

    /**
     * Returns null until the first Facebook share; the registered callbacks fire only when the
     * host passes its activity results to this manager.
     */
    public CallbackManager getFacebookShareCallback() {
        return mCallbackManager;
    }
}
