package com.caldatro.haylou.ui.main.home.vm

import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.net.HttpRequest
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity
import com.caldatro.haylou.ui.fatweight.data.parseWeight2G
import com.caldatro.haylou.utils.DateUtils
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun WeightDetailVm.uploadWeightDataByUser(
    weight: String,
    weightUnitId: Int
) {
    viewModelScope.launch {
        // The empty collect is what starts this cold flow. Without it, no upload is sent.
        request {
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
        }.catch { e ->
            handleRequestError(e)
        }.collect { }
    }
}
