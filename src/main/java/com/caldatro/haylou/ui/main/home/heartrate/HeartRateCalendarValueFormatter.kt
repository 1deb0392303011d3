/*
 * Turns chart X-axis values into date labels counted from a start date. For the week and month
 * tabs a value is a day offset shown as MM/dd; for the year tab it is a month offset shown as a
 * month name. Other tabs fall back to the default formatting.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import com.github.mikephil.charting.formatter.ValueFormatter
import com.caldatro.haylou.ui.main.home.heartrate.ui.getMonthArray
import com.caldatro.haylou.view.TabDateEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HeartRateCalendarValueFormatter(
    var tabDateEnum: TabDateEnum,
    startDate: Date,
    endDate: Date
) : ValueFormatter() {
    val startCalendar: Calendar
    private val dateFormat = SimpleDateFormat("MM/dd")
    private val monthFormat = SimpleDateFormat("MM月")
    override fun getFormattedValue(value: Float): String {
        // Fractional values are truncated, so 2.7 is treated as offset 2.
        val v = value.toInt()
        when (tabDateEnum) {
            TabDateEnum.WEEK, TabDateEnum.MONTH -> {
                val calendar = Calendar.getInstance()
                // A fresh Calendar is used so startCalendar is never shifted; for example, a start
                // of Jan 30 plus 3 days gives "02/02".
                calendar.timeInMillis = startCalendar.timeInMillis
                calendar.add(Calendar.DATE, v)
                return dateFormat.format(calendar.timeInMillis)
            }
            TabDateEnum.YEAR -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startCalendar.timeInMillis
                calendar.add(Calendar.MONTH, v)
                return getMonthArray()[calendar[Calendar.MONTH] % 12]
            }
            else -> {

            }
        }
        return super.getFormattedValue(value)
    }



    init {
        startCalendar = Calendar.getInstance()
        // The start time is copied into its own Calendar, so later changes to the passed Date do
        // not move the labels.
        startCalendar.timeInMillis = startDate.time
    }
}
