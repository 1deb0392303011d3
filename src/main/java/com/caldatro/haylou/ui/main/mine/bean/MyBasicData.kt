/*
 * Holds profile figures for display. Height and weight are stored as metric strings and converted
 * on read when the unit setting is not 1. The setting is read once at construction, so
 * updateMetric must be called after it changes for the getters and unit labels to follow.
 */
package com.caldatro.haylou.ui.main.mine.bean

import com.caldatro.haylou.R
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.utils.NumUtil
import com.caldatro.haylou.utils.sp.SpUtil

class MyBasicData(var name: String = "",
                  var icon: String = "",
                  var bmi: Float = 0f,
                  var stature: String = "",
                  var deviceCount: Int = 0,
                  var totalDatasOfSport: Int = 0,
                  var countsOfSport: Int = 0,
                  var totalCal: String = "") {
    // 身高
    var height: String = "0"
        get() {
            return if (metric == 1) {
                field
            } else {
                // Stored text that does not parse is treated as 0 before conversion, so "abc"
                // gives cm2Ft(0f).
                NumUtil.cm2Ft(field.toFloatOrNull() ?: 0f).toString()
            }
        }

    // 体重
    var weight: String = "0"
        get() {
            return if (metric == 1) {
                field
            } else {
                NumUtil.kg2Pounds(field.toFloatOrNull() ?: 0f).toString()
            }
        }

    // 单位的还是英制的
    var metric = SpUtil.getInt("watch_metric_system", 1)

    /**
     * 身高的单位
     */
    var unitHeight = "cm"
        get() {
            return if (metric == 1) {
                "cm"
            } else {
                HyApplication.getInstance().getString(R.string.feet)
            }
        }

    /**
     * 体重的单位
     */
    var unitWeight = "kg"
        get() {
            return if (metric == 1) {
                "kg"
            } else {
                HyApplication.getInstance().getString(R.string.pounds)
            }
        }


    /**
     * 更新指标或者英制的状态
     */
    fun updateMetric(){
        metric = SpUtil.getInt("watch_metric_system", 1)
    }
}
