// Stand-in for the dial SDK's picture tools (com.yc.dialsdk.PicUtils). A dial's resources are the
// folder the app unpacks from its asset zip: "preview.png" (the default preview) and "background.png"
// (the default background). The dial data for the watch is a run of blocks, each a picture as RGB565
// (see Rgb): first the dial at the watch's size, then, once composited, its preview.
package com.yc.dialsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.io.File;

public class PicUtils {
    private static final PicUtils INSTANCE = new PicUtils();

    private String dialType;
    private String dialSize;

    private PicUtils() {
    }

    public static PicUtils getInstance() {
        return INSTANCE;
    }

    /** Keeps the dial family and its "width*height" size. */
    public void setAssetDialPathType(String type, String size) {
        dialType = type;
        dialSize = size;
    }

    public Bitmap getDefaultPreviewSDPath(String resPath) {
        return decode(resPath, "preview.png");
    }

    public Bitmap getDialBackgroundSDPath(String resPath) {
        return decode(resPath, "background.png");
    }

    /**
     * The dial at width x height as one RGB565 block: the background stretched to fill, cut to a circle
     * for a round dial (type 0), and, when drawFont is set, a sample time in fontColor where the watch
     * draws its clock.
     */
    public byte[] serverPicToData(String resPath, int width, int height, int type, Bitmap background,
                                  boolean drawFont, int fontColor) {
        Bitmap dial = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dial);
        canvas.drawColor(Color.BLACK);
        if (type == 0) {
            Path circle = new Path();
            circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        if (background != null && !background.isRecycled()) {
            canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
        }
        if (drawFont) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF000000 | fontColor);
            paint.setTextSize(Math.min(width, height) / 5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("10:08", width / 2f, height / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
        return Rgb.toBlock(dial, width, height);
    }

    /** The pictures that the dial data holds, for the preview on the phone. */
    public Bitmap[] readyForPreview(Context context, byte[] data) {
        return Rgb.fromBlocks(data);
    }

    private static Bitmap decode(String dir, String name) {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
