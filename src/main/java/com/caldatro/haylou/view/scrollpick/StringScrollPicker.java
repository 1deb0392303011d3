/*
 * Draws one text row of a ScrollPickerView on each drawItem call. The row's size, colour and
 * weight depend on how far it sits from the middle. The two text sizes are worked out once in the
 * constructor from the screen's scaled density, and setCenterBold redraws the picker.
 */
package com.caldatro.haylou.view.scrollpick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import java.util.List;

/**
 * A ScrollPickerView of text: the middle row large and dark, the rows around it smaller and
 * paler with their distance; the middle row may be bold.
 */
public class StringScrollPicker extends ScrollPickerView<CharSequence> {
    private static final int CENTER_COLOR = 0xFF333333;
    private static final int SIDE_COLOR = 0xFFAAAAAA;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final float mMinTextSize;
    private boolean mCenterBold;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 22 * sp;
        mMinTextSize = 15 * sp;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterBold(boolean centerBold) {
        mCenterBold = centerBold;
        invalidate();
    }

    @Override
    protected void drawItem(Canvas canvas, List<CharSequence> data, int position, float relative, float top, int itemHeight) {
        // The magnitude of relative is capped at 1, so every row with |relative| of 1 or more gets
        // the smallest size and the palest colour; relative -0.3 gives distance 0.3.
        float distance = Math.min(1f, Math.abs(relative));
        // The size falls in a straight line from 22 sp at distance 0 to 15 sp at distance 1; at
        // 0.3 it is 22 - 7 * 0.3 = 19.9 sp.
        mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * distance);
        mPaint.setColor(ColorUtils.blendARGB(CENTER_COLOR, SIDE_COLOR, distance));
        // Bold applies only below distance 0.5, so a row changes weight as it passes halfway.
        mPaint.setTypeface(mCenterBold && distance < 0.5f ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent centres the glyphs on
        // the row's middle rather than putting the baseline there.
        float baseline = top + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        CharSequence text = data.get(position);
        canvas.drawText(text == null ? "" : text.toString(), getWidth() / 2f, baseline, mPaint);
    }
}
