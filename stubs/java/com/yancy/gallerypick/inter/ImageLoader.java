// Stand-in for GalleryPick (com.yancy.gallerypick): how the picker screen shows a picture file in an
// ImageView, sized to width by height pixels.
package com.yancy.gallerypick.inter;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView, int width, int height);
}
