package com.caldatro.haylou.ui.main.home.vm

import com.caldatro.haylou.net.HttpRequest
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity
import com.caldatro.haylou.ui.fatweight.data.parseWeight2G
import com.caldatro.haylou.utils.DateUtils
import java.util.Date

/**
 * The upload of a weight typed in by the user, for uploadWeightDataByUser to collect.
 */
internal suspend fun WeightDetailVm.weightUploadRequest(
    weight: String,
    weightUnitId: Int
) =
            // recordTime is the moment of the request, and memberId must be non-null or the body
            // cannot be built.
            mWeightRepository.uploadWeightDataByUser(
                HttpRequest.getBody(
                    mapOf(
                        "weight" to parseWeight2G(weight, weightUnitId),
                        "scales" to WeightScaleEntity(),
                        "memberId" to mCurrentUserInfo?.memberId!!,
                        "recordTime" to DateUtils.getDateTimeZoneWithMill(Date())
                    )
                )
            )
