/*
 * Uploads one weight record by wrapping it in a single-element list for the repository. Failures
 * go to handleRequestError, and a success refreshes the unknown-weight count through
 * getUnKnownWeightCount.
 */
package com.caldatro.haylou.ui.main.home.vm

import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.ui.fatweight.data.WeightUploadEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * @description: 上传体重数据
 */
internal fun WeightDetailVm.uploadWeightData(weightUploadEntity: WeightUploadEntity) {
    viewModelScope.launch {
        request {
            val entities = mutableListOf<WeightUploadEntity>()
            entities.add(weightUploadEntity)
            mWeightRepository.uploadWeightData(entities)
        }.catch { e ->
            handleRequestError(e)
        }.collect {
            getUnKnownWeightCount()
        }
    }
}
