/*
 * Turns drawables and on-screen view groups into bitmaps, writes a bitmap to a PNG file, and
 * copies a picture file into the shared image collection. Both capture methods go through
 * drawView, which paints onto a white ARGB_8888 bitmap. A typical flow is to capture, save with
 * saveScreenshot, then pass the same path to save2Album. The save methods report failure by
 * returning false and logging, not by throwing.
 */
package com.caldatro.haylou.utils;

import android.util.Log;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtil {

    /**
     * A BitmapDrawable that holds a bitmap gives back that same bitmap, so changing or recycling
     * the result affects the drawable's picture too. Any other drawable is rendered into a new
     * bitmap at its intrinsic size.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as plain colours, report -1; clamping to 1 gives a 1x1
        // bitmap instead of a createBitmap failure.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's bounds as a side effect; without bounds it would draw nothing.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @return the whole content of a scroll view, also the part scrolled out of sight
     */
    public static Bitmap screenShotFromScrollView(ViewGroup scrollView) {
        // For a scroll view the children's heights add up to the full content height, not the
        // visible height of the container.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        return drawView(scrollView, scrollView.getWidth(), height);
    }

    public static Bitmap screenShotFromViewGroup(ViewGroup viewGroup) {
        return drawView(viewGroup, viewGroup.getWidth(), viewGroup.getHeight());
    }

    private static Bitmap drawView(View view, int width, int height) {
        // Same clamp as in drawable2Bitmap, so a view that has size 0 still gives a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Areas the view leaves transparent come out white rather than clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to the path.
     */
    public static boolean saveScreenshot(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        File file = new File(path);
        // Creates missing parent folders so the stream below can open; a bare file name has no
        // parent and skips this.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; false means compression
            // failed.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.d("ImageUtil", "saveScreenshot failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Copies the picture file into the system album.
     */
    public static boolean save2Album(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
        // The type is always PNG, whatever the file holds, matching what saveScreenshot writes.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The row is inserted first to get a writable uri; null means the store refused it.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            Log.d("ImageUtil", "save2Album failed: " + e.getMessage());
            // Removes the row inserted above, so a failed copy leaves no empty picture in the
            // album.
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }
}
