/*
 * Sets up and fills an MPAndroidChart LineChart showing one series of heart-rate samples as a
 * stepped, filled line. initLineChat runs once and installs LineHeartRateRender, the styling, drag
 * highlighting, a DayMarkView marker and the axes. setLineChatData then clears the data and sets
 * placeholder text from dataState. It plots only the hrs array of the first HrmInfo, one Entry per
 * sample at x = index, and resets the Y axis to 30..220 with 5 labels. Finally it toggles grid
 * lines by the EMPTY state and attaches a data set whose fill reaches down to the axis minimum.
 */
package com.caldatro.haylou.ui.main.home.heartrate.ui

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.caldatro.haylou.R
import com.caldatro.haylou.net.DataState
import com.caldatro.haylou.ui.main.home.heartrate.CustomAxisRenderer
import com.caldatro.haylou.ui.main.home.heartrate.LineHeartRateRender
import com.caldatro.haylou.ui.main.home.heartrate.LineHeartRateValueFormatter
import com.caldatro.haylou.ui.main.home.heartrate.bean.HeartRateData
import com.caldatro.haylou.ui.main.home.heartrate.mark.DayMarkView
import com.caldatro.haylou.utils.DeviceUtil
import com.caldatro.haylou.utils.global.ConvertUtils

import java.util.ArrayList

fun initLineChat(context: Context, lineChart: LineChart) {
    lineChart.setRenderer(
        LineHeartRateRender(
            lineChart,
            lineChart.animator,
            lineChart.viewPortHandler
        )
    )
    lineChart.apply {
        setGridBackgroundColor(ContextCompat.getColor(context, R.color.color_ff7e51))
        setDrawBorders(false)
        setScaleEnabled(false)
        setDoubleTapToZoomEnabled(false)
        description.isEnabled = false
        // Dragging across the chart moves the highlight from entry to entry.
        setHighlightPerDragEnabled(true)
        rendererXAxis.paintGrid.also {
            val dashPathEffect = DashPathEffect(floatArrayOf(1f, 1f), 1f)
            it.pathEffect = dashPathEffect
        }.color = ContextCompat.getColor(context, R.color.color_ffbfa8)
        // x axis
        val paintAxisLabels: Paint = rendererXAxis.paintAxisLabels
        paintAxisLabels.textSize = (ConvertUtils.sp2px(12f)).toFloat()

        setRendererLeftYAxis(
            CustomAxisRenderer(
                viewPortHandler,
                axisLeft,
                getTransformer(YAxis.AxisDependency.LEFT)
            )
        )

        setDrawGridBackground(false)
        //设置触摸屏幕可移动
        isDragEnabled = true
        //禁止缩放
        setScaleEnabled(false)
        setPinchZoom(false)
        axisRight.isEnabled = false
        //不显示图例
        legend.isEnabled = false
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
            }

            override fun onNothingSelected() {}
        })
        setTouchEnabled(true)
        // Markers stay off even though DayMarkView is installed on the next line.
        setDrawMarkers(false)
        setMarker(DayMarkView(context))
        val xAxis = this.xAxis
        xAxis.apply {
            textColor = Color.parseColor("#FFBFA8")
            textSize = 12f
            position = XAxis.XAxisPosition.BOTTOM
            granularity = 1f
            // A forced count spaces 7 labels at range/6 steps, which need not be whole indices.
            // For example, x 0..23 gives steps of about 3.83, and LineHeartRateValueFormatter
            // receives those fractional values.
            setLabelCount(7, true)
            valueFormatter = LineHeartRateValueFormatter()
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }

        val leftAxis = axisLeft
        leftAxis.apply {
            gridColor = ContextCompat.getColor(context, R.color.color_4dffffff)
            setDrawAxisLine(false)
            textColor = Color.parseColor("#FFBFA8")
            // A 2dp dash here, against 3dp on the bar chart.
            val dashLength: Float = DeviceUtil.dip2px(2f).toFloat()
            enableGridDashedLine(dashLength, dashLength, 0f)
            textSize = 12f
            // Holds only until setLineChatData calls setLineYAxisMaxMin.
            axisMinimum = (40f)
            axisMaximum = (180f)
            val valueFormatter: ValueFormatter =
                DefaultAxisValueFormatter(10)
            // Gives 40, 110, 180 until setLineYAxisMaxMin switches to 5 labels.
            this.setLabelCount(3, true)
            this.valueFormatter = (valueFormatter)
            position = (YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            spaceTop = (15f)
        }
    }
}

fun setLineChatData(heartRateData: HeartRateData?, lineChart: LineChart) {
    lineChart.data = null
    // A null heartRateData gives a null dataState and takes the else branch.
    when (heartRateData?.dataState) {
        DataState.LOADING -> {
            lineChart.setNoDataText("loading data")
        }
        DataState.ERROR -> {
            lineChart.setNoDataText("error data")
        }
        else -> {
            lineChart.setNoDataText("")
        }
    }

    val values = ArrayList<Entry>()
    // Only the first HrmInfo is plotted. Null data, a null or empty list, or a null hrs array all
    // yield an empty IntArray and so no entries.
    val hrs = if (heartRateData == null || heartRateData.hrmDataList == null || heartRateData.hrmDataList!!.isEmpty() || heartRateData.hrmDataList!![0].hrs == null) {
        IntArray(0)
    } else {
        heartRateData.hrmDataList!![0].hrs
    }
    for (i in hrs!!.indices) {
        // For example, hrs [70, 72, 68] becomes entries (0,70), (1,72), (2,68).
        values.add(Entry(i.toFloat(), hrs[i].toFloat()))
    }
    // Runs on every load, replacing the init range and its 3-label count.
    setLineYAxisMaxMin(lineChart, heartRateData)

    if (heartRateData?.dataState == DataState.EMPTY) {
        lineChart.axisLeft.setDrawGridLines(false)
    } else {
        lineChart.axisLeft.setDrawGridLines(true)
    }

    val createLineDataSet = LineDataSet(values, "").apply {
        setDrawCircleHole(false)
        setDrawCircles(false)
        color = ContextCompat.getColor(lineChart.context, R.color.color_ffd3c3)
        setDrawFilled(true)
        lineWidth = 1f
        fillAlpha = 100
        fillDrawable =
            ContextCompat.getDrawable(lineChart.context, R.drawable.shape_heart_rate_fill_bg)
        // The lambda reads axisMinimum at draw time, so the fill reaches the plot bottom (30 after
        // setLineYAxisMaxMin) rather than zero.
        fillFormatter = IFillFormatter { _, _ -> lineChart.axisLeft.axisMinimum }
        // Stepped mode holds each sample flat until the next x.
        mode = LineDataSet.Mode.STEPPED
    }

    //设置/添加数据集
    lineChart.data = LineData(createLineDataSet)
    lineChart.invalidate()
}

/**
 * 设置y轴最大值最小值
 */
fun setLineYAxisMaxMin(lineChart: LineChart, heartRateData: HeartRateData?) {
    // The range is fixed regardless of heartRateData. With 5 forced labels the axis reads 30,
    // 77.5, 125, 172.5, 220.
    val min = 30
    val max = 220
    val leftYAxis: YAxis = lineChart.axisLeft
    leftYAxis.apply {
        axisMinimum = min.toFloat()
        axisMaximum = max.toFloat()
        setLabelCount(5, true)
    }
}
