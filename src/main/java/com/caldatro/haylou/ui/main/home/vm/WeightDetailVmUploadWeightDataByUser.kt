/*
 * Uploads a weight the user entered, then shows a success toast and reloads the weight chart.
 */
package com.caldatro.haylou.ui.main.home.vm

import com.caldatro.haylou.R
import com.caldatro.haylou.utils.global.ResourceUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun WeightDetailVm.uploadWeightDataByUser(weight: String, weightUnitId: Int) {
    request { weightUploadRequest(weight, weightUnitId) }
        .catch(weightUploadErrorHandler())
        .collect {
            // Runs for each emitted response; an upstream error goes to the catch handler instead,
            // so neither the toast nor the chart refresh happens.
            uiBehaviour.toastEvent.value = ResourceUtils.getString(R.string.my_weight_upload_success)
            getWeightChartData()
        }
}
