package com.caldatro.haylou.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

import java.io.File;

/**
 * 相册图片加载: the picker shows each picture file through Glide, scaled down to its cell.
 */
public class GalleryPickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(new File(path))
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }
}
