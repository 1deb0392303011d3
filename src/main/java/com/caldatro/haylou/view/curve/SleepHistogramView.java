/*
 * Draws a sleep chart in one of two modes. setDatas builds a daily timeline: each run of
 * consecutive records with the same sleep type becomes one band, with a width proportional to its
 * share of the day and a height set by the type. setStatisticsDatas reads its list as deep, light
 * and wake triples and builds stacked bars scaled to the largest total; a tap on a bar shows that
 * bar's total in a bubble. Both setters read the axis geometry that onMeasure and onSizeChanged
 * compute, so they give correct positions only after layout. onDraw then paints from the shared
 * rectFS, map, mapDur and cts collections.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepHistogramView extends View {
    Paint mPaint;
    /**
     * Rectangles that onDraw paints, rebuilt by each setter; null or empty makes onDraw show the
     * empty-state bitmap instead.
     */
    private List<RectF> rectFS;
    /**
     * cHeight is the usable bar height between the dashed top and bottom lines, less two line
     * widths; cWidth is the horizontal span between the left and right margins.
     */
    private float cHeight, cWidth;
    private int mWidth, mHeight;
    /**
     * The four axis corners are recomputed on every measure and size change; all rectangle and
     * label positions are derived from them.
     */
    private PointF lbPf;//左下角坐标
    private PointF rbPf;
    private PointF ltPf;
    private PointF rtPf;
    /**
     * Sleep type of each daily band, read by drawRect to pick its colour; only setDatas fills it.
     */
    Map<RectF, Integer> map = new HashMap<>();//ctype
    /**
     * Keyed by the top (wake) segment of each statistics bar, holding the bar's total; it is the
     * only source of tap targets and bubble text.
     */
    Map<RectF, Integer> mapDur = new HashMap<>();//持续时间
    /**
     * Bar width in statistics mode; also widens the tap hit range in showBubble.
     */
    private int roundRectWidth = 0;//矩形宽度
    private int rectGap;//矩形间距
    private TextView bubbleTv;
    Paint textPaint;
    private int xh = 100;
    private int marginLeftRight = DeviceUtil.dip2px(35);
    private int marginTop = DeviceUtil.dip2px(35);
    private int marginBottom = DeviceUtil.dip2px(65);
    private Paint mLinePaint;
    private float mLineHeight;
    private View bubbleView;
    private Bitmap mEmptyBitmap;
    private Paint mEmptyPaint;
    private Paint markTextPaint;
    int colorWake = getResources().getColor(R.color.color_ff885e);
    int colorLightlty = getResources().getColor(R.color.color_A793FF);
    int colorAsleep = getResources().getColor(R.color.color_5438DC);
    /**
     * Starts true and is set false only by setStatisticsDatas; onDraw, onTouchEvent and
     * drawCoordinateText branch on it.
     */
    private boolean isDayData = true;//是否是每天的历史数据，非统计数据
    private Paint dayPaint;

    private List<CoordinateText> cts = new ArrayList<>();

    /**
     * An axis label with its anchor point. drawCoordinateText sets the alignment from the label's
     * position in the list.
     */
    static class CoordinateText {
        public CoordinateText(PointF p, String text, int xOrY) {
            this.p = p;
            this.text = text;
            this.xOrY = xOrY;
        }

        int xOrY = 0;
        PointF p;
        String text;

    }

    public SleepHistogramView(Context context) {
        super(context);
        init();
    }

    public SleepHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Takes the spec sizes as given and derives the margins, corners and plot size from them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        //1.计算控件总宽度,总高度
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        int[] maxHeight = DeviceUtil.getTextWh(Utils.getString(R.string.sleep_dead), markTextPaint);//深睡眠
        //先计算坐标轴的宽度
        lbPf = new PointF(marginLeftRight, mHeight - marginBottom);
        rbPf = new PointF(mWidth - marginLeftRight, mHeight - marginBottom);
        ltPf = new PointF(marginLeftRight, marginTop);
        rtPf = new PointF(mWidth - marginLeftRight, marginTop);
        //纵纵轴高度
        cHeight = lbPf.y - ltPf.y - mLineHeight * 2;
        cWidth = rbPf.x - lbPf.x;

        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Repeats the geometry from onMeasure with the final size, so setters called later use the
     * laid-out dimensions.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mHeight = h;
        mWidth = w;
        //1.计算控件总宽度,总高度

        int[] maxHeight = DeviceUtil.getTextWh(Utils.getString(R.string.sleep_dead), markTextPaint);//深睡眠
        //先计算坐标轴的宽度
        lbPf = new PointF(marginLeftRight, h - marginBottom);
        rbPf = new PointF(w - marginLeftRight, h - marginBottom);
        ltPf = new PointF(marginLeftRight, marginTop);
        rtPf = new PointF(w - marginLeftRight, marginTop);
        //纵纵轴高度
        cHeight = lbPf.y - ltPf.y - mLineHeight * 2;
        cWidth = rbPf.x - lbPf.x;


    }

    private void init() {
        mLineHeight = DeviceUtil.dip2px(1);
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(getResources().getColor(R.color.color_FE622D));

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(4);
        textPaint.setColor(getResources().getColor(R.color.color_white_4d));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(getResources().getDimension(R.dimen.sp_12));


        markTextPaint = new Paint();
        markTextPaint.setColor(Color.parseColor("#4dffffff"));
        markTextPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
        markTextPaint.setTextAlign(Paint.Align.LEFT);

        // This bubble is replaced in drawBubbleView, which inflates its own layout each time it
        // draws.
        bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.view_bubble_sleep, null);
        bubbleTv = bubbleView.findViewById(R.id.tvValue);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_chart_layout, null);
        // The empty-state layout is rendered to a bitmap once here, then reused on each empty
        // draw.
        mEmptyBitmap = CommonUtil.getViewBitmap(emptyView);

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        // 2dp dash followed by a 2dp gap for the top and bottom guide lines.
        PathEffect effect = new DashPathEffect(new float[]{DeviceUtil.dip2px(2), DeviceUtil.dip2px(2)}, 0);
        mLinePaint.setPathEffect(effect);
        mLinePaint.setColor(getResources().getColor(R.color.line_color));
        mLinePaint.setStrokeWidth(1);

        dayPaint = new Paint();
        dayPaint.setColor(getResources().getColor(R.color.color_FE622D));
        dayPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }


    /**
     * Replaces the chart with stacked bars and switches the view into statistics mode, even when
     * the list is empty.
     */
    public void setStatisticsDatas(List<ICurveData> data) {
        isDayData = false;
        // An empty list nulls rectFS, so onDraw falls back to the empty-state bitmap.
        if (data == null || data.size() == 0) {
            rectFS = null;
            postInvalidate();
            return;
        }
        List<ICurveData> dataDeep = new ArrayList<>();//深
        List<ICurveData> dataLight = new ArrayList<>();//浅
        List<ICurveData> dataWake = new ArrayList<>();//醒
        // Items are split by index modulo 3. For six items, indexes 0 and 3 are deep, 1 and 4
        // light, and 2 and 5 wake, giving two bars.
        for (int i = 0; i < data.size(); i++) {
            int sleepStage = i % 3;
            if (sleepStage == 0) {
                dataDeep.add(data.get(i));
            } else if (sleepStage == 1) {
                dataLight.add(data.get(i));
            } else {
                dataWake.add(data.get(i));
            }
        }

        int maxNum = 0;

        // Finds the largest bar total, which sets the full chart height. All three lists are
        // indexed by dataDeep's index, so the input size is expected to be a multiple of three.
        for (int i = 0; i < dataDeep.size(); i++) {
            int y = dataDeep.get(i).getY() + dataLight.get(i).getY() + dataWake.get(i).getY();
            if (y > maxNum) {
                maxNum = y;
            }
        }

        if (rectFS == null) {
            rectFS = new ArrayList<>();
        }
        // Clears the previous bars, labels, durations and selected bubble before rebuilding.
        rectFS.clear();
        cts.clear();
        mapDur.clear();
        rectFBubble = null;
        // With all totals zero, rectFS stays empty and the empty state is drawn.
        if (maxNum == 0) {
            postInvalidate();
            return;
        }
        //两柱子之间的间距
        roundRectWidth = DeviceUtil.dip2px(7.5f);//矩形宽度
        // Divides the space left after the bars among the gaps. If a gap would be 6dp or less, the
        // bars narrow to 4.5dp.
        rectGap = (mWidth - 2 * marginLeftRight - roundRectWidth * dataDeep.size()) / Math.max(1, dataDeep.size() - 1);//矩形间距
        if (rectGap <= DeviceUtil.dip2px(6)) {
            roundRectWidth = DeviceUtil.dip2px(4.5f);
            rectGap = DeviceUtil.dip2px(6);
        }

        // Bars are centred on evenly spaced points that span cWidth. For example, cWidth 300 with
        // 7 bars gives a step of 50, so bar 3 is centred at ltPf.x + 150.
        float barStep = NumUtil.devide(cWidth, dataDeep.size() - 1, 3);

        for (int i = 0; i < dataDeep.size(); i++) {
            int y0 = dataDeep.get(i).getY();//深睡眠
            int y1 = dataLight.get(i).getY();//浅睡眠
            int y2 = dataWake.get(i).getY();//醒来时间
            int y = y0 + y1 + y2;//总时间
            float cy = 0;
            if (maxNum == 0) {//当天无数据

            } else {
                // Scales the bar's total height to the tallest bar. With cHeight 200, maxNum 480
                // and y 240, cy is 100.
                cy = NumUtil.devide(cHeight * y, maxNum, 2);//Y轴单位
            }

            //计算矩形坐标
            float sx = ltPf.x + i * barStep - NumUtil.devide(roundRectWidth, 2f, 2);
            // sx moves left by half the bar width so the bar is centred on its step point.
            float ex = sx + roundRectWidth;

            //x轴数据
            if (!TextUtils.isEmpty(dataDeep.get(i).getXValue())) {
                // Places the label under the bar's centre: one sample text height plus 5dp below
                // the axis.
                float x_s = sx + NumUtil.devide(roundRectWidth, 2f, 2);
                float x_y = rbPf.y + DeviceUtil.getTextWh("88", textPaint)[1] + DeviceUtil.dip2px(5);
                PointF p = new PointF(x_s, x_y);
                cts.add(new CoordinateText(p, dataDeep.get(i).getXValue(), 0));
            }

            // A zero total still adds three empty rects, which keeps the index modulo 3 in
            // drawStatisticsRect matched to the right stage.
            if (maxNum == 0 || cy == 0) {
                RectF rectFSt = new RectF(sx, 0, ex, 0);//深睡眠
                rectFS.add(rectFSt);
                RectF rectFLy = new RectF(sx, 0, ex, 0);//浅睡眠
                rectFS.add(rectFLy);
                RectF rectFWa = new RectF(sx, 0, ex, 0);//醒来时间
                rectFS.add(rectFWa);
            } else {
                // Segments stack upward from just above the axis, each with a share of cy equal to
                // its share of y. With cy 100, y 240 and y0 120, the deep segment is 50 tall.
                float dsy = lbPf.y - mLineHeight;//深睡眠y坐标 从底部开始画
                float ey = dsy - (y == 0 ? 0 : NumUtil.devide(y0 * cy, y, 2));
                RectF rectFSt = new RectF(sx, ey, ex, dsy);//深睡眠
                rectFS.add(rectFSt);

                dsy = ey;
                ey = dsy - (y == 0 ? 0 : NumUtil.devide(y1 * cy, y, 2));
                RectF rectFLy = new RectF(sx, ey, ex, dsy);//浅睡眠
                rectFS.add(rectFLy);

                dsy = ey;
                ey = dsy - (y == 0 ? 0 : NumUtil.devide(y2 * cy, y, 2));
                RectF rectFWa = new RectF(sx, ey, ex, dsy);//醒来时间
                rectFS.add(rectFWa);
                // The top segment's top is the bar's top, so the bubble anchors there.
                mapDur.put(rectFWa, y);
            }
        }


        postInvalidate();
    }


    /**
     * Builds the daily timeline and leaves the mode flag unchanged. It does nothing until the view
     * has a size.
     */
    public void setDatas(List<ICurveData> datas) {


        // Without a size, the corner points are not set yet and every position would be wrong.
        if (mHeight == 0 || mWidth == 0) {
            return;
        }
        hasHorizontal = false;

        if (rectFS == null) {
            rectFS = new ArrayList<>();
        }
        rectFS.clear();
        map.clear();
        cts.clear();
        int allTime = 0;//一天总时间
        // The total of all durations is the denominator for each band's width.
        for (int i = 0; i < datas.size(); i++) {
            ICurveData data = datas.get(i);
            int y = (int) data.getY();
            allTime = allTime + y;
        }

        float sx = ltPf.x;//初始矩形左边x坐标
        // The plot is split into three equal bands. mh1, mh2 and mh3 are the band edges, going up
        // from the axis.
        float bandHeight = cHeight / 3;//高度/3
        float sy = rbPf.y - mLineHeight;//y坐标起始位置
        float ex = 0;//矩形右边x坐标
        float mh1 = sy - bandHeight;//y坐标
        float mh2 = mh1 - bandHeight;
        float mh3 = mh2 - bandHeight;
        int ctype = -1;
        int time = 0;

        // Runs one pass past the end with null data, so the last run of the same type is closed
        // and drawn.
        for (int i = 0; i <= datas.size(); i++) {
            ICurveData data = i < datas.size() ? datas.get(i) : null;
            int ctp = data == null ? -1 : data.getSleepType();
            if (ctype != -1) {
                if (ctype != ctp) {//类型变化或最后一条时生成矩形
                    // Band width is cWidth times the run's share of the total. For types [1,1,2]
                    // with durations 30, 30 and 60 and cWidth 240, the type-1 run is 120 wide and
                    // the type-2 run is 120 wide.
                    ex = sx + NumUtil.devide(cWidth * time, allTime, 5);//x坐标
                    // Type 1 fills the bottom band, types 2 and 4 the middle band, and types 0 and
                    // 3 the top band.
                    switch (ctype) {
                        case 0: {//无数据
                            RectF rect = new RectF(sx, mh3, ex, mh2);
                            rectFS.add(rect);
                            map.put(rect, ctype);
                        }
                        break;
                        case 1: {//深睡眠
                            RectF rect = new RectF(sx, mh1, ex, sy);
                            rectFS.add(rect);
                            map.put(rect, ctype);
                        }
                        break;
                        case 2: {//浅睡眠
                            RectF rect = new RectF(sx, mh2, ex, mh1);
                            rectFS.add(rect);
                            map.put(rect, ctype);
                        }
                        break;
                        case 3: {//醒来
                            RectF rect = new RectF(sx, mh3, ex, mh2);
                            rectFS.add(rect);
                            map.put(rect, ctype);
                        }
                        break;
                        case 4: {
                            RectF rect = new RectF(sx, mh2, ex, mh1);
                            rectFS.add(rect);
                            map.put(rect, ctype);
                        }
                        break;
                        // Unknown types get a zero-height rect, which keeps the x position
                        // advancing without drawing anything.
                        default: {
                            RectF rect = new RectF(sx, 0, ex, 0);
                            rectFS.add(rect);
                            map.put(rect, ctype);
                        }
                        break;
                    }
                    // The next run starts where this one ended, so the bands tile the width with
                    // no gaps.
                    sx = ex;
                    ctype = ctp;
                    time = 0;
                }
            }
            if (data == null) {
                break;
            }
            ctype = ctp;
            time = time + (int) data.getY();
            // The first record's label is anchored at the left axis edge.
            if (i == 0) {
                PointF p = new PointF(ltPf.x, rbPf.y + DeviceUtil.getTextWh("88", textPaint)[1] + DeviceUtil.dip2px(5));
                cts.add(new CoordinateText(p, data.getXValue(), 0));
            }
            // The last record's label is anchored at the right axis edge.
            if (i == datas.size() - 1) {//剩余坐标尺画上去
                PointF p = new PointF(rbPf.x, rbPf.y + DeviceUtil.getTextWh("88", textPaint)[1] + DeviceUtil.dip2px(5));
                cts.add(new CoordinateText(p, data.getXValue(), 0));
            }
        }


        postInvalidate();
    }


    boolean hasHorizontal = false;

    /**
     * Adds a label 6dp below the axis at the given x, skipping records with empty text.
     */
    private void addCtx(ICurveData data, float sx) {
        if (!TextUtils.isEmpty(data.getXValue())) {
            float x_y = rbPf.y + DeviceUtil.dip2px(6);
            PointF p = new PointF(sx, x_y);
            cts.add(new CoordinateText(p, data.getXValue(), 0));
        }
    }


    /**
     * Layering order: legend, guide lines, bars, bubble, then labels on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (rectFS == null || rectFS.size() == 0) {
            drawEmptyView(canvas);
            return;
        }
        drawMark(canvas);

        // The dashed lines mark the top and bottom of the plot area.
        canvas.drawLine(ltPf.x, ltPf.y, rtPf.x, rtPf.y, mLinePaint);
        canvas.drawLine(ltPf.x, lbPf.y, rtPf.x, rbPf.y, mLinePaint);
        if (isDayData) {
            drawRect(canvas);
        } else {
            drawStatisticsRect(canvas);
            drawBubbleView(canvas);

        }

        // Labels are drawn last so bars never cover them.
        drawCoordinateText(canvas);
    }


    float dx;
    float dy;
    float ux;
    float uy;


    /**
     * Statistics mode records down and up points and resolves the tap on release; daily mode keeps
     * the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDayData) {
            return super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dx = event.getX();
                    dy = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    ux = event.getX();
                    uy = event.getY();
                    showBubble();
                    break;
            }
            // Returning true claims the gesture from ACTION_DOWN onward, so ACTION_UP is delivered
            // here.
            return true;
        }

    }

    RectF rectFBubble = null;

    /**
     * Chooses the bar by the release x only. A miss clears the selection, which hides the bubble.
     */
    private void showBubble() {
        rectFBubble = null;
        for (RectF rect : mapDur.keySet()) {
            // Widens the hit range by one bar width on each side. A bar with left 100 and width 20
            // accepts x in [80, 140).
            float rl = rect.left - roundRectWidth / 1;
            float rr = rect.right + roundRectWidth / 1;
            if (ux >= rl && ux < rr) {
                rectFBubble = rect;
                break;

            }

        }
        // Redraws so the bubble appears, moves or disappears.
        postInvalidate();
    }

    /**
     * 绘制气泡
     *
     * @param canvas
     */
    private void drawBubbleView(Canvas canvas) {
        // Inflates a fresh bubble layout on each draw and renders it to a bitmap.
        if (rectFBubble == null) {
            return;
        }

        bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.view_bubble_step, null);
        bubbleTv = bubbleView.findViewById(R.id.tvValue);

        // Divides the total by 60, to one decimal place. For example, 450 gives "7.5h".
        String text = NumUtil.devide(mapDur.get(rectFBubble).intValue(), 60f, 1) + "h";
        bubbleTv.setText(text);
        Bitmap bubble = CommonUtil.getViewBitmap(bubbleView);
        if (bubble != null) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(1);
            // Draws a white 22dp stem up from the centre of the bar's top.
            canvas.drawLine(rectFBubble.left + roundRectWidth / 2, rectFBubble.top, rectFBubble.left + roundRectWidth / 2, rectFBubble.top - DeviceUtil.dip2px(22), paint);
            int width = bubble.getWidth();
            int height = bubble.getHeight();
            // Centres the bubble bitmap on the top end of the stem.
            RectF rectF = new RectF(rectFBubble.left + roundRectWidth / 2 - width / 2f, rectFBubble.top - DeviceUtil.dip2px(22) - height / 2f,
                    rectFBubble.left + roundRectWidth / 2 + width / 2f, rectFBubble.top - DeviceUtil.dip2px(22) + height / 2f);
            canvas.drawBitmap(bubble, null, rectF, mEmptyPaint);

        }
    }

    /**
     * 绘制空状态
     *
     * @param canvas
     */
    private void drawEmptyView(Canvas canvas) {


        // Centres the prerendered empty-state bitmap in the view.
        if (mEmptyBitmap != null) {
            int width = mEmptyBitmap.getWidth();
            int height = mEmptyBitmap.getHeight();
            RectF rectF = new RectF(mWidth / 2 - width / 2f, mHeight / 2 - height / 2f,
                    mWidth / 2 + width / 2f, mHeight / 2 + height / 2f);
            canvas.drawBitmap(mEmptyBitmap, null, rectF, mEmptyPaint);
        }
    }

    //绘制矩形
    private void drawRect(Canvas canvas) {
        // Colours each daily band by its stored type.
        for (RectF rectF : rectFS) {
            int type = map.get(rectF);
            // Type 0 is transparent, 1 deep, 2 and 4 light, and 3 wake; other types keep the
            // previous colour on their zero-height rect.
            switch (type) {
                case 0: {
                    dayPaint.setColor(Color.TRANSPARENT);
                }
                break;
                case 1: {
                    dayPaint.setColor(colorAsleep);
                }
                break;
                case 2:
                case 4: {
                    dayPaint.setColor(colorLightlty);
                }
                break;
                case 3: {
                    dayPaint.setColor(colorWake);
                }
                break;
            }
            canvas.drawRect(rectF, dayPaint);
        }
    }

    /**
     * 绘制统计柱状图
     *
     * @param canvas
     */
    private void drawStatisticsRect(Canvas canvas) {
        // Draws each bar segment with the stage colour that its list position implies.
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_FE622D));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);


        for (int i = 0; i < rectFS.size(); i++) {
            RectF r = rectFS.get(i);
            // The index modulo 3 follows the deep, light, wake order that setStatisticsDatas
            // always adds in.
            int sleepStage = i % 3;
            switch (sleepStage) {
                case 0: {
                    paint.setColor(colorAsleep);
                }
                break;
                case 1: {
                    paint.setColor(colorLightlty);
                }
                break;
                case 2: {
                    paint.setColor(colorWake);

                }
                break;
            }
            // Each segment gets its own rounded corners with a 7.5dp radius.
            canvas.drawRoundRect(r, DeviceUtil.dip2px(7.5f), DeviceUtil.dip2px(7.5f), paint);
            LogUtil.d("drawStatisticsRect--", "top = " + rectFS.get(i).top + ", bottom = " + rectFS.get(i).bottom);
        }


    }

    /**
     * 颜色图例
     *
     * @param canvas
     */

    private void drawMark(Canvas canvas) {
        // Draws the three-entry colour legend along a row 30dp above the view's bottom.
        Paint paint = new Paint();
        int wh = DeviceUtil.dip2px(8);//图标宽
        int rightMargin = DeviceUtil.dip2px(9);//右边间隙
        // Spacing for the next entry is the label width plus the swatch width plus the gap.
        int totalWidth = DeviceUtil.getTextWh(Utils.getString(R.string.sleep_dead), markTextPaint)[0] + wh + rightMargin;//深睡眠
        int leftMargin = DeviceUtil.dip2px(40);
        float top = mHeight - DeviceUtil.dip2px(30);
        float bottom = top + wh;
        int textHeight = DeviceUtil.getTextWh(Utils.getString(R.string.sleep_dead), markTextPaint)[1];
        RectF rectDeep = new RectF(leftMargin, top, leftMargin + wh, bottom);
        paint.setColor(colorAsleep);
        canvas.drawRect(rectDeep, paint);
        // The text starts past the swatch and is vertically centred on it.
        canvas.drawText(Utils.getString(R.string.sleep_dead), leftMargin + wh / 2 + rightMargin, bottom - wh / 2 + textHeight / 2, markTextPaint);

        int totalWidth2 = 0;
        // Labels of at most four characters get an extra 60dp of spacing.
        if (Utils.getString(R.string.sleep_dead).length() > 4){
            totalWidth2 = totalWidth;
        }else {
            totalWidth2 =totalWidth + DeviceUtil.dip2px(60);
        }

        // With density 1, wh 8, gap 9 and a 40px label that gets the extra 60, the next swatch
        // starts at 40 + 4 + 9 + 117 = 170.
        leftMargin = leftMargin + wh / 2 + rightMargin + totalWidth2;//浅睡眠

        RectF rectLight = new RectF(leftMargin, top, leftMargin + wh, bottom);
        paint.setColor(colorLightlty);
        canvas.drawRect(rectLight, paint);
        canvas.drawText(Utils.getString(R.string.sleep_lightly), leftMargin + wh / 2 + rightMargin, bottom - wh / 2 + textHeight / 2, markTextPaint);

        // The wake entry's offset is measured from the light label's width.
        totalWidth = DeviceUtil.getTextWh(Utils.getString(R.string.sleep_lightly), markTextPaint)[0] + wh + rightMargin;//浅睡眠
        if (Utils.getString(R.string.sleep_lightly).length() > 4){
            totalWidth2 = totalWidth;
        }else {
            totalWidth2 =totalWidth + DeviceUtil.dip2px(60);
        }
        leftMargin = leftMargin + wh / 2 + rightMargin + totalWidth2;
        RectF rectAwake = new RectF(leftMargin, top, leftMargin + wh, bottom);
        paint.setColor(colorWake);
        canvas.drawRect(rectAwake, paint);
        canvas.drawText(Utils.getString(R.string.sleep_wake), leftMargin + wh / 2 + rightMargin, bottom - wh / 2 + textHeight / 2, markTextPaint);

    }


    /**
     * 绘制坐标尺
     *
     * @param canvas
     */
    private void drawCoordinateText(Canvas canvas) {

        // Draws the axis labels in list order.
        for (int i = 0; i < cts.size(); i++) {
            CoordinateText ct = cts.get(i);
            // The first label aligns left and the last aligns right, so daily edge labels stay
            // inside the axis.
            if (i == 0) {//对齐方式
                textPaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == cts.size() - 1) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Statistics mode centres every label on its bar and adds a 3dp tick below the axis.
            if (!isDayData) {//画竖线
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint paint = new Paint();
                paint.setStrokeWidth(1);
                paint.setColor(Color.WHITE);
                canvas.drawLine(ct.p.x, rbPf.y, ct.p.x, rbPf.y + DeviceUtil.dip2px(3), paint);
            }
            // The 10px offset moves the text baseline a little below the anchor.
            canvas.drawText(ct.text, ct.p.x, ct.p.y + 10, textPaint);

        }


    }


}
