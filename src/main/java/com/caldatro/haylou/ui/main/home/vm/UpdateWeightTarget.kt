/*
 * Sends a new target weight by turning the parameter map into a request body.
 */
package com.caldatro.haylou.ui.main.home.vm

import com.caldatro.haylou.net.HttpRequest
import kotlinx.coroutines.flow.collect

internal suspend fun WeightDetailVm.updateMemberTargetWeight(uploadParams: Map<String, Any>) {
    // collect() with no action runs the update flow and discards its emissions.
    mWeightRepository.updateWeightTarget(HttpRequest.getBody(uploadParams)).collect()
}
