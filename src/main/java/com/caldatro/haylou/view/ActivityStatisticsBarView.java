/*
 * Draws three stacked bar-chart modules fed by three StatisticalDataModel objects (the step,
 * exercise and calorie models). The view has an optional summary row of totals, a header per
 * module with icon, total and target, a dashed-outline chart with an optional target line, and one
 * shared row of bottom labels. setData checks that the three item arrays match, computes each
 * series' maximum and calls measure(), which fills text sizes, module heights, pixel scales and
 * bar width in a fixed order. onSizeChanged reruns measure() because those values depend on the
 * view size. onDraw rebuilds one touch region per bar column, and onTouchEvent turns a finger
 * position into a column index that swaps the summary row for a pop-up of that column's values. A
 * ValueAnimator can grow the bars from zero and hides the pop-up until it ends.
 */
package com.caldatro.haylou.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.StatisticalDataModel;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The view keeps all of its layout numbers in fields filled by measure() and its helpers, and each
 * draw method reads them without recomputing. Any setter that changes data or text must therefore
 * be followed by measure() before the next draw, which setData and onSizeChanged do.
 */
public class ActivityStatisticsBarView extends View {

    /**
     * 图表尺寸宽高
     */
    private int mWidth, mHeight;
    /**
     * 图表模块边距
     */
    private float mPadding;
    /**
     * 图表模块高度
     */
    private float mModuleHeight;
    /**
     * Text size of the "/target" text in each module header, also used to measure the target
     * widths in measureItemData.
     */
    private float mTargetSize;
    /**
     * Height of the first bottom label as measured in setBottomLabels; it stays 0 until labels are
     * set, and calculateChartSize subtracts it from the space shared by the three modules.
     */
    private int mLabelHeight;
    /**
     * Height each module icon is scaled to; drawIconAndData raises 0 to 1 so the icon scaling
     * never divides by zero.
     */
    private float mIconSize;
    /**
     * General spacing used between text rows, around the pop-up and beside the target text.
     */
    private float mDataMargin;
    /**
     * 顶部总数据边距
     */
    private float mTopDataMargin;
    /**
     * 单个item数据部分高度
     */
    private float mTopDataHeight, mItemMaxHeight;
    /**
     * One touch region per bar column, in bar order, so a region's list index is the item index.
     * drawBars refills the list on every draw and onDraw clears it first, so touch lookup always
     * matches the last frame drawn.
     */
    private List<Region> mRegionList;
    /**
     * 当前触摸到的item
     */
    private int mTouchedBarIndex = -1;
    /**
     * mDividerPaint draws every line in the view, so outlines, target lines, the pop-up guide and
     * header separators are all dashed; mPaint is shared by all text, bars and bitmaps and is
     * reconfigured before each use.
     */
    private Paint mDividerPaint, mPaint;
    /**
     * Cached so that the draw methods can look up dimension resources on every pass.
     */
    private Resources mRes;
    /**
     * Labels under the last module; how they are positioned depends on whether there are one, two,
     * or three or more.
     */
    private List<String> mBottomLabels;
    /**
     * 标签文字大小
     */
    private float mLabelSize;
    /**
     * 标签颜色
     */
    private int mLabelColor;
    /**
     * 标签左右边距
     */
    private float mBottomLabPadding;
    /**
     * 虚线、横向线、竖向线颜色
     */
    private int mDividerColor;
    /**
     * 柱形数据标签及目标值数据颜色
     */
    private int mTargetColor;
    /**
     * 目标值虚线颜色
     */
    private int mTargetLineColor;
    /**
     * 三个标题文字大小
     */
    private float mTitleSize;
    /**
     * 顶部总数据大小
     */
    private float mTopDataSize;
    /**
     * 顶部总数据颜色
     */
    private int mTotalDataColor;
    /**
     * 单位文字大小
     */
    private float mUnitSize;
    /**
     * 单位颜色
     */
    private int mUnitColor;
    /**
     * 柱形数据大小
     */
    private float mItemDataSize;
    /**
     * 图标和数据的间隔
     */
    private float mDrawablePadding;
    /**
     * 图表高度
     */
    private float mChartHeight;
    /**
     * 图表宽度
     */
    private float mChartWidth;
    /**
     * 柱形图宽度
     */
    private float mBarWidth;
    /**
     * 柱形图间隔
     */
    private float mBarMargin;
    /**
     * 柱形图间隔与柱形图宽度比例
     */
    private float mBarWidthMarginRatio;
    /**
     * 图表上下间隔
     */
    private float mChartMargin;
    /**
     * 总步数数据model
     */
    private StatisticalDataModel mStepData;
    /**
     * 有氧运动数据model
     */
    private StatisticalDataModel mExerciseData;
    /**
     * 卡路里数据model
     */
    private StatisticalDataModel mCalorieData;
    /**
     * 总步数数据宽高
     */
    private int[] mStepDataWH;
    /**
     * 有氧运动数据宽高
     */
    private int[] mExerciseDataWH;
    /**
     * 卡路里运动数据宽高
     */
    private int[] mCalorieDataWH;
    /**
     * 总步数目标值宽高
     */
    private int[] mStepTargetWH;
    /**
     * 有氧运动目标值宽高
     */
    private int[] mExerciseTargetWH;
    /**
     * 卡路里运动目标值宽高
     */
    private int[] mCalorieTargetWH;
    /**
     * 总步数标题宽高
     */
    private int[] mStepTitleWH;
    /**
     * 有氧运动标题宽高
     */
    private int[] mExerciseTitleWH;
    /**
     * 卡路里标题宽高
     */
    private int[] mCalorieTitleWH;
    /**
     * 顶部标题高度
     */
    private int mTopTitleHeight;
    /**
     * 顶部数值文字高度
     */
    private int mTopValueHeight;
    /**
     * 顶部单位文字高度
     */
    private int mTopUnitHeight;
    /**
     * 顶部有氧运动数值宽度
     */
    private int mTopExerciseDataWidth;
    /**
     * 顶部总步数宽度
     */
    private int mTopStepDataWidth;
    /**
     * 顶部卡路里运动数值宽度
     */
    private int mTopCalorieDataWidth;
    /**
     * 总步数每1数据对应像素高度
     */
    private float mPerStepHeight;
    /**
     * 有氧运动每1数据对应像素高度
     */
    private float mPerExerciseHeight;
    /**
     * 卡路里每1数据对应像素高度
     */
    private float mPerCalorieHeight;
    /**
     * 总步数最大值
     */
    private float mStepMax;
    /**
     * 有氧运动最大值
     */
    private float mExerciseMax;
    /**
     * 卡路里最大值
     */
    private float mCalorieMax;
    /**
     * 数据类型：日期、年月
     */
    private int mPopTimeType;
    /**
     * 顶部数据是否显示
     */
    private boolean mShowTopData;
    /**
     * 目标值文字宽度
     */
    private int mTargetWidth;
    /**
     * 目标线是否显示
     */
    private boolean mShowTargetLine;
    /**
     * 柱状图顶部线是否显示
     */
    private boolean mShowTopLine;
    /**
     * 触摸点所在项柱形图数据的开始时间
     */
    private Date mStartDate;
    /**
     * 动画是否正在执行
     */
    private boolean mAnimRunning;
    /**
     * 动画执行时间
     */
    private int mAnimDuration;
    /**
     * 动画数值属性
     */
    private ValueAnimator mValueAnimator;
    /**
     * 动画当前值
     */
    private float mAnimatedValue;
    /**
     * 当前数据的项数
     */
    private int mItemsLength;
    /**
     * 日期类型，精确小时
     */
    public static final int TYPE_DATE_TIME = 0x00;
    /**
     * 日期类型，精确天
     */
    public static final int TYPE_DATE = 0x01;
    /**
     * 日期类型，精确月
     */
    public static final int TYPE_YEAR_MONTH = 0x02;

    public ActivityStatisticsBarView(Context context) {
        this(context, null);
    }

    public ActivityStatisticsBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityStatisticsBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initAttrs must run first: initPaint reads mRes and mDividerColor, and both are set
        // there.
        initAttrs(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mDividerPaint = new Paint();
        mPaint.setAntiAlias(true);
        mDividerPaint.setColor(mDividerColor);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        mDividerPaint.setStrokeWidth(mRes.getDimension(R.dimen.space_1));
        // Dash pattern of 4 px drawn and 2 px skipped with a phase of 1, applied to every line
        // drawn through drawDivider.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{4, 2}, 1);
        mDividerPaint.setPathEffect(dashPathEffect);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        mRes = context.getResources();
        // Each attribute missing from the layout falls back to the dimension or colour resource
        // given as the second argument.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActivityStatisticsBarView);

        mTitleSize = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_titleSize, mRes.getDimension(R.dimen.sp_14));
        mTopDataSize = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_topDataSize, mRes.getDimension(R.dimen.sp_24));
        mTotalDataColor = typedArray.getColor(R.styleable.ActivityStatisticsBarView_totalDataColor, mRes.getColor(R.color.black));
        mUnitSize = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_unitSize, mRes.getDimension(R.dimen.sp_12));
        mUnitColor = typedArray.getColor(R.styleable.ActivityStatisticsBarView_unitColor, mRes.getColor(R.color.color_878787));
        mItemDataSize = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_itemDataSize, mRes.getDimension(R.dimen.sp_16));
        mTargetSize = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_targetSize, mRes.getDimension(R.dimen.sp_16));
        mTargetColor = typedArray.getColor(R.styleable.ActivityStatisticsBarView_targetColor, mRes.getColor(R.color.color_878787));
        mLabelSize = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_labelSize, mRes.getDimension(R.dimen.sp_12));
        mLabelColor = typedArray.getColor(R.styleable.ActivityStatisticsBarView_labelColor, mRes.getColor(R.color.color_878787));
        mDividerColor = typedArray.getColor(R.styleable.ActivityStatisticsBarView_dividerColor, mRes.getColor(R.color.color_D3D3D3));
        mTargetLineColor = typedArray.getColor(R.styleable.ActivityStatisticsBarView_targetLineColor, mRes.getColor(R.color.color_c0c0c0));
        mShowTopData = typedArray.getBoolean(R.styleable.ActivityStatisticsBarView_showTopData, true);
        mShowTargetLine = typedArray.getBoolean(R.styleable.ActivityStatisticsBarView_showTargetLine, false);
        mShowTopLine = typedArray.getBoolean(R.styleable.ActivityStatisticsBarView_showTopLine, true);
        mBarWidthMarginRatio = typedArray.getFloat(R.styleable.ActivityStatisticsBarView_barWidthMarginRatio, 1f);
        mDrawablePadding = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_drawablePadding, mRes.getDimension(R.dimen.space_14));
        mIconSize = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_barIconSize, mRes.getDimension(R.dimen.space_24));
        mChartMargin = typedArray.getDimension(R.styleable.ActivityStatisticsBarView_chartMargin, mRes.getDimension(R.dimen.space_8));
        // Read only here; the animator copies this duration when it is first created.
        mAnimDuration = typedArray.getInteger(R.styleable.ActivityStatisticsBarView_animDuration, 600);
        typedArray.recycle();

        // These spacings are fixed resources and cannot be set from layout attributes.
        mPadding = mRes.getDimension(R.dimen.space_18);
        mBottomLabPadding = mRes.getDimension(R.dimen.space_11);
        mDataMargin = mRes.getDimension(R.dimen.space_10);
        mTopDataMargin = mRes.getDimension(R.dimen.space_20);
    }


    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        mWidth = width;
        mHeight = height;

        // Module heights, chart size and bar width all derive from mWidth and mHeight, so they
        // must be recomputed whenever the size changes.
        measure();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Cleared before the early return so that touch regions from an earlier data set cannot be
        // hit once the data is removed.
        if (mRegionList != null) {
            mRegionList.clear();
        }

        // setData may leave any of the three models null, so drawing stops here rather than
        // failing on their fields.
        if (mWidth <= 0 || mHeight <= 0 || mStepData == null || mExerciseData == null
                || mCalorieData == null) {
            return;
        }

        // Order matters: drawChart fills mRegionList through drawBars, and drawPopWindow then
        // reads the touched column's region from it.
        drawTopData(canvas);
        drawItemHeader(canvas);
        drawChart(canvas);
        drawBottomLabels(canvas);
        drawPopWindow(canvas);
    }

    private void drawTopData(Canvas canvas) {
        // While a column is touched the pop-up occupies this top area instead, so the summary row
        // is skipped.
        if (mTouchedBarIndex >= 0 || !mShowTopData) {
            return;
        }

        mPaint.setTextSize(mTitleSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        mPaint.setColor(mStepData.color);
        canvas.drawText(mStepData.title, mPadding, mPadding + mTopTitleHeight, mPaint);
        mPaint.setColor(mExerciseData.color);
        // Column x positions accumulate the widest text of each earlier column (mTopStepDataWidth
        // and mTopExerciseDataWidth from measureTopData) plus one mTopDataMargin gap per column.
        canvas.drawText(mExerciseData.title, mPadding + mTopStepDataWidth + mTopDataMargin, mPadding + mTopTitleHeight, mPaint);
        mPaint.setColor(mCalorieData.color);
        canvas.drawText(mCalorieData.title, mPadding + mTopStepDataWidth + mTopExerciseDataWidth + mTopDataMargin * 2, mPadding + mTopTitleHeight, mPaint);

        mPaint.setTextSize(mTopDataSize);
        mPaint.setColor(mTotalDataColor);

        // Value baselines sit one mDataMargin and one value height below the title baseline.
        drawValue(canvas, mStepData.data, mPadding, mPadding + mTopTitleHeight + mDataMargin + mTopValueHeight, mPaint);
        drawValue(canvas, mExerciseData.data, mPadding + mTopStepDataWidth + mTopDataMargin, mPadding + mTopTitleHeight + mDataMargin + mTopValueHeight, mPaint);
        drawValue(canvas, mCalorieData.data, mPadding + mTopStepDataWidth + mTopExerciseDataWidth + mTopDataMargin * 2, mPadding + mTopTitleHeight + mDataMargin + mTopValueHeight, mPaint);

        mPaint.setTextSize(mUnitSize);
        mPaint.setColor(mUnitColor);
        mPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(mStepData.unit, mPadding, mPadding + mTopTitleHeight + mDataMargin + mTopValueHeight + mDataMargin + mTopUnitHeight, mPaint);
        canvas.drawText(mExerciseData.unit, mPadding + mTopStepDataWidth + mTopDataMargin, mPadding + mTopTitleHeight + mDataMargin + mTopValueHeight + mDataMargin + mTopUnitHeight, mPaint);
        canvas.drawText(mCalorieData.unit, mPadding + mTopStepDataWidth + mTopExerciseDataWidth + mTopDataMargin * 2, mPadding + mTopTitleHeight + mDataMargin + mTopValueHeight + mDataMargin + mTopUnitHeight, mPaint);

        // Separators sit in the middle of each gap: half a margin past the first column and one
        // and a half margins past the first two.
        drawDivider(canvas, mPadding + mTopStepDataWidth + mTopDataMargin / 2, mPadding, mPadding + mTopStepDataWidth + mTopDataMargin / 2, mPadding + mTopDataHeight, mDividerColor);
        drawDivider(canvas, mPadding + mTopStepDataWidth + mTopExerciseDataWidth + mTopDataMargin * 1.5f, mPadding, mPadding + mTopStepDataWidth + mTopExerciseDataWidth + mTopDataMargin * 1.5f, mPadding + mTopDataHeight, mDividerColor);
    }

    /**
     * 绘制数值，整数不带小数部分，0 显示为 "--"
     */
    private void drawValue(Canvas canvas, float value, float x, float y, Paint paint) {
        // Math.round gives the nearest whole number, so equality means the value has no fractional
        // part; for example 12.0 is drawn as "12", 12.5 as "12.5" and 0 as "--".
        float round = Math.round(value);
        if (value == round) {
            //是整数
            if (value == 0) {
                canvas.drawText("--", x, y, paint);
            } else {
                canvas.drawText(String.valueOf((int) value), x, y, paint);
            }
        } else {
            if (value == 0) {
                canvas.drawText("--", x, y, paint);
            } else {
                canvas.drawText(String.valueOf(value), x, y, paint);
            }
        }
    }

    private void drawItemHeader(Canvas canvas) {
        mPaint.setTextSize(mTitleSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Every module header starts the same distance below the summary block (mTopDataHeight
        // plus the space_25 gap), even when the summary row is hidden, and each later module is
        // one mModuleHeight lower.
        drawIconAndData(canvas, mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25), mStepData, mStepDataWH, mStepTargetWH);
        drawIconAndData(canvas, mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mModuleHeight, mExerciseData, mExerciseDataWH, mExerciseTargetWH);
        drawIconAndData(canvas, mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mModuleHeight * 2, mCalorieData, mCalorieDataWH, mCalorieTargetWH);
    }

    private void drawChart(Canvas canvas) {
        drawLines(canvas);
        drawBars(canvas);
    }

    private void drawBars(Canvas canvas) {
        // Without items mBarWidth is never computed, so no bars are drawn and no touch regions are
        // created.
        if(mItemsLength == 0){
            return;
        }
        // startY is the bottom edge of the first module's chart; the other two charts share bar x
        // positions and sit one and two mModuleHeight lower.
        float startY = mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mItemMaxHeight + mChartMargin + mChartHeight;
        float barRadio = mRes.getDimension(R.dimen.space_5);
        float barLeft, barRight, barTop, barBottom;
        for (int i = 0; i < mItemsLength; i++) {
            // Each column takes mBarMargin + mBarWidth, and the bar is centred in it with half a
            // margin on each side.
            barLeft = mPadding + mBarMargin / 2 + (mBarMargin + mBarWidth) * i;
            // Bar height is value × pixels per unit × animation progress; for example 5000 steps
            // at 0.02 px per step with progress 0.5 gives a 50 px bar.
            barTop = startY - mStepData.items[i] * mPerStepHeight * mAnimatedValue;
            barRight = barLeft + mBarWidth;
            barBottom = startY;
            drawRectF(canvas, barLeft, barTop, barRight, barBottom, mStepData.color, barRadio);

            barTop = startY + mModuleHeight - mExerciseData.items[i] * mPerExerciseHeight * mAnimatedValue;
            barBottom = startY + mModuleHeight;
            drawRectF(canvas, barLeft, barTop, barRight, barBottom, mExerciseData.color, barRadio);

            barTop = startY + mModuleHeight * 2 - mCalorieData.items[i] * mPerCalorieHeight * mAnimatedValue;
            barBottom = startY + mModuleHeight * 2;
            drawRectF(canvas, barLeft, barTop, barRight, barBottom, mCalorieData.color, barRadio);

            // The region covers the whole column slot from the top of the first chart down to just
            // above the bottom labels, so touching any of the three modules in a column selects
            // the same index.
            mRegionList.add(new Region(Math.round(barLeft - mBarMargin / 2), Math.round(startY - mChartHeight), Math.round(barLeft + mBarWidth + mBarMargin / 2), Math.round(mHeight - mPadding - mLabelHeight)));
        }
    }

    private void drawRectF(Canvas canvas, float l, float t, float r, float b, int color, float radio){
        mPaint.setColor(color);
        canvas.drawRoundRect(new RectF(l, t, r, b), radio, radio, mPaint);
    }

    private void drawBottomLabels(Canvas canvas) {
        if (mBottomLabels == null || mBottomLabels.isEmpty()) {
            return;
        }
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(mLabelSize);
        mPaint.setColor(mLabelColor);

        float baseY = mHeight - mPadding;
        // A single label is centred over the area left of the target text, and two labels are
        // pinned to the left and right edges.
        if (mBottomLabels.size() == 1) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mBottomLabels.get(0), (mWidth - mTargetWidth) / 2f, baseY, mPaint);
        } else if (mBottomLabels.size() == 2) {

            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mBottomLabels.get(0), mBottomLabPadding, baseY, mPaint);

            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mBottomLabels.get(1), mWidth - mBottomLabPadding - mTargetWidth, baseY, mPaint);
        } else {
            // Fallback spacing for labels that do not match bars; for example five labels over 800
            // px of width are 200 px apart.
            float totalW = mWidth - mPadding * 2 - mTargetWidth;
            float interval = totalW / (mBottomLabels.size() - 1);
            for (int i = 0; i < mBottomLabels.size(); i++) {
                mPaint.setTextAlign(Paint.Align.CENTER);
                String label = mBottomLabels.get(i);
                int[] textWH = measureText(mPaint, label);
                float x = 0;
                if (i == 0) {
                    // The first label is centred under the first column unless half its width
                    // would reach past the view's left edge; then it is left-aligned at x = 0.
                    if ((textWH[0] / 2f) > mPadding + (mBarMargin + mBarWidth) / 2) {
                        mPaint.setTextAlign(Paint.Align.LEFT);
                    } else {
                        x = mPadding + (mBarMargin + mBarWidth) / 2;
                    }
                }else if(i == mBottomLabels.size() - 1){
                    // The last label is mirrored to the right: it is centred under the last column
                    // unless half its width would reach past the right edge, in which case it is
                    // right-aligned at mWidth.
                    if ((textWH[0] / 2f) > mPadding + mTargetWidth + (mBarMargin + mBarWidth) / 2) {
                        mPaint.setTextAlign(Paint.Align.RIGHT);
                        x = mWidth;
                    } else {
                        x = mWidth - (mPadding + mTargetWidth + (mBarMargin + mBarWidth) / 2);
                    }
                }else if (mStepData.items != null && mBottomLabels.size() == mItemsLength) {
                    x = mPadding + (mBarWidth + mBarMargin) * (i+0.5f);
                } else {
                    x = i * interval + mPadding;
                }


                canvas.drawText(label, x, baseY, mPaint);
            }
        }
    }

    private void drawPopWindow(Canvas canvas) {

        // The pop-up waits until the grow animation ends, so values never show next to bars that
        // are still moving.
        if (mTouchedBarIndex != -1 && !mAnimRunning) {
            mPaint.setTextSize(mTopDataSize);
            int[] stepDataWH = measureValue(mPaint, mStepData.items[mTouchedBarIndex]);
            int[] exerciseDataWH = measureValue(mPaint, mExerciseData.items[mTouchedBarIndex]);
            int[] calorieDataWH = measureValue(mPaint, mCalorieData.items[mTouchedBarIndex]);

            // The pop-up width is the sum of each column's wider of value or title, the two column
            // gaps, and half a margin of inset on each side.
            float w = Math.max(stepDataWH[0], mStepTitleWH[0]) + Math.max(exerciseDataWH[0], mExerciseTitleWH[0]) + Math.max(calorieDataWH[0], mCalorieTitleWH[0]) + mTopDataMargin * 2 + mDataMargin;
            float h = mTopDataHeight + mTopUnitHeight + mDataMargin * 2;

            Region region = mRegionList.get(mTouchedBarIndex);
            Rect regionRect = region.getBounds();
            float l, r, t, b;

            // The pop-up is centred over the touched column and clamped between the paddings; for
            // example, in a 1000 px view with 18 px padding and w = 300, a column centre of 100
            // gives l = 18, a centre of 500 gives l = 350, and a centre of 950 gives l = 682.
            if (!(w / 2 + mPadding > (regionRect.left + regionRect.right) / 2f)) {
                if ((regionRect.left + regionRect.right + w) / 2f > mWidth - mPadding) {
                    l = mWidth - mPadding - w;
                } else {
                    l = (regionRect.left + regionRect.right - w) / 2f;
                }
            } else {
                l = mPadding;
            }
            r = l + w;
            t = mDataMargin;
            b = t + h;

            drawRectF(canvas, l, t, r, b, mDividerColor, mRes.getDimension(R.dimen.space_10));

            // The vertical guide runs from the pop-up's bottom to the bottom of the last chart,
            // through the centre of the touched column.
            drawDivider(canvas, (regionRect.left + regionRect.right) / 2f, b, (regionRect.left + regionRect.right) / 2f, mHeight - mPadding - mLabelHeight - mChartMargin, mTargetColor);

            // The time label for the touched item is formatted by DateUtils from mStartDate
            // shifted by the negated index; if no start date is set, the label is empty for month
            // and day types.
            String label = "";
            if (mPopTimeType == TYPE_YEAR_MONTH) {
                if (mStartDate != null) {
                    label = DateUtils.formatDate(DateUtils.getMonthBefore(mStartDate, -mTouchedBarIndex), "yyyy/MM");
                }
            } else if (mPopTimeType == TYPE_DATE) {
                if (mStartDate != null) {
                    label = DateUtils.formatDate(DateUtils.getDayBefore(mStartDate, -mTouchedBarIndex), "yyyy/MM/dd");
                }
            } else {
                if (mStartDate != null) {
                    label += DateUtils.formatDate(mStartDate, "yyyy/MM/dd") + "  ";
                }
                // For hourly data the index is capped at 23 and items past 23 read ":59"; for
                // example index 24 shows hour 23 with ":59", while index 5 shows hour 5 with
                // ":00".
                label = label + NumUtil.formatNumTo2Digits(Math.min(23, mTouchedBarIndex)) + (mTouchedBarIndex > 23 ? ":59" : ":00");
            }
            // The first column's value width is passed in, so the pop-up's columns line up with
            // the width computed for its frame.
            drawPopData(canvas, l + mDataMargin / 2, mDataMargin * 1.5f, label, mTouchedBarIndex, stepDataWH[0], exerciseDataWH[0]);
        }
    }

    private void drawPopData(Canvas canvas, float l, float t, String label, int index, int stepW, int exerciseW) {
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mUnitSize);
        mPaint.setColor(mUnitColor);
        // The time label is the first row of the pop-up, and the title, value and unit rows are
        // shifted down by one unit height plus margins to make room for it.
        canvas.drawText(label, l, t + mTopUnitHeight, mPaint);

        mPaint.setTextSize(mTitleSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        float titleY = t + mTopTitleHeight + mTopUnitHeight + mDataMargin;
        float columnX = l;
        mPaint.setColor(mStepData.color);
        canvas.drawText(mStepData.title, columnX, titleY, mPaint);
        // columnX adds each column's wider of value or title, and the title is then offset by one
        // or two gaps, matching the width used to size the pop-up.
        columnX += Math.max(stepW, mStepTitleWH[0]);
        mPaint.setColor(mExerciseData.color);
        canvas.drawText(mExerciseData.title, columnX + mTopDataMargin, titleY, mPaint);
        columnX += Math.max(exerciseW, mExerciseTitleWH[0]);
        mPaint.setColor(mCalorieData.color);
        canvas.drawText(mCalorieData.title, columnX + mTopDataMargin * 2, titleY, mPaint);

        mPaint.setTextSize(mTopDataSize);
        mPaint.setColor(mTotalDataColor);

        titleY = t + mTopTitleHeight + mTopUnitHeight + mDataMargin * 2 + mTopValueHeight;
        columnX = l;
        drawValue(canvas, mStepData.items[index], columnX, titleY, mPaint);
        columnX += Math.max(stepW, mStepTitleWH[0]);
        drawValue(canvas, mExerciseData.items[index], columnX + mTopDataMargin, titleY, mPaint);
        columnX += Math.max(exerciseW, mExerciseTitleWH[0]);
        drawValue(canvas, mCalorieData.items[index], columnX + mTopDataMargin * 2, titleY, mPaint);


        mPaint.setTextSize(mUnitSize);
        mPaint.setColor(mUnitColor);
        mPaint.setTypeface(Typeface.DEFAULT);
        // Units sit only half a margin below the values here, tighter than in the summary row.
        titleY = t + mTopTitleHeight + mTopUnitHeight + mDataMargin * 2 + mTopValueHeight + mDataMargin / 2 + mTopUnitHeight;

        columnX = l;
        canvas.drawText(mStepData.unit, columnX, titleY, mPaint);
        columnX += Math.max(stepW, mStepTitleWH[0]);
        canvas.drawText(mExerciseData.unit, columnX + mTopDataMargin, titleY, mPaint);
        columnX += Math.max(exerciseW, mExerciseTitleWH[0]);
        canvas.drawText(mCalorieData.unit, columnX + mTopDataMargin * 2, titleY, mPaint);

        // The separators are placed as in drawTopData, but against the pop-up's own column widths.
        columnX = l + Math.max(stepW, mStepTitleWH[0]);
        drawDivider(canvas, columnX + mTopDataMargin / 2, t + mTopUnitHeight + mDataMargin, columnX + mTopDataMargin / 2, t + mTopUnitHeight + mDataMargin + mTopDataHeight, mTargetColor);
        columnX += Math.max(exerciseW, mExerciseTitleWH[0]);
        drawDivider(canvas, columnX + mTopDataMargin * 1.5f, t + mTopUnitHeight + mDataMargin, columnX + mTopDataMargin * 1.5f, t + mTopUnitHeight + mDataMargin + mTopDataHeight, mTargetColor);
    }

    private void drawLines(Canvas canvas) {
        //绘制轮廓线
        drawOutlineBorder(canvas, mPadding, mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mItemMaxHeight + mChartMargin);
        drawOutlineBorder(canvas, mPadding, mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mModuleHeight * 2 - mChartHeight - mChartMargin);
        drawOutlineBorder(canvas, mPadding, mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mModuleHeight * 3 - mChartHeight - mChartMargin);
        //绘制目标线
        float targetY;
        // The target line sits at chart bottom minus target × pixels per unit; because
        // calculateMaxValue includes the target when the line is shown, it never rises above the
        // chart top.
        targetY = mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mItemMaxHeight + mChartMargin + mChartHeight - mPerStepHeight * mStepData.target;
        drawTargetLine(canvas, targetY, mStepData.target, mStepData.unit);
        targetY = mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mModuleHeight * 2 - mChartMargin - mPerExerciseHeight * mExerciseData.target;
        drawTargetLine(canvas, targetY, mExerciseData.target, mExerciseData.unit);
        targetY = mPadding + mTopDataHeight + mRes.getDimension(R.dimen.space_25) + mModuleHeight * 3 - mChartMargin - mPerCalorieHeight * mCalorieData.target;
        drawTargetLine(canvas, targetY, mCalorieData.target, mCalorieData.unit);

    }

    private void drawOutlineBorder(Canvas canvas, float startX, float startY) {
        if (mShowTopLine) {
            // Only the top edge can be hidden; the bottom and side edges are always drawn.
            drawDivider(canvas, startX, startY, mWidth - mPadding, startY, mDividerColor);
        }
        drawDivider(canvas, startX, startY + mChartHeight, mWidth - mPadding, startY + mChartHeight, mDividerColor);

        drawDivider(canvas, startX, startY, startX, startY + mChartHeight, mDividerColor);
        drawDivider(canvas, mWidth - mPadding, startY, mWidth - mPadding, startY + mChartHeight, mDividerColor);
    }

    private void drawTargetLine(Canvas canvas, float targetY, int target, String unit) {
        if (!mShowTargetLine) {
            return;
        }
        // The line stops half a margin short of the reserved right-hand strip, where the target
        // number is drawn above the line and its unit below it.
        drawDivider(canvas, mPadding, targetY, mWidth - mPadding - mTargetWidth - mDataMargin / 2, targetY, mTargetLineColor);
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(mLabelSize);
        mPaint.setColor(mTargetColor);
        canvas.drawText(String.valueOf(target), mWidth - mPadding - mTargetWidth, targetY - mDataMargin / 2, mPaint);
        canvas.drawText(unit, mWidth - mPadding - mTargetWidth, targetY + mLabelHeight + mDataMargin / 2, mPaint);
    }

    private void drawIconAndData(Canvas canvas, float top, StatisticalDataModel model, int[] dataWH, int[] targetWH) {
        if (mIconSize == 0) {
            mIconSize = 1f;
        }
        // Without an icon the width is 0 and the height equals mIconSize, so the icon rectangle
        // has zero width and the text starts at mPadding + mDrawablePadding.
        int drWidth = model.icon == null ? 0 : model.icon.getWidth();
        int drHeight = model.icon == null ? (int) mIconSize : model.icon.getHeight();
        Rect rect = new Rect(
                (int) mPadding,
                (int) top,
                (int) (mPadding + drWidth * mIconSize / drHeight),
                (int) (top + mIconSize));
        float ratio = 1f;
        if (model.icon != null) {
            // ratio converts the bitmap's own width into its drawn width: drWidth / ratio =
            // drWidth × mIconSize / drHeight.
            ratio = drHeight / mIconSize;
            canvas.drawBitmap(model.icon, new Rect(0, 0, drWidth, drHeight), rect, mPaint);
        }
        // The total and "/target" header text is only drawn for TYPE_DATE_TIME.
        if (mPopTimeType != TYPE_DATE_TIME) {
            return;
        }
        // A bitmap of zero height would make ratio 0, so it is reset to 1 to keep the divisions
        // below finite.
        ratio = ratio == 0 ? 1 : ratio;
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(mItemDataSize);
        mPaint.setColor(mTotalDataColor);
        // Baseline = icon centre plus half the text height, which centres the bold total
        // vertically on the icon.
        drawValue(canvas, model.data, mPadding + drWidth / ratio + mDrawablePadding, rect.height() / 2f + top + dataWH[1] / 2f, mPaint);

        mPaint.setTextSize(mTargetSize);
        mPaint.setColor(mTargetColor);
        // The "/target" text follows directly after the total's measured width from
        // measureItemData.
        canvas.drawText("/" + model.target, mPadding + drWidth / ratio + mDrawablePadding + dataWH[0], rect.height() / 2f + top + dataWH[1] / 2f, mPaint);

        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(mUnitSize);
        mPaint.setColor(mUnitColor);
        // The unit is placed after the target text plus one margin, and is centred on its own
        // height.
        canvas.drawText(model.unit, mPadding + drWidth / ratio + mDrawablePadding + dataWH[0] + targetWH[0] + mDataMargin, rect.height() / 2f + top + mTopUnitHeight / 2f, mPaint);
    }

    private void drawDivider(Canvas canvas, float startX, float startY, float endX, float endY, int color) {
        // A new Path is built for each line so that it can go through the dashed stroke paint.
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        mDividerPaint.setColor(color);
        canvas.drawPath(path, mDividerPaint);
    }

    /**
     * The label list is stored as given, not copied. Only the first label's height is measured,
     * and a blank first label is measured as "0" so the row keeps a height.
     */
    public void setBottomLabels(List<String> labs) {
        mBottomLabels = labs;
        if (mBottomLabels != null && !mBottomLabels.isEmpty()) {
            mPaint.setTextSize(mLabelSize);
            int[] textWH = measureText(mPaint, TextUtils.isEmpty(labs.get(0).trim()) ? "0" : labs.get(0));
            mLabelHeight = textWH[1];
        }


        // Only a redraw happens here; the new label height changes module sizes at the next
        // measure(), which setData or a size change triggers.
        invalidate();
    }

    /**
     * 设置数据，可选是否带动画
     */
    public void setData(StatisticalDataModel stepData, StatisticalDataModel exerciseData, StatisticalDataModel calorieData, boolean showAnim) {
        // Cancelling first resets progress to 1, so a running animation does not carry into the
        // new data.
        cancelAnim();

        if (showAnim) {
            setData(stepData, exerciseData, calorieData);
            startAnimation();
        } else {
            // Set explicitly because cancelAnim leaves progress unchanged when no animator has
            // been created yet.
            mAnimatedValue = 1;
            setData(stepData, exerciseData, calorieData);
        }
    }

    /**
     * Without animation control this variant draws bars at whatever progress is current; if a
     * previous animation is running, it is cancelled below and bars show at full height.
     */
    public void setData(StatisticalDataModel stepData, StatisticalDataModel exerciseData, StatisticalDataModel calorieData) {
        mStepData = stepData;
        mExerciseData = exerciseData;
        mCalorieData = calorieData;
        if (mRegionList == null) {
            mRegionList = new ArrayList<>();
        }
        mRegionList.clear();

        // With any model null, the fields are still replaced, so onDraw draws nothing until all
        // three are supplied again.
        if (stepData == null || exerciseData == null || calorieData == null) {
            invalidate();
            return;
        }

        // The start date used for pop-up labels is always taken from the step model and replaces
        // any value from setStartDate.
        mStartDate = stepData.startDate;
        // All three item arrays must be null together or equal in length; any mix throws, and
        // all-null means zero bars.
        if (stepData.items == null || exerciseData.items == null || calorieData.items == null) {
            if (!(stepData.items == null && exerciseData.items == null && calorieData.items == null)) {
                throw new RuntimeException("items must be the same length ");
            } else {
                mItemsLength = 0;
            }
        } else {
            if (stepData.items.length != exerciseData.items.length || stepData.items.length != calorieData.items.length) {
                throw new RuntimeException("items must be the same length ");
            }
            mItemsLength = stepData.items.length;
        }
        // Done before the maxima are computed so that the state is settled before measure(); the
        // animated overload restarts the animation afterwards.
        cancelAnim();
        // The maxima set each series' vertical scale in calculatePerHeight.
        mStepMax = calculateMaxValue(stepData);
        mExerciseMax = calculateMaxValue(exerciseData);
        mCalorieMax = calculateMaxValue(calorieData);

        measure();
        invalidate();
    }

    /**
     * The call order is required: measureTopData sets mTopDataHeight and mTopUnitHeight,
     * measureTargetWH sets mTargetWidth, measureItemData sets the header sizes, and
     * calculateChartSize needs all of them before the per-height and bar-width steps can use its
     * results.
     */
    private void measure() {
        if (mStepData == null || mExerciseData == null || mCalorieData == null) {
            return;
        }
        measureTopData();
        measureTargetWH();
        measureItemData();
        calculateChartSize();
        calculatePerHeight();
        calculateBarWidth();
    }

    /**
     * Only the maxima and vertical scales are refreshed here; the measured target text widths keep
     * their old values until the next measure().
     */
    public void setTarget(int stepTarget, int exerciseTarget, int calorieTarget) {
        if (mStepData != null) {
            mStepData.target = stepTarget;
        }
        if (mExerciseData != null) {
            mExerciseData.target = exerciseTarget;
        }
        if (mCalorieData != null) {
            mCalorieData.target = calorieTarget;
        }
        mStepMax = calculateMaxValue(mStepData);
        mExerciseMax = calculateMaxValue(mExerciseData);
        mCalorieMax = calculateMaxValue(mCalorieData);
        calculatePerHeight();
        invalidate();
    }

    /**
     * The animator and its listener are created once and reused, so its duration is the
     * mAnimDuration in effect at that first start.
     */
    private void startAnimation() {
        //初始动画
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(mAnimDuration);
            mValueAnimator.addUpdateListener(animation -> {
                mAnimatedValue = (float) animation.getAnimatedValue();
                // The running flag drops as soon as progress reaches exactly 1, which lets
                // drawPopWindow show the pop-up again.
                mAnimRunning = mAnimatedValue != 1f;
                invalidate();
            });
        }
        // Cancelling would set progress to 1, so it is set back to 0 just before the start to
        // avoid one frame of full-height bars.
        cancelAnim();
        mAnimatedValue = 0;
        mAnimRunning = true;
        mValueAnimator.start();
    }

    private void cancelAnim() {
        if (mValueAnimator == null) {
            return;
        }
        mValueAnimator.cancel();
        // Progress is forced to 1 so that cancelled bars are drawn at full height rather than
        // frozen mid-growth.
        mAnimatedValue = 1;
        mAnimRunning = false;
    }

    private float calculateMaxValue(StatisticalDataModel dataModel) {
        if (dataModel == null) {
            return 0;
        }
        if (dataModel.items == null || dataModel.items.length == 0) {
            // With no items, the scale comes from the target alone when the target line is shown;
            // otherwise it is 0, which calculatePerHeight handles.
            return mShowTargetLine ? dataModel.target : 0f;
        }
        float max = 0f;
        // Starting from the target keeps the target line inside the chart; for example a target of
        // 8000 with items peaking at 6000 gives a max of 8000.
        if(mShowTargetLine){
            max = dataModel.target;
        }
        for (float data : dataModel.items) {
            max = Math.max(max, data);
        }

        return max;
    }

    private void measureTopData() {
        mPaint.setTextSize(mTitleSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The step model's title, value and unit heights serve as the row heights for all three
        // columns.
        mStepTitleWH = measureText(mPaint, mStepData.title);
        mTopTitleHeight = mStepTitleWH[1];
        mExerciseTitleWH = measureText(mPaint, mExerciseData.title);
        mCalorieTitleWH = measureText(mPaint, mCalorieData.title);

        mPaint.setTextSize(mTopDataSize);
        int[] stepDataWH = measureValue(mPaint, mStepData.data);
        mTopValueHeight = stepDataWH[1];
        int[] exerciseDataWH = measureValue(mPaint, mExerciseData.data);
        int[] calorieDataWH = measureValue(mPaint, mCalorieData.data);

        mPaint.setTextSize(mUnitSize);
        mPaint.setTypeface(Typeface.DEFAULT);
        int[] stepUnitWH = measureText(mPaint, mStepData.unit);
        mTopUnitHeight = stepUnitWH[1];
        int[] exerciseUnitWH = measureText(mPaint, mExerciseData.unit);
        int[] calorieUnitWH = measureText(mPaint, mCalorieData.unit);

        // The summary block height is title + value + unit with two margins between them, and it
        // is also the height of the pop-up's columns.
        mTopDataHeight = mStepTitleWH[1] + stepDataWH[1] + stepUnitWH[1] + mDataMargin * 2;

        // Each summary column is as wide as its widest row, so column x positions and separators
        // depend on these three values.
        mTopStepDataWidth = Math.max(Math.max(mStepTitleWH[0], stepDataWH[0]), stepUnitWH[0]);
        mTopExerciseDataWidth = Math.max(Math.max(mExerciseTitleWH[0], exerciseDataWH[0]), exerciseUnitWH[0]);
        mTopCalorieDataWidth = Math.max(Math.max(mCalorieTitleWH[0], calorieDataWH[0]), calorieUnitWH[0]);
    }

    private void measureItemData() {
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(mItemDataSize);
        mStepDataWH = measureValue(mPaint, mStepData.data);
        mExerciseDataWH = measureValue(mPaint, mExerciseData.data);
        mCalorieDataWH = measureValue(mPaint, mCalorieData.data);

        mPaint.setTextSize(mTargetSize);
        // Targets are measured at mTargetSize to place the unit text after "/target" in the module
        // headers.
        mStepTargetWH = measureValue(mPaint, mStepData.target);
        mExerciseTargetWH = measureValue(mPaint, mExerciseData.target);
        mCalorieTargetWH = measureValue(mPaint, mCalorieData.target);
    }

    private int[] measureValue(Paint paint, float value) {
        // The value is formatted the same way as in drawValue, except that 0 is measured as "0".
        return measureText(paint, value == Math.round(value) ? String.valueOf((int) value) : String.valueOf(value));
    }

    /**
     * 测量文本宽高
     */
    private int[] measureText(Paint paint, String text) {
        if (paint == null || TextUtils.isEmpty(text)) {
            // An empty result of {0, 0} lets callers add widths and heights without null checks.
            return new int[2];
        }
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return new int[]{textBounds.width(), textBounds.height()};
    }

    private void calculateChartSize() {
        // The height left after padding, the summary block, the gap and the bottom labels is split
        // equally into three modules; for example 1200 px − 36 − 120 − 25 − 30 leaves 989 px,
        // giving 329.67 px per module.
        mModuleHeight = (mHeight - mPadding * 2 - mTopDataHeight - mRes.getDimension(R.dimen.space_25) - mLabelHeight) / 3;
        // The header row is as tall as its tallest part: unit text, icon, step value or step
        // target.
        mItemMaxHeight = Math.max(mTopUnitHeight, Math.max(mIconSize, Math.max(mStepDataWH[1], mStepTargetWH[1])));
        mChartHeight = mModuleHeight - mItemMaxHeight - mChartMargin * 2;
        // The chart width excludes the right-hand strip reserved for target text.
        mChartWidth = mWidth - mPadding * 2 - mTargetWidth;
    }

    private void calculatePerHeight() {
        // A maximum of 0 would divide by zero, so the whole chart height is used per unit;
        // all-zero items then draw as zero-height bars.
        mPerStepHeight = mStepMax == 0 ? mChartHeight : mChartHeight / mStepMax;
        mPerExerciseHeight = mExerciseMax == 0 ? mChartHeight : mChartHeight / mExerciseMax;
        mPerCalorieHeight = mCalorieMax == 0 ? mChartHeight : mChartHeight / mCalorieMax;
    }

    private void measureTargetWH() {
        if (mShowTargetLine) {
            mPaint.setTypeface(Typeface.DEFAULT);
            mPaint.setTextSize(mLabelSize);
            // The reserved strip must fit the widest target number or unit across all three
            // models; with the target line hidden it takes no width.
            int stepTargetW = Math.max(measureValue(mPaint, mStepData.target)[0], measureText(mPaint, String.valueOf(mStepData.unit))[0]);
            int exerciseTargetW = Math.max(measureValue(mPaint, mExerciseData.target)[0], measureText(mPaint, String.valueOf(mExerciseData.unit))[0]);
            int calorieTargetW = Math.max(measureValue(mPaint, mCalorieData.target)[0], measureText(mPaint, String.valueOf(mCalorieData.unit))[0]);
            mTargetWidth = Math.max(Math.max(stepTargetW, exerciseTargetW), calorieTargetW);
        } else {
            mTargetWidth = 0;
        }
    }

    private void calculateBarWidth() {
        if(mItemsLength == 0){
            return;
        }

        // Bars and gaps fill the chart exactly: n bars plus n gaps of width bar/ratio. For example
        // 700 px, 7 items and a ratio of 2 give bars of 66.67 px and gaps of 33.33 px, for 7 × 100
        // = 700.
        mBarWidth = mChartWidth / (mItemsLength + mItemsLength / mBarWidthMarginRatio);
        mBarMargin = mBarWidth / mBarWidthMarginRatio;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchedBarIndex = -1;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedBarIndex = getTouchedBarIndex(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger moves, the parent is asked not to intercept, so a scrolling
                // container does not take over while columns are being scrubbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchedBarIndex = getTouchedBarIndex(x, y);
                break;
            // Up, and every other action, leaves the index at -1, so the pop-up closes and the
            // summary row returns when the touch ends.
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;

        }
        // A redraw happens only when the selected column changes, not on every move event.
        if (mTouchedBarIndex != touchedBarIndex) {
            mTouchedBarIndex = touchedBarIndex;
            invalidate();
        }
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }

    private int getTouchedBarIndex(float x, float y) {
        int index = -1;
        if (mRegionList == null || mRegionList.isEmpty()) {
            return index;
        }
        for (int i = 0; i < mRegionList.size(); i++) {
            Region region = mRegionList.get(i);
            // Coordinates are truncated to ints, and the first region containing the point wins.
            if (region.contains((int) x, (int) y)) {
                return i;
            }
        }
        return index;
    }

    public void setShowTopData(boolean showTopData) {
        // Read only on the next draw; no redraw is requested here.
        mShowTopData = showTopData;
    }

    public void setShowTargetLine(boolean showTargetLine) {
        // Also changes the maxima and the reserved target width, which are recomputed at the next
        // setData.
        mShowTargetLine = showTargetLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        mShowTopLine = showTopLine;
    }

    public void setBarWidthMarginRatio(float ratio) {
        // Used by calculateBarWidth at the next measure(); the ratio must not be 0 because it is a
        // divisor there.
        mBarWidthMarginRatio = ratio;
    }

    public void setAnimDuration(int duration) {
        // Only affects the animator if it has not been created yet.
        this.mAnimDuration = duration;
    }

    public void setPopTimeType(int type) {
        // Chooses the pop-up time format, and only TYPE_DATE_TIME draws the header totals; it
        // takes effect on the next redraw.
        mPopTimeType = type;
    }

    public void setStartDate(Date startDate) {
        // The next setData with a non-null step model overwrites this value with that model's
        // start date.
        mStartDate = startDate;
    }
}
