/*
 * Describes one heart-rate record: Gson fills the serialized fields, while the @Transient fields
 * hold view state that Gson skips. Two derived getters turn the data into a period label (timeTag)
 * and the most recent usable reading (lastHeart).
 */
package com.caldatro.haylou.ui.main.home.heartrate.bean

import android.text.TextUtils

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.caldatro.haylou.ui.main.home.heartrate.HeartDateTypeAdapter
import com.caldatro.haylou.view.TabDateEnum

import java.util.Calendar
import java.util.Date

class HrmInfo {
    @SerializedName("averageHeartRate")
    var averageHeartRate = 0

    @SerializedName("recordDate")
    @JsonAdapter(HeartDateTypeAdapter::class)
    var recordDate: Calendar? = null

    @SerializedName("maxHeartRate")
    var maxHeartRate = 0

    @SerializedName("minHeartRate")
    var minHeartRate = 0

    @SerializedName("hrs")
    var hrs: IntArray? = null
    var deviceId: String? = null

    @Transient
    var startDate: Date? = null

    @Transient
    var endDate: Date? = null

    @Transient
    var curIndex = 0

    @Transient
    var tabDateEnum = TabDateEnum.DAY


    @SerializedName("year")
    var year = ""

    @SerializedName("month")
    var month = ""


    @SerializedName("yearMonth")
    var yearMonth = ""

    @Transient
    var timeTag = ""
        get() {
            if (tabDateEnum == TabDateEnum.YEAR) {
                return if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) "$year-$month" else ""
            }
            if (recordDate != null) {
                val year = recordDate!![Calendar.YEAR]
                val month = recordDate!![Calendar.MONTH]
                val dayOfMonth = recordDate!![Calendar.DAY_OF_MONTH]
                // Calendar.MONTH is zero-based and nothing is added to it, so a record from the
                // third month puts 2 in the middle part, and no part is zero-padded.
                return year.toString() + "-" + month + "-" + dayOfMonth
            }
            return ""
        }

    var userId: String? = null
    var lastUpdateTime: String? = null
    var id: String? = null
    var relationId: String? = null
    var dataType: String? = null

    val lastHeart: Int
        /**
         * 返回最后一个有数值的值
         */
        get() {
            if (hrs != null) {
                val size = hrs!!.size
                // Scans from the end and skips 0 and 255, so hrs = [70, 72, 255, 0] returns 72; a
                // null or fully skipped array gives 0.
                for (index in size - 1 downTo 0) {
                    if (hrs!![index] != 0 && hrs!![index] != 255) {
                        return hrs!![index]
                    }
                }
            }
            return 0
        }

    override fun toString(): String {
        return "min=$minHeartRate max=$maxHeartRate"
    }
}
