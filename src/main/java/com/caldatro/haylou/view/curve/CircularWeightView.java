/*
 * Draws a circular weight gauge: a translucent filled disc with a solid outer ring, a dashed scale
 * ring inside it, a white centre disc, and the weight value with its unit centred on top. While
 * collection runs, an RxJava interval moves a small ring clockwise along the outer ring and
 * requests redraws. onMeasure must run before the angle updates, because it sets the shared ring
 * radius that the drawing and the orbit both use. Stopping disposes the interval and hides the
 * small ring.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.TypefaceCompat;

import com.caldatro.haylou.R;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CircularWeightView extends View {

    /**
     * Step added to degree on each 20 ms tick. Math.sin and Math.cos treat degree as radians, so
     * one lap takes about 2π / 0.04 ≈ 157 ticks, roughly 3.1 s.
     */
    private static final double speed = 0.04;
    private String mWeight;
    private String mWeightUnit = "kg";
    private float mWeightValueTextSize;
    private float mWeightUnitTextSize;

    //布局的最终宽高
    private int mWidth;
    private int mHeight;

    private int mCircleStroke;
    private int mCircleRadius;
    private int mInnerScaleStroke;
    private int mSmallCircleStroke;
    private int mSmallCircleRadius;

    //滚动小圆圈的白色填充
    private Paint mRingCircleBgPaint;
    //蓝色外边框
    private Paint mOuterRingPaint;
    //内嵌的蓝色虚线刻度圈
    private Paint mScalePaint;
    //蓝色滚动小圆圈的边框
    private Paint mRingCirclePaint;
    //体重值text绘制画笔
    private Paint mTextPaint;
    //单位text绘制画笔
    private Paint mUnitTextPaint;
    //最外侧的蓝色半透明背景圈
    private Paint mBgPaint;
    //中心的白色纯色背景圈
    private Paint mInnerCircleBgPaint;
    private boolean isShowSmallCircle;
    private int r;
    /**
     * Current orbit angle of the small ring. Zero puts the ring at the top of the outer ring.
     */
    private double degree;
    private Disposable mDisposable;
    private boolean isCircleRunning;
    //保存蓝色滚动小圆圈的圆心坐标
    private int smallCircleX;
    private int smallCircleY;


    public CircularWeightView(Context context) {
        this(context, null);
    }

    public CircularWeightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularWeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When attrs is null or an attribute is missing, the defaults passed to getDimension below
        // are used.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WeightView);
        // Value and unit text sizes default to 24 sp and 13 sp.
        mWeightValueTextSize = ta.getDimension(R.styleable.WeightView_weightValueTextSize, spToPx(getContext(), 24));
        mWeightUnitTextSize = ta.getDimension(R.styleable.WeightView_weightUnitTextSize, spToPx(getContext(), 13));
        ta.recycle();
        init();
    }

    private void init() {
        mCircleStroke = dipToPx(getContext(), 6);
        mInnerScaleStroke = dipToPx(getContext(), 4);
        mSmallCircleStroke = dipToPx(getContext(), 2);
        mSmallCircleRadius = dipToPx(getContext(), 5.5f);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        // The 8-digit colour string is read alpha first, which gives the background fill its
        // translucency.
        mBgPaint.setColor(Color.parseColor("#0E558BFF"));

        mRingCircleBgPaint = new Paint();
        mRingCircleBgPaint.setAntiAlias(true);
        mRingCircleBgPaint.setStyle(Paint.Style.FILL);
        mRingCircleBgPaint.setColor(getResources().getColor(R.color.white));

        mRingCirclePaint = new Paint();
        mRingCirclePaint.setAntiAlias(true);
        mRingCirclePaint.setStyle(Paint.Style.STROKE);
        mRingCirclePaint.setColor(getResources().getColor(R.color.color_558aff));
        mRingCirclePaint.setStrokeWidth(mSmallCircleStroke);

        mOuterRingPaint = new Paint();
        mOuterRingPaint.setAntiAlias(true);
        mOuterRingPaint.setStyle(Paint.Style.STROKE);
        mOuterRingPaint.setColor(getResources().getColor(R.color.color_558aff));
        mOuterRingPaint.setStrokeWidth(mCircleStroke);

        mScalePaint = new Paint();
        mScalePaint.setAntiAlias(true);
        mScalePaint.setStyle(Paint.Style.STROKE);
        mScalePaint.setColor(getResources().getColor(R.color.color_558aff));
        mScalePaint.setStrokeWidth(mInnerScaleStroke);
        // Dashes are 1 dp on and 3 dp off with a phase of 1, so the stroked circle looks like tick
        // marks.
        mScalePaint.setPathEffect(new DashPathEffect(new float[]{dipToPx(getContext(), 1), dipToPx(getContext(), 3)}, 1));

        mInnerCircleBgPaint = new Paint();
        mInnerCircleBgPaint.setAntiAlias(true);
        mInnerCircleBgPaint.setStyle(Paint.Style.FILL);
        mInnerCircleBgPaint.setColor(getResources().getColor(R.color.white));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mWeightValueTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(getResources().getColor(R.color.black));
        // The value text is drawn in the bundled font resource, while the unit text keeps the
        // default typeface.
        Typeface tf = TypefaceCompat.createFromResourcesFontFile(getContext(),
                getContext().getResources(),
                R.font.akrobat_bold,"",Typeface.NORMAL
        );
        mTextPaint.setTypeface(tf);

        mUnitTextPaint = new Paint();
        mUnitTextPaint.setAntiAlias(true);
        mUnitTextPaint.setTextSize(mWeightUnitTextSize);
        mUnitTextPaint.setTextAlign(Paint.Align.CENTER);
        mUnitTextPaint.setColor(getResources().getColor(R.color.color_878787));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as given, whatever the measure mode.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);

        //因为滚动的小圆点是要在最外面脱套出来的，所以r应该是View的宽度的一半减去小圆圈的半径，然后再减去小圆圈的画笔粗细的一半
        mCircleRadius = mWidth / 2 - mSmallCircleRadius - mSmallCircleStroke / 2;

        //小圆圈最开始的时候对应的x坐标应该是View的宽的一半，y坐标应该是当前画笔的宽度的1/2+小圆圈的半径
        smallCircleX = mWidth / 2;
        // This is the top of the ring only when the view is square. With the numbers above, the
        // centre y is 20, which equals 150 - 130, and the small ring's outer edge reaches y 0.
        smallCircleY = (int) (mSmallCircleRadius + mSmallCircleStroke / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order fixes the layering: the discs first, then the text, then the small ring on
        // top.
        drawCircleBg(canvas);
        drawText(canvas);
        drawSmallCircle(canvas);
    }

    private void drawCircleBg(Canvas canvas) {
        int centerX = mWidth / 2;
        int centerY = mHeight / 2;
        // With a ring radius of 130 and a 12 px scale stroke, the dashed circle has a radius of
        // 106 and the white disc a radius of (int)(106 × 0.78) = 82.
        float dstRadius = mCircleRadius - mInnerScaleStroke * 2;
        //画最外侧淡蓝色背景
        canvas.drawCircle(centerX, centerY, mCircleRadius, mBgPaint);
        //画蓝色边框
        canvas.drawCircle(centerX, centerY, mCircleRadius, mOuterRingPaint);
        //画虚线刻度圈
        canvas.drawCircle(centerX, centerY, dstRadius, mScalePaint);
        //画中心白色圈圈
        canvas.drawCircle(centerX, centerY, (int) (dstRadius * 0.78f), mInnerCircleBgPaint);
    }

    private void drawText(Canvas canvas) {
        int centerX = mWidth / 2;
        int centerY = mHeight / 2;

        //数值的text
        String weightText;
        if (!TextUtils.isEmpty(mWeight)) {
            weightText = mWeight;
        } else {
            weightText = "--";
        }
        // With centre alignment, the value's baseline sits exactly at the vertical centre.
        canvas.drawText(weightText, centerX, centerY, mTextPaint);

        //单位的text
        Rect rect = new Rect();
        if (weightText.equals("--")) {
            // An empty value is measured with a sample number instead of the short dashes, so the
            // unit keeps the same offset whether or not a value is shown.
            weightText = "100.5";
        }
        mTextPaint.getTextBounds(weightText, 0, weightText.length(), rect);
        // The unit's baseline is placed one value-text height below the centre.
        float top = rect.bottom - rect.top;
        canvas.drawText(mWeightUnit, centerX, centerY + top, mUnitTextPaint);
    }

    private void drawSmallCircle(Canvas canvas) {
        if (isShowSmallCircle) {
            canvas.drawCircle(smallCircleX, smallCircleY, mSmallCircleRadius, mRingCircleBgPaint);
            canvas.drawCircle(smallCircleX, smallCircleY, mSmallCircleRadius, mRingCirclePaint);
        }
    }

    private void updateRingCirclePosition() {
        int centerX = mWidth / 2;
        int centerY = mHeight / 2;
        degree += speed;
        if (degree >= 360) {
            degree -= 360;
        }
        // The sine drives x and the minus-cosine drives y, so the ring starts at the top and moves
        // clockwise.
        smallCircleY = (int) (centerY - mCircleRadius * Math.cos(degree));
        smallCircleX = (int) (centerX + mCircleRadius * Math.sin(degree));
        // postInvalidate is used because the ticks arrive from the interval's scheduler thread
        // rather than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The interval is disposed without a redraw, since the view is leaving its window.
        stopWeightCollecting(false);
    }

    public void setWeight(String weight) {
        mWeight = weight;
        invalidate();
    }

    public void setWeightUnit(String weightUnit) {
        mWeightUnit = weightUnit;
        invalidate();
    }

    public void startWeightCollecting() {
        if (isCircleRunning) {
            return;
        }
        isShowSmallCircle = true;
        // Any earlier subscription is disposed first, so two intervals never move the ring at the
        // same time.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // The first tick comes after 1000 ms and later ticks follow every 20 ms. The subscription
        // holds a reference to this view until it is disposed.
        mDisposable = Flowable.interval(1000, 20, TimeUnit.MILLISECONDS)
                .doOnNext(aLong -> {
                    updateRingCirclePosition();
                    isCircleRunning = false;
                })
                .subscribe();
    }

    public void stopWeightCollecting() {
        stopWeightCollecting(true);
    }

    public void stopWeightCollecting(boolean isInvalidate) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Clearing the reference lets the next start create a fresh interval.
        mDisposable = null;
        isShowSmallCircle = false;
        isCircleRunning = false;
        if (isInvalidate) {
            invalidate();
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 5.5 dp at density 3
        // gives (int)(16.5 + 0.5) = 17.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static float spToPx(Context context, float sp) {
        // Adds half a pixel like dipToPx but keeps the fraction. For example, 24 sp at a scaled
        // density of 3 gives 72.5.
        return sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }
}
