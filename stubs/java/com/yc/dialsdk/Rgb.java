// Stand-in for the dial SDK's bitmap tools (com.yc.dialsdk.Rgb): rounded corners, layer merging,
// preview compositing, and the dial data blocks (see PicUtils) that carry a picture as RGB565.
package com.yc.dialsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Rgb {
    private static final Rgb INSTANCE = new Rgb();

    private Rgb() {
    }

    public static Rgb getInstance() {
        return INSTANCE;
    }

    /** A copy whose corners are rounded by half the shorter side, so a square becomes a circle; null stays null. */
    public Bitmap roundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** The dial data followed by a block holding the preview, which the watch shows in its dial list. */
    public byte[] compositePreviewToByte(byte[] data, Bitmap preview) {
        if (preview == null || preview.isRecycled()) {
            return data;
        }
        byte[] block = toBlock(preview, preview.getWidth(), preview.getHeight());
        byte[] out = new byte[data.length + block.length];
        System.arraycopy(data, 0, out, 0, data.length);
        System.arraycopy(block, 0, out, data.length, block.length);
        return out;
    }

    /** The layers drawn over one another, each stretched to the size of the first; null without layers. */
    public Bitmap mergeBitmap(Bitmap[] layers) {
        if (layers == null || layers.length == 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(layers[0].getWidth(), layers[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Rect bounds = new Rect(0, 0, out.getWidth(), out.getHeight());
        for (Bitmap layer : layers) {
            canvas.drawBitmap(layer, null, bounds, null);
        }
        return out;
    }

    /**
     * The preview laid over the dial's background from dialDir (where the preview is transparent, the
     * background shows), at the preview's size. The app only sends file type 1, a dial preview.
     */
    public Bitmap compositePreviewBitmap(Context context, Bitmap preview, int fileType, String dialDir) {
        if (preview == null || preview.isRecycled()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Rect bounds = new Rect(0, 0, out.getWidth(), out.getHeight());
        Bitmap background = PicUtils.getInstance().getDialBackgroundSDPath(dialDir);
        if (background != null) {
            canvas.drawBitmap(background, null, bounds, null);
        }
        canvas.drawBitmap(preview, null, bounds, null);
        return out;
    }

    /** One block: width and height as big-endian 16-bit numbers, then each pixel as big-endian RGB565. */
    static byte[] toBlock(Bitmap bitmap, int width, int height) {
        Bitmap scaled = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] out = new byte[4 + pixels.length * 2];
        out[0] = (byte) (width >> 8);
        out[1] = (byte) width;
        out[2] = (byte) (height >> 8);
        out[3] = (byte) height;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int v = ((p >> 19) & 0x1F) << 11 | ((p >> 10) & 0x3F) << 5 | ((p >> 3) & 0x1F);
            out[4 + 2 * i] = (byte) (v >> 8);
            out[5 + 2 * i] = (byte) v;
        }
        return out;
    }

    /** Every whole block in data, back as opaque bitmaps. */
    static Bitmap[] fromBlocks(byte[] data) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int at = 0;
        while (data != null && at + 4 <= data.length) {
            int width = (data[at] & 0xFF) << 8 | (data[at + 1] & 0xFF);
            int height = (data[at + 2] & 0xFF) << 8 | (data[at + 3] & 0xFF);
            int end = at + 4 + width * height * 2;
            if (width == 0 || height == 0 || end > data.length) {
                break;
            }
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int v = (data[at + 4 + 2 * i] & 0xFF) << 8 | (data[at + 5 + 2 * i] & 0xFF);
                int r = (v >> 11) & 0x1F;
                int g = (v >> 5) & 0x3F;
                int b = v & 0x1F;
                pixels[i] = 0xFF000000 | (r << 3 | r >> 2) << 16 | (g << 2 | g >> 4) << 8 | (b << 3 | b >> 2);
            }
            bitmaps.add(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
            at = end;
        }
        return bitmaps.toArray(new Bitmap[0]);
    }
}
