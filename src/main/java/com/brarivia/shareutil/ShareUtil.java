package com.brarivia.shareutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.brarivia.shareutil.share.ShareImageObject;
import com.brarivia.shareutil.share.ShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares an image to a platform: 1 QQ, 2 QZone, 3 WeChat, 4 WeChat Moments, 5 Weibo. WeChat goes through
 * its SDK; the others get the image file sent to their app. A platform whose app is missing fails.
 */
public class ShareUtil {

    private static final String[] PACKAGES = {null, "com.tencent.mobileqq", "com.qzone", "com.tencent.mm", "com.tencent.mm", "com.sina.weibo"};

    public static void shareImage(Context context, int platform, Bitmap bitmap, ShareListener listener) {
        share(context, platform, new ShareImageObject(bitmap), listener);
    }

    public static void shareImage(Context context, int platform, String path, ShareListener listener) {
        share(context, platform, new ShareImageObject(path), listener);
    }

    private static void share(Context context, int platform, ShareImageObject image, ShareListener listener) {
        if (platform == 3 || platform == 4) {
            shareToWx(context, platform, image, listener);
            return;
        }
        if (!AppUtil.isAppInstalled(context, PACKAGES[platform])) {
            listener.shareFailure(new Exception("The application is not install"));
            return;
        }
        try {
            File file = image.getPathOrUrl() != null ? new File(image.getPathOrUrl()) : save(context, image.getBitmap());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            intent.setPackage(PACKAGES[platform]);
            context.startActivity(intent);
            listener.shareSuccess();
        } catch (IOException | RuntimeException e) {
            listener.shareFailure(e);
        }
    }

    private static void shareToWx(Context context, int platform, ShareImageObject image, ShareListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ShareManager.CONFIG.getWxId(), true);
        if (!api.isWXAppInstalled()) {
            listener.shareFailure(new Exception("The application is not install"));
            return;
        }
        WXImageObject imageObject = image.getBitmap() != null ? new WXImageObject(image.getBitmap()) : new WXImageObject();
        if (image.getBitmap() == null) {
            imageObject.imagePath = image.getPathOrUrl();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = new WXMediaMessage(imageObject);
        req.scene = platform == 3 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (api.sendReq(req)) {
            listener.shareSuccess();
        } else {
            listener.shareFailure(new Exception("call share failure"));
        }
    }

    private static File save(Context context, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
