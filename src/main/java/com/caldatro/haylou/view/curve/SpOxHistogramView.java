/*
 * Draws a blood-oxygen chart over a fixed 80 to 100 band, either as one dot per reading across a
 * 24-hour day or as one bar or dot per day for a week or month. A setter turns each data item into
 * screen geometry (dot points, bar rectangles, axis labels) and an x-keyed lookup map, then
 * requests a redraw; onDraw paints from those stored lists. The setters need the view to be sized
 * first, because onSizeChanged computes the plot corners they read, and they return early while
 * width plus height is zero. Lifting a finger inside the plot picks the nearest stored x and shows
 * a bubble with that item's values.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.home.SpO2CurveData;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述	      自定义血氧chart
 *
 */

public class SpOxHistogramView extends View {

    /**
     * Rebuilt by inflating the bubble layout on every draw while a bubble is shown; only
     * drawBubbleView uses them.
     */
    private TextView bubbleTv, tvTime;

    private View bubbleView;


    /**
     * The four margins default here, but init overwrites them from XML attributes with the same
     * defaults; they inset the plot area from the view edges.
     */
    private int marginTop = DeviceUtil.dip2px(70);

    private int marginBottom = DeviceUtil.dip2px(30);

    private int marginLeft = DeviceUtil.dip2px(35);

    private int marginRight = DeviceUtil.dip2px(35);

    /**
     * Corners of the plot area (left-bottom, right-bottom, left-top, right-top), set in
     * onSizeChanged; every setter and draw method reads them, so they are null until the first
     * layout.
     */
    private PointF lbPf;
    private PointF rbPf;
    private PointF ltPf;
    private PointF rtPf;
    private int dot_radiu;

    private int rectColor;

    /**
     * Plot area height and width in pixels, derived from the corners.
     */
    private float cHeight, cWidth;

    private int mWidth, mHeight;
    /**
     * Bars for week or month data, one per day whose minimum and maximum differ.
     */
    private List<RectF> rectFS = new ArrayList<>();

    /**
     * Dot centers: day readings, or week or month days whose minimum equals their maximum.
     */
    private List<PointF> cicles = new ArrayList<>();

    private List<CoordinateText> mYcoords = new ArrayList<>();
    private List<CoordinateText> mXcoords = new ArrayList<>();

    private int cicleColorNomal;
    private int cicleColorLow;

    private int coordinate_text_color;

    /**
     * Number of Y ticks; with the 80 to 100 range this gives labels 80, 90 and 100.
     */
    private static final int coordinateYnum = 3;

    /**
     * Stays true until a setter places at least one dot or bar in range; onDraw then shows the
     * empty bitmap, unless hour lines are drawn.
     */
    private boolean isEmpty = true;
    boolean mFromeHome = false;

    private Paint mRectPaint, guidePaint;
    private Paint mTextPaint;
    private Paint mLinePaint;

    private Paint mEmptyPaint;
    private Bitmap mEmptyBitmap;

    private int mRadius;
    private float mRectWidth;

    /**
     * Screen y of the 90 tick, set by getYCoords; dots at or above it use the normal color, dots
     * below it the low color.
     */
    private float middleY;

    /**
     * Maps each item's x position to its data for the tap bubble; it also holds items whose values
     * fall outside 80 to 100, and items that share an x keep only the last one.
     */
    private Map<Float, SpO2CurveData> mapSpo = new HashMap<>();

    /**
     * True after setDayDatas, false after setStatisticsDatas; it picks the bubble text format and
     * whether bars are drawn.
     */
    private boolean isDrawCicle = true;

    private boolean drawHourLine = false;
    private boolean show_ycoordinate = true; // 是否显示中的Y坐标
    private boolean show_guide_bubble = true; // 是否显示手动点击的气泡
    private boolean x_text_aligin_center = true; // 横坐标文字是否居中对齐

    /**
     * init runs here with the XML attributes.
     */
    public SpOxHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SpOxHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpOxHistogramView);
        marginTop = (int) typedArray.getDimension(R.styleable.SpOxHistogramView_canvas_marginTop, DeviceUtil.dip2px(70));
        marginBottom = (int) typedArray.getDimension(R.styleable.SpOxHistogramView_canvas_marginBottom, DeviceUtil.dip2px(30));
        marginLeft = (int) typedArray.getDimension(R.styleable.SpOxHistogramView_canvas_marginLeft, DeviceUtil.dip2px(35));
        marginRight = (int) typedArray.getDimension(R.styleable.SpOxHistogramView_canvas_marginRight, DeviceUtil.dip2px(35));
        dot_radiu = (int) typedArray.getDimension(R.styleable.SpOxHistogramView_dot_radiu, DeviceUtil.dip2px(3));
        drawHourLine = typedArray.getBoolean(R.styleable.SpOxHistogramView_draw_hour_line, false);
        show_guide_bubble = typedArray.getBoolean(R.styleable.SpOxHistogramView_show_guide_bubble, true);
        show_ycoordinate = typedArray.getBoolean(R.styleable.SpOxHistogramView_show_ycoordinate, true);
        x_text_aligin_center = typedArray.getBoolean(R.styleable.SpOxHistogramView_x_text_aligin_center, false);
        cicleColorNomal = typedArray.getColor(R.styleable.SpOxHistogramView_cicle_color_nomal, getResources().getColor(R.color.color_9cfff2));
        cicleColorLow = typedArray.getColor(R.styleable.SpOxHistogramView_cicle_color_low, getResources().getColor(R.color.color_ff885e));
        coordinate_text_color = typedArray.getColor(R.styleable.SpOxHistogramView_coordinate_text_color, getResources().getColor(R.color.color_c0c0c0));
        typedArray.recycle();
        rectColor = getResources().getColor(R.color.color_9cfff2);
        guidePaint = new Paint();
        guidePaint.setDither(true);
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setStrokeWidth(DeviceUtil.dip2px(0.5f));
        guidePaint.setColor(getResources().getColor(R.color.white));

        mTextPaint = new Paint();
        mTextPaint.setDither(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(4);
        mTextPaint.setColor(coordinate_text_color);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.sp_8));

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{DeviceUtil.dip2px(2), DeviceUtil.dip2px(2)}, 0));
        mLinePaint.setColor(getResources().getColor(R.color.line_color));
        mLinePaint.setStrokeWidth(1);

        mRectPaint = new Paint();
        mRectPaint.setColor(cicleColorNomal);
        mRectPaint.setStyle(Paint.Style.FILL);

        mEmptyPaint = new Paint();
        mEmptyPaint.setAntiAlias(true);
        mEmptyPaint.setColor(getResources().getColor(R.color.color_ffa741));

        mRadius = DeviceUtil.dip2px(3);

        mRectWidth = DeviceUtil.dip2px(5.5f);


        // The empty-state layout is rendered to a bitmap once and later drawn centered in the plot
        // when there is no data.
        LayoutInflater factory = LayoutInflater.from(getContext());
        View emptyView = factory.inflate(R.layout.empty_chart_layout, null);
        mEmptyBitmap = CommonUtil.getViewBitmap(emptyView);

    }


    /**
     * Recomputes plot geometry only; data already converted to points keeps its old positions
     * until a setter is called again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mHeight = h;
        mWidth = w;
        // Screen y grows downward, so the bottom corners sit marginBottom above the view's lower
        // edge and the top corners marginTop below its upper edge.
        lbPf = new PointF(marginLeft, mHeight - marginBottom);
        rbPf = new PointF(mWidth - marginRight, mHeight - marginBottom);
        ltPf = new PointF(marginLeft, marginTop);
        rtPf = new PointF(mWidth - marginRight, marginTop);

        cHeight = lbPf.y - ltPf.y;
        cWidth = rbPf.x - lbPf.x;
    }

    /**
     * 当日血氧数据
     */
    public void setDayDatas(List<? extends SpO2CurveData> datas) {
        setDayDatas(datas, false);
    }

    /**
     * 当日血氧数据
     */
    public void setDayDatas(List<? extends SpO2CurveData> datas, boolean fromeHome) {
        // mFromeHome is stored even when the early return below leaves the previous chart
        // unchanged; a null or empty list, or an unsized view, changes nothing else.
        mFromeHome = fromeHome;
        if (datas == null || datas.size() == 0 || (mHeight + mWidth) == 0) {
            return;
        }

        isDrawCicle = true;

        // Both setters clear all derived geometry first, so points from a previous day or period
        // never mix with the new ones.
        mapSpo.clear();
        bubbleX = -1;
        rectFS.clear();
        mXcoords.clear();
        mYcoords.clear();
        cicles.clear();

        isEmpty = true;
        for (int i = 0; i < datas.size(); i++) {
            SpO2CurveData spo2Data = datas.get(i);
            int minute = spo2Data.getMinsInDay();
            // Minute of day maps linearly across the plot width over 1439 steps, so minute 0 lands
            // on the left edge, minute 1439 (23:59) on the right edge and minute 720 near the
            // middle.
            float x = ltPf.x + NumUtil.devide(cWidth * minute, 24 * 60 - 1, 2);

            // Readings outside 80 to 100 get no dot but are still stored in mapSpo below, so
            // tapping near them still shows their value.
            if (spo2Data.getY() >= minY && spo2Data.getY() <= maxY) {
                // Inverted scale: 100 maps to the plot top, 80 to the bottom, and 90 halfway,
                // since cHeight * (100 - 90) / 20 is half the height.
                float y = ltPf.y + NumUtil.devide(cHeight * (maxY - spo2Data.getY()), maxY - minY, 2);
                PointF p1 = new PointF(x, y);
                cicles.add(p1);

                isEmpty = false;
            }

            mapSpo.put(x, spo2Data);

            if (!fromeHome) {
                if (!TextUtils.isEmpty(spo2Data.getText())) {
                    // Labels sit half the bottom margin below the plot plus the height of a
                    // two-digit sample text, so the baseline clears the tick marks.
                    PointF p2 = new PointF(x, lbPf.y + NumUtil.devide(marginBottom, 2f, 2) + DeviceUtil.getTextWh("24", mTextPaint)[1]);
                    mXcoords.add(new CoordinateText(p2, spo2Data.getText(), 0, false));
                }
            }
        }

        // 补充00:00 和 24:00 信息
        if (fromeHome) {
            // From the home screen, per-item labels are skipped and only 00:00 and 24:00 are
            // placed at the two plot edges.
            mXcoords.add(new CoordinateText(new PointF(lbPf.x, lbPf.y + NumUtil.devide(marginBottom, 2f, 3) + DeviceUtil.getTextWh("24", mTextPaint)[1]), "00:00", 0, false));
            mXcoords.add(new CoordinateText(new PointF(rbPf.x, lbPf.y + NumUtil.devide(marginBottom, 2f, 3) + DeviceUtil.getTextWh("24", mTextPaint)[1]), "24:00", 0, false));
        }

        // getYCoords must run after the clears above because it appends to mYcoords.
        getYCoords();
        postInvalidate();
    }

    /**
     * 当月或当周血氧数据
     */
    public void setStatisticsDatas(List<? extends SpO2CurveData> datas) {
        // Unlike setDayDatas, this leaves mFromeHome as it was, and days are spaced evenly by
        // index rather than placed by time.
        if (datas == null || datas.size() == 0 || (mHeight + mWidth) == 0) {
            return;
        }

        isDrawCicle = false;

        isEmpty = true;
        mapSpo.clear();
        bubbleX = -1;
        rectFS.clear();
        mXcoords.clear();
        mYcoords.clear();
        cicles.clear();

        int totalDays = datas.size(); //图表的天数 如7天等
        // Days sit evenly from the left edge to the right edge: with 7 items and a 700 px plot
        // width the gap is 700 / 6, about 116.67 px, so the last day lands on the right edge.
        float xGap = NumUtil.devide(cWidth, totalDays - 1, 2);
        for (int i = 0; i < datas.size(); i++) {
            SpO2CurveData spo2Data = datas.get(i);
            float x = lbPf.x + i * xGap;

            mapSpo.put(x, spo2Data);

            // A day is plotted when either its minimum or its maximum lies in 80 to 100; a range
            // partly outside the band is clipped to the plot below.
            if ((spo2Data.getMinimum() >= minY && spo2Data.getMinimum() <= maxY) || (spo2Data.getMax() >= minY && spo2Data.getMax() <= maxY)) {
                // Equal minimum and maximum would give a zero-height bar, so such a day is drawn
                // as a single dot at that value.
                if (spo2Data.getMinimum() == spo2Data.getMax()) {
                    float y = ltPf.y + NumUtil.devide(cHeight * (maxY - spo2Data.getMax()), maxY - minY, 2);
                    PointF p1 = new PointF(x, y);
                    cicles.add(p1);
                } else {
                    // The bar is mRectWidth wide and centered on the day's x.
                    float left = x - NumUtil.devide(mRectWidth, 2, 2);
                    float right = left + mRectWidth;
                    float bottom = ltPf.y + NumUtil.devide(cHeight * (maxY - spo2Data.getMinimum()), maxY - minY, 2); // 最低-画笔具体位置
                    float top = ltPf.y + NumUtil.devide(cHeight * (maxY - spo2Data.getMax()), maxY - minY, 2); // 最高
                    // 如果最低低于原点,则取原点
                    if (bottom > lbPf.y) {
                        // Clamping keeps bars inside the plot: a minimum of 70 maps to (100 - 70)
                        // / 20 = 1.5 plot heights below the top, half a height under the baseline,
                        // so the bottom is pulled back to the baseline.
                        bottom = lbPf.y;
                    }

                    if (top < ltPf.y) {
                        top = ltPf.y;
                    }
                    RectF rect = new RectF(left, top, right, bottom);
                    rectFS.add(rect);
                }
                isEmpty = false;
            }


            if (!TextUtils.isEmpty(spo2Data.getText())) {
                PointF p2 = new PointF(x, lbPf.y + NumUtil.devide(marginBottom, 2f, 2) + DeviceUtil.getTextWh("24", mTextPaint)[1]);
                mXcoords.add(new CoordinateText(p2, spo2Data.getText(), 0, false));
            }
        }

        getYCoords();
        postInvalidate();
    }

    //  最小值80，最大值100，Y轴分为2等份，3个刻度值为 80、90、100（valueStep为间隔）

//  圆点y：小于等于middleY处为正常颜色，大于middleY处为偏低颜色
//
//  Y坐标
    private int minY = 80, maxY = 100;
    /**
     * Builds the three Y labels from minY and maxY: half the plot height and a step of (100 - 80)
     * / 2 = 10 give ticks 80 at the bottom, 90 in the middle and 100 at the top.
     */
    private void getYCoords() {
        float height = NumUtil.devide(cHeight, 2, 2);
        int valueStep = (int) NumUtil.devide((maxY - minY), 2, 2);


        for (int i = 0; i < coordinateYnum; i++) { // 按照等分点,纵坐标能出现的点
            float y = lbPf.y - i * height; // 第i个刻度的y坐标
            int value = (int) (minY + i * valueStep);
            String yLabel = value + "";

            /**
             * 下面绿色和红色大圆点分界线,正好是Y值90的Y坐标
             */
            if (value >= 90 && (minY + (i - 1) * valueStep) < 90) {
                // Only the 90 tick passes the check (90 >= 90 and the tick before it, 80, is below
                // 90), so middleY becomes the middle of the plot; the 100 tick fails because its
                // previous tick is 90.
                middleY = y;
            }
            // Labels are right-aligned a little left of the plot; passing false for the hide flag
            // makes drawCoordinateTextAndLines draw a dashed line at each tick.
            PointF p = new PointF(marginLeft - mRectWidth / 2f - 10, y);
            mYcoords.add(new CoordinateText(p, yLabel, 1, false));
        }
    }

    /**
     * 一天24小时画竖线
     */
    private void drawHourLines(Canvas canvas) {
        // Dividing by 23 rather than 24 puts the first of the 24 lines on the left edge and the
        // last on the right edge.
        float xGap = NumUtil.devide(cWidth, 23, 2);
        Paint linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.graywhite));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(DeviceUtil.dip2px(1.5f));
        for (int i = 0; i < 24; i++) {
            float x = lbPf.x + i * xGap;
            float y_b = lbPf.y;
            float y_t = ltPf.y;
            canvas.drawLine(x, y_t, x, y_b, linePaint);
        }
    }

    /**
     * 显示手动气泡view
     */
    float bubbleX = -1;

    /**
     * A bubbleX of -1 means no bubble; otherwise it is a key of mapSpo chosen by showBubble, so
     * the lookup finds the item.
     */
    private void drawBubbleView(Canvas canvas) {
        if (bubbleX == -1) {
            return;
        }
        SpO2CurveData data = mapSpo.get(bubbleX);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        bubbleView = inflater.inflate(R.layout.view_bubble_spo2, null);

        bubbleTv = bubbleView.findViewById(R.id.tvValue);
        tvTime = bubbleView.findViewById(R.id.tvTime);

        String desc = "";
        // Day charts show the single reading, week or month charts the minimum to maximum range,
        // such as 92%~98%.
        if (isDrawCicle) {
            desc = data.getY() + "%";
        } else {
            desc = data.getMinimum() + "%~" + data.getMax() + "%";
        }

        bubbleTv.setText(desc);
        tvTime.setText(data.getDisplayTime());

        Bitmap bubble = CommonUtil.getViewBitmap(bubbleView);
        if (bubble != null) {
            int bubblewidth = bubble.getWidth();
            int bubbleHeight = bubble.getHeight();

            // The bubble is centered horizontally on the chosen x, and its bottom sits 15 px above
            // the plot top.
            float right = bubbleX + bubblewidth / 2f;
            float left = bubbleX - bubblewidth / 2f;
            float buttom = ltPf.y - 15;
            float top = buttom - bubbleHeight;


            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(1);
            // The white guide line runs from the plot baseline to 15 px above the bubble's bottom;
            // the bubble bitmap is drawn after it and covers that end.
            canvas.drawLine(bubbleX, lbPf.y, bubbleX, buttom - 15, paint);

            RectF rect = new RectF(left, top, right, buttom);
            canvas.drawBitmap(bubble, null, rect, mEmptyPaint);


        }
    }


    /**
     * Paint order matters: grid and labels first, then the bubble, then dots and bars on top. The
     * empty bitmap replaces the data whenever nothing was in range and hour lines are off.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (drawHourLine) {
            drawHourLines(canvas);
        }

        //Coordinate
        drawCoordinateTextAndLines(canvas);

        drawBubbleView(canvas);

        if (isEmpty && !drawHourLine) {
            drawEmptyView(canvas);
        } else {
            // 画圆
            drawBoCicles(canvas);
            // 画柱状体
            if (!isDrawCicle) { //是否画圈 画圈的话就不画柱状图了
                // Bars are drawn only for week or month data; day data has only dots.
                drawRect(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when bubbles are disabled leaves the touch to parent views; otherwise
        // the whole gesture is consumed and only the lift acts.
        if (!show_guide_bubble) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showBubble(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Clears any bubble, then, for a lift inside the plot's vertical range, picks the stored x
     * closest to the touch; a lift above or below the plot just hides the bubble.
     */
    private void showBubble(float eventX, float eventY) {
        bubbleX = -1;
        boolean isTouch = (eventY >= ltPf.y && eventY <= lbPf.y);
        if (isTouch && !mapSpo.keySet().isEmpty()) {
            float minGap = -1;
            for (float x : mapSpo.keySet()) {
                float gap = Math.abs(x - eventX) ;
                // minGap starts at -1 to mean none yet; because the comparison is strict, a tie
                // keeps whichever x the HashMap iterates first.
                if (minGap == -1 || gap < minGap) {
                    bubbleX = x;
                    minGap = gap;
                }
            }
            postInvalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * 空图表
     */
    private void drawEmptyView(Canvas canvas) {
        float left = lbPf.x;
        float right = rbPf.x;

        float top = ltPf.y;
        float bottom = lbPf.y;

        if (mEmptyBitmap != null) {
            int bitmapwidth = mEmptyBitmap.getWidth();
            int bitmapHeight = mEmptyBitmap.getHeight();

            // The bitmap keeps its own size and is centered in the plot area, e.g. a 200 px wide
            // bitmap in a plot from 100 to 700 px spans 300 to 500 px.
            float Exright = (left + right) / 2 + bitmapwidth / 2f;
            float ExLeft = (left + right) / 2 - bitmapwidth / 2f;

            float Extop = (top + bottom) / 2 - bitmapHeight / 2f;
            float ExBottom = (top + bottom) / 2 + bitmapHeight / 2f;

            RectF bitmapRect = new RectF(ExLeft, Extop, Exright, ExBottom);

            // Adds anti-aliasing and bitmap filtering to the canvas for the bitmap draw.
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(pfd);
            canvas.drawBitmap(mEmptyBitmap, null, bitmapRect, mEmptyPaint);
        }
    }

    /**
     * 画圆角矩形
     */
    private void drawRect(Canvas canvas) {
        for (RectF r : rectFS) {
            // All bars share rectColor; the color is set inside the loop because drawBoCicles
            // changes mRectPaint's color per dot.
            mRectPaint.setColor(rectColor);
            canvas.drawRoundRect(r, mRadius, mRadius, mRectPaint);
        }
    }

    /**
     * 画小圆圈
     */
    private void drawBoCicles(Canvas canvas) {
        if (cicles.isEmpty()) {
            return;
        }

        for (PointF p : cicles) {
            // Screen y grows downward, so p.y <= middleY means a value of 90 or more and gets the
            // normal color.
            mRectPaint.setColor(p.y <= middleY ? cicleColorNomal : cicleColorLow);

            // Each dot uses the radius from the dot_radiu attribute, 3 dp by default.
            canvas.drawCircle(p.x, p.y, dot_radiu, mRectPaint);
        }
    }

    /**
     * 画坐标轴数值,以及Y坐标的横向线
     */
    private void drawCoordinateTextAndLines(Canvas canvas) {
        float left = lbPf.x;
        float right = rbPf.x;

        float top = ltPf.y;
        float bottom = lbPf.y;

        //Coordinate X
        for (CoordinateText xtext : mXcoords) {
            // Alignment is reset to center for each label because the previous label may have left
            // it at left or right.
            mTextPaint.setTextAlign(Paint.Align.CENTER);

            // When centering is off, labels at the first label's x align left and those at the
            // last label's x align right, so the 00:00 and 24:00 edge labels stay inside the view.
            if (!x_text_aligin_center) {
                if (xtext.p.x == mXcoords.get(0).p.x) {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                } else if (xtext.p.x == mXcoords.get(mXcoords.size() - 1).p.x) {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                }
            }

            // Each x label gets a short tick rising 5 dp from the plot baseline.
            canvas.drawLine(xtext.p.x, bottom, xtext.p.x, bottom - DeviceUtil.dip2px(5), guidePaint);
            canvas.drawText(xtext.text, xtext.p.x, xtext.p.y, mTextPaint);
        }

        // Hiding the Y axis also skips its dashed grid lines.
        if (!show_ycoordinate) {
            return;
        }
        //coordinate Y
        for (CoordinateText ytext : mYcoords) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);

            // The label baseline is shifted 10 px down so the text sits roughly centered on its
            // grid line.
            canvas.drawText(ytext.text, ytext.p.x, ytext.p.y + 10, mTextPaint);
            if (!ytext.isHideCoordinateLine) {
                canvas.drawLine(left, ytext.p.y, right, ytext.p.y, mLinePaint);
            }
        }
    }

    /**
     * Holds one axis label: where to draw it, its text, and whether its horizontal grid line is
     * skipped; the X loop ignores that flag.
     */
    static class CoordinateText {
        PointF p;
        String text;
        int xOrY = 0; // 0 x轴 1 y轴
        boolean isHideCoordinateLine = true; //是否隐藏坐标轴那条线

        public CoordinateText(PointF p, String mtext, int xOrY, boolean isHideCoordinateLine) {
            this.p = p;
            this.text = mtext;
            this.xOrY = xOrY;
            this.isHideCoordinateLine = isHideCoordinateLine;
        }
    }
}
