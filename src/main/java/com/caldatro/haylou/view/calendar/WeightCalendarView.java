/*
 * Draws each day cell for a month view of the com.haibin.calendarview library. The selected day
 * gets a filled blue circle and days with a scheme get a dot below the number. Today gets a thin
 * ring, and the number uses a paint chosen by selection, scheme, month and range. The library
 * calls these draw hooks for each cell with its top-left corner, and the cell size, text baseline
 * and text paints are inherited from MonthView.
 */
package com.caldatro.haylou.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.caldatro.haylou.R;

public class WeightCalendarView extends MonthView {

    private int mPadding;

    private Paint mTextPaint = new Paint();
    private float mRadio;
    private float mSchemeBaseLine;
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mSchemeCirclePaint;
    private Paint mSchemePointPaint;
    public WeightCalendarView(Context context) {
        super(context);

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);

        mRadio = dipToPx(getContext(), 0);
        // A 1 dp inset that keeps the selection circle and today ring inside the cell.
        mPadding = dipToPx(getContext(), 1);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);




        mSchemeCirclePaint = new Paint();
        mSchemeCirclePaint.setStyle(Paint.Style.STROKE);
        mSchemeCirclePaint.setAntiAlias(true);
        mSchemeCirclePaint.setStrokeWidth(dipToPx(getContext(),1));


        mSchemePointPaint = new Paint();
        mSchemePointPaint.setAntiAlias(true);
        // Stroke width is in pixels, not dp; with the round cap, drawPoint draws a filled dot 12
        // px across.
        mSchemePointPaint.setStrokeWidth(12);
        mSchemePointPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(getResources().getColor(R.color.color_558BFF));
        // Centred in the cell with a radius of half the cell height minus the padding; the today
        // ring in onDrawText uses the same size, so the two coincide.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mItemHeight / 2f - mPadding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());

        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, y + mPadding + mRadio, mRadio, mSchemeBasicPaint);
        mSchemePointPaint.setColor(getResources().getColor(R.color.color_558bff));
        // The dot is centred horizontally, and its vertical offset uses mItemWidth, not
        // mItemHeight, so its height in the cell follows the cell width.
        canvas.drawPoint(x + mItemWidth / 2f , y + mItemWidth * 3 / 4f,mSchemePointPaint);

    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y ;
        float baselineY = mTextBaseLine + top;
        boolean isInRange = isInRange(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            if (hasScheme) {
                // On the selected day the dot is drawn white so it stands out on the blue
                // selection circle.
                mSchemePointPaint.setColor(getResources().getColor(R.color.white));
                canvas.drawPoint(x + mItemWidth / 2f , y + mItemWidth * 3 / 4f,mSchemePointPaint);
            }

        } else{
            if (hasScheme) {
                //已标记的日期使用标记文字画笔
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                // Today takes precedence over month colouring; otherwise days outside the shown
                // month or the allowed range use the other-month paint.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }

        }
//    绘制当前日期选中效果的圈圈
        if (calendar.isCurrentDay()) {
            // Drawn for today whether or not it is selected, as a 1 dp stroke.
            mSchemeCirclePaint.setColor(getResources().getColor(R.color.color_558bff));
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mItemHeight / 2f - mPadding, mSchemeCirclePaint);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1 dp at density 2.75 gives
     * 3.25, stored as 3.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
