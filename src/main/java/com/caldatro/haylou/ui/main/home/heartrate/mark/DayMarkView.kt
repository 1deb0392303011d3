/*
 * Chart marker that shows a time of day and one reading. When MPAndroidChart highlights an entry,
 * it calls refreshContent, which turns the entry's x index into an hh:mm label and its y into the
 * value text. getOffset places the bubble above the point.
 */
package com.caldatro.haylou.ui.main.home.heartrate.mark

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.caldatro.haylou.R
import com.caldatro.haylou.view.TabDateEnum
import com.realsil.sdk.core.utility.DensityUtils

import java.util.Date

class DayMarkView(
    context: Context
) : MarkerView(
    context, R.layout.mark_view_layout
) {
    var tabDateEnum: TabDateEnum? = null
    var startDate: Date? = null

    val tvContent: TextView = findViewById(R.id.tv_content)
    val tvTime: TextView = findViewById(R.id.tv_time)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        if (e != null) {
            val x = e.x.toInt()
            var time = 0
            // Index 0 maps to 00:00, and every other index to (x + 1) * 10 minutes, so x = 1 gives
            // 00:20 and x = 5 gives 01:00.
            if (x != 0) {
                time = (x + 1) * 10
            }
            var hour = time / 60
            var minute = time % 60
            val hourStr = if (hour < 10) "0$hour" else "$hour"
            val minuteStr = if (minute < 10) "0$minute" else "$minute"
            val value: Int = e.y.toInt()
            // A y of 0 shows as "no data" instead of a number.
            val valueStr = if(value==0)"no data" else "$value"
            tvContent.text = valueStr
            tvTime.text = "$hourStr:$minuteStr"
        }
    }

    override fun getOffset(): MPPointF {
        // Centres the view horizontally on the point and raises it by its own height plus 8 dp.
        return MPPointF(
            (-(width / 2)).toFloat(),
            (-height - DensityUtils.dip2px(context, 8f)).toFloat()
        )
    }
}
