/*
 * Static helpers that start Glide requests into an ImageView. Each one picks a source, a
 * disk-cache mode, a placeholder, an error image and an optional transformation. Sizes given in dp
 * go through DeviceUtil.dip2px before they reach the corner or blur transformations. The two
 * static drawables are the shared defaults, and each call can override them.
 */
package com.caldatro.haylou.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.glide.transformation.BlurTransformation;
import com.caldatro.haylou.utils.glide.transformation.GrayscaleTransformation;
import com.caldatro.haylou.utils.glide.transformation.RoundedCornersTransformation;

/**
 * 图片加载 Gilde 使用帮助类
 * <p>
 */

public class GlideHelper {


    /**
     * Both start as the same avatar. errorDrawable is static and is not changed by
     * loadRoundImage(ImageView, String, int), which shows img_type on error for that call only.
     */
    private static int errorDrawable = R.mipmap.ic_avatar_v3;//错误显示图片
    private static int placeDrawable = R.mipmap.ic_avatar_v3;//默认显示图片

    /**
     * The placeholder also serves as the error image; ALL keeps both the original data and the
     * decoded result in the disk cache.
     */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeDrawable)
                .error(placeDrawable)
                .into(view);
    }

    public static void loadImage(ImageView view, int resId) {
        Glide.with(view.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeDrawable)
                .error(errorDrawable)
                .into(view);
    }

    /**
     * The caller's drawable is used both as the placeholder and as the error image.
     */
    public static void loadImage(ImageView view, String url, int palceHolder) {
        Glide.with(view.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(palceHolder)
                .error(palceHolder)
                .into(view);
    }


    /**
     * RESOURCE keeps only the circle-cropped result on disk, not the original download; on failure
     * a separate unknown-avatar icon is shown instead of the placeholder.
     */
    public static void setCirclePicture(ImageView imageView, String pictureUrl) {
        Glide.with(imageView.getContext())
                .load(pictureUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存远程资源
                .error(R.drawable.ico_avatar_unknown)
                .placeholder(placeDrawable)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * 加载圆角矩形图片,圆角5dp
     *
     * @param imageView 目标试图
     * @param url       图片地址
     */
    public static void loadRoundImage(final ImageView imageView, String url) {
        int radius = 5;
        // The fixed 5dp radius is converted to pixels before it reaches the transformation.
        radius = DeviceUtil.dip2px(radius);
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存远程资源
                .placeholder(placeDrawable)
                .error(errorDrawable)
                .transform(new RoundedCornersTransformation(imageView.getContext(), radius, 0))
                .into(imageView);
    }



    /**
     * 加载本地圆角矩形图片,使用本地资源
     *
     * @param imageView 目标试图
     * @param resId     本地图片资源
     */
    public static void loadRoundImage(final ImageView imageView, int resId, float radius) {
        float dp = 5;
        // A zero or negative radius falls back to 5dp; for example, 0 gives 5dp and 8 gives 8dp.
        if (radius > 0) {
            dp = radius;
        }
        int px = DeviceUtil.dip2px(dp);
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存远程资源
                .placeholder(placeDrawable)
                .error(errorDrawable)
                .transform(new RoundedCornersTransformation(imageView.getContext(), px, 0))
                .into(imageView);
    }


    /**
     * 加载圆角矩形图片
     *
     * @param imageView 目标试图
     * @param url       图片地址
     * @param radius    圆角大小(dp)
     */
    public static void loadRoundImage(final ImageView imageView, String url, int radius) {
        int radiusPx = DeviceUtil.dip2px(radius);
        // Uses its own error image for this call only; the shared static one is left as is.
        int errorDrawable = R.mipmap.img_type;
        Glide.with(imageView.getContext())
                .load(url)
                .override(650, 400)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存远程资源
                .placeholder(placeDrawable)
                .error(errorDrawable)
                .transform(new RoundedCornersTransformation(imageView.getContext(), radiusPx, 0))
                .into(imageView);
    }


    /**
     * 加载正方形可裁剪图片
     *
     * @param imageView 目标试图
     * @param url       远程图片地址
     */
    public static void loadCicleImage(final ImageView imageView, String url) {
        int radius = 95;
        // Corners of 90dp (95 minus 5) are used. The memory cache stays enabled and the fade-in
        // animation is turned off.
        radius = DeviceUtil.dip2px(radius - 5);
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存远程资源
                .placeholder(placeDrawable)
                .error(errorDrawable)
                .skipMemoryCache(false)
                .dontAnimate()
                .transform(new RoundedCornersTransformation(imageView.getContext(), radius, 0))
                .into(imageView);
    }


    /**
     * 加载灰色效果图多图
     * 默认5dp
     *
     * @param imageView 目标试图
     * @param url       远程图片地址
     */
    public static void loaGrayImage(ImageView imageView, String url) {
        int radius = 5;
        radius = DeviceUtil.dip2px(radius);
        // Grayscale is applied first, then the rounded corners, in the order passed to transform.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存远程资源
                .placeholder(placeDrawable)
                .error(errorDrawable)
                .transform(new GrayscaleTransformation(imageView.getContext()), new RoundedCornersTransformation(imageView.getContext(), radius, 0))
                .into(imageView);
    }


    public static void loaBlurImage(ImageView imageView, String url) {
        int radius = 5;
        // The 5dp value, converted to pixels, becomes the blur radius. No error image is set for
        // this request.
        radius = DeviceUtil.dip2px(radius);
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存远程资源
                .transform(new BlurTransformation(imageView.getContext(), radius))
                .into(imageView);
    }

}
