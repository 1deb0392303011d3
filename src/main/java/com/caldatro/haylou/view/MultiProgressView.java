/*
 * Draws a horizontal scale of coloured rounded bars, one per standard range of a weight report
 * entry. Each inner boundary's max value is printed above the joint between bars, each range's
 * label sits below its bar, and a pin-and-ring cursor marks where the entry's value falls.
 * setDataEntity supplies the entity, its standard list and an optional cursor colour, then
 * requests a redraw. onDraw lays the bars out from the current width. Attribute sizes are read in
 * the constructor before initialize builds the paints that use them.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.fatweight.data.WeightDataEnumKt;
import com.caldatro.haylou.ui.fatweight.data.WeightDataStandard;
import com.caldatro.haylou.ui.fatweight.data.WeightReportDataEntity;

import java.util.List;

public class MultiProgressView extends View {
    private Paint mBgPaint;
    private Paint mValueTextPaint;
    private Paint mBottomTextPaint;
    private Paint mLinePaint;
    private Paint mCirclePaint;
    private int mWidth;
    private int mHeight;
    private int marginEdge;
    /**
     * Width of one bar in pixels; it is reset to 75dp on every draw and shrunk there when that
     * many bars at that width don't fit.
     */
    private int singlePgWidth;
    private List<WeightDataStandard> mStandardList;
    private WeightReportDataEntity mDataEntity;
    /**
     * Colour resource id for the cursor; 0 means take the colour of the range that holds the
     * value.
     */
    private int mResultColorResId;

    private int pgViewHeight;
    private int valueTextSize;
    private int bottomTextSize;
    private int valueMarginBottom;
    private int bottomMarginTop;

    public MultiProgressView(Context context) {
        this(context, null);
    }

    public MultiProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
        initialize();
    }

    private void initAttr(AttributeSet attrs) {
        // Each dimension falls back to the given dp or sp default when the layout omits it, and
        // the TypedArray must be recycled once read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MultiProgressView);
        pgViewHeight = (int) typedArray.getDimension(R.styleable.MultiProgressView_pgViewHeight, dip2px(getContext(), 4));
        valueTextSize = (int) typedArray.getDimension(R.styleable.MultiProgressView_valueTextSize, sp2px(getContext(), 12));
        bottomTextSize = (int) typedArray.getDimension(R.styleable.MultiProgressView_bottomTextSize, sp2px(getContext(), 12));
        valueMarginBottom = (int) typedArray.getDimension(R.styleable.MultiProgressView_valueMarginBottom, sp2px(getContext(), 10));
        bottomMarginTop = (int) typedArray.getDimension(R.styleable.MultiProgressView_bottomMarginTop, dip2px(getContext(), 10));
        typedArray.recycle();
    }

    private void initialize() {
        singlePgWidth = dip2px(getContext(), 75);
        marginEdge = dip2px(getContext(), 10);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        // Red appears only on a range with colour id 0 that comes before any coloured range, since
        // a zero colour leaves the previous range's colour on this paint.
        mBgPaint.setColor(Color.RED);


        mValueTextPaint = new Paint();
        mValueTextPaint.setAntiAlias(true);
        mValueTextPaint.setTextSize(valueTextSize);
        mValueTextPaint.setTextAlign(Paint.Align.CENTER);

        mBottomTextPaint = new Paint();
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextSize(bottomTextSize);
        mBottomTextPaint.setColor(getResources().getColor(R.color.color_878787));
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(dip2px(getContext(), 4));
        mCirclePaint.setColor(getResources().getColor(R.color.color_558bff));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content yields the parent's full limit
        // rather than a size based on content.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        mWidth = widthSize;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        mHeight = heightSize;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        mWidth = w;
        mHeight = h;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressView(canvas);
    }

    private void drawProgressView(Canvas canvas) {
        // A null entity also clears the list, so nothing is drawn until a non-empty one is set.
        if (mStandardList == null || mStandardList.isEmpty()) return;

        int size = mStandardList.size();
        int dataType = mDataEntity.getDataType();
        float dataValue = mDataEntity.getDataValue();


        singlePgWidth = dip2px(getContext(), 75);
        // Centres the bars: at 1080 px wide, density 3 and 4 ranges, a bar is 225 px and 4 × 225 =
        // 900, so left is 90. With 5 ranges, 1125 exceeds 1080, so each bar becomes (1080 − 2 ×
        // 30) / 5 = 204 px and starts at the 30 px edge margin.
        float left = (mWidth - singlePgWidth * size) / 2f;
        if (left <= 0) {
            singlePgWidth = (mWidth - marginEdge * 2) / size;
            left = marginEdge;
        }

        float right = left + singlePgWidth;

        // Leaves 70dp above the bars for the value texts and the cursor, whose 50dp line and 16dp
        // circle reach 66dp up.
        float top = getPaddingTop() + dip2px(getContext(), 70);
        float bottom = top + pgViewHeight;
        int radio = dip2px(getContext(), 5);

        Paint.FontMetrics fontMetrics = mBottomTextPaint.getFontMetrics();
        // Baseline offset for the labels below the bar, built from the bottom font's descent plus
        // half its full height.
        float distance = fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;

        for (int i = 0; i < mStandardList.size(); i++) {
            // A null entry is skipped without advancing left, so the next range takes its slot.
            if (mStandardList.get(i) == null) {
                continue;
            }
            WeightDataStandard std = mStandardList.get(i);
            // A zero colour keeps whatever colour the paint last had.
            if (std.getColor() != 0) {
                mBgPaint.setColor(ContextCompat.getColor(getContext(), std.getColor()));
            }
            canvas.drawRoundRect(new RectF(left, top, right, bottom), radio, radio, mBgPaint);
            float minValue = std.getMinValue();
            float maxValue = std.getMaxValue();
            // The max value is centred over the joint with the next bar, so the last bar's right
            // end gets no value unless it is the only bar.
            if (i != size - 1 || size == 1) {
                canvas.drawText(WeightDataEnumKt.parseWeightData(dataType, maxValue), left + singlePgWidth, top - valueMarginBottom, mValueTextPaint);
            }
            if (std.getStandard() != 0) {
                String standard = getContext().getString(std.getStandard());
                canvas.drawText(standard, left + singlePgWidth / 2f, bottom + bottomMarginTop + distance, mBottomTextPaint);
            }

            // The cursor goes on the range whose half-open interval [min, max) holds the value, or
            // on the last range when the value reaches or passes its max. With ranges 0–18.5 and
            // 18.5–24, a value of 18.5 selects the second.
            if ((dataValue >= minValue && dataValue < maxValue) || (i == mStandardList.size() - 1 && dataValue >= maxValue)) {
                drawCursor(canvas, left, top, singlePgWidth, std, dataValue);
            }
            left = right;
            right += singlePgWidth;
        }
    }

    /**
     * Maps the value's place inside the range to a pixel offset in the bar. Min 18.5, max 24 and
     * value 21.25 give 50%, so on a 204 px bar the line starts 102 px in; values outside the range
     * are clamped to the bar's ends.
     */
    private void drawCursor(Canvas canvas, float left, float top, int totalWidth, WeightDataStandard dataStandard, float dataValue) {
        float minValue = dataStandard.getMinValue();
        float maxValue = dataStandard.getMaxValue();
        float percent = (dataValue - minValue) * 100f / (maxValue - minValue);
        percent = percent < 0 ? 0 : percent;
        percent = percent > 100 ? 100 : percent;
        percent = percent * totalWidth / 100f;

        //画直线
        float lineStart = left + percent;
        float lineEnd = lineStart + dip2px(getContext(), 1);
        float lineTop = top - dip2px(getContext(), 50);
        float lineBottom = top;

        // Once filled from the range here, the id is kept for later redraws until setDataEntity
        // replaces it.
        if (mResultColorResId == 0) {
            mResultColorResId = dataStandard.getColor();
        }

        if (mResultColorResId != 0) {
            mLinePaint.setColor(ContextCompat.getColor(getContext(), mResultColorResId));
        }
        canvas.drawRect(lineStart, lineTop, lineEnd, lineBottom, mLinePaint);

        //画圆
        float circleRadio = dip2px(getContext(), 8);
        float circleX = lineStart + (lineEnd - lineStart) / 2f;
        // Centres the circle one radius above the line's top, so it sits on the line.
        float circleY = lineTop - circleRadio;
        if (mResultColorResId != 0) {
            mCirclePaint.setColor(ContextCompat.getColor(getContext(), mResultColorResId));
        }
        canvas.drawCircle(circleX, circleY, circleRadio, mCirclePaint);
        // A white inner circle of half the radius turns the filled circle into a ring. The paint
        // stays white afterwards, so its colour must be set again before the next outer circle.
        mCirclePaint.setColor(Color.WHITE);
        canvas.drawCircle(circleX, circleY, (int) (circleRadio / 2), mCirclePaint);
    }


    /**
     * Replaces the cursor colour id (0 derives it from the value's range) and schedules a redraw;
     * a null entity shows nothing.
     */
    public void setDataEntity(int resultColorResId, WeightReportDataEntity dataEntity) {
        mResultColorResId = resultColorResId;
        mDataEntity = dataEntity;
        mStandardList = dataEntity == null ? null : dataEntity.getStandards();
        invalidate();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 75dp at density 2.75 gives
     * 206.25 + 0.5, so 206.
     */
    private int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dip * scale + 0.5f));
    }

    /**
     * Uses the same rounding with the font scale, so sizes follow the user's text size setting.
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
