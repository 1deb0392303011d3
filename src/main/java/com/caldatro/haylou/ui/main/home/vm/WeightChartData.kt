/*
 * Fetches chart data for the current member into weightChartLiveData.
 */
package com.caldatro.haylou.ui.main.home.vm

import com.caldatro.haylou.net.error.ResponseThrowable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun WeightDetailVm.getWeightChartData(){
    request {
        // mCurrentUserInfo must already be set, for example by getUpdateMemberInfo, because the !!
        // throws when it is null.
        mWeightRepository.getWeightChartData(mCurrentUserInfo?.memberId!!)
    }.catch {
        // Only ResponseThrowable errors show a toast.
        if (it is ResponseThrowable) {
            uiBehaviour.toastEvent.value = it.errMsg
        }
    }.collect {
        weightChartLiveData.value = it
    }
}
