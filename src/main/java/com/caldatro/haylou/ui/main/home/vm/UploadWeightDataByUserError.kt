package com.caldatro.haylou.ui.main.home.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * The catch step of uploadWeightDataByUser: the failure is shown as a toast.
 */
internal fun <T> WeightDetailVm.weightUploadErrorHandler(): suspend FlowCollector<T>.(Throwable) -> Unit =
    { e -> handleRequestError(e) }
