/*
 * Mutable holder of an index, a date tab and heart-rate data that may be null.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import com.caldatro.haylou.ui.main.home.heartrate.bean.HeartRateData
import com.caldatro.haylou.view.TabDateEnum

class RefreshBean(var index: Int, var tabDateEnum: TabDateEnum, var heartRateData: HeartRateData?)
