/*
 * Fetches, for the member given to setCurrentWeightInfo, the dates in a range that have weight
 * records and one day's records, and publishes both through LiveData. setCurrentWeightInfo must
 * run first, because both queries dereference mCurrentUserMemberId with !!. Dates add up across
 * calls, while each day's records replace the last list.
 */
package com.caldatro.haylou.ui.fatweight.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.ui.fatweight.api.FatWeightRepository
import com.caldatro.haylou.ui.fatweight.data.WeightHistoryEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity
import com.caldatro.haylou.utils.DateUtils

import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

class WeightHistoryVm(application: Application) : BaseViewModel(application) {

    val weightDateListLiveDate = MutableLiveData<List<String>>() // 称重记录日期列表Date
    val weightRecordLiveData = MutableLiveData<List<WeightHistoryEntity>>() // 称重记录列表Date

    private var mCurrentWeightInfo: WeightUserInfoEntity? = null
    internal var mCurrentUserMemberId: String? = null
    internal val mWeightRepository = FatWeightRepository()

    /**
     * Starts empty so the first collect in getWeightRecordDates has a list to append to; a null
     * value would make list null and drop the dates.
     */
    init { weightDateListLiveDate.value = mutableListOf() }

    fun setCurrentWeightInfo(weightUserInfo: WeightUserInfoEntity?) {
        mCurrentWeightInfo = weightUserInfo
        mCurrentUserMemberId = mCurrentWeightInfo?.memberId
    }

    /**
     * 获取时间范围内的所有有记录的日期
     */
    fun getWeightRecordDates(queryStartDate: Date, queryEndDate: Date) {
        launchUI {
            request {
                val weightStartDate = DateUtils.getDateTimeZoneWithMill(queryStartDate)
                val weightEndDate = DateUtils.getDateTimeZoneWithMill(queryEndDate)
                mWeightRepository.getWeightRecordDateList(mCurrentUserMemberId!!, weightStartDate, weightEndDate)
            }.collect { dates ->
                val list = weightDateListLiveDate.value?.toMutableList()
                // Appends rather than replaces, so querying two ranges keeps both; overlapping
                // ranges add repeated dates.
                list?.addAll(dates)
                weightDateListLiveDate.value = list
            }
        }
    }

    /**
     * 获取每一天的称重记录列表数据
     */
    fun getWeightRecordListByDate(queryDate: Date) {
        launchUI {
            request {
                delay(100)
                val currDate = DateUtils.getDateTimeZoneWithMillNoHms(queryDate)
                mWeightRepository.getWeightRecordListByDate(mCurrentUserMemberId!!, currDate)
            }.collect {
                // Sorted ascending by recordTime; each result replaces the previously published
                // day's list.
                weightRecordLiveData.value = it.sortedBy { item -> item.recordTime }
            }
        }
    }

}
