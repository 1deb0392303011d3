/*
 * Draws a weight reading inside a dashed circle: a dashed ring sized to the shorter side of the
 * view, a bold number at the centre and a smaller unit label placed either to its right or below
 * it, chosen by orientation. onSizeChanged fixes the centre, radius and bounding square that
 * onDraw reads. setCicle swaps in the text colour, weight and unit and requests a redraw, while
 * the builder-style setters only change state used at the next draw.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;

public class CircularWeightView extends View {

    int strokeWidth;

    int orientation = 0;

    int progress = 100;

    int startAngle  = 0 -90;

    private int mCenterX;
    private int mCenterY;
    private int radius = 150;

    private RectF mRectF;
    private Paint mPaint;

    private Paint textPaint;

    /**
     * Holds a colour resource id, not a colour value; onDraw resolves it with getColor, so
     * setCicle must be given an id as well.
     */
    private int color = R.color.color_ff885e;

    int textSizeBig;
    int textSizeSmall;


    int mWidth = 0;

    String weight = "--";

    String weightUnit = "kg";

    public CircularWeightView(Context context) {
        super(context);
        init();
    }

    public CircularWeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularWeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        strokeWidth = DeviceUtil.dip2px(8f);

        // Only the number and unit text use this colour; the ring keeps the colour set on mPaint
        // below.
        color = R.color.color_f8f8f8;

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sp_10));

        mPaint=new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(getResources().getColor(R.color.color_ff885e));

        //设置绘制属性
        mPaint.setAntiAlias(true);  // 设置抗锯齿，避免边缘参差不齐
        mPaint.setStyle(Paint.Style.STROKE);  // 设置空心（注意：默认值为实心）

        //虚线设置
        PathEffect pathEffect=new DashPathEffect(new float[]{8,8},1);//分别设置刻度和间隔的宽度.
        mPaint.setPathEffect(pathEffect);

        mRectF = new RectF();

        textSizeBig = DeviceUtil.dip2px(32);
        textSizeSmall = DeviceUtil.dip2px(15);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The ring is sized from the shorter side so it fits non-square views, while the centre
        // uses the full width and height; e.g. 300x200 px with a 24 px stroke gives radius
        // 100-24=76 centred at (150,100).
        int width = w > h ? h:w;

        // Kept so setStrokeWidth can recompute the radius later without a new size pass.
        mWidth = width;

        //设置圆的参数
        radius = (int) (width/2 - mPaint.getStrokeWidth());
        // 求出圆的中心坐标xy
        mCenterX = w/2;
        mCenterY = h/2;
        // 圆的外接矩形，用于文字居中
        mRectF.set(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mCenterX, mCenterY, radius, mPaint);

        textPaint.setTextSize(textSizeBig);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(this.getResources().getColor(color));
        // 无数据时按 "888" 的尺寸测量
        String textToMeasure = "--".equals(weight) ? "888" : weight;
        // The measured size positions the unit label; using "888" for the empty marker keeps the
        // unit where a three-digit reading would put it.
        int[] rect = DeviceUtil.getTextWh(textToMeasure,textPaint);

        textPaint.setTextSize(textSizeSmall);
        int[] rectTip = DeviceUtil.getTextWh(weightUnit,textPaint);

        if(orientation == 0)
        {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSizeBig);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();//用于获取文字到基线的位置bottom/descent
            // Baseline that centres the font's full top-to-bottom box on the ring centre: centre
            // plus half the box height, minus the part that hangs below the baseline.
            float baseline = mRectF.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

            canvas.drawText( weight + "",  mRectF.centerX(),baseline, textPaint);

            //weightunit
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextSize(textSizeSmall);
            int offx = DeviceUtil.dip2px(4);
            // The unit starts 4dp past the right edge of the measured number (half its width from
            // centre) and sits on a baseline half the number's height below centre.
            canvas.drawText(weightUnit,mCenterX + rect[0]/2 + offx,mCenterY +rect[1]/2 ,textPaint);
        }
        else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(textSizeBig);
            // Vertical layout: the number's baseline is half its measured height below centre, and
            // the unit is centred under it, lower by its own height plus 7dp.
            canvas.drawText(weight + "",mCenterX,mCenterY +rect[1]/2 ,textPaint);
            //weightunit
            int offY = DeviceUtil.dip2px(7);
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextSize(textSizeSmall);
            canvas.drawText(weightUnit,mCenterX,mCenterY+ rect[1]/2 + rectTip[1] + offY,textPaint);
        }
    }


    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void setCicle(int color,String weight,String weightUnit){
        this.color = color;
        this.weight = weight;
        this.weightUnit = weightUnit;
        postInvalidate();
    }



    public CircularWeightView setStrokeWidth(int strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        mPaint.setStrokeWidth(strokeWidth);
        // Uses the size saved by the last onSizeChanged, so a thicker stroke shrinks the ring
        // inward instead of spilling out of the view.
        radius = (int) (mWidth/2 - mPaint.getStrokeWidth());
        mRectF.set(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
        return this;
    }

    public CircularWeightView setOrientation(int orientation)
    {
        this.orientation = orientation;
        return this;
    }

    public CircularWeightView setProgress(int progress)
    {
        this.progress = progress;
        return this;
    }

    /**
     * Sizes are truncated to whole pixels; like setOrientation, this does not redraw, so the
     * change shows at the next draw.
     */
    public CircularWeightView setTextSize(float size,float sizeSmall)
    {
        this.textSizeBig = (int) size;
       this.textSizeSmall = (int) sizeSmall;
        return this;
    }




}
