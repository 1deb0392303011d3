/*
 * Keeps the selected scale user and scale id, then loads that member's recent weight report from
 * the repository and posts it, with its entries ordered by dataType, to observers through
 * weightReportLiveData. setCurrentWeightInfo must be called before getWeightReport, because the
 * request reads the stored member id.
 */
package com.caldatro.haylou.ui.fatweight.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.ui.fatweight.api.FatWeightRepository
import com.caldatro.haylou.ui.fatweight.data.WeightReportEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity

import kotlinx.coroutines.flow.collect

class WeightReportVm(application: Application) : BaseViewModel(application) {

    /**
     * 当前体脂秤使用者
     */
    private var mCurrentWeightInfo: WeightUserInfoEntity? = null
    /**
     * Copied from the user's memberId, so a user without a memberId leaves it null.
     */
    private var mCurrentUserMemberId: String? = null
    private var mWeightId: String? = null


    private val mWeightRepository by lazy {
        FatWeightRepository()
    }

    var weightReportLiveData: MutableLiveData<WeightReportEntity> = MutableLiveData()

    fun setCurrentWeightInfo(weightUserInfo: WeightUserInfoEntity?, weightId: String?) {
        mCurrentWeightInfo = weightUserInfo
        mCurrentUserMemberId = weightUserInfo?.memberId
        mWeightId = weightId
    }

    /**
     * Throws NullPointerException through the !! below if setCurrentWeightInfo was not called or
     * the user had no memberId.
     */
    fun getWeightReport() {
        launchUI {
            request(true) {
                mWeightRepository.getMemberRecentWeightReport(
                    memberId = mCurrentUserMemberId!!,
                    weightId = mWeightId
                )
            }.collect {
                // copy keeps every other field of the report; a null reportList stays null, and
                // sortedBy is stable, so entries with equal dataType keep the order they arrived
                // in.
                val sorted = it.copy(reportList = it.reportList?.sortedBy {
                    it.dataType
                })
                // Each emission replaces the previous report seen by observers.
                weightReportLiveData.value = sorted
            }

        }

    }
}
