/*
 * Draws a battery icon from three pieces of state: the level, the charging flag and the available
 * flag. Each setter stores its value and calls invalidate, and onDraw paints from those fields.
 * onDraw draws the outline and cap, then a fill sized to the level, then the bolt when charging.
 * Sizes scale with screen density, and the default size is 24 by 12 dp.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small horizontal battery icon: an outline with a cap, filled in proportion to the level
 * (0–100). The fill is green, red at 20 or below, and grey while the battery is not available;
 * a bolt is drawn while charging.
 */
public class BatteryView extends View {
    /**
     * Fill colours: normal level, level at or below LOW_LEVEL, and the outline colour when the
     * battery is unavailable.
     */
    private static final int COLOR_NORMAL = 0xFF2BC46B;
    private static final int COLOR_LOW = 0xFFF04B4B;
    private static final int COLOR_DISABLED = 0xFFB8B8B8;
    private static final int LOW_LEVEL = 20;

    /**
     * One paint and one rect are reused for every shape, so each drawing step sets the style and
     * colour it needs first.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mBolt = new Path();
    /**
     * Pixels per dp, used for the default size and the stroke width.
     */
    private final float mDensity;
    private int mBatteryValue;
    private boolean mCharging;
    /**
     * Starts available, so a plain setBatteryValue shows without calling setBatteryEnable.
     */
    private boolean mBatteryEnable = true;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the level, clamped to 0–100, and shows the battery as available again.
     */
    public void setBatteryValue(int value) {
        // Example: 130 becomes 100 and -5 becomes 0.
        mBatteryValue = Math.max(0, Math.min(100, value));
        mBatteryEnable = true;
        invalidate();
    }

    public void setCharging(boolean charging) {
        mCharging = charging;
        invalidate();
    }

    /**
     * false greys the icon out and empties it, for a device that is not connected or not found.
     */
    public void setBatteryEnable(boolean enable) {
        mBatteryEnable = enable;
        invalidate();
    }

    /**
     * Disabling the view also greys out the icon, and enabling it makes the icon available again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setBatteryEnable(enabled);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 24 by 12 dp; resolveSize lets an exact or at-most size from the parent
        // win.
        setMeasuredDimension(resolveSize((int) (24 * mDensity), widthMeasureSpec),
                resolveSize((int) (12 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one dp, but never thinner than one pixel on low-density screens.
        float stroke = Math.max(1f, mDensity);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The cap takes a twelfth of the width, but at least two strokes. The body ends where the
        // cap begins.
        float capWidth = Math.max(stroke * 2, w / 12f);
        float bodyRight = left + w - capWidth;
        int outline = mBatteryEnable ? Color.DKGRAY : COLOR_DISABLED;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(outline);
        // Moving the rect in by half a stroke keeps the outline's stroke inside the view bounds.
        mRect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, top + h - stroke / 2);
        canvas.drawRoundRect(mRect, stroke * 2, stroke * 2, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // The cap is filled over the middle third of the height, in the outline colour.
        mRect.set(bodyRight, top + h / 3, left + w, top + h * 2 / 3);
        canvas.drawRect(mRect, mPaint);

        // The fill sits two strokes inside the body edge, which leaves a gap between fill and
        // outline.
        float inset = stroke * 2;
        float innerLeft = left + inset;
        float innerRight = bodyRight - inset;
        // An unavailable battery draws no fill, whatever the last level was.
        int level = mBatteryEnable ? mBatteryValue : 0;
        if (level > 0) {
            mPaint.setColor(level <= LOW_LEVEL ? COLOR_LOW : COLOR_NORMAL);
            // The fill width is proportional to the level. Example: innerLeft 10 and innerRight 50
            // at level 25 gives a right edge of 10 + 40 × 0.25 = 20.
            mRect.set(innerLeft, top + inset, innerLeft + (innerRight - innerLeft) * level / 100f, top + h - inset);
            canvas.drawRect(mRect, mPaint);
        }

        if (mCharging && mBatteryEnable) {
            // The bolt is centred in the body (not the cap), and bh is its half-height, 35% of the
            // icon height.
            float cx = (left + bodyRight) / 2;
            float cy = top + h / 2;
            float bh = h * 0.35f;
            mBolt.reset();
            // Six points trace a zig-zag bolt that rises to the upper right and drops to the lower
            // left, symmetric about the centre.
            mBolt.moveTo(cx + bh * 0.3f, cy - bh);
            mBolt.lineTo(cx - bh * 0.5f, cy + bh * 0.15f);
            mBolt.lineTo(cx, cy + bh * 0.15f);
            mBolt.lineTo(cx - bh * 0.3f, cy + bh);
            mBolt.lineTo(cx + bh * 0.5f, cy - bh * 0.15f);
            mBolt.lineTo(cx, cy - bh * 0.15f);
            mBolt.close();
            // The bolt is filled white first, then outlined in the outline colour, so it stays
            // visible over both green and red fills.
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mBolt, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke / 2);
            mPaint.setColor(outline);
            canvas.drawPath(mBolt, mPaint);
        }
    }
}
