/*
 * Sends a member's new target weight to the server and, once the request succeeds, shows a
 * confirmation toast and updates the chart data. The input string is converted to grams using the
 * unit id. It is sent in a request body with a newly built scale entity and the member id, and any
 * error goes to handleRequestError.
 */
package com.caldatro.haylou.ui.main.home.vm

import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.R
import com.caldatro.haylou.net.HttpRequest
import com.caldatro.haylou.ui.fatweight.data.WeightScaleEntity
import com.caldatro.haylou.ui.fatweight.data.parseWeight2G
import com.caldatro.haylou.utils.global.ResourceUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun WeightDetailVm.updateMemberTargetWeight(
    weight: String,
    weightUnitId: Int
) {
    viewModelScope.launch {
        val weightInG = parseWeight2G(weight, weightUnitId)
        val scaleEntity = WeightScaleEntity()
        // memberId is required. Without user info or a memberId no request is made.
        val memberId = mCurrentUserInfo?.memberId ?: return@launch
        val map = mapOf(
            "weight" to weightInG,
            "scales" to scaleEntity,
            "memberId" to memberId
        )
        request {
            mWeightRepository.updateWeightTarget(HttpRequest.getBody(map))
        }.catch { e ->
            handleRequestError(e)
        }.collect {
            uiBehaviour.toastEvent.value =
                ResourceUtils.getString(R.string.my_weight_target_upload_success)
            // Reflect the new target weight and scales in the displayed chart
            weightChartLiveData.value = weightChartLiveData.value?.apply {
                this.targetWeight = weightInG.toString()
                this.scales = scaleEntity
            }
        }
    }
}
