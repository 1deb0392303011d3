/*
 * A Glide transformation that blurs by averaging each channel over radius pixels either side,
 * first along rows and then along columns, done twice. Two box passes give a smoother, tent-shaped
 * falloff. The output keeps the input's size and ignores outWidth and outHeight. The cache key,
 * equals and hashCode depend only on the radius, so instances with equal radius count as the same
 * transformation.
 */
package com.caldatro.haylou.utils.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide: blurs the picture with a box blur of the radius (pixels), run twice each way.
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // A radius of 0 or below becomes 1, the smallest blur.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        // Row results land in tmp, and the column pass writes back into pixels, so pixels holds
        // the full result after each pass.
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            blur(pixels, tmp, w, h, 1, w);   // rows
            // For rows, a line is w pixels one apart and lines start w apart; for columns, a line
            // is h pixels w apart and lines start 1 apart.
            blur(tmp, pixels, h, w, w, 1);   // columns
        }
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Box-blurs each of the lines of src into dst; step is the distance between neighbours in a
     * line, lineStep between lines.
     */
    private void blur(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, and n counts only the pixels inside it: with
                // radius 2 at i = 0, k runs from 0 to 2 and n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    // The unsigned shift keeps alpha in 0 to 255; a signed shift would go negative
                    // for opaque pixels.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                // Integer division rounds each average down.
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Including the radius keeps cached results for different radii apart.
        messageDigest.update(("BlurTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation" + radius).hashCode();
    }
}
