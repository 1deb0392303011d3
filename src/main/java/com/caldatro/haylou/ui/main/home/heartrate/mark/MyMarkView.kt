/*
 * Chart marker that shows a heart-rate range for a highlighted entry. The entry's y is one bound
 * and its data field holds the other. The time label comes from getDateStr, using the tabDateEnum
 * and startDate that the caller sets beforehand.
 */
package com.caldatro.haylou.ui.main.home.heartrate.mark

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.caldatro.haylou.R
import com.caldatro.haylou.ui.main.home.heartrate.ui.getDateStr
import com.caldatro.haylou.view.TabDateEnum
import com.realsil.sdk.core.utility.DensityUtils

import java.util.Date

import kotlin.math.max
import kotlin.math.min

class MyMarkView(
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
        // Entries without data are ignored and keep the last text shown; data must be an Int, or
        // the cast throws.
        if (e != null && e.data != null) {
            val otherBound = e.data as Int
            val index = e.x.toInt()
            // The bounds are ordered either way, so y = 95 with data 60 shows "60~95".
            val minHr = min(e.y, otherBound.toFloat()).toInt()
            val maxHr = max(e.y, otherBound.toFloat()).toInt()
            tvContent.text = "$minHr~$maxHr"
            // If either value is unset, the time text keeps its previous value.
            if (tabDateEnum != null && startDate != null) {
                tvTime.text = getDateStr(tabDateEnum!!, startDate!!, index)
            }
        }
    }

    override fun getOffset(): MPPointF {
        // Placement matches the day marker: centred, and raised by the view height plus 8 dp.
        return MPPointF(-(width / 2).toFloat(), (-height - DensityUtils.dip2px(context, 8f)).toFloat())
    }
}
