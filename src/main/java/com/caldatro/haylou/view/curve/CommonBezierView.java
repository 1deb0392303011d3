/*
 * Plots a list of ICurveData values as a smoothed, gradient-filled curve inside a plot area inset
 * by margins, or shows a placeholder image when no value is usable. onSizeChanged fixes the four
 * corner points, and setDatas (or setHomeHeartData) uses them to map each value to a pixel point,
 * build the axis labels and split the points into runs of measured and unmeasured values. onDraw
 * then draws the labels and grid lines, followed by a placeholder image, a home image or the curve
 * runs with an end marker. Values 0 and 255 count as "no measurement" everywhere, and points are
 * only computed when setDatas runs after the view has a size.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;
import com.realsil.sdk.core.utility.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 贝塞尔曲线图表（心率）
 **/

public class CommonBezierView extends View {

    private String TAG = getClass().getSimpleName() + "--";

    /**
     * 0 by default. setHomeHeartData sets it to 1 for good, which replaces per-point X labels with
     * fixed start and end labels and makes onDraw show an image instead of the curve.
     */
    private int mDataFrom;

    /**
     * Height and width in pixels of the plot area between the corner points, recomputed on every
     * onSizeChanged.
     */
    private float cHeight;
    private float cWidth;

    /**坐标点*/
    private PointF lbPf;
    /**
     * With lbPf, the bottom-left, bottom-right, top-left and top-right corners of the plot area.
     * They are null until onSizeChanged runs, which is why setDatas checks for a size first.
     */
    private PointF rbPf;
    private PointF ltPf;
    private PointF rtPf;
    /**
     * Curve stroke paint. It is also switched to FILL for single-point runs, so drawHeartCurve
     * sets the style again before each use.
     */
    Paint mPaint;
    Paint textPaint;
    Paint mCirclePointPaint;
    Paint mCoordinatePaint;
    /**
     * 网格使用到
     */
    Paint mLinePaint;

    private int mWidth;
    private int mHeight;

    /**
     * Current data, stored by setDatas even when nothing is computed from it.
     */
    private List<ICurveData> datas = new ArrayList<>();

    /**
     * 平滑度 0-1
     */
    private float lineSmoothness = 0.2f;

    private Bitmap mEmptyBitmap;
    private float mRectWidth;
    /**
     * Padded value range from getYMaxMin. maxY maps to the top edge and minY to the bottom edge of
     * the plot area.
     */
    private int maxY;
    private int minY;
    /**绘制的百分比0-1 */
    private float drawScale = 1;

    private float defYAxis = 700;
    private float defXAxis = 10;

    /**
     * 是否为虚线
     */
    private boolean mCoordinateIsDottedLine = true;
    /**
     * Axis labels already placed at pixel positions. setDatas clears and rebuilds them, and onDraw
     * may add default time labels when they are empty.
     */
    private List<CoordinateText> mXcoords;
    private List<CoordinateText> mYcoords;

    /**
     * 点数据
     */
    private List<PointF> mPointList;

    /**Y轴是否显示网格*/
    private boolean mShowYGrid = false;

    /**按数值0分隔的曲线区间*/
    List<List<PointF>> partPoints;

    /**
     * 布局边距
     */
    private float marginTop = DeviceUtil.dip2px(30);
    /**
     * Defaults only. init overwrites all four margins from XML attributes or its own fallbacks.
     */
    private float marginBottom = DeviceUtil.dip2px(30);
    private float marginLeft = DeviceUtil.dip2px(30);
    private float marginRight = DeviceUtil.dip2px(30);

    /**
     * 是否绘制默认视图
     */
    private boolean isEmpty = true;
    /**
     * Built lazily on the first shadow draw from the corner y values of that moment, then reused.
     */
    private LinearGradient mLinearGradient;
    Paint shadowPatin;
    /**
     * When false, the first X label is drawn left-aligned and the last right-aligned, so they stay
     * inside the plot edges.
     */
    private boolean textAlignCenter = true;


    /**
     * Needs the attribute set so that init can read the CommonBezierView styled attributes.
     */
    public CommonBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the margin and alignment attributes, then creates the paints and label lists that the
     * other methods use without null checks.
     */
    private void init(Context context, AttributeSet attrs) {
        /**
         * 获取配置
         */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonBezierView);
        // The top margin falls back to 70dp, not the 30dp used by the field initializer and the
        // other margins.
        marginTop = typedArray.getDimension(R.styleable.CommonBezierView_marginTop, DeviceUtil.dip2px(70));
        marginBottom = typedArray.getDimension(R.styleable.CommonBezierView_marginBottom,DeviceUtil.dip2px(30));
        marginLeft = typedArray.getDimension(R.styleable.CommonBezierView_marginLeft,DeviceUtil.dip2px(30));
        marginRight = typedArray.getDimension(R.styleable.CommonBezierView_marginRight,DeviceUtil.dip2px(30));
        textAlignCenter = typedArray.getBoolean(R.styleable.CommonBezierView_textAlignCenter,true);
        // The TypedArray must be recycled after reading, and nothing reads it after this point.
        typedArray.recycle();
        /**
         * 曲线点
         */
        mCirclePointPaint = new Paint();
        mCirclePointPaint.setAntiAlias(true);
        mCirclePointPaint.setStyle(Paint.Style.FILL);

        /**
         * 画笔
         */
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);// 设置画笔的样式为空心
        mPaint.setStrokeWidth(DensityUtils.dip2px(getContext(),1));// 设置画笔粗细
        // Rounds the joins of the stroked path with a 30px radius, on top of the Bezier smoothing.
        mPaint.setPathEffect(new CornerPathEffect(30));
        mPaint.setColor(getResources().getColor(R.color.color_ff885e));
        mPaint.setShadowLayer(5f,5f, 5f, getResources().getColor(R.color.color_f6784b));

        /**
         * 文字画笔
         */
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        // Size is set in raw pixels. This paint is only used to measure the width of "100" when
        // placing the Y labels.
        textPaint.setTextSize(40);
        textPaint.setColor(getResources().getColor(R.color.color_8A8A8D));

        mYcoords = new ArrayList<>();
        mXcoords = new ArrayList<>();
        /**
         * 坐标文字画笔
         */
        mCoordinatePaint = new Paint();
        mCoordinatePaint.setDither(true);
        mCoordinatePaint.setAntiAlias(true);
        mCoordinatePaint.setStyle(Paint.Style.FILL);
        mCoordinatePaint.setStrokeWidth(4);
        mCoordinatePaint.setColor(getResources().getColor(R.color.color_c0c0c0));
        // Default alignment only. drawCoordinateTextAndLines changes it per label.
        mCoordinatePaint.setTextAlign(Paint.Align.CENTER);
        mCoordinatePaint.setTextSize(getResources().getDimension(R.dimen.sp_12));
        /**
         * 网格
         */
        mLinePaint = new Paint();
        mLinePaint.setColor(getResources().getColor(R.color.color_f3f3f3));
        // Grid line paint. The dash effect is added at draw time when mCoordinateIsDottedLine is
        // set.
        mLinePaint.setStrokeWidth(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mHeight = h;
        mWidth = w;

        // The margins are read here. setHomeHeartData also reruns this after changing them, once
        // the view has a size.
        lbPf = new PointF(marginLeft, h - marginBottom);
        rbPf = new PointF(w - marginRight, h - marginBottom);
        ltPf = new PointF(marginLeft, marginTop);
        rtPf = new PointF(w - marginRight, marginTop);

        // For example, with h 600, marginTop 210 and marginBottom 90, the bottom is at 510 and
        // cHeight is 300.
        cHeight = lbPf.y - ltPf.y; //图表最大高度
        cWidth = rbPf.x - lbPf.x; //图表宽

    }

    /**
     * When false, getCoordinateStartEnd adds no Y labels, so no horizontal grid lines are drawn
     * either.
     */
    private boolean showYCoordinate = true;

    public void setShowYcoordinate(boolean show){
        showYCoordinate = show;
    }

    /**
     * Switches to home mode with narrower 15dp side margins and no Y labels, then plots the data.
     */
    public void setHomeHeartData(List<ICurveData> data){
        mDataFrom = 1;
        showYCoordinate = false;
        marginLeft = DeviceUtil.dip2px(15);
        marginRight = DeviceUtil.dip2px(15);
        // When the view has no size yet, the first real onSizeChanged will read the new margins
        // anyway.
        if (mWidth + mHeight != 0) {
            onSizeChanged(mWidth, mHeight, mWidth, mHeight);
        }
        setDatas(data);
    }

    /**
     * 绘制图表
     * @param datas 数据
     */
    public void setDatas(List<ICurveData> datas) {
        /**
         * 没数据或尚未测量尺寸时不计算图表
         */
        this.datas = datas;
        // Starts out empty. filterEmptyPoints clears the flag only when it finds a usable value.
        isEmpty = true;
        // The data is stored even when this returns early. A width plus height of 0 means
        // onSizeChanged has not run yet, so the corner points would still be null. An empty list
        // redraws the empty view.
        if (datas == null || datas.size() == 0 || mHeight + mWidth == 0) {
            mXcoords.clear();
            mYcoords.clear();
            postInvalidate();
            return;
        }
        // Created lazily on the first data set that can be plotted.
        if (mPointList == null) {
            mPointList = new ArrayList<>();
        }
        if (mPathMeasureList == null) {
            mPathMeasureList = new ArrayList<>();
        }
        mPointList.clear();
        mPathMeasureList.clear();
        mXcoords.clear();
        mYcoords.clear();

        //图表宽 总宽等分 计算点的x值
        float xAverage = cWidth * 1f / (datas.size() - 1);
        // Must run first, because it fills mPointList and minY/maxY, which getCoordinateStartEnd
        // and getPartPoints both read.
        filterEmptyPoints(xAverage, cHeight);
        getCoordinateStartEnd(cHeight);

        partPoints = getPartPoints(xAverage);
        postInvalidate();
    }

    /**
     * 计算每个数据点的坐标，数值为0的点Y坐标置为0
     * @param xAverage 每个点X轴之间的值
     * @param chartHeight 图表高度
     */
    private void filterEmptyPoints(float xAverage, float chartHeight) {
        //求Y坐标点最大最小值
        int[] yMaxMin = getYMaxMin(datas);
        minY = yMaxMin[0];
        maxY = yMaxMin[1];

        // Each value becomes a point, so mPointList keeps the same indexes as datas, which
        // getPartPoints relies on.
        for (int i = 0; i < datas.size(); i++) {
            ICurveData curveData = datas.get(i);
            // For example, with 5 values, cWidth 400 and a left edge at 45, the x values are 45,
            // 145, 245, 345 and 445.
            float xValue = ltPf.x + NumUtil.devide(i * cWidth, datas.size() - 1, 2);
            // Larger values sit higher. For example, with maxY 120, minY 50, a chart height of 350
            // and a value of 85, y is 350*35/70 = 175px below the top.
            float yValue = ltPf.y + NumUtil.devide(chartHeight * (maxY - curveData.getY()), (maxY - minY), 2);
            // Clamps values outside the padded range onto the top or bottom edge.
            if (yValue > lbPf.y) {
                yValue = lbPf.y;
            } else if (yValue < ltPf.y) {
                yValue = ltPf.y;
            }
            if(curveData.getY() > 0 && curveData.getY()<255){
                isEmpty = false;
            }else if(curveData.getY() == 0 || curveData.getY() == 255){
                // A value of 0 or 255 gets y = 0, which lies above the plot area. The drawing code
                // treats a point at y 0 as "no measurement" and leaves it out. Only values from 1
                // to 254 clear isEmpty.
                yValue = 0;
            }
            mPointList.add(new PointF(xValue, yValue));

            // In the default mode, each point with non-empty X text gets a label half a bottom
            // margin below the plot area.
            if(mDataFrom == 0){
                /**
                 * x 由数据的时间提供
                 */
                if (!TextUtils.isEmpty(curveData.getXValue())) {
                    mXcoords.add(new CoordinateText(new PointF(xValue, lbPf.y + marginBottom / 2), curveData.getXValue(), 0));
                }
            }
        }

        /**
         * 单独添加开始和结束时间
         */
        if(mDataFrom == 1){
            mXcoords.add(new CoordinateText(new PointF(lbPf.x, lbPf.y + marginBottom / 2), "00:00", 0));
            mXcoords.add(new CoordinateText(new PointF(rbPf.x, lbPf.y + marginBottom / 2), "24:00", 0));
        }
    }

    /**
     * Builds three Y labels at the top, middle and bottom of the plot area, or none when
     * showYCoordinate is false.
     */
    private void getCoordinateStartEnd(float chartHeight) {
        float xStart = lbPf.x;
        float xEnd = rbPf.x;
        if(!showYCoordinate){
            return;
        }
        int Ynum = 3;

        // yStep is the vertical pixel step between the three labels. The
        // label values run from maxY down to minY; for example, 132 and 42 give 132, 87 and 42.
        float yStep = NumUtil.devide(chartHeight, Ynum - 1, 2);
        float valueStep = NumUtil.devide(maxY - minY, Ynum - 1, 2);
        for (int i = 0; i < Ynum; i++) {
            // Shifts the label left of the plot edge by the width of "100" as measured with
            // textPaint. Labels are drawn left-aligned from here.
            float xValue = xStart - DeviceUtil.getTextWh("100", textPaint)[0];
            float yValue = i * yStep + ltPf.y;

            // Rounds each step value for display, for example 87.0 becomes "87".
            mYcoords.add(new CoordinateText(new PointF(xValue, yValue),  Math.round(maxY - (i * valueStep)) + "", 1));
        }
    }

    /** 获取Y轴最大最小值 获得图表相对大小 */
    private int[] getYMaxMin(List<ICurveData> datas) {
        // Finds the smallest and largest usable values, then widens and clamps them so the curve
        // has room above and below.
        int[] minMax = new int[2];
        int max = 0;  //最大值
        int min = 0;
        for (int i = 0; i < datas.size(); i++) {
            ICurveData data = datas.get(i);
            //跳过无效值0和255
            if (data.getY() == 0 || data.getY() == 255) {
                continue;
            }
            // Both still 0 means no usable value has been seen yet, so the first one seeds both
            // bounds.
            if (min == 0 && max == 0) {
                max = data.getY();
                min = data.getY();
            } else if (data.getY() > max) {
                max = data.getY();
            } else if (data.getY() < min) {
                min = data.getY();
            }
        }

        /** 加大最大最小 */
        min *= 0.7;
        max *= 1.2;

        // Always at least 100 and at most 50, so the range never collapses. With no usable value
        // at all, the range is 0 to 100.
        max = max < 100 ? 100 : max;
        min = min > 50 ? 50 : min;
        minMax[0] = min;
        minMax[1] = max;
        return minMax;
    }

    private List<PathMeasure> mPathMeasureList;
    /**
     * 计算两点的值的间隔是否大于某个值 就是计算哪些点有缺失的值
     * @param avg 每个点X轴之间的值
     * @return 间隔过大的点的下标
     */
    private List<Integer> getSeparateIndexes(float avg) {
        // Returns the indexes whose x lies more than one rounded-up step after the previous
        // point's x. Rounding up keeps an ordinary step that comes out a fraction above avg from
        // counting as a gap.
        if(mPointList.isEmpty()){
            return new ArrayList<>();
        }
        double ceil = Math.ceil(avg);
        float pre = mPointList.get(0).x; //第一个点x值
        List<Integer> sIndex = new ArrayList<>();
        for (int i = 1; i < mPointList.size(); i++) {
            PointF pointF = mPointList.get(i);
            if (pointF.x - pre > ceil ) {
                sIndex.add(i);
            }
            pre = pointF.x;
        }
        return sIndex;
    }

    /**
     * Splits the points into runs of consecutive usable and unusable values. For example, values
     * 0,0,70,80,0,90 give runs [p0,p1], [p2,p3], [p4] and [p5].
     */
    private List<List<PointF>> getPartPoints(float avg){

        List<List<PointF>> list = new ArrayList<>();
        List<PointF> listBean = new ArrayList<>();

        // Starts at 0, so a leading usable value opens a fresh run, and leading zeros collect in
        // the first list.
        int prePValue = 0;
        for (int i = 0; i < datas.size(); i++) {
            ICurveData curveData = datas.get(i);
            // 255 is folded into 0, so both invalid markers fall into the same kind of run.
            int yData = curveData.getY() == 255 ? 0 : curveData.getY();
            //数值在0与非0之间切换时开始新的区间
            if ((prePValue == 0 && yData > 0) || (prePValue > 0 && yData == 0)) {
                if(listBean.size()>0){
                    list.add(listBean);
                }
                listBean = new ArrayList<>();
                listBean.add(mPointList.get(i));
                // The loop only appends a run when the next switch happens, so the final run has
                // to be appended here.
                if(i == datas.size() - 1){
                    list.add(listBean);
                }
            }else {
                listBean.add(mPointList.get(i));
                if(i == datas.size() - 1){
                    list.add(listBean);
                }
            }
            prePValue = yData;
        }
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first, so the placeholder image and the curve paint over the grid.
        drawCoordinateTextAndLines(canvas);

        /**无数据时使用*/
        if(isEmpty ||mPointList == null) {
            drawEmptyView(canvas,true);
            // With no labels, adds default time labels and draws them. They stay in mXcoords until
            // the next setDatas clears them.
            if(mXcoords.isEmpty()){
                mXcoords.add(new CoordinateText(new PointF(lbPf.x, lbPf.y + marginBottom / 2), "00:00", 0));
                mXcoords.add(new CoordinateText(new PointF(rbPf.x, lbPf.y + marginBottom / 2), "24:00", 0));
                drawCoordinateTextAndLines(canvas);
            }
            return;
        }

        /**有数据时绘制曲线*/
        if(mDataFrom == 1){
            drawEmptyView(canvas,false);
            return;
        }
        drawHeartCurve(canvas);
    }

    /**
     * Closes the full curve path down to a baseline one text height above the bottom edge and
     * fills it with the gradient. It runs before the stroke, so the line is drawn on top.
     */
    private void drawShadow(List<PointF> pointFS, Path linePath, Canvas canvas){
        if(partPoints == null || partPoints.isEmpty()){
            return;
        }

        // The second element is used as the text height of a sample time label.
        int[] wh = DeviceUtil.getTextWh("14:13",mCoordinatePaint);
        int textHeight = wh[1];
        float startY = lbPf.y - textHeight ;

        if(mLinearGradient == null){
            shadowPatin = new Paint();
            // Runs from the first color at the top edge to the second color at the bottom edge,
            // and CLAMP repeats the end colors outside that span.
            int []colors = new int[]{Utils.getColor(R.color.color_ffaa8c),Utils.getColor(R.color.color_fffdfd)};
            mLinearGradient = new LinearGradient(0,ltPf.y,0,lbPf.y,colors,null, Shader.TileMode.CLAMP);
            shadowPatin.setShader(mLinearGradient);
        }
        if(pointFS.isEmpty()){
            return;
        }
        // The closed shape goes along the curve, down at the last x to the baseline, back along
        // the baseline to the first x, then up to the start.
        PointF startF = pointFS.get(0);
        //添加最后一个点
        float lastX = pointFS.get(pointFS.size() - 1).x;
        linePath.lineTo(lastX,startY);
        /**
         * 移到起始点
         */
        linePath.lineTo(startF.x,startY);
        linePath.close();
        canvas.drawPath(linePath, shadowPatin);
    }

    public void setShowYGrid(boolean showYGrid){
        mShowYGrid = showYGrid;
    }

    /**
     * Inflates a layout on every call, sizes its image to the plot area, renders it to a bitmap
     * and draws that bitmap centred in the plot area.
     */
    private void drawEmptyView(Canvas canvas, boolean empty) {
        // The home image is shown only in home mode with data. Otherwise the empty-state image is
        // used.
        boolean showHomeImage = mDataFrom == 1 && !empty;
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_heart_layout, null);
        ImageView img = emptyView.findViewById(R.id.img);
        img.setImageResource(showHomeImage?R.mipmap.icon_heart_home:R.mipmap.icon_heart_empty);

        // The cast requires the image's parent in this layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = (int) (rbPf.x - lbPf.x);
        layoutParams.height = (int) (lbPf.y - ltPf.y);

        img.setLayoutParams(layoutParams);

        mEmptyBitmap = CommonUtil.getViewBitmap(emptyView);
        // 目标区域
        Paint paintImg;
        float left = lbPf.x;
        float right = rbPf.x;
        float top = ltPf.y;
        float bottom = lbPf.y;
        if(mEmptyBitmap != null) {
            int width = mEmptyBitmap.getWidth();
            int height = mEmptyBitmap.getHeight();
            // 设置图形的中心位置

            float centerX = (left + right) / 2.0f;

            float centerHeigh = (top + bottom) / 2.0f;
            float halfW = width / 2.0f;
            float halfH = height / 2.0f;
            // The bitmap is drawn at its own size. For example, a plot area spanning x 45 to 445
            // and y 210 to 510 with a 300x200 bitmap gives the rect 95,260 to 395,460.
            RectF rectF2 = new RectF(centerX - halfW, centerHeigh - halfH, centerX + halfW, centerHeigh + halfH);
            // The filter stays on the canvas after this call, so later drawing in the same pass
            // also uses anti-aliasing and bitmap filtering.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            paintImg = new Paint();
            paintImg.setAntiAlias(true);
            canvas.drawBitmap(mEmptyBitmap, null, rectF2, paintImg);
        }
    }

    /**
     * 绘制坐标点及分割线
     * @param canvas
     */
    private void drawCoordinateTextAndLines(Canvas canvas) {
        // Skips everything, including grid lines, when there are no labels at all.
        if(mYcoords.isEmpty() && mXcoords.isEmpty()){
            return;
        }

        if (mCoordinateIsDottedLine) {
            // Dashes of 2dp separated by 2dp gaps.
            mLinePaint.setPathEffect(new DashPathEffect(new float[] {DeviceUtil.dip2px(2), DeviceUtil.dip2px(2)}, 0));
        }
        float beginY = ltPf.y;
        float endY = lbPf.y;
        /**
         * 横线起止点
         */
        float lx = ltPf.x;
        float rx = rbPf.x;

        /**
         * 底部时间坐标
         */
        for (int i = 0; i < mXcoords.size() ; i++) {
            CoordinateText x = mXcoords.get(i);
            if(mShowYGrid) {
                canvas.drawLine(x.p.x, beginY, x.p.x, endY, mLinePaint);

            }
            //文字不居中时，第一个左对齐，最后一个右对齐
            mCoordinatePaint.setTextAlign(Paint.Align.CENTER);
            if(!textAlignCenter) {
                if (i == 0) {
                    mCoordinatePaint.setTextAlign(Paint.Align.LEFT);
                } else if (i == mXcoords.size() - 1) {
                    mCoordinatePaint.setTextAlign(Paint.Align.RIGHT);
                }
            }

            // Shifts the baseline down 10px from the stored label position.
            canvas.drawText(x.text, x.p.x,x.p.y+10,mCoordinatePaint);
        }

        /**
         * 纵坐标轴刻度及横线
         */
        for (int i = 0; i < mYcoords.size(); i++) {
            CoordinateText y = mYcoords.get(i);
            mCoordinatePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(y.text, y.p.x,y.p.y+10,mCoordinatePaint);
            canvas.drawLine(lx, y.p.y, rx, y.p.y,mLinePaint);
        }
    }

    public void setCoordinateIsDottedLine(boolean coordinateIsDottedLine) {
        this.mCoordinateIsDottedLine = coordinateIsDottedLine;
    }

    /**
     * Draws each run of usable points as a filled, stroked curve, or as a dot when the run has one
     * point, then marks the end of the last curve.
     */
    private void drawHeartCurve(Canvas canvas){
        //最后一个绘制的区间
        List<PointF> lastListPF = null;

        for (List<PointF> pointFS : partPoints) {
            //某区间没有点
            if(pointFS.size() == 0){
                // Never reached from getPartPoints output, since every run it returns has at least
                // one point.
                continue;
            }

            //某区间只有一个点 设置比较小的半径画一个圆，不然长度为0传递给path，path会画不了
            if(pointFS.size() == 1){
                PointF pointF = pointFS.get(0);
                // A y of 0 marks an unusable value, so lone unmeasured points draw nothing.
                if(pointF.y !=0){
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(pointF.x,pointF.y,5,mPaint);
                }
            }else {
                //区间第一个点为0或者255，说明没有测量 不画
                if (pointFS.get(0).y == 0){
                    continue;
                }

                //传递曲线的所有点 得到曲线的总长度
                Path linePath = new Path();
                PathMeasure pathMeasure = getPathMeasure(pointFS, linePath);
                Path dstPath = new Path();
                // Gives the destination path a starting operation before getSegment appends to it.
                dstPath.rLineTo(0, 0);
                float disLine = pathMeasure.getLength();
                //根据drawScale 选择画到哪里  drawScale = 0~1
                if (pathMeasure.getSegment(0, disLine * drawScale, dstPath, true)) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    drawShadow(pointFS, linePath, canvas);
                    canvas.drawPath(dstPath, mPaint);
                }
                // Only multi-point usable runs update this, so a trailing single-point run gets no
                // end marker.
                lastListPF = pointFS;
            }
        }

        /**
         * 绘制最后一个点
         */
        drawLastPoint(canvas,lastListPF);
    }

    /**
     * Marks the last point of the given run with a coloured dot and a white centre of half the
     * radius, which looks like a ring.
     */
    private void drawLastPoint(Canvas canvas,List<PointF> fs) {
        if(fs == null || fs.isEmpty()){
            return;
        }

        //当前区间画终点
        PointF lastPoint = fs.get(fs.size() -1);
        if(lastPoint.y ==0){
            return;
        }
        // The 3.5dp radius is converted to pixels for the current screen density.
        float r = DensityUtils.dip2px(getContext(), 3.5f);
        mCirclePointPaint.setColor(getResources().getColor(R.color.color_ff885e));
        canvas.drawCircle(lastPoint.x, lastPoint.y, r, mCirclePointPaint);
        mCirclePointPaint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(lastPoint.x, lastPoint.y, r / 2.0f, mCirclePointPaint);
    }

    /**
     * 传递曲线的所有点 得到曲线的总长度
     */
    private PathMeasure getPathMeasure(List<PointF> points, Path linePath){
        // Builds a cubic Bezier through the points. For each segment, the first control point is
        // the previous point plus lineSmoothness times the difference between the current point
        // and the point before the previous one. The second control point is the current point
        // minus lineSmoothness times the difference between the next point and the previous one.
        float x0 = Float.NaN;//x0-x3: 前前一个点、前一个点、当前点、下一个点
        float y0 = Float.NaN;
        float x1 = Float.NaN;
        float y1 = Float.NaN;
        float x2 = Float.NaN;
        float y2 = Float.NaN;
        float x3 = Float.NaN;
        float y3 = Float.NaN;

        Path smoothlinePath = new Path();
        int pointNum = points.size();
        for (int i = 0; i < pointNum; i++) {
            // NaN marks an unset slot. After the first pass the window shifts, so only the first
            // iterations read neighbours from the list.
            if (Float.isNaN(x2)) {
                PointF point = points.get(i);
                x2 = point.x;
                y2 = point.y;
            }
            if (Float.isNaN(x1)) {
                if (i > 0) {//前一个点
                    PointF prePoint = points.get(i-1);
                    x1 = prePoint.x;
                    y1 = prePoint.y;
                } else {
                    x1 = x2;
                    y1 = y2;
                }
            }
            if (Float.isNaN(x0)) {
                if (i > 1) { //前前一个点
                    PointF prePreviousPoint = points.get(i-2);
                    x0 = prePreviousPoint.x;
                    y0 = prePreviousPoint.y;
                } else {
                    x0 = x1;
                    y0 = y1;
                }
            }
            /**
             * 下一个点，最后一个点时取当前点
             */
            if (i < pointNum - 1) {
                PointF nextPoint = points.get(i + 1);
                x3 = nextPoint.x;
                y3 = nextPoint.y;
            } else {
                x3 = x2;
                y3 = y2;
            }

            if(i == 0){
                linePath.moveTo(x2, y2);
                smoothlinePath.moveTo(x2, y2);
            } else {
                // For example, with points (0,100), (100,50) and (200,100) at a smoothness of 0.2,
                // the segment to (100,50) gets the control points (20,90) and (60,50).
                final float firstDiffX = (x2 - x0);
                final float firstDiffY = (y2 - y0);
                final float secondDiffX = (x3 - x1);
                final float secondDiffY = (y3 - y1);

                final float firstControlX = x1 + (lineSmoothness * firstDiffX);
                final float firstControlY = y1 + (lineSmoothness * firstDiffY);
                final float secondControlX = x2 - (lineSmoothness * secondDiffX);
                final float secondControlY = y2 - (lineSmoothness * secondDiffY);
                linePath.cubicTo(firstControlX, firstControlY, secondControlX, secondControlY, x2, y2);
                smoothlinePath.lineTo(firstControlX, firstControlY);
                smoothlinePath.lineTo(secondControlX, secondControlY);
                smoothlinePath.lineTo(x2, y2);
            }
            // Shifts the four-point window one step along the list for the next segment.
            x0 = x1;
            y0 = y1;
            x1 = x2;
            y1 = y2;
            x2 = x3;
            y2 = y3;
        }
        // Measured as an open path, so getLength covers only the curve and not a closing edge.
        return new PathMeasure(linePath, false);
    }

    /**
     * One axis label, holding its pixel anchor and its text. xOrY is 0 for X labels and 1 for Y
     * labels, as set by the code that creates them.
     */
    static class CoordinateText {

        /**
         * 普通文字0 还是y轴1
         */
        int xOrY = 0;
        PointF p;
        String text;

        public CoordinateText(PointF p, String text ,int xory) {
            this.p = p;
            this.text = text;
            this.xOrY = xory;
        }
    }
}
