package com.caldatro.haylou.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

public class FileUtil {
    /** The app's own folder on external storage, writable without a permission. */
    public static final String FILe_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.caldatro.haylou/files";

    /**
     * Creates the folder and its parents when missing.
     */
    public static File createFile(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * @return the temporary file a download of the url into filePath is written to before it is
     * renamed; its length tells how much is already downloaded
     */
    public static File getTempFile(String url, String filePath) {
        File target = new File(filePath);
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        return new File(target.getParent(), target.getName() + "." + Integer.toHexString(url.hashCode()) + ".tmp");
    }

    /**
     * Saves the picture the ImageView shows to the system album.
     */
    public static boolean SaveImageToSysAlbum(Activity activity, ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        return uri != null;
    }
}
