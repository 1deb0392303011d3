/*
 * Draws a bar chart of integer values, one rounded bar per data point, with three Y-axis labels,
 * dashed grid lines and X labels, and shows a value bubble above a tapped bar. onSizeChanged fixes
 * the chart's corner points, and setDatas uses them to turn the data into bar rectangles, a
 * bar-to-value map and a list of axis labels. onDraw only paints from that stored state. setDatas
 * therefore has to run after the view has a size, and it must be called again if the size changes.
 * A tap sets rectFBubble, and the next draw highlights that bar and shows its value.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 柱状图
 */
public class HistogramView extends View {

    /**
     * 坐标X高度
     */
    private int xh;
    /**
     * 坐标Y宽度
     */
    private int yw;
    /**
     * 上边距
     */
    private int marginTop = DeviceUtil.dip2px(45);
    /**
     * 下边距
     */
    private int marginBottom = DeviceUtil.dip2px(30);
    /**
     * X轴左边距
     */
    private int marginXLeft;
    /**
     * X轴右边距
     */
    private int marginXRight;

    private Paint mRectPaint;

    /*区域圆角半径*/
    private int mRadius;
    /*区域宽*/
    private float mRectWidth;
    /*图表高度*/
    private float cHeight;
    /*图表宽度*/
    private float cWidth;
    /*图表最左边的x坐标值*/
    float startx;
    /*图表最右边的x坐标值*/
    float stopx;
    /*图表最下面的y坐标值*/
    float starty;
    /*图表最上面的y坐标值*/
    float stopy;

    /**
     * 左上角点位
     */
    private PointF ltPf;
    /**
     * 左下角点位
     */
    private PointF lbPf;
    /**
     * 右上角点位
     */
    private PointF rtPf;
    /**
     * 右下角点位
     */
    private PointF rbPf;

    private TextView bubbleTv;//气泡文字
    private View bubbleView;//气泡

    /*画笔*/
    private Paint guidePaint;
    /*画笔*/
    private Paint mTextPaint;
    /*画笔*/
    private Paint mLinePaint;
    /*画笔*/
    private Paint mEmptyPaint;
    /*Y轴最小值*/
    private int minY;
    /*Y轴最大值*/
    private int maxY;
    /*Y轴坐标点个数*/
    private final static int coordinateYnum = 3;

    /*值是否是空*/
    private boolean isEmpty;
    /*实际画布高*/
    private int mHeight;
    /*实际画布宽*/
    private int mWidth;

    /**
     * Bar rectangles in data order. They are drawn in this order and hit-tested in this order on a
     * tap.
     */
    private List<RectF> rectFS = new ArrayList<>();

    /**
     * Maps each bar rectangle to its raw value so the bubble can show the number behind a tapped
     * bar.
     */
    private Map<RectF, Integer> mapSteps = new HashMap<>();

    /**
     * Axis labels built by setDatas. X entries come first, then the three Y ticks, then the unit
     * caption.
     */
    private List<CoordinateText> cts = new ArrayList<>();

    // 柱状区域
    RectF rectFBubble = null;
    // 按下坐标
    float dx, dy;
    // 抬起坐标
    float ux, uy;

    private Bitmap mEmptyBitmap;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets up the paints and sizes once. The empty-state layout is rendered to a bitmap here and
     * reused on every empty draw.
     */
    private void init() {
        guidePaint = new Paint();
        guidePaint.setDither(true); // 设置抖动
        guidePaint.setAntiAlias(true); // 设置抗锯齿
        guidePaint.setStyle(Paint.Style.FILL);
        guidePaint.setStrokeWidth(DeviceUtil.dip2px(0.5f));
        guidePaint.setColor(getResources().getColor(R.color.white));

        mTextPaint = new Paint();
        mTextPaint.setDither(true); // 设置抖动
        mTextPaint.setAntiAlias(true); // 设置抗锯齿
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(4);
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.sp_12));


        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        PathEffect effect = new DashPathEffect(new float[]{DeviceUtil.dip2px(2), DeviceUtil.dip2px(2)}, 0);
        mLinePaint.setPathEffect(effect);
        mLinePaint.setColor(getResources().getColor(R.color.line_color));
        mLinePaint.setStrokeWidth(1);

        mRectPaint = new Paint();
        mRectPaint.setColor(getResources().getColor(R.color.color_0097DB));
        mRectPaint.setStyle(Paint.Style.FILL);

        mEmptyPaint = new Paint();
        mEmptyPaint.setAntiAlias(true);
        mEmptyPaint.setColor(getResources().getColor(R.color.color_ffa741));

        xh = DeviceUtil.dip2px(14);
        yw = DeviceUtil.dip2px(32);
        marginXLeft = DeviceUtil.dip2px(38);
        marginXRight = DeviceUtil.dip2px(28);
        mRadius = DeviceUtil.dip2px(3);
        mRectWidth = DeviceUtil.dip2px(5.5f);

        // The layout is inflated without a parent and rendered off-screen, so the bitmap keeps the
        // layout's own measured size.
        mEmptyBitmap = CommonUtil.getViewBitmap(LayoutInflater.from(getContext()).inflate(R.layout.empty_chart_layout, null));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mHeight = h;
        mWidth = w;
        // The four corners are the view bounds minus the fixed margins. cHeight and cWidth are the
        // plot area that setDatas scales bars into.
        lbPf = new PointF(marginXLeft, h - marginBottom);
        rbPf = new PointF(mWidth - marginXRight, h - marginBottom);
        ltPf = new PointF(marginXLeft, marginTop);
        rtPf = new PointF(mWidth - marginXRight, marginTop);
        cHeight = lbPf.y - ltPf.y;
        cWidth = rbPf.x - lbPf.x;
    }

    public void setDatas(List<? extends ICurveData> datas) {
        // Data passed in before the first layout gives a zero size and is dropped without being
        // stored, so the caller must pass it again once the view has been laid out.
        if (datas == null || datas.size() == 0 || (mHeight + mWidth) == 0) {
            return;
        }
        rectFS.clear();
        mapSteps.clear();
        cts.clear();
        rectFBubble = null;
        // Starting both bounds at the first value lets the single else-if find both extremes in
        // one pass.
        maxY = datas.get(0).getY();
        minY = datas.get(0).getY();
        for (int i = 0; i < datas.size(); i++) {
            ICurveData curveData = datas.get(i);
            if (curveData.getY() > maxY) {
                maxY = curveData.getY();
            } else if (curveData.getY() < minY) {
                minY = curveData.getY();
            }
        }

        // 空值
        isEmpty = minY == 0 && maxY == 0;

        // 坐标从零开始
        if (minY > 0) minY = 0;
        // 最大值上浮10%
        maxY = maxY * 110 / 100;
        if (maxY <= 100) {
            maxY = 100;
        }
        for (int i = 0; i < datas.size(); i++) {
            ICurveData curveData = datas.get(i);
            // Bar centres are spread evenly so the first sits on the left edge and the last on the
            // right. With 7 points and cWidth 600 the centres are 100 px apart, and the bar's left
            // edge is the centre minus half mRectWidth.
            float x = ltPf.x + NumUtil.devide(cWidth * i, datas.size() - 1, 2) - NumUtil.devide(mRectWidth, 2.0F, 2);
            float x1 = x + mRectWidth;
            // Height is proportional to the value over the axis span. With cHeight 200, maxY 5500,
            // minY 0 and a value of 2750, the bar rises 100 px above the baseline.
            float y = rbPf.y - NumUtil.devide(cHeight * curveData.getY(), maxY - minY, 2);
            // Stops a bar from drawing above the plot area's top margin.
            if (y < marginTop) {
                y = marginTop;
            }
            RectF rectF = new RectF(x, y, x1, rbPf.y);
            rectFS.add(rectF);
            mapSteps.put(rectF, curveData.getY());
            if (!TextUtils.isEmpty(curveData.getXValue())) {
                boolean isHideCoordinateLine = false;
                if (isEmpty) {
                    if (i > 0 && i < datas.size() - 1) {
                        isHideCoordinateLine = true;
                    }
                }
                // The X label sits centred under the bar, half of marginBottom below the baseline
                // plus the height of a two-digit sample string.
                PointF p = new PointF(x + NumUtil.devide(mRectWidth, 2.0F, 2), lbPf.y + NumUtil.devide(marginBottom, 2.0F, 2) + (1 * DeviceUtil.getTextWh("2" + "4", this.mTextPaint)[1]));
                CoordinateText ct = new CoordinateText(p, curveData.getXValue(), 0, isHideCoordinateLine);
                cts.add(ct);
            }

            // Every bar shares the baseline. startx and stopx record the outer edges of the first
            // and last bars, which drawEmptyView uses to centre the placeholder.
            starty = rbPf.y;

            if (i == 0) {
                startx = x;
            }

            if (i == datas.size() - 1) {
                stopx = x1;
            }

        }
        /*Y轴刻度像素间距*/
        float yTickSpacing = NumUtil.devide(cHeight, coordinateYnum - 1.0F, 2);
        /*Y轴刻度数值间距*/
        float yValueScope = NumUtil.devide(maxY - minY, coordinateYnum - 1.0F, 5);
        // Y labels are right-aligned at this x, just left of the first bar's left edge.
        float yx = marginXLeft - mRectWidth / 2 - DeviceUtil.dip2px(5);
        for (int i = 0; i < coordinateYnum; i++) {
            // i = 0 gives the top tick and i = 2 gives the baseline, so the labels run from maxY
            // down to minY.
            float yy = rbPf.y - (coordinateYnum - i - 1) * yTickSpacing;
            int yValue;
            boolean isHideCoordinateLine = false;
            if (i == 0) {
                yValue = maxY;
            } else if (i == coordinateYnum - 1) {
                yValue = minY;
            } else {
                // In the empty state only the middle tick hides its dashed grid line.
                isHideCoordinateLine = isEmpty;
                yValue = Math.round(maxY - i * yValueScope);
            }
            String yLabel;
            // Values of 1000 or more are shown in thousands with one decimal place and a "k"
            // suffix.
            if (yValue >= 1000) {
                yLabel = (NumUtil.devide(yValue, 1000.0F, 1) + "k");
            } else {
                yLabel = yValue + "";
            }

            PointF p = new PointF(yx, yy);
            CoordinateText ct = new CoordinateText(p, yLabel, 1, isHideCoordinateLine);
            cts.add(ct);
            // The top tick also sets stopy and adds the unit caption above it. Its hide flag is
            // set so no grid line is drawn through the caption.
            if (i == 0) {
                stopy = yy;
                PointF p2 = new PointF(yx + DeviceUtil.getTextWh("step", this.mTextPaint)[0] / 2, yy - DeviceUtil.dip2px(8) - DeviceUtil.getTextWh("step", this.mTextPaint)[1]);
                CoordinateText ct2 = new CoordinateText(p2, "(" + Utils.getString(R.string.step) + ")", 1, true);
                cts.add(ct2);
            }
        }
        // postInvalidate allows setDatas to be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Draws the bubble, the connector line and the highlight for the bar stored in rectFBubble.
     * The bubble layout is inflated and rendered to a new bitmap on every draw.
     */
    private void drawBubbleView(Canvas canvas) {
        if (rectFBubble == null) return;
         bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.view_bubble_step, null);
         bubbleTv = bubbleView.findViewById(R.id.tvValue);

        /*气泡设置文字*/
        String value = new DecimalFormat(",###").format(mapSteps.get(rectFBubble));
        bubbleTv.setText(value);

        /*创建bitmap*/
        Bitmap bitmap = CommonUtil.getViewBitmap(bubbleView);
        if (bitmap != null) {
            /*画线*/
            Paint paintline = new Paint();
            paintline.setColor(Color.WHITE);
            paintline.setStrokeWidth(1);
            // The white line runs from the selected bar's top, at the bar's horizontal centre, up
            // to dip2px(22) + 10 px from the top of the view.
            canvas.drawLine(rectFBubble.left + mRectWidth / 2, rectFBubble.top, rectFBubble.left + mRectWidth / 2, DeviceUtil.dip2px(22) - 12 + 12 + 10, paintline);

            /*画气泡*/
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The bubble is centred horizontally on the bar and its top edge is 10 px below the
            // top of the view.
            RectF rf = new RectF(rectFBubble.left + mRectWidth / 2 - width / 2.0F,
                    10,
                    rectFBubble.left + mRectWidth / 2 + width / 2.0F,
                    height + 10.0F);
            canvas.drawBitmap(bitmap, null, rf, mEmptyPaint);

            /*高亮选中的柱子*/
            Paint paint = new Paint(mRectPaint);
            paint.setColor(Utils.getColor(R.color.color_61CEFF));
            canvas.drawRoundRect(rectFBubble, mRadius, mRadius, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setDatas has produced bars. Drawing bars after the axes and the
        // bubble last keeps the highlight and the bubble on top.
        if (rectFS != null && !rectFS.isEmpty()) {
            if (isEmpty) {
                drawEmptyView(canvas);
            } else {
                drawCoordinateTextAndLines(canvas);
                drawRect(canvas);
                drawBubbleView(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event with true keeps the view receiving the rest of the gesture after
        // ACTION_DOWN. Only the up position chooses a bar.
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
        return true;
    }

    /**
     * Selects the first bar whose widened hit zone contains the lift x. The zone adds one bar
     * width on each side, so a 5.5 dp bar is hit across 16.5 dp. A lift outside every zone clears
     * the selection and hides the bubble.
     */
    private void showBubble() {
        rectFBubble = null;
        for (RectF rectF : rectFS) {
            float x = rectF.left - mRectWidth / 1;
            float x1 = rectF.right + mRectWidth / 1;
            // A zero-value bar has top equal to bottom, so it can never be selected.
            if (rectF.bottom > rectF.top) {// 跳过高度为0的柱子
                if (ux >= x && ux < x1) {
                    rectFBubble = rectF;
                    break;
                }
            }
        }
        postInvalidate();
    }

    private void drawEmptyView(Canvas canvas) {
        if (mEmptyBitmap != null) {
            int w = mEmptyBitmap.getWidth();
            int h = mEmptyBitmap.getHeight();
            // Centres the placeholder bitmap in the box that runs from the first bar's left to the
            // last bar's right and from the baseline up to the top tick.
            RectF rf = new RectF((startx + stopx) / 2 - w / 2.0F, (starty + stopy) / 2 - h / 2.0F, (startx + stopx) / 2 + w / 2.0F, (starty + stopy) / 2 + h / 2.0F);
            // 抗锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(mEmptyBitmap, null, rf, mEmptyPaint);
        }
    }

    /*圆角矩形*/
    private void drawRect(Canvas canvas) {
        for (RectF rectF : rectFS) {
            canvas.drawRoundRect(rectF, mRadius, mRadius, mRectPaint);
        }
    }


    /*坐标轴....*/
    private void drawCoordinateTextAndLines(Canvas canvas) {
        for (CoordinateText ct : cts) {
            LogUtil.d("his_drawCoordinateText--", "x = " + ct.p.x + ", y = " + ct.p.y + ", ct.text = " + ct.text);
            // X entries are centre-aligned and get a 3 dp tick below the baseline. Y entries are
            // right-aligned against their x position.
            if (ct.xOrY == 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                // X轴刻度线
                canvas.drawLine(ct.p.x, starty, ct.p.x, starty + DeviceUtil.dip2px(3), guidePaint);
            } else {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
            }
            // Text is drawn 10 px below its stored point.
            canvas.drawText(ct.text, ct.p.x, ct.p.y + 10, mTextPaint);
            // Dashed grid lines span the plot width only for Y entries whose hide flag is unset.
            if (!ct.isHideCoordinateLine && ct.xOrY != 0) {
                canvas.drawLine(lbPf.x, ct.p.y, rbPf.x, ct.p.y, mLinePaint);
            }
        }
    }

    /**
     * One axis label: its anchor point, its text, its axis (0 for X, 1 for Y) and whether its
     * dashed grid line is suppressed.
     */
    static class CoordinateText {
        PointF p;
        String text;
        /*x坐标还是y坐标；0--x,1--y*/
        int xOrY = 0;
        boolean isHideCoordinateLine = true;

        public CoordinateText(PointF p, String text, int xOrY, boolean isHideCoordinateLine) {
            this.p = p;
            this.text = text;
            this.xOrY = xOrY;
            this.isHideCoordinateLine = isHideCoordinateLine;
        }

    }
}
