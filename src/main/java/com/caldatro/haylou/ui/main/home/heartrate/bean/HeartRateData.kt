/*
 * Holds a heart-rate summary parsed by Gson, plus an in-memory loading state, and converts between
 * it and the day-level database entity. The converters map one entity to a one-element hrmDataList
 * tagged as a day, and map back from the first list element only, so any later elements are
 * dropped. Neither converter fills or reads the top-level average, max and min fields.
 */
package com.caldatro.haylou.ui.main.home.heartrate.bean

import com.google.gson.annotations.SerializedName
import com.caldatro.haylou.db.entity.HeartRateDataEntity
import com.caldatro.haylou.net.DataState
import com.caldatro.haylou.view.TabDateEnum

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class HeartRateData {
    @SerializedName("averageHeartRate")
    var averageHeartRate = 0

    @SerializedName("maxHeartRate")
    var maxHeartRate = 0

    @SerializedName("minHeartRate")
    var minHeartRate = 0

    @SerializedName("hrmDataList")
    var hrmDataList: List<HrmInfo>? = null

    @Transient
    var dataState = DataState.DEFAULT

    constructor()

    constructor(dataState: DataState) {
        this.dataState = dataState
    }

    override fun toString(): String {
        return dataState.toString()
    }

    companion object {
        @JvmStatic
        fun dayHeartRateDataEntityToMe(heartRateDataEntity: HeartRateDataEntity?): HeartRateData {
            val heartRateData = HeartRateData()

            // A null entity yields an object with zero values and a null hrmDataList, not an empty
            // list.
            if (heartRateDataEntity == null) {
                return heartRateData
            }
            val heartRateDatas: MutableList<HrmInfo> = ArrayList()
            val hrmInfo = HrmInfo()
            hrmInfo.averageHeartRate = heartRateDataEntity.averageHeartRate
            hrmInfo.maxHeartRate = heartRateDataEntity.maxHeartRate
            hrmInfo.minHeartRate = heartRateDataEntity.minHeartRate
            hrmInfo.hrs = heartRateDataEntity.items
            // recordDate and deviceId stay null here, so a round trip through
            // toDayHeartRateDataEntity loses the date and the device address.
            hrmInfo.tabDateEnum = TabDateEnum.DAY
            heartRateDatas.add(hrmInfo)
            heartRateData.hrmDataList = heartRateDatas
            return heartRateData
        }


        @JvmStatic
        fun toDayHeartRateDataEntity(heartRateData: HeartRateData?): HeartRateDataEntity {
            val heartRateDataEntity = HeartRateDataEntity()
            // A null argument, or a null or empty list, gives a fresh entity with its default
            // values.
            if (heartRateData != null) {
                val hrmDataList = heartRateData.hrmDataList
                if (!hrmDataList.isNullOrEmpty()) {
                    val hrmInfo = hrmDataList[0]
                    // Stored as epoch milliseconds; a null recordDate stays null on the entity.
                    heartRateDataEntity.recordDate = hrmInfo.recordDate?.time
                    heartRateDataEntity.bleAddress = hrmInfo.deviceId
                    heartRateDataEntity.averageHeartRate = hrmInfo.averageHeartRate
                    heartRateDataEntity.maxHeartRate = hrmInfo.maxHeartRate
                    heartRateDataEntity.minHeartRate = hrmInfo.minHeartRate
                    heartRateDataEntity.items = hrmInfo.hrs
                }
            }
            return heartRateDataEntity
        }
    }
}
