/*
 * Draws a pill-shaped button whose fill shows state and progress, with the label drawn on top.
 * Every setter that changes what is shown goes through updateText, which picks the label and
 * redraws. onDraw paints in layers: a faint full fill, then the progress part at full strength,
 * then an optional border, and finally the text via super.onDraw.
 */
package com.caldatro.haylou.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

/**
 * A rounded button that also shows a transfer's progress. States: 0 normal (the current text),
 * 1 transferring (the background filled up to the progress, with "NN%"), 2 waiting (the current
 * text over a paler background), 3 finished (the current text, full). setBackgroundColor sets the
 * colour it is drawn in, its text white on a dark colour and dark on a light one; a disabled button
 * is drawn faded.
 */
public class DownloadProgressButton extends AppCompatTextView {
    /**
     * setState accepts any int. Values other than 1 and 2 draw a full fill, and any value but 1
     * shows mCurrentText.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_WAITING = 2;
    private static final int STATE_FINISH = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mColor = 0xFF1FBAFF;
    private int mState = STATE_NORMAL;
    private float mProgress;
    private CharSequence mCurrentText = "";
    private boolean mShowBorder = true;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // Text set in XML becomes the label shown outside the transferring state.
        if (getText() != null) {
            mCurrentText = getText();
        }
    }

    public void setState(int state) {
        mState = state;
        updateText();
    }

    /**
     * Progress in percent, clamped to 0–100.
     */
    public void setProgress(float progress) {
        // 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        updateText();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setCurrentText(CharSequence text) {
        mCurrentText = text;
        updateText();
    }

    public void setShowBorder(boolean showBorder) {
        mShowBorder = showBorder;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        mColor = color;
        // ColorUtils luminance runs from 0 to 1. White (1.0) gets dark text and the default blue
        // gets white.
        setTextColor(ColorUtils.calculateLuminance(color) > 0.5 ? 0xFF333333 : Color.WHITE);
        invalidate();
    }

    private void updateText() {
        // The progress is truncated for the label: 42.9 shows "42%".
        setText(mState == STATE_DOWNLOADING ? (int) mProgress + "%" : mCurrentText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // The border is at least 1 px wide when shown and 0 when hidden.
        float stroke = mShowBorder ? Math.max(1f, density) : 0f;
        // The rect is inset by half the stroke so the border stays inside the view's bounds.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // A radius of half the height makes fully round ends.
        float radius = mRect.height() / 2;
        // A disabled button is drawn at 110 of 255 alpha.
        int alpha = isEnabled() ? 255 : 110;
        mPaint.setStyle(Paint.Style.FILL);
        if (mState == STATE_DOWNLOADING || mState == STATE_WAITING) {
            mPaint.setColor(mColor);
            // The faint layer uses two fifths of the alpha: 102 when enabled, 44 when disabled.
            mPaint.setAlpha(alpha * 2 / 5);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            if (mState == STATE_DOWNLOADING && mProgress > 0) {
                canvas.save();
                // The clip keeps the left part for the full-strength fill: a width of 300 at
                // progress 40 gives 120 px.
                canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
                mPaint.setAlpha(alpha);
                canvas.drawRoundRect(mRect, radius, radius, mPaint);
                canvas.restore();
            }
        } else {
            mPaint.setColor(mColor);
            mPaint.setAlpha(alpha);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        if (mShowBorder) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mColor);
            mPaint.setAlpha(alpha);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        // Text is drawn last, over the fill and border.
        super.onDraw(canvas);
    }
}
