/*
 * Loads heart-rate data for the day, week, month and year views. A past day's data comes from
 * CommonUtil's stored record when one exists; otherwise it is fetched from the server, filtered
 * and written back through CommonUtil. Today's data is always read from the stored record. Week,
 * month and year data come from the server, and fillData then rebuilds the list so there is one
 * HrmInfo slot per day, or per month for YEAR. Both paths set dataState to EXIST or EMPTY based on
 * whether any usable value is present.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.net.DataState.EMPTY
import com.caldatro.haylou.net.DataState.EXIST
import com.caldatro.haylou.net.HttpResp
import com.caldatro.haylou.net.RetrofitManager
import com.caldatro.haylou.ui.main.home.heartrate.bean.HeartRateData
import com.caldatro.haylou.ui.main.home.heartrate.bean.HrmInfo
import com.caldatro.haylou.utils.CommonUtil
import com.caldatro.haylou.utils.DateUtils
import com.caldatro.haylou.view.TabDateEnum
import java.util.Calendar
import java.util.Date
import kotlin.DeprecationLevel
import kotlin.math.max
import kotlin.math.min

/**
 *
 * 心率数据处理
 */
class HeartRateRepository {
    /**
     * The initial EXIST is overwritten by dayDataFilt, so the final state depends on the samples
     * found. getDayData calls this without a date, so the default Date() applies.
     */
    fun getRealDayData(date: Date = Date()): HeartRateData {
        val heartRateDataEntity = CommonUtil.getHeartEntityByDate(DateUtils.formatDate(date, "yyyy-MM-dd"))
        return HeartRateData.dayHeartRateDataEntityToMe(heartRateDataEntity).also {
            it.dataState = EXIST
            dayDataFilt(it)
        }
    }

    /**
     * Normalises day data in place. A null or empty hrmDataList is replaced by one HrmInfo with
     * 144 zero samples and marked EMPTY. Otherwise only the first entry's hrs array is examined
     * and edited.
     */
    fun dayDataFilt(heartRateData: HeartRateData?) {
        heartRateData?.let {
            if (heartRateData.hrmDataList.isNullOrEmpty()) {
                val list = ArrayList<HrmInfo>()
                val hrmInfo = HrmInfo()
                hrmInfo.hrs = IntArray(144)
                list.add(hrmInfo)
                heartRateData.hrmDataList = list
                heartRateData.dataState = EMPTY
                return
            }
            val hrs = heartRateData.hrmDataList!![0].hrs
            var hasData = false
            hrs?.let {
                for (i in hrs.indices) {
                    // Only values strictly between 0 and 255 count as data. 255 is not counted and
                    // is replaced by 0. For example, [0,255,72] becomes [0,0,72] with EXIST, and
                    // [255,0] becomes [0,0] with EMPTY.
                    if (hrs[i] < 255 && hrs[i] > 0) {
                        hasData = true
                    }
                    if (hrs[i] == 255) {
                        hrs[i] = 0
                    }
                }
            }
            // A null hrs leaves hasData false, so the state ends up EMPTY.
            heartRateData.dataState = if (hasData) EXIST else EMPTY
        }

    }

    /**
     * 获取日心率数据
     * @param startDate 日期
     */
    suspend fun getDayData(startDate: Date): HeartRateData? {
        // Today's date skips both the stored record lookup and the network request.
        if (DateUtils.isNow(startDate)) {
            return getRealDayData()
        }
        // A stored record for this date is returned without any network call.
        CommonUtil.getHeartEntityByDate(DateUtils.formatDate(startDate, "yyyy-MM-dd"))?.let {
            return HeartRateData.dayHeartRateDataEntityToMe(it).also { d ->
                dayDataFilt(d)
            }
        }
        val dateTimeZone = DateUtils.getDateTimeZone(startDate)
        // The same converted value is used for start and end, so the request covers one day. The
        // ID is "" when no device is bound.
        val request = HeartRateRequest(startDate = dateTimeZone!!, endDate = dateTimeZone, deviceId = getBleAddress())
        val service = RetrofitManager.create(HeartRateService::class.java)
        val httpResp = service.getHeartDataByDay(request)
        // Filtering runs before storing, so the saved record already has its 255 samples zeroed.
        dayDataFilt(httpResp.data)
        CommonUtil.insertHeartEntity2DB(HeartRateData.toDayHeartRateDataEntity(httpResp.data))
        return httpResp.data
    }

    /**
     * Cuts a Calendar down to date precision so fillData can compare and step by whole periods.
     * Year and month are always kept. Day-of-month is kept only for non-YEAR tabs; otherwise
     * clear() leaves it at the first of the month. The time of day is always dropped.
     */
    private fun clearUnuseTimeFiled(calendar: Calendar?, tabDateEnum: TabDateEnum) {
        if (calendar != null) {
            // The copy is taken first because clear() wipes the fields that are copied back
            // afterwards.
            val cloneTime = calendar.clone() as Calendar
            calendar.clear()
            calendar.set(Calendar.YEAR, cloneTime.get(Calendar.YEAR))
            calendar.set(Calendar.MONTH, cloneTime.get(Calendar.MONTH))
            if (tabDateEnum != TabDateEnum.YEAR) {
                calendar.set(Calendar.DAY_OF_MONTH, cloneTime.get(Calendar.DAY_OF_MONTH))
            }
        }
    }

    /**
     * Produces one entry per day from startDate to endDate inclusive, or per month for YEAR, in
     * order. Each slot receives the server item whose timeTag matches the generated tag. Mutates
     * httpResp.data directly.
     */
    private fun fillData(startDate: Date, endDate: Date, httpResp: HttpResp<HeartRateData>, tabDateEnum: TabDateEnum) {
        val heartRateData = httpResp.data
        val hrmDataList = heartRateData.hrmDataList
        val list = ArrayList<HrmInfo>()
        val startCalendar = Calendar.getInstance()
        startCalendar.time = startDate
        clearUnuseTimeFiled(startCalendar, tabDateEnum)
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        clearUnuseTimeFiled(endCalendar, tabDateEnum)
        while ((startCalendar.compareTo(endCalendar)) <= 0) {
            val timeTag = if (tabDateEnum == TabDateEnum.YEAR) {
                // For YEAR, the month becomes 1-based and is padded to two digits, so Calendar
                // month index 2 yields "03".
                val month = (startCalendar.get(Calendar.MONTH) + 1).let { if (it < 10) "0$it" else it }
                "${startCalendar.get(Calendar.YEAR)}-$month"
            } else "${startCalendar.get(Calendar.YEAR)}-${startCalendar.get(Calendar.MONTH)}-${startCalendar.get(Calendar.DAY_OF_MONTH)}"
            var findHeartRateItem: HrmInfo? = null
            if (hrmDataList != null) {
                for (item in hrmDataList) {
                    // Sets tabDateEnum on each item scanned in this pass, stopping at the first
                    // match.
                    item.tabDateEnum = tabDateEnum
                    if (item.timeTag == timeTag) {
                        findHeartRateItem = item
                        break
                    }
                }
            }
            // A period with no server item gets a default HrmInfo, so the list length always
            // matches the range; a seven-day week yields seven entries.
            list.add(findHeartRateItem ?: HrmInfo())
            if (tabDateEnum == TabDateEnum.YEAR) {
                startCalendar.add(Calendar.MONTH, 1)
            } else startCalendar.add(Calendar.DATE, 1)
        }
        heartRateData.hrmDataList = list
        // Starts as EMPTY and ends as EXIST once any entry has both minHeartRate and maxHeartRate
        // nonzero.
        heartRateData.dataState = EMPTY
        list.run {
            forEach {
                if (!(it.minHeartRate == 0 || it.maxHeartRate == 0)) {
                    heartRateData.dataState = EXIST
                    return@forEach
                }
            }
        }
        heartRateData.hrmDataList
    }


    /**
     * The ERROR level makes any call to this method a compile error.
     */
    @Deprecated("年月周不增加当天数据", ReplaceWith(""), DeprecationLevel.ERROR)
    private fun addTodayData(endDate: Date, hrmInfoList: List<HrmInfo>, heartRateData: HeartRateData, tabDateEnum: TabDateEnum) {
        if (tabDateEnum == TabDateEnum.DAY) return
        val calendar = Calendar.getInstance()
        calendar.time = endDate
        clearUnuseTimeFiled(calendar, tabDateEnum)
        val calendarNow = Calendar.getInstance()
        clearUnuseTimeFiled(calendarNow, tabDateEnum)
        // Merging only happens when endDate falls in the current period at the tab's precision.
        if (calendarNow == calendar) {
            // 加当天的数据
            CommonUtil.getHeartEntityByDate(DateUtils.formatDate(Date(), "yyyy-MM-dd"))?.let {
                hrmInfoList.last().also { info ->
                    if (info.averageHeartRate == 0) {
                        info.averageHeartRate = it.averageHeartRate
                    } else {
                        // A zero average is replaced outright; otherwise the two values are
                        // averaged, so 70 and 80 give 75.
                        info.averageHeartRate = (it.averageHeartRate + info.averageHeartRate) / 2
                    }
                    info.maxHeartRate = max(info.maxHeartRate, it.maxHeartRate)
                    // A zero minimum is treated as missing: min(0, 60) is 0, so max picks 60
                    // instead.
                    info.minHeartRate = min(info.minHeartRate, it.minHeartRate).let { min ->
                        if (min == 0) {
                            max(info.minHeartRate, it.minHeartRate)
                        } else min
                    }
                    if (tabDateEnum != TabDateEnum.YEAR) {
                        // For non-YEAR tabs, the minimum is overwritten with today's value
                        // regardless of the merge above.
                        info.minHeartRate = it.minHeartRate
                    }
                    info.hrs = it.items
                    info.tabDateEnum = tabDateEnum
                }
                heartRateData.maxHeartRate = max(hrmInfoList.last().maxHeartRate, heartRateData.maxHeartRate)
                heartRateData.minHeartRate = min(hrmInfoList.last().minHeartRate, heartRateData.minHeartRate).let { min ->
                    if (min == 0) {
                        max(hrmInfoList.last().minHeartRate, heartRateData.minHeartRate)
                    } else min
                }
                if (heartRateData.averageHeartRate == 0) {
                    heartRateData.averageHeartRate = hrmInfoList.last().averageHeartRate
                } else {
                    heartRateData.averageHeartRate = (hrmInfoList.last().averageHeartRate + heartRateData.averageHeartRate) / 2
                }
            }

        }
    }

    /**
     * 获取周心率数据
     * @param startDate 开始日期
     * @param endDate 结束时间
     */
    suspend fun getWeekData(startDate: Date, endDate: Date): HeartRateData? {
        // Week, month and year share the same steps: convert both dates, request the range, then
        // pad the result with fillData. The !! operator throws if a conversion returns null.
        val dateTimeZone = DateUtils.getDateTimeZone(startDate)
        val dateTimeZoneEnd = DateUtils.getDateTimeZone(endDate)
        val request = HeartRateRequest(startDate = dateTimeZone!!, endDate = dateTimeZoneEnd!!, deviceId = getBleAddress())
        val service = RetrofitManager.create(HeartRateService::class.java)
        val httpResp = service.getHeartDataByWeek(request)
        fillData(startDate, endDate, httpResp, TabDateEnum.WEEK)
        return httpResp.data
    }

    /**
     * 获取月心率数据
     * @param startDate 开始日期
     * @param endDate 结束时间
     */
    suspend fun getMonthData(startDate: Date, endDate: Date): HeartRateData? {
        val dateTimeZone = DateUtils.getDateTimeZone(startDate)
        val dateTimeZoneEnd = DateUtils.getDateTimeZone(endDate)
        val request = HeartRateRequest(startDate = dateTimeZone!!, endDate = dateTimeZoneEnd!!, deviceId = getBleAddress())
        val service = RetrofitManager.create(HeartRateService::class.java)
        val httpResp = service.getHeartDataByMonth(request)
        fillData(startDate, endDate, httpResp, TabDateEnum.MONTH)
        return httpResp.data
    }

    /**
     * 获取年心率数据
     * @param startDate 开始日期
     * @param endDate 结束时间
     */
    suspend fun getYearData(startDate: Date, endDate: Date): HeartRateData? {
        val dateTimeZone = DateUtils.getDateTimeZone(startDate)
        val dateTimeZoneEnd = DateUtils.getDateTimeZone(endDate)
        val request = HeartRateRequest(startDate = dateTimeZone!!, endDate = dateTimeZoneEnd!!, deviceId = getBleAddress())
        val service = RetrofitManager.create(HeartRateService::class.java)
        val httpResp = service.getHeartDataByYear(request)
        fillData(startDate, endDate, httpResp, TabDateEnum.YEAR)
        return httpResp.data
    }

    /**
     * Returns the bound device's address, or "" when either the service or the bound device is
     * null.
     */
    private fun getBleAddress(): String {
        return if (HyApplication.mApp.watchBleComService == null || HyApplication.mApp.watchBleComService!!.boundedDevice == null)
            ""
        else HyApplication.mApp.watchBleComService!!.boundedDevice!!.address
    }
}
