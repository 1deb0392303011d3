package com.caldatro.haylou.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.LogUtil;

/**
 * 能够自适应大小的TextView
 */
public class AutoScaleTextView extends AppCompatTextView {
    private static final String TAG = "AutoScaleTextview";
    // Minimum text size for this text view
    private float minTextSize;
    // Text size that is set from code. This acts as a starting point for resizing
    private float preferredTextSize;
    // Paint to keep track of the text and font styles
    private Paint textPaint;
    /**
     * Width last passed to refitText, the width the text is fitted to.
     */
    private int maxTextWidth;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoScaleTextViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint = new Paint();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyleAttr, 0);
        // Read in pixels with a 10 px default. setMinTextSize replaces it later.
        minTextSize = a.getDimension(R.styleable.AutoScaleTextView_minTextSize, 10f);
        a.recycle();
        // get the current text size
        preferredTextSize = getTextSize();
        Log.d(TAG, "this.preferredTextSize = " + preferredTextSize + ", this.minTextSize = " + minTextSize);
    }

    /**
     * When extending text view, set the minimum text size
     * to the smallest physical size of the text that should
     * be displayed.
     *
     * @param minTextSize Minimum size of the field text
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * Does nothing for a non-positive width or null/empty text, so the size stays as it was.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0 && text != null && text.length() != 0) {
            maxTextWidth = textWidth;
            final float targetWidth = maxTextWidth - this.getPaddingLeft() - this.getPaddingRight();
            Log.d(TAG, "targetWidth = " + targetWidth);
            // copy the paint of the original TextView for measuring
            textPaint.set(getPaint());
            textPaint.setTextSize(preferredTextSize);
            // The first check keeps a 2 px margin, but the loop below compares against targetWidth
            // without it.
            final float maxTextWidth = targetWidth - 2.0f;
            if (textPaint.measureText(text) <= maxTextWidth) {
                // All sizes here are pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, preferredTextSize);
                return;
            }
            float minTextSize = this.minTextSize;
            float size = preferredTextSize;
            Log.d(TAG, "this.preferredTextSize = " + preferredTextSize + ", this.minTextSize = " + this.minTextSize);
            // Steps down 1 px before each measure. Example: preferred 40, min 10 tries 39, 38 …
            // down to 9. If none fits, the text size is left unchanged.
            while (size >= minTextSize) {
                size -= 1;
                textPaint.setTextSize(size);
                if (textPaint.measureText(text) > targetWidth) {
                    continue;
                }
                Log.d(TAG, "preferredTextSize = " + size);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                Log.d(TAG, "preferredTextSize111 = " + getTextSize() + ", 1111 : " + textPaint.getTextSize());
                break;
            }

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        LogUtil.d(TAG, "onTextChanged =========");
        // Reads getText() instead of the parameter. getWidth() is 0 before layout, so no refit
        // happens then.
        refitText(getText().toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtil.d(TAG, "onSizeChanged =========, width: " + w + ", oldw: " + oldw);
        if (w != oldw) {
            // The text is fitted to the new width, narrower or wider.
            refitText(getText().toString(), w);
        }
    }
}
