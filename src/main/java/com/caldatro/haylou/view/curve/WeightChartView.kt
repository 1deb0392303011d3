/*
 * Draws a dated line chart of weight or other values: a dashed axis, tick labels, ringed points
 * with value text and a gradient fill under the line. When no list is set it draws a centered
 * placeholder image instead. Styling comes from the HChartView attributes, which are read once at
 * construction and turned into paints. A caller may set fixed Y bounds with setMinValue and
 * setMaxData, then must call setDataList, which sorts the entries, computes the three tick values
 * and invalidates. Each onDraw rebuilds chartPointList in drawAxis, and drawLinePoint and
 * drawShadow then read those points, so the three calls must keep that order.
 */
package com.caldatro.haylou.view.curve

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.TypefaceCompat

import com.caldatro.haylou.R
import com.caldatro.haylou.ui.fatweight.data.ChartDataEntity
import com.caldatro.haylou.ui.fatweight.data.getUnitWeightValue
import com.caldatro.haylou.utils.CommonUtil
import com.caldatro.haylou.utils.NumUtil

/**
 * 体重曲线绘制
 */
class WeightChartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    /**
     * Null selects the placeholder in onDraw; the list is held by reference and sorted in place by
     * setDataList.
     */
    private var chartDataList: MutableList<ChartDataEntity>? = null
    private var mWidth = 0
    private var mHeight = 0

    //曲线颜色
    private var lineColor = 0

    //曲线线条宽度
    private var lineWidth = 0f

    //点半径
    private var pointRadius = 0f

    //点填充颜色
    private var pointColor = 0

    //l显示Y轴数量
    private var yAxisCount = 0

    //X说明信息字体大小
    private var xAxisTextSize = 0f

    //y说明信息字体大小
    private var yAxisTextSize = 0f

    //X说明信息字体颜色
    private var xAxisTextColor = 0

    //Y说明信息字体颜色
    private var yAxisTextColor = 0

    //点上文字大小
    private var pointTextSize = 0f

    //点上文字颜色
    private var pointTextColor = 0

    //点上文字到点的距离
    private var pointMargin = 0f

    //边缘间距
    private var margin = 0f

    //X轴线颜色
    private var xAxisLineColor = 0

    //X轴线宽度
    private var xAxisLineStoke = 0f
    private var bgColor = 0
    /**
     * After calcYAxisValue these hold the padded bounds used for scaling, while the preset fields
     * keep the caller's or attribute's unpadded bounds so each recalculation starts from them
     * again.
     */
    private var yMinValue = 0f
    private var yMaxValue = 0f
    private var presetMinValue = 0f
    private var presetMaxValue = 0f
    private var xAxisLinePaint: Paint? = null
    private var xAxisTextPaint: Paint? = null
    private var yAxisTextPaint: Paint? = null
    private var chartLinePaint: Paint? = null
    private var pointTextPaint: Paint? = null
    private var pointPaint: Paint? = null
    private lateinit var emptyPaint: Paint

    //Y轴显示的数据集合
    private val yAxisDataList: MutableList<Float> = ArrayList()
    /**
     * One [x, y] pair per entry, in the same order as chartDataList; rebuilt on every draw because
     * positions depend on the current size.
     */
    private val chartPointList: MutableList<FloatArray> = ArrayList()

    //阴影画笔
    private var shadowPaint: Paint? = null
    private var shadowPath: Path? = null
    /**
     * Start and end of the fill's bottom edge on the axis line; set only when more than one entry
     * is drawn.
     */
    private var shadowStartPoint: FloatArray? = null
    private var shadowEndPoint: FloatArray? = null

    //空白空间位图
    private val mEmptyBitmap by lazy {
        // Inflated and converted to a bitmap once, on first use, and reused for every later empty
        // draw.
        val view = LayoutInflater.from(context).inflate(R.layout.empty_chart_layout, null)
        val emptyIcon = view.findViewById<ImageView>(R.id.iv_empty_icon)
        val emptyContent = view.findViewById<TextView>(R.id.iv_empty_content)
        emptyIcon.setImageResource(R.mipmap.icon_nodata_gray)
        emptyContent.setTextColor(ContextCompat.getColor(context, R.color.color_878787))
        CommonUtil.getViewBitmap(view)
    }

    init {
        // Attributes must be read first, because initData copies them into the paints.
        initAttr(attributeSet)
        initData()
    }

    private fun initAttr(attr: AttributeSet?) {
        val array =
            context.obtainStyledAttributes(attr, R.styleable.HChartView)
        lineColor = array.getColor(
            R.styleable.HChartView_line_color, ContextCompat.getColor(
                context, R.color.color_558BFF
            )
        )
        lineWidth = array.getDimension(
            R.styleable.HChartView_line_width,
            context.resources.getDimension(R.dimen.dp_2)
        )
        pointRadius = array.getDimension(
            R.styleable.HChartView_point_radius,
            context.resources.getDimension(R.dimen.dp_4)
        )
        pointColor = array.getColor(
            R.styleable.HChartView_point_color, ContextCompat.getColor(
                context, R.color.color_558BFF
            )
        )
        yAxisCount = array.getInteger(R.styleable.HChartView_y_axis_count, 3)
        xAxisTextSize = array.getDimension(
            R.styleable.HChartView_x_axis_text_size,
            context.resources.getDimension(R.dimen.sp_12)
        )
        yAxisTextSize = array.getDimension(
            R.styleable.HChartView_y_axis_text_size,
            context.resources.getDimension(R.dimen.sp_12)
        )
        xAxisTextColor = array.getColor(
            R.styleable.HChartView_x_axis_text_color, ContextCompat.getColor(
                context, R.color.color_B1B1B1
            )
        )
        yAxisTextColor = array.getColor(
            R.styleable.HChartView_y_axis_text_color, ContextCompat.getColor(
                context, R.color.color_878787
            )
        )
        pointTextSize = array.getDimension(
            R.styleable.HChartView_point_text_size,
            context.resources.getDimension(R.dimen.sp_16)
        )
        pointTextColor = array.getColor(
            R.styleable.HChartView_point_text_color, ContextCompat.getColor(
                context, R.color.color_558BFF
            )
        )
        pointMargin = array.getDimension(
            R.styleable.HChartView_point_margin,
            context.resources.getDimension(R.dimen.dp_10)
        )
        bgColor = array.getColor(R.styleable.HChartView_bg_color, ContextCompat.getColor(context, R.color.white))
        margin = array.getDimension(R.styleable.HChartView_margin, context.resources.getDimension(R.dimen.dp_5))
        xAxisLineColor = array.getColor(
            R.styleable.HChartView_x_axis_line_color, ContextCompat.getColor(
                context, R.color.color_cbcbcb
            )
        )
        xAxisLineStoke = array.getDimension(
            R.styleable.HChartView_x_axis_line_stoke,
            context.resources.getDimension(R.dimen.dp_1)
        )
        yMinValue = array.getFloat(R.styleable.HChartView_yMinValue, 0f)
        yMaxValue = array.getFloat(R.styleable.HChartView_yMaxValue, 0f)
        // Kept so calcYAxisValue can restore the configured bounds before each scan, undoing the
        // previous padding.
        presetMinValue = yMinValue
        presetMaxValue = yMaxValue
        array.recycle()
    }

    private fun initData() {
        emptyPaint = Paint()
        emptyPaint.setAntiAlias(true)
        emptyPaint.setColor(bgColor)
        xAxisLinePaint = Paint()
        xAxisLinePaint?.isAntiAlias = true
        xAxisLinePaint?.setStyle(Paint.Style.STROKE)
        xAxisLinePaint?.setColor(xAxisLineColor)
        xAxisLinePaint?.strokeWidth = xAxisLineStoke
        xAxisTextPaint = Paint()
        xAxisTextPaint?.isAntiAlias = true
        xAxisTextPaint?.textSize = xAxisTextSize
        xAxisTextPaint?.color = xAxisTextColor
        // X labels are centered on their point's x coordinate.
        xAxisTextPaint?.textAlign = Paint.Align.CENTER
        yAxisTextPaint = Paint()
        yAxisTextPaint?.isAntiAlias = true
        yAxisTextPaint?.textSize = yAxisTextSize
        yAxisTextPaint?.color = yAxisTextColor
        // Y labels start at the left margin and grow rightward into the space reserved by
        // drawAxis.
        yAxisTextPaint?.textAlign = Paint.Align.LEFT
        chartLinePaint = Paint()
        chartLinePaint?.isAntiAlias = true
        chartLinePaint?.color = lineColor
        chartLinePaint?.strokeWidth = lineWidth
        pointPaint = Paint()
        pointPaint?.isAntiAlias = true
        pointPaint?.style = Paint.Style.FILL
        pointTextPaint = Paint()
        pointTextPaint?.isAntiAlias = true
        pointTextPaint?.textSize = pointTextSize
        pointTextPaint?.color = pointTextColor
        pointTextPaint?.textAlign = Paint.Align.CENTER
        val tf =
            TypefaceCompat.createFromResourcesFontFile(context, context.resources, R.font.akrobat_bold, "", Typeface.NORMAL)
        // Only the values drawn above points use this typeface.
        pointTextPaint?.typeface = tf
        shadowPaint = Paint()
        shadowPaint?.isAntiAlias = true
    }

    /**
     * 计算Y轴数据(3个)
     */
    private fun calcYAxisValue() {
        // Data is scanned when either bound was not supplied; a nonzero yMaxValue from setMaxData
        // or the attribute is kept as the maximum.
        yMinValue = presetMinValue
        yMaxValue = presetMaxValue
        val scanMax = yMaxValue == 0f
        if ((scanMax || yMinValue == 0f) && chartDataList != null) {
            for (chartDataEntity in chartDataList!!) {
                if (scanMax) {
                    yMaxValue = yMaxValue.coerceAtLeast(chartDataEntity.data)
                }
                // A minimum of 0 is replaced by the first entry. For data 60, 55, 70 the minimum
                // goes 60 then 55, and the maximum ends at 70.
                if (yMinValue == 0f || yMinValue > chartDataEntity.data) {
                    yMinValue = chartDataEntity.data
                }
            }
        }
        // Ticks are produced only when both bounds are nonzero; otherwise yAxisDataList stays
        // empty and no Y labels are drawn. The bounds are padded by 20% each way, so a minimum of
        // 55 and a maximum of 70 become 44 and 84, giving ticks 44, 64 and 84.
        if (yMinValue != 0f && yMaxValue != 0f) {
            yMinValue *= 0.8f
            yMaxValue *= 1.2f
            yAxisDataList.add(yMinValue)
            yAxisDataList.add((yMaxValue + yMinValue) / 2)
            yAxisDataList.add(yMaxValue)
        }
    }

    /**
     * Takes the spec sizes whatever the mode, so wrap_content fills the size the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (chartDataList == null) {
            drawEmptyView(canvas)
        } else {
            // Cleared first because drawAxis appends to it; without this, points from earlier
            // frames would accumulate.
            chartPointList.clear()
            drawAxis(canvas)
            drawLinePoint(canvas)
            drawShadow(canvas)
        }
    }

    private fun drawEmptyView(canvas: Canvas?) {
        // Half the bitmap size, used to center it on the view.
        val left: Float = mEmptyBitmap.width / 2.0f
        val top: Float = mEmptyBitmap.height / 2.0f
        val rectF = RectF(
            mWidth / 2f - left, mHeight / 2f - top,
            mWidth / 2f + left, mHeight / 2f + top
        )
        // Turns on bitmap filtering and anti-aliasing so the scaled placeholder is smoothed.
        canvas?.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas?.drawBitmap(mEmptyBitmap, null, rectF, emptyPaint)
    }

    private fun drawAxis(canvas: Canvas?) {
        if (chartDataList == null) {
            return
        }
        val rectX = Rect()
        val rectY = Rect()
        // Sample label strings give the width and height reserved for axis text, independent of
        // the actual labels.
        xAxisTextPaint?.getTextBounds("12/29", 0, 5, rectX)
        yAxisTextPaint?.getTextBounds("12:12.9", 0, 7, rectY)
        val yxtWidth = yAxisTextPaint?.measureText("12:12.9")
        val yxtHeight = rectY.bottom - rectY.top
        val xxtHeight = rectX.bottom - rectX.top
        val xxtWidth = xAxisTextPaint?.measureText("12/29")
        // Chart origin: the left edge leaves room for Y labels, and the bottom sits above the X
        // labels and two margins. The axis ends half an X label short of the right edge so the
        // last date fits.
        val x0 = margin + yxtWidth!!
        val y0 = mHeight - xxtHeight - (2 * margin)
        val x1 = mWidth - xxtWidth!! / 2
        val linePath = Path().apply {
            moveTo(x0, y0)
            lineTo(x1, y0)
        }
        // Dashes of 10 px with 10 px gaps.
        val pathEffect = DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f)
        xAxisLinePaint?.pathEffect = pathEffect
        canvas?.drawPath(linePath, xAxisLinePaint!!)
        if (chartDataList != null && chartDataList?.size == 1) {
            val chartDataEntity = chartDataList!![0]
            // A single entry is placed at the horizontal middle and vertically halfway between the
            // top margin and the axis, without any tick scale.
            val xCoord = x0 + (x1 - x0) / 2
            val yCoord = y0 + xxtHeight + margin

            //绘制X轴文字
            canvas?.drawText(chartDataEntity.date, xCoord, yCoord, xAxisTextPaint!!)
            val x = margin
            val y = (y0 - margin) / 2 + margin

            //绘制Y轴文字
            if (chartDataEntity.dataType == ChartData.WEIGHT) {
                canvas?.drawText(
                    getUnitWeightValue(
                        chartDataEntity.data.toInt(),
                        chartDataEntity.scales
                    ), x, y, yAxisTextPaint!!
                )
            } else {
                canvas?.drawText(
                    NumUtil.getFloatByDcimal(chartDataEntity.data, 1).toString(),
                    x,
                    y,
                    yAxisTextPaint!!
                )
            }

            //向点坐标结合增加数据
            chartPointList.add(floatArrayOf(xCoord, y))
        } else {
            // The spacing allows five slots across the usable width. For example, 400 px usable
            // gives 100 px per step. With three entries the offset on the next line is (400 - 200)
            // / 2 = 100, so the points sit at 100, 200 and 300 px past x0 + yxtWidth / 2,
            // centering the group.
            val everyXDistance = (x1 - x0 - yxtWidth) / 4
            var startX = x0 + yxtWidth / 2
            startX += (x1 - x0 - yxtWidth - (chartDataList!!.size - 1) * everyXDistance) / 2
            val yCoord = y0 + xxtHeight + margin
            shadowStartPoint = floatArrayOf(startX, y0)

            //绘制Y轴刻度
            //Y轴长度,高度减去上下空间.
            val yAxisLength = y0 - margin - yxtHeight
            //最低刻度的Y坐标
            var firstYAxisPoint = 0f
            for (i in yAxisDataList.indices) {
                val yValue = yAxisDataList[i]
                // Every tick uses the first entry's type and scales for formatting.
                val chartDataEntity: ChartDataEntity = chartDataList!![0]
                /*
                            每个刻度之间的距离:yAxisLength*0.8f/2
                            上下边界距离:yAxisLength*0.2f/2
                            */
                val yAxisPoint = y0 - yAxisLength * 0.2f / 2 - yAxisLength / 2 * i * 0.8f
                if (i == 0) {
                    firstYAxisPoint = yAxisPoint
                }
                if (chartDataEntity.dataType == ChartData.WEIGHT) {
                    canvas?.drawText(
                        getUnitWeightValue(
                            yValue.toInt(),
                            chartDataEntity.scales
                        ), margin, yAxisPoint, yAxisTextPaint!!
                    )
                } else {
                    canvas?.drawText(
                        NumUtil.getFloatByDcimal(yValue, 1).toString(),
                        margin,
                        yAxisPoint,
                        yAxisTextPaint!!
                    )
                }
            }

            //绘制X轴数据
            for (chartDataEntity in chartDataList!!) {
                canvas?.drawText(chartDataEntity.date, startX, yCoord, xAxisTextPaint!!)
                val minValue = yMinValue
                val maxValue = yMaxValue

                //当前Y轴点坐标
                val yPoint = firstYAxisPoint
                //Y轴数据占比
                val percentage = (chartDataEntity.data - minValue) / (maxValue - minValue)
                val floats = floatArrayOf(startX, yPoint - yAxisLength * 0.8f * percentage)
                chartPointList.add(floats)
                startX += everyXDistance
            }
            // startX has already moved one step past the last point, so that step is taken back.
            shadowEndPoint = floatArrayOf(startX - everyXDistance, y0)
        }
    }

    /**
     * 绘制折线段和点
     */
    private fun drawLinePoint(canvas: Canvas?) {
        // Empty when drawAxis returned early or the list has no entries.
        if (chartPointList.isEmpty()) {
            return
        }
        for (i in chartPointList.indices) {
            val point = chartPointList[i]

            //当前点的后一个点坐标
            if (i < chartPointList.size - 1) {
                //画连接线
                val nextPoint = chartPointList[i + 1]
                canvas?.drawLine(point[0], point[1], nextPoint[0], nextPoint[1], chartLinePaint!!)
            }
            // The color is set again for each point because the same paint is switched to white
            // for the inner dot; the two circles form a ring.
            pointPaint?.color = pointColor
            canvas?.drawCircle(point[0], point[1], pointRadius, pointPaint!!)
            pointPaint?.color = ContextCompat.getColor(context, R.color.white)
            canvas?.drawCircle(point[0], point[1], pointRadius * 0.5f, pointPaint!!)
            // Index i matches chartDataList because drawAxis added one point per entry in list
            // order.
            val chartDataEntity = chartDataList!![i]
            if (chartDataEntity.dataType == ChartData.WEIGHT) {
                canvas?.drawText(
                    getUnitWeightValue(chartDataEntity.data.toInt(), chartDataEntity.scales),
                    point[0],
                    point[1] - pointMargin,
                    pointTextPaint!!
                )
            } else {
                val floatByDcimal = NumUtil.getFloatByDcimal(chartDataEntity.data, 1)
                canvas?.drawText(floatByDcimal.toString(), point[0], point[1] - pointMargin, pointTextPaint!!)
            }
        }
    }

    private fun drawShadow(canvas: Canvas?) {
        // A single point has no area to fill and no shadow points set.
        if (chartPointList.size <= 1) {
            return
        }
        // Ends as the largest y, the point nearest the axis. The gradient runs from there down to
        // the axis and is clamped to the start color above it.
        var lowestPointY = 0f
        for (i in chartPointList.indices) {
            val point = chartPointList[i]
            if (i == 0) {
                shadowPath = Path()
                shadowPath?.moveTo(point[0], point[1])
            } else {
                shadowPath?.lineTo(point[0], point[1])
            }
            if (lowestPointY < point[1]) {
                lowestPointY = point[1]
            }
        }
        // Closes the shape down to the axis under the last point and back under the first.
        shadowPath?.lineTo(shadowEndPoint!![0], shadowEndPoint!![1])
        shadowPath?.lineTo(shadowStartPoint!![0], shadowStartPoint!![1])
        shadowPath?.close()
        val shader = LinearGradient(
            0f, lowestPointY, 0f, shadowEndPoint!![1],
            Color.parseColor("#30558BFF"), Color.parseColor("#00558BFF"), Shader.TileMode.CLAMP
        )
        shadowPaint?.shader = shader
        canvas?.drawPath(shadowPath!!, shadowPaint!!)
    }

    /**
     * Takes effect only on the next setDataList call, which is where calcYAxisValue runs.
     */
    fun setMinValue(minValue: Float) {
        yMinValue = minValue
        presetMinValue = minValue
    }

    /**
     * Like setMinValue, this waits for setDataList; a nonzero value stops the data scan for the
     * maximum.
     */
    fun setMaxData(maxValue: Float) {
        yMaxValue = maxValue
        presetMaxValue = maxValue
    }

    /**
     * 设置数据
     */
    fun setDataList(chartDataList: MutableList<ChartDataEntity>?) {
        this.chartDataList = chartDataList
        this.chartDataList?.let {
            // Sorting is by the date string, so the order is textual rather than chronological.
            if (it.size > 1) {
                it.sortBy { entity -> entity.date }
            }
        }
        // Cleared because calcYAxisValue only appends ticks.
        yAxisDataList.clear()
        calcYAxisValue()
        invalidate()
    }
}
