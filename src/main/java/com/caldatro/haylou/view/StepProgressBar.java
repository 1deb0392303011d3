/*
 * Draws a horizontal rounded progress bar, with an optional bubble image above the end of the fill
 * that shows the whole-number percent. The constructor reads the styled attributes, then init
 * builds the paints from them. onMeasure and onSizeChanged record the width and height that onDraw
 * combines with padding and a side margin to place the track and fill. setPercent caps the value
 * at 100 and animates mPercent toward it, invalidating on each frame so onDraw repaints with the
 * intermediate value.
 */
package com.caldatro.haylou.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DeviceUtil;

public class StepProgressBar extends View {
    private static final String TAG = StepProgressBar.class.getSimpleName();
    private Paint mBgPaint;
    private Paint mProgressPaint;
    private Paint mBitmapPaint;

    private int mTextColor;
    private float mTextSize;
    private float mBubbleHeight = DeviceUtil.dip2px(26);
    private float mBubbleWidth = DeviceUtil.dip2px(27);
    /**
     * The track is inset by this on both sides. The bubble reaches a third of its width left of
     * the fill end and two thirds right, so a full bubble width fits at either extreme.
     */
    private float marginStartEnd = mBubbleWidth;
    private Paint mTextPaint;

    // 渲染相关的 Drawfilter
    private PaintFlagsDrawFilter mDrawFilter;

    /**
     * 圆角矩形半径
     */
    private int mRadius;

    /**
     * 进度条的背景颜色
     */
    private int mBgColor;

    /**
     * 进度颜色
     */
    private int mProgressColor;

    private float mProgressBarHeight;
    /**
     * 视图的宽度
     */
    private int mWidth;

    /**
     * 视图的高度
     */
    private int mHeight;

    // 百分比
    private float mPercent = 0;
    // 是否显示气泡
    private boolean mShowBubble;
    public StepProgressBar(Context context) {
        this(context, null);
    }

    public StepProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepProgressBar);
        // Read as an integer attribute; the default is 3dp converted to pixels.
        mRadius = ta.getInteger(R.styleable.StepProgressBar_stepRadius, DeviceUtil.dip2px(3));
        mBgColor = ta.getColor(R.styleable.StepProgressBar_stepBgColor, getResources().getColor(R.color.color_f3f3f3));
        mProgressColor = ta.getColor(R.styleable.StepProgressBar_stepProgressColor, getResources().getColor(R.color.color_558bff));
        mTextColor = ta.getColor(R.styleable.StepProgressBar_stepTextColor, getResources().getColor(com.caldatro.haylou.R.color.white));
        mTextSize = ta.getDimension(R.styleable.StepProgressBar_stepTextSize, getResources().getDimension(com.caldatro.haylou.R.dimen.sp_10));
        mProgressBarHeight = ta.getDimension(R.styleable.StepProgressBar_stepBarHeight, getResources().getDimension(R.dimen.step_progress_height));
        mShowBubble = ta.getBoolean(R.styleable.StepProgressBar_stepShowBubble, true);
        ta.recycle();

        init();
    }

    private void init() {
        // 背景画笔
        mBgPaint = new Paint();
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND); // 让画笔的样式为圆角

        // 进度画笔
        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND); // 让画笔的样式为圆角

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mBitmapPaint.setFilterBitmap(true);

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        // These repeat the field initialisers, so the bubble size and margin stay at 26dp by 27dp
        // and 27dp.
        mBubbleHeight = DeviceUtil.dip2px(26);
        mBubbleWidth = DeviceUtil.dip2px(27);
        marginStartEnd = mBubbleWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is taken whatever the mode, so wrap_content gets the full size the parent
        // offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 圆角的背景色矩形
        float startX = getPaddingStart() + marginStartEnd;
        // With the bubble shown, the top of the drawing area is pushed down by the bubble height.
        // The bubble occupies the strip from startY - mBubbleHeight up to startY.
        float startY = getPaddingTop() + (mShowBubble ? mBubbleHeight : 0);
        float endX = mWidth - getPaddingEnd() - marginStartEnd;
        // The bubble case adds a 5dp gap under the bubble. For example, with zero top padding and
        // a bar height h, the bar spans 31dp to 31dp + h.
        float endY = (mShowBubble ? DeviceUtil.dip2px(5) : 0) + startY + mProgressBarHeight;
        RectF rectBg = new RectF(startX, endY - mProgressBarHeight, endX, endY);
        canvas.drawRoundRect(rectBg, mRadius, mRadius, mBgPaint);

        // 绘制进度条矩形
        float progressWidth = (mWidth - startX - getPaddingEnd() - marginStartEnd) * (mPercent / 100.0f);
        RectF rect = new RectF(startX, endY - mProgressBarHeight, progressWidth + startX, endY);
        canvas.drawRoundRect(rect, mRadius, mRadius, mProgressPaint);

        // 绘制气泡
        if (mShowBubble && mPercent != 0) {
            // Starting a third of the bubble width left of the fill end puts that end one third of
            // the way into the bubble.
            float bubbleStart = (progressWidth + startX) - DeviceUtil.dip2px(27) / 3.0f;
            float bubbleEnd = DeviceUtil.dip2px(27) + bubbleStart;
            RectF bubbleRect = new RectF(bubbleStart, startY - mBubbleHeight, bubbleEnd, startY);
            canvas.setDrawFilter(mDrawFilter);
            // The bitmap is decoded from resources on each draw and scaled into bubbleRect, with
            // the draw filter smoothing it.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.bubble_bg), null, bubbleRect, mBitmapPaint);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Adding this to a y value places the text's vertical midpoint there: (bottom - top) /
            // 2 - bottom shifts the baseline down from the centre.
            float offset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseLineY = bubbleRect.centerY() + offset;
            // The percent is truncated to an int before formatting. Scaling the absolute baseline
            // by 0.88 lifts the text toward the top of the canvas.
            canvas.drawText(CommonUtil.str2Number(String.valueOf((int)mPercent)) + "%", bubbleRect.centerX(), baseLineY * 0.88f, mTextPaint);
        }
    }

    public float getPercent() {
        return mPercent;
    }

    /**
     * Only values above 100 are capped; values below 0 pass through unchanged.
     */
    public void setPercent(float percent) {
        if (percent > 100) {
            percent = 100;
        }
        // The animation runs from the value currently drawn, so a call made mid-animation
        // continues from the intermediate value.
        ValueAnimator anim = ValueAnimator.ofFloat(mPercent, percent);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.d(TAG, "onAnimationUpdate: " + animation.getAnimatedValue());
                // ofFloat yields boxed Float values, so the cast is needed.
                mPercent = (Float) animation.getAnimatedValue();
                StepProgressBar.this.invalidate();
            }
        });
        anim.setDuration(500);
        anim.start();
    }
}
