/*
 * Loads a member's weight profile and stores it in mCurrentUserInfo and weightUserLiveData.
 */
package com.caldatro.haylou.ui.main.home.vm

import kotlinx.coroutines.flow.collect

internal suspend fun WeightDetailVm.getUpdateMemberInfo(memberId:String?){
    memberId?: return
    request {
        mWeightRepository.getWeightUserInfo(memberId)
    }.collect {
        mCurrentUserInfo = it
        weightUserLiveData.value = mCurrentUserInfo
    }
}
