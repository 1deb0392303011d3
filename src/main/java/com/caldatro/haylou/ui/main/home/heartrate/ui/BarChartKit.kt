/*
 * Sets up and fills an MPAndroidChart BarChart that draws one heart-rate range bar per HrmInfo.
 * initBarChat runs once per chart and installs the renderers, styling, axes and a MyMarkView
 * marker. setBarChatData then runs on each load: it clears the old data and picks the placeholder
 * text from dataState. It adds one BarEntry per HrmInfo at x = index, fixes the Y axis to 30..220,
 * passes the tab and start date to the marker, swaps in a date-based X formatter and redraws.
 * getDateStr turns a bar index back into a date string using the same tab rule.
 */
@file:JvmName("BarChartKit")

package com.caldatro.haylou.ui.main.home.heartrate.ui

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.caldatro.haylou.R
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.net.DataState
import com.caldatro.haylou.ui.main.home.bar.SegmentBarChartRenderer
import com.caldatro.haylou.ui.main.home.heartrate.CustomAxisRenderer
import com.caldatro.haylou.ui.main.home.heartrate.HeartRateCalendarValueFormatter
import com.caldatro.haylou.ui.main.home.heartrate.bean.HeartRateData
import com.caldatro.haylou.ui.main.home.heartrate.bean.HrmInfo
import com.caldatro.haylou.ui.main.home.heartrate.mark.MyMarkView
import com.caldatro.haylou.utils.DeviceUtil
import com.caldatro.haylou.utils.global.ConvertUtils
import com.caldatro.haylou.view.TabDateEnum

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

private val dateFormat = SimpleDateFormat("MM/dd")
private val yearMonthFormat = SimpleDateFormat("yyyy/MM")
private val fullDateFormat = SimpleDateFormat("yyyy/MM/dd")

/**
 * Read once when the BarChartKit class loads, so HyApplication.mApp must already be set before any
 * function in this file is first called.
 */
private val monthArray: Array<String> =
    HyApplication.mApp.resources.getStringArray(R.array.month_arraylist)

fun getMonthArray(): Array<String> {
    return monthArray
}

/**
 * Offsets startDate by index: months for the YEAR tab and days for any other tab. For example,
 * index 2 on YEAR gives the month two after startDate as yyyy/MM, and index 3 otherwise gives the
 * day three later as yyyy/MM/dd. Calendar.add carries over month and year boundaries.
 */
fun getDateStr(tabDateEnum: TabDateEnum, startDate: Date, index: Int): String {
    // A fresh Calendar per call, so startDate itself is not modified.
    val tempCal = Calendar.getInstance()
    tempCal.time = startDate
    return when (tabDateEnum) {
        TabDateEnum.YEAR -> {
            tempCal.add(Calendar.MONTH, index)
            yearMonthFormat.format(tempCal.timeInMillis)
        }
        else -> {
            tempCal.add(Calendar.DAY_OF_MONTH, index)
            fullDateFormat.format(tempCal.timeInMillis)
        }
    }
}

/**
 * 初始化BarChart
 */
fun initBarChat(context: Context, barChart: BarChart) {
    // 设置自定义颜色的render
    barChart.renderer = SegmentBarChartRenderer(
        barChart,
        barChart.animator,
        barChart.viewPortHandler
    )

    /*
     * 设置背景框
     */
    barChart.apply {
        setDrawBorders(false)
        // Fills the plot area behind the bars with color_ff7e51.
        setDrawGridBackground(true)
        setGridBackgroundColor(ContextCompat.getColor(context, R.color.color_ff7e51))
    }

    /*
     * 禁用缩放事件
     */
    barChart.setScaleEnabled(false)
    barChart.setTouchEnabled(true)

    barChart.setDoubleTapToZoomEnabled(false)

    /*
     * 设置每根柱子上方的标签
     */
    barChart.setDrawBarShadow(false)
    barChart.setDrawValueAboveBar(true)
    barChart.setHighlightFullBarEnabled(false)

    /*
     * 右下角的描述标签
     */
    barChart.description.isEnabled = false

    barChart.setMaxVisibleValueCount(60)

    // Markers are not drawn, but MyMarkView is still installed below because setBarChatData reads
    // it back and casts it to pass the tab and start date.
    barChart.setDrawMarkers(false)
    barChart.setPinchZoom(false)
    //绘制的时候，自适应y坐标的最大值、最小值
    barChart.setAutoScaleMinMaxEnabled(true)
    barChart.resetViewPortOffsets()
    barChart.marker = MyMarkView(context)
    // also returns the grid paint itself, so the trailing .color is set on the same paint that
    // gets the 1-on/1-off dash.
    barChart.rendererXAxis.paintGrid.also {
        val dashPathEffect = DashPathEffect(floatArrayOf(1f, 1f), 1f)
        it.pathEffect = dashPathEffect
    }.color = ContextCompat.getColor(context, R.color.color_ffbfa8)
    // x axis
    val paintAxisLabels: Paint = barChart.rendererXAxis.paintAxisLabels
    // Paint.textSize is in pixels, hence the sp2px conversion.
    paintAxisLabels.textSize = (ConvertUtils.sp2px(12f)).toFloat()
    barChart.setRendererLeftYAxis(
        CustomAxisRenderer(
            barChart.viewPortHandler,
            barChart.axisLeft, barChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
    )
    // Default bar paint colour; the data set colour below uses the same value.
    barChart.renderer.paintRender.color = Color.parseColor("#E95C2A")
    // Only a placeholder: setBarChatData replaces the X formatter with
    // HeartRateCalendarValueFormatter on every load.
    val xAxisFormatter: ValueFormatter =
        DefaultAxisValueFormatter(10)
    /*
     * X轴,设置X轴坐标
     */
    barChart.xAxis.apply {
        textColor = Color.parseColor("#FFBFA8")
        textSize = 12f
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
        // Granularity 1 keeps X labels on whole values, matching the integer x of each entry.
        granularity = 1f
        labelCount = 7
        valueFormatter = xAxisFormatter
        setDrawAxisLine(false)
    }
    barChart.axisRight.isEnabled = false


    /*
     * 设置y轴的各个坐标线
     */
    val valueFormatter =
        DefaultAxisValueFormatter(10)
    val leftAxis: YAxis = barChart.axisLeft
    leftAxis.apply {
        gridColor = ContextCompat.getColor(context, R.color.color_4dffffff)
        setDrawAxisLine(false)
        textColor = Color.parseColor("#FFBFA8")
        val dashLength: Float = DeviceUtil.dip2px(3f).toFloat()
        enableGridDashedLine(dashLength, dashLength, 0f)
        textSize = 12f
        // This 40..180 range holds only until the first setBarChatData, which sets 30..220 through
        // setYAxisMaxMin.
        axisMinimum = (40f)
        axisMaximum = (180f)
        // Forced count spaces 5 labels evenly from min to max: 40, 75, 110, 145, 180 here, and 30,
        // 77.5, 125, 172.5, 220 after setYAxisMaxMin.
        setLabelCount(5, true)
        this.valueFormatter = (valueFormatter)
        position = (YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // Has no effect while axisMaximum is set explicitly, because the library applies spaceTop
        // only to a computed maximum.
        spaceTop = (15f)
    }

    /*
     * 底部的标签注释
     */barChart.legend.isEnabled = (false)
}

/**
 * 设置图表数据
 */
fun setBarChatData(
    heartRateData: HeartRateData?,
    barChart: BarChart,
    tabDateEnum: TabDateEnum,
    startDate: Date,
    endDate: Date
) {
    barChart.data = null
    // A null heartRateData makes dataState null, so it falls into the else branch with empty
    // no-data text.
    when (heartRateData?.dataState) {
        DataState.LOADING -> {
            barChart.setNoDataText("loading data")
        }
        DataState.ERROR -> {
            barChart.setNoDataText("error data")
        }
        else -> {
            barChart.setNoDataText("")
        }
    }
    // Grid lines are hidden only for EMPTY; every other state, including null, shows them.
    if (heartRateData?.dataState == DataState.EMPTY) {
        barChart.axisLeft.setDrawGridLines(false)
    } else {
        barChart.axisLeft.setDrawGridLines(true)
    }
    // Null data, a null list and an empty list all become a new empty list, so the loop adds no
    // entries.
    val hrmDataList =
        if (heartRateData == null || heartRateData.hrmDataList == null || heartRateData.hrmDataList!!.isEmpty()) ArrayList<HrmInfo>() else heartRateData.hrmDataList!!
    // 构造y轴显示值
    val yVals = ArrayList<BarEntry>()
    for (i in hrmDataList.indices) {
        val zsHrmInfo = hrmDataList[i]
        val minHeartRate = zsHrmInfo.minHeartRate
        val maxHeartRate = zsHrmInfo.maxHeartRate
        // Only the minimum becomes the bar's y; the maximum travels in the entry's data field. For
        // example, HrmInfo(min 58, max 112) at index 3 gives BarEntry(3f, 58f, 112).
        yVals.add(
            BarEntry(
                i.toFloat(),
                minHeartRate.toFloat(),
                maxHeartRate
            )
        )
    }
    val set1 = BarDataSet(yVals, "")
    set1.apply {
        color = Color.parseColor("#E95C2A")
        //设置选中时候的柱状图颜色
        highLightColor = Color.parseColor("#FFA687")
        isHighlightEnabled = false
        setDrawValues(false)
    }
    val data = BarData(set1)
    data.setValueTextSize(10f)
    // Bar width is a fraction of one x unit, and entries sit one unit apart.
    data.barWidth = 0.15f
    // Overrides the 40..180 range from initBarChat on every load.
    setYAxisMaxMin(barChart, hrmDataList)
    // Unchecked cast: this throws unless initBarChat installed a MyMarkView on this chart first.
    val barChartMarkView: MyMarkView = barChart.marker as MyMarkView
    barChartMarkView.tabDateEnum = tabDateEnum
    barChartMarkView.startDate = startDate
    // Replaced on each load so the labels follow the current tab and date range.
    setXValueFormatter(barChart, tabDateEnum, startDate, endDate)
    // Data is assigned after the axis, marker and formatter are updated, so the redraw uses all of
    // them.
    barChart.data = data
    barChart.invalidate()
}

private fun setXValueFormatter(
    barChart: BarChart,
    tabDateEnum: TabDateEnum,
    startDate: Date,
    endDate: Date
) {
    barChart.xAxis.valueFormatter =
        HeartRateCalendarValueFormatter(tabDateEnum, startDate, endDate)
}

/**
 * 设置y轴最大值最小值
 */
fun setYAxisMaxMin(
    barChart: BarChart,
    hrmList: List<HrmInfo?>
) {
    // The range is fixed whatever hrmList holds, so values outside 30..220 fall outside the plot.
    val min = 30
    val max = 220
    val leftYAxis: YAxis = barChart.axisLeft
    leftYAxis.apply {
        axisMinimum = min.toFloat()
        axisMaximum = max.toFloat()
    }
}
