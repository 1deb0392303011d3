/*
 * Draws heart-rate chart data as smoothed curves with a gradient fill beneath, in place of the
 * library's straight-line drawing. For each data set, drawLinear copies the visible entries into
 * mPointList with 255 turned into 0. getPartPoints then cuts them into runs of zero and non-zero
 * values, and drawHeartCurve renders each non-zero run onto the inherited bitmap canvas.
 * Multi-point runs become cubic Bezier paths in value coordinates: drawShadow closes and fills the
 * original path, while an open copy is stroked, and single-point runs become dots. partPoints and
 * mPointList are shared state rebuilt on every drawLinear call, and the last multi-point curve
 * drawn may get an end marker from drawLastPoint.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.caldatro.haylou.R
import com.caldatro.haylou.app.HyApplication
import com.realsil.sdk.core.utility.DensityUtils

class LineHeartRateRender constructor(chart: LineDataProvider?, animator: ChartAnimator?,
                                      viewPortHandler: ViewPortHandler?) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Runs from getPartPoints, rebuilt by each drawLinear and read by drawHeartCurve and
     * drawShadow.
     */
    private val partPoints = mutableListOf<MutableList<PointF?>>()
    /**
     * Points of the current data set in value coordinates, with y 255 stored as 0; filled by
     * filterEmptyPoints and split by getPartPoints.
     */
    private val mPointList = mutableListOf<PointF?>()
    /**
     * Created on the first drawShadow call and reused afterwards, so a later change of chart width
     * does not resize it.
     */
    private var mLinearGradient: LinearGradient?=null
    private var shadowPatin: Paint?=null
    /**
     * Baseline y, in chart value units, that drawShadow closes each curve down to; nothing here
     * changes it from 0.
     */
    private var y = 0f
    /**
     * Shared by curves and single-point dots; drawHeartCurve switches its style between FILL and
     * STROKE before each use.
     */
    private var mPaint: Paint = Paint()
    /**
     * Paint for both circles of the end marker; drawLastPoint sets its colour before each circle.
     */
    private val mCirclePointPaint = Paint()


    init {
        with(mCirclePointPaint){
            isAntiAlias = true
            style= Paint.Style.FILL
        }
        mPaint = Paint().apply {
            isDither = true
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = DensityUtils.dip2px(HyApplication.getContext(), 1f).toFloat()//线宽
            // Rounds the joins of the stroked path with a 30 px radius.
            pathEffect = CornerPathEffect(30f)
            color = ContextCompat.getColor(HyApplication.getContext(),R.color.color_ffd3c3)
            // Blur radius 5 px, offset 5 px right and down, in the darker colour.
            setShadowLayer(
                5f,5f,5f, ContextCompat.getColor(
                    HyApplication.getContext(),
                    R.color.color_a6360f
                )
            )
        }
    }

    /**
     * Reads mXBounds.range + 1 entries from index 0 of the data set, so mXBounds must be set
     * first, as drawLinear does. Entries with y 255 become 0, so they fall into zero runs that
     * drawHeartCurve skips.
     */
    private fun filterEmptyPoints(dataSet: ILineDataSet) {
        mPointList.clear()
        val size = mXBounds.range + 1
        for (j in 0 until size) {
            val e = dataSet.getEntryForIndex(j)
            mPointList.add(
                PointF(
                    e.x,
                    if (e.y == 255f) 0f else e.y
                )
            )
        }
    }

    /**
     * Order matters: bounds, then points, then runs, then drawing. Drawing goes to the inherited
     * bitmap canvas rather than c, and the base renderer copies that bitmap onto the chart canvas.
     */
    override fun drawLinear(c: Canvas, dataSet: ILineDataSet) {
        mAnimator.phaseY
        mXBounds.set(mChart, dataSet)
        filterEmptyPoints(dataSet)
        partPoints.clear()
        partPoints.addAll(getPartPoints(dataSet))

        val mBitmapCanvas: Canvas = mBitmapCanvas
        drawHeartCurve(mBitmapCanvas, dataSet)
    }

    /**
     * Splits points into runs at every switch between zero and non-zero stored y (255 is stored as
     * 0). Zero runs are kept too; drawHeartCurve skips them by their first point. Leading zeros
     * join the first run because lastValue starts at 0.
     */
    private fun getPartPoints(dataSet: ILineDataSet): MutableList<MutableList<PointF?>> {
        val allPointList: MutableList<MutableList<PointF?>> = mutableListOf()
        var tempList = mutableListOf<PointF?>()
        // 上一个数据
        var lastValue = 0
        for (i in 0..mPointList.size - 1) {
            // 与上一个数据比较，看是否为一个新段
            val isNewPart = (lastValue == 0 && mPointList[i]!!.y > 0) || (lastValue > 0 && mPointList[i]!!.y.toInt() == 0)
            if (isNewPart) {
                if (tempList.size > 0) {
                    allPointList.add(tempList)
                }
                tempList = ArrayList()
                tempList.add(mPointList[i])
                // A run opened at the last index is added here because no later iteration would
                // flush it.
                if (i == mPointList.size - 1) {
                    allPointList.add(tempList)
                }
            } else {
                tempList.add(mPointList[i])
                //最后一个段
                if (i == mPointList.size - 1) {
                    allPointList.add(tempList)
                }
            }
            // toInt means any y below 1 counts as zero for the next comparison.
            lastValue = mPointList[i]!!.y.toInt()
        }
        return allPointList
    }

    // 控制曲线拐弯程度
    private val variate = 0.2f

    /**
     * 画曲线 画阴影
     */
    private fun drawHeartCurve(canvas: Canvas, dataSet: ILineDataSet) {
        // Holds the last multi-point run that got a path; single-point runs never set it, so
        // drawLastPoint sees null when no curve was built.
        var lastTempList: MutableList<PointF?>? = null
        for (tempList in partPoints) {
            if (tempList.size == 0) {
                continue
            }
            // 单个数据点
            if (tempList.size == 1) {
                val pointF = tempList[0]
                if (pointF!!.y == 0f || pointF.y == 255f) {
                    continue
                }
                // Dots use the line paint filled, at a fixed 5 px radius that is not scaled by
                // density.
                mPaint.style = Paint.Style.FILL
                val trans = mChart.getTransformer(dataSet.axisDependency)
                val pos = floatArrayOf(pointF.x, pointF.y)
                trans.pointValuesToPixel(pos)
                canvas.drawCircle(pos[0], pos[1], 5f, mPaint)
                continue
            } else {
                val firstPoint = tempList[0]
                // A run starting at 0 is a zero run from getPartPoints, so the whole run is
                // skipped.
                if (firstPoint!!.y == 0f || firstPoint.y == 255f) {
                    continue
                }
            }
            val path = Path()
            // path is filled in value coordinates; drawShadow later closes it and converts it to
            // pixels in place.
            val pathMeasure = getPathMeasure(tempList,path)
            lastTempList = tempList
            // The segment over the full length copies the whole curve into path2, which stays
            // open, so the stroke never follows the baseline that the shadow adds.
            val path2 = Path().apply { rLineTo(0f, 0f) }
            // getSegment returns false for a zero-length path, for example when all points
            // coincide, and then neither shadow nor line is drawn.
            if (pathMeasure.getSegment(
                            0f,
                            pathMeasure.length * 1f,
                            path2,
                            true
                    )
            ) {
                val trans = mChart.getTransformer(dataSet.axisDependency)
                // Needed because a single-point dot may have left the paint in FILL style.
                mPaint.style = Paint.Style.STROKE
                //画阴影
                drawShadow(tempList, path, canvas, trans)
                trans.pathValueToPixel(path2)

                //画线
                canvas.drawPath(path2, mPaint)
            }
        }
        drawLastPoint(canvas, lastTempList, dataSet)
    }

    /**
     * Builds a smoothed curve into mPath as cubic Beziers. The segment ending at cur uses the
     * controls previous + (cur - previous2) * variate and cur - (next - previous) * variate, with
     * missing neighbours at either end taken as the point itself. For x 0, 1, 2 and y 60, 70, 65,
     * the segment to the second point gets the controls (0.2, 62) and (0.6, 69). Returns an
     * unclosed PathMeasure over mPath, whose length drawHeartCurve uses.
     */
    private fun getPathMeasure(mPointList: List<PointF?>,mPath: Path): PathMeasure {

        var previous_x: Float = Float.NaN
        var previous_y: Float = Float.NaN
        var previous2_x: Float = Float.NaN
        var previous2_y: Float = Float.NaN
        var cur_x:Float =Float.NaN
        var cur_y:Float =Float.NaN

        val path = Path()
        val mPointListSize = mPointList.size

        for (j in 0..mPointListSize-1) {
            // These NaN checks only fire on the first iteration; after that, the shift at the end
            // of the loop carries the values forward.
            if(cur_x.isNaN()){
                val cur = mPointList[j]
                cur_x=cur!!.x
                cur_y=cur.y
            }

            if (previous_x.isNaN()) {
                if (j > 0) {
                    previous_x = mPointList[j - 1]!!.x
                    previous_y = mPointList[j - 1]!!.y
                } else {
                    previous_x = cur_x
                    previous_y = cur_y
                }
            }

            if (previous2_x.isNaN()) {
                if (j > 1) {
                    previous2_x = mPointList[j - 2]!!.x
                    previous2_y= mPointList[j - 2]!!.y
                } else {
                    previous2_x = previous_x
                    previous2_y= previous_y
                }
            }

            val next_x: Float
            val next_y: Float
            // At the last point next repeats cur, so its incoming control depends only on cur -
            // previous.
            if (j < mPointListSize - 1) {
                val next = mPointList[j + 1]
                next_x=next!!.x
                next_y=next.y
            } else {
                next_x=cur_x
                next_y=cur_y
            }

            if (j == 0) {
                mPath.moveTo(cur_x, cur_y)
                path.moveTo(cur_x, cur_y)

            } else {

                val prevDX = (cur_x - previous2_x) * variate
                val prevDY = (cur_y - previous2_y) * variate
                val curDX = (next_x - previous_x) * variate
                val curDY = (next_y - previous_y) * variate

                mPath.cubicTo(previous_x + prevDX, previous_y + prevDY, cur_x - curDX, cur_y - curDY, cur_x, cur_y)

                path.lineTo( previous_x + prevDX, previous_y + prevDY)
                path.lineTo(cur_x - curDX, cur_y - curDY)
                path.lineTo(cur_x, cur_y)

            }

            // Slides the window one point on: cur becomes previous and next becomes cur.
            previous2_x = previous_x
            previous2_y = previous_y
            previous_x = cur_x
            previous_y = cur_y

            cur_x = next_x
            cur_y = next_y
            }

        return PathMeasure(mPath,false)
        }

    /**
     * 画最后一个点
     */
    private fun drawLastPoint(canvas: Canvas , tempList: List<PointF?>?, dataSet: ILineDataSet) {
        if (tempList == null || tempList.isEmpty()) {
            return
        }
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val context = HyApplication.getContext()
        // no end marker on the last slot of the day
        if (tempList[tempList.size - 1]!!.x == 143f) {
            return
        }
        // An end value of 0 gets no marker.
        if (tempList[tempList.size - 1]!!.y == 0f || tempList[tempList.size - 1]!!.y == 255f) {
            return
        }
        // Outer radius is 3.5 dp; the inner circle uses half of it.
        val size = DensityUtils.dip2px(context, 3.5f).toFloat()
        mCirclePointPaint.color = ContextCompat.getColor(context, R.color.color_ffd3c3)
        val pos =
                floatArrayOf(tempList[tempList.size - 1]!!.x, tempList[tempList.size - 1]!!.y)
        trans.pointValuesToPixel(pos)
        // Clips to the content area widened on the right by the outer diameter, so a marker at the
        // right edge is not cut off while nothing spills outside the other edges; save and restore
        // keep this clip from affecting later drawing.
        val clipRect = RectF(mViewPortHandler.contentRect)
        clipRect.right = mViewPortHandler.contentRect.right + size * 2
        canvas.save()
        canvas.clipRect(clipRect)
        canvas.drawCircle(pos[0], pos[1], size, mCirclePointPaint)
        mCirclePointPaint.color = ContextCompat.getColor(context, R.color.color_ff7e51)
        canvas.drawCircle(pos[0], pos[1], size / 2, mCirclePointPaint)
        canvas.restore()
    }


    /**
     * 画 阴影
     */
    private fun drawShadow(pointList: List<PointF?>, path: Path, canvas: Canvas, transformer: Transformer) {
        // Nothing is filled when there are no runs.
        if (partPoints.isEmpty()){
            return
        }
        if (mLinearGradient == null) {
                shadowPatin = Paint()
                val context = HyApplication.getContext()
                // The gradient runs vertically from pixel 0 to 0.8 of the chart width, from one
                // translucent white to a fainter one. CLAMP holds the end colour beyond that
                // point.
                val top = 0.8f * mViewPortHandler.chartWidth
                mLinearGradient = LinearGradient(
                    0f,0f,0f, top,
                    intArrayOf(ContextCompat.getColor(context,R.color.color_30ffffff), ContextCompat.getColor(context,R.color.color_03fffdfd)),
                    null,
                    Shader.TileMode.CLAMP
                )
                shadowPatin?.shader = mLinearGradient
            }
            if (pointList.isNotEmpty()) {
                val firstPoint = pointList[0]
                val lastPoint = pointList[pointList.size - 1]
                // Drops from the last point to baseline y, runs back to the first point's x and
                // closes, enclosing the area under the curve in value units before converting it
                // to pixels.
                path.lineTo(lastPoint!!.x, y)
                path.lineTo(firstPoint!!.x, y)
                path.close()
                transformer.pathValueToPixel(path)
                canvas.drawPath(path, shadowPatin!!)
            }
    }
}
