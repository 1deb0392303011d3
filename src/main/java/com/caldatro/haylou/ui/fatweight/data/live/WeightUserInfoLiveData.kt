/*
 * Holds one shared member id and records what kind of change happened to it, so that every
 * observer sees the same latest update.
 */
package com.caldatro.haylou.ui.fatweight.data.live

import androidx.lifecycle.MutableLiveData

import com.caldatro.haylou.ui.fatweight.data.WeightUserStatusEnum

class WeightUserInfoLiveData private constructor() : MutableLiveData<String>() {

    var mChangeType : WeightUserStatusEnum? = null

    /**
     * Sets the change kind before the value, so observers woken by the value setter already read
     * the matching mChangeType.
     */
    fun setUserInfoChanged(changeType: WeightUserStatusEnum, memberId: String?) {
        mChangeType = changeType
        value = memberId
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WeightUserInfoLiveData() }
    }

}
