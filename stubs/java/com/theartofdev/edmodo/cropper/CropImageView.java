// Stand-in for Android-Image-Cropper 2.8 (com.theartofdev.edmodo.cropper): shows a picture with a crop
// frame (rectangle or oval) that the user moves by dragging inside it and resizes by dragging its
// lower-right corner, and cuts out the framed part.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Extends View and resizes the frame only by its lower-right corner, unlike the library's view,
 * which is a FrameLayout whose frame can also be dragged by each edge and the other corners.
 */
public class CropImageView extends View {
    /**
     * Lacks ON_TOUCH, which in the library shows the guidelines only while the frame is touched
     * and is its default; here ON is the default.
     */
    public enum Guidelines { OFF, ON }

    public enum CropShape { RECTANGLE, OVAL }

    /**
     * Lacks the library's SAMPLING, RESIZE_INSIDE and RESIZE_FIT options.
     */
    public enum RequestSizeOptions { NONE, RESIZE_EXACT }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final float touchRadius;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON;
    private CropShape cropShape = CropShape.RECTANGLE;
    private float aspectRatio;
    private int minWidth;
    private int minHeight;
    private float lastX;
    private float lastY;
    private boolean resizing;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = 24 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        frame.setEmpty();
        requestLayout();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    /** Width over height of the frame, or 0 for a free frame. */
    public void setAspectRatio(float aspectRatio) {
        // Takes one float, with 0 for a free frame, while the library's setAspectRatio takes two
        // ints and also turns on a fixed aspect ratio.
        this.aspectRatio = aspectRatio;
        frame.setEmpty();
        invalidate();
    }

    /** The smallest part of the picture, in its own pixels, that the frame may hold. */
    public void setMinCropResultSize(int width, int height) {
        this.minWidth = width;
        this.minHeight = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frame.setEmpty();
    }

    private float scale() {
        return imageRect.width() / bitmap.getWidth();
    }

    private void placeFrame() {
        float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float fw = w * 0.8f;
        float fh = h * 0.8f;
        if (aspectRatio > 0) {
            if (fw / fh > aspectRatio) {
                fw = fh * aspectRatio;
            } else {
                fh = fw / aspectRatio;
            }
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        if (frame.isEmpty()) {
            placeFrame();
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        Path outside = new Path();
        outside.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(frame, Path.Direction.CCW);
        } else {
            outside.addRect(frame, Path.Direction.CCW);
        }
        outside.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(outside, shadePaint);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resizing = Math.hypot(x - frame.right, y - frame.bottom) < touchRadius;
                if (!resizing && !frame.contains(x, y)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    resize(x - frame.left, y - frame.top);
                } else {
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void resize(float width, float height) {
        float s = scale();
        width = Math.max(Math.max(width, minWidth * s), touchRadius);
        height = Math.max(Math.max(height, minHeight * s), touchRadius);
        width = Math.min(width, imageRect.right - frame.left);
        height = Math.min(height, imageRect.bottom - frame.top);
        if (aspectRatio > 0) {
            if (width / height > aspectRatio) {
                width = height * aspectRatio;
            } else {
                height = width / aspectRatio;
            }
        }
        frame.right = frame.left + width;
        frame.bottom = frame.top + height;
    }

    /** The framed part of the picture, resized to width by height when both are given, oval-masked for an oval frame. */
    public Bitmap getCroppedImage(int width, int height, RequestSizeOptions options) {
        if (bitmap == null) {
            return null;
        }
        if (frame.isEmpty()) {
            if (getWidth() == 0) {
                imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                frame.set(imageRect);
            } else {
                placeFrame();
            }
        }
        float s = scale();
        Rect source = new Rect(Math.round((frame.left - imageRect.left) / s), Math.round((frame.top - imageRect.top) / s),
                Math.round((frame.right - imageRect.left) / s), Math.round((frame.bottom - imageRect.top) / s));
        source.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        boolean exact = options == RequestSizeOptions.RESIZE_EXACT && width > 0 && height > 0;
        int outWidth = exact ? width : source.width();
        int outHeight = exact ? height : source.height();
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF target = new RectF(0, 0, outWidth, outHeight);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(target, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmap, source, target, paint);
        return out;
    }
}
