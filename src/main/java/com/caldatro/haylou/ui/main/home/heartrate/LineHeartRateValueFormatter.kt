/*
 * Labels x-axis indexes with times: (value + 1) truncated is matched against 1, 24, 48 up to 144,
 * so x 23 reads "04:00"; all other indexes stay blank.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import com.github.mikephil.charting.formatter.ValueFormatter

class LineHeartRateValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return when ((value + 1).toInt()) {
            1 -> "00:00"
            24 -> "04:00"
            48 -> "08:00"
            72 -> "12:00"
            96 -> "16:00"
            120 -> "20:00"
            144 -> "24:00"
            else -> ""
        }
    }
}
