/*
 * Draws a circular gauge: a full background ring, an outer progress arc followed by an inner arc
 * that continues where the outer one stops, a filled centre dot with a pointer, and an optional
 * centre bitmap. Colours, widths, start angle, centre image and the hide flag are read once from
 * XML attributes into paints at construction. Callers then pass fractions to setPercent, which
 * turns them into degrees and requests a redraw that onDraw renders from those fields.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.zxing.DisplayUtil;

public class CircleProgressView extends View {

    // 外环尺寸
    private float mOuterRingWidth;
    // 外环颜色
    private int mOuterRingColor;
    // 内环尺寸
    private float mInnerRingWidth;
    // 内环颜色
    private int mInnerRingColor;
    // 底环尺寸
    private float mBgRingWidth;
    // 底环颜色
    private int mBgRingColor;
    // 外环起始角度
    private float mOuterRingStartAngle;
    // 外环进度
    private float mOuterProgress;
    // 内环进度
    private float mInnerProgress;
    // 是否隐藏外环
    private boolean mIsHiddenOuterRing;
    // 中心图片资源ID
    private int mCenterImgResId;



    private Paint mInnerRingPaint;//内环画笔

    private Paint mOuterRingPaint;//外环画笔

    private Paint mBgRingPaint;//底环画笔

    private Paint mCentImagePaint;//中央画笔

    public CircleProgressView(Context context) {

        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Paints are built here once from the attribute values; no other code in this view changes
        // their colours or widths afterwards.
        init(context, attrs);//初始化相关数据
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, whatever the mode, so with wrap_content the view fills
        // what the parent offers; nothing forces a square, so a non-square size draws an oval
        // ring.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize,heightSize);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Degrees as Canvas.drawArc reads them: 0 is the 3 o'clock position and positive sweeps
        // run clockwise.
        mOuterRingStartAngle = typedArray.getFloat(R.styleable.CircleProgressView_outerRingStartAngle, 0);
        mInnerRingColor = typedArray.getColor(R.styleable.CircleProgressView_innerRingColor, getResources().getColor(R.color.color_ff946e));
        // Widths are read as plain floats rather than dimensions, so XML values are used as
        // pixels; only the defaults go through DisplayUtil.dip2px.
        mInnerRingWidth = typedArray.getFloat(R.styleable.CircleProgressView_innerRingWidth, DisplayUtil.dip2px(5.5f));
        mOuterRingColor = typedArray.getColor(R.styleable.CircleProgressView_outerRingColor, getResources().getColor(R.color.color_ff946e));
        mOuterRingWidth = typedArray.getFloat(R.styleable.CircleProgressView_outerRingWidth, DisplayUtil.dip2px(6.5f));
        mBgRingColor = typedArray.getColor(R.styleable.CircleProgressView_bgRingColor, getResources().getColor(R.color.color_f7f7f7));
        mBgRingWidth = typedArray.getFloat(R.styleable.CircleProgressView_bgRingWidth, DisplayUtil.dip2px(3.5f));
        mIsHiddenOuterRing = typedArray.getBoolean(R.styleable.CircleProgressView_isHiddenOuterRing, false);
        mCenterImgResId = typedArray.getResourceId(R.styleable.CircleProgressView_centerImg, 0);
        typedArray.recycle();

        mBgRingPaint = new Paint();
        mBgRingPaint.setAntiAlias(true);
        mBgRingPaint.setStrokeWidth(mBgRingWidth);
        mBgRingPaint.setColor(mBgRingColor);
        mBgRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgRingPaint.setStyle(Paint.Style.STROKE);

        mInnerRingPaint = new Paint();
        mInnerRingPaint.setAntiAlias(true);
        mInnerRingPaint.setStrokeWidth(mInnerRingWidth);
        mInnerRingPaint.setColor(mInnerRingColor);
        mInnerRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mInnerRingPaint.setStyle(Paint.Style.STROKE);

        mOuterRingPaint = new Paint();
        mOuterRingPaint.setAntiAlias(true);
        mOuterRingPaint.setStrokeWidth(mOuterRingWidth);
        mOuterRingPaint.setColor(mOuterRingColor);
        mOuterRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mOuterRingPaint.setStyle(Paint.Style.STROKE);


        mCentImagePaint = new Paint();
        mCentImagePaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);


        // The oval is inset by half the outer stroke width so that stroke, centred on the path,
        // stays inside the view; e.g. 200x200 px with a 20 px outer width gives an oval from 10 to
        // 190 on both axes.
        float oval_right = getWidth() - mOuterRingWidth / 2;
        float oval_bottom = getHeight() - mOuterRingWidth / 2;
        float oval_left = mOuterRingWidth / 2;
        float oval_top = mOuterRingWidth / 2;



        RectF oval = new RectF(oval_left, oval_top, oval_right, oval_bottom);

        canvas.drawArc(oval,0,360,false,mBgRingPaint);//画底环


        // When set, both progress arcs are skipped, not only the outer one; the background ring,
        // dot and pointer still draw.
        if (!mIsHiddenOuterRing) {

            // The inner arc starts where the outer arc ends and is drawn first so the outer arc
            // paints over their join; with start 0, outer 90 and inner 180 the outer covers 0–90°
            // and the inner 90–270°.
            canvas.drawArc(oval, mOuterRingStartAngle + mOuterProgress, mInnerProgress, false, mInnerRingPaint);//画内环
            canvas.drawArc(oval, mOuterRingStartAngle, mOuterProgress, false, mOuterRingPaint);//画外环

        }


        // A copy, so the dot and pointer share the outer colour without switching mOuterRingPaint
        // to fill style.
        Paint pointerPaint = new Paint(mOuterRingPaint);

        int circleX = getWidth()/2;
        int circleY = getHeight()/2;

        pointerPaint.setStyle(Paint.Style.FILL);//画中心圆点
        pointerPaint.setStrokeWidth(DeviceUtil.dip2px(2f));
        canvas.drawCircle(circleX,circleY, DeviceUtil.dip2px(2.5f),pointerPaint);




        pointerPaint.setStrokeWidth(DeviceUtil.dip2px(1f));//画指针
        // The pointer angle is the outer progress measured clockwise from 12 o'clock, apart from
        // mOuterRingStartAngle, and its length is a quarter of the view width; at 90° in a 200x200
        // view it runs from (100,100) to (150,100).
        canvas.drawLine(circleX,circleY,(float) (circleX+0.5*circleX*Math.sin(mOuterProgress*Math.PI/180)), (float) (circleY-0.5*circleX*Math.cos(mOuterProgress*Math.PI/180)),pointerPaint);



        if (mCenterImgResId != 0) {//画中心图标

            // The cast needs the resource to be a bitmap image; a vector or shape drawable would
            // not be a BitmapDrawable.
            BitmapDrawable centerDrawable = (BitmapDrawable)this.getResources().getDrawable(mCenterImgResId);
            Bitmap centerBitmap = centerDrawable.getBitmap();

            int bw = centerBitmap.getWidth();
            int bh = centerBitmap.getHeight();


            // The bitmap is placed at its own pixel size, centred in the view, with no scaling to
            // fit inside the ring.
            float drawLeft = getWidth() / 2f - bw / 2f;
            float drawRight = getWidth() / 2f + bw / 2f;
            float drawTop = getHeight() / 2f - bh / 2f;
            float drawBottom = getHeight() / 2f + bh / 2f;


            RectF rectF = new RectF(drawLeft, drawTop, drawRight, drawBottom);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(centerBitmap, null, rectF, mCentImagePaint);


        }

    }


    public void setPercent(float outer, float inner) {

        // Arguments are fractions of a full turn: 0.25 becomes 90° of arc; values above 1 or below
        // 0 are not clamped.
        this.mOuterProgress = (outer * 360);
        this.mInnerProgress = (inner * 360);

        invalidate();
    }


}
