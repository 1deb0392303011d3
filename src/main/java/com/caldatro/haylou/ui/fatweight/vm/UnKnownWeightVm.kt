/*
 * Keeps a paged list of weight records not yet linked to a member, plus the member list, and
 * publishes both through LiveData for the UI. Each network call goes through launchUI and request.
 * Results update the in-memory list, which is then republished. Assigning a record takes two
 * steps: updateMemberWeightData uploads computed body data, and only after it emits does
 * saveUnKnownWeight link the record and drop it from the list. initData should be called first,
 * since it stores the member that clearAllUnKnowWeight uses and loads page 1.
 */
package com.caldatro.haylou.ui.fatweight.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.caldatro.haylou.R
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.ui.fatweight.api.FatWeightRepository
import com.caldatro.haylou.ui.fatweight.data.UnKnownWeightEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUploadEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity
import com.caldatro.haylou.ui.fatweight.utils.WlWeightParseUtils
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.global.ResourceUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class UnKnownWeightVm(application: Application) : BaseViewModel(application) {

    private val mWeightRepository by lazy { FatWeightRepository() }

    /**
     * Holds every page loaded so far. Deletes and saves replace it with a filtered copy, while
     * paging and clearing change the same instance and republish it.
     */
    var unKnownWeightDataList: MutableList<UnKnownWeightEntity> = mutableListOf()

    private var mTotalPageNo = 0;

    private var mCurrentPageNo = 0;

    val weightListLiveData = MutableLiveData<List<UnKnownWeightEntity>>()

    val userListLiveData = MutableLiveData<List<WeightUserInfoEntity>>()

    val hasUnKnowListChanged = MutableLiveData<Boolean>()

    private var mCurrentUserInfo:WeightUserInfoEntity?=null

    fun initData(userInfo: WeightUserInfoEntity?) {
        mCurrentUserInfo = userInfo
        getUnKnownWeightList(1)
    }

    private fun getUnKnownWeightList(pageNo: Int) {
        launchUI {
            request(true) {
                mWeightRepository.getUnKnownWeightList(pageNo, PAGE_SIZE)
            }.catch {
                handleRequestError(it)
            }.collect {
                // Page numbers come from the response. Each page is appended rather than replacing
                // the list, so loading page 1 a second time would add duplicate entries.
                mCurrentPageNo = it.pageNo
                mTotalPageNo = it.totalPage
                unKnownWeightDataList.addAll(it.list)
                weightListLiveData.value = unKnownWeightDataList
            }
        }
    }

    fun loadMoreUnKnownWeightData() {
        // Uses the page number from the last response. Before any page has arrived it is 0, so
        // this asks for page 1.
        getUnKnownWeightList(mCurrentPageNo + 1)
    }

    fun getMemberList(){
        launchUI {
            request{
                mWeightRepository.getWeightMemberList(1)
            }.catch {
                handleRequestError(it)
            }.collect {
                userListLiveData.value = it
                LogUtil.d(TAG,"memberList is $it")
            }
        }
    }

    /**
     * Stays false until the first page arrives, since both counters start at 0. For example,
     * pageNo 2 of totalPage 3 allows another load.
     */
    fun isLoadEnable() = (mCurrentPageNo < mTotalPageNo)

    fun deleteUnKnowWeight(deleteWeightList: List<UnKnownWeightEntity>) {
        launchUI {
            val idList = deleteWeightList.map {
                it.weightId
            }
            request {
                mWeightRepository.deleteUnKnownWeight(idList)
            }.catch {
                handleRequestError(it)
            }.collect {
                uiBehaviour.toastEvent.value =
                    ResourceUtils.getString(R.string.my_fat_weight_delete_success)
                // Removes only records whose weightId is in idList. Ids that are not in the local
                // list are ignored.
                unKnownWeightDataList = unKnownWeightDataList.filter {
                    !idList.contains(it.weightId)
                }.toMutableList()
                weightListLiveData.value = unKnownWeightDataList
                hasUnKnowListChanged.value = true
            }
        }
    }

    private fun saveUnKnownWeight(weightUserInfo: WeightUserInfoEntity,unKnownWeightEntity: UnKnownWeightEntity) {
        launchUI {
            request(true) {
                mWeightRepository.saveUnKnownWeight(weightUserInfo.memberId!!, unKnownWeightEntity.weightId)
            }.collect {
                uiBehaviour.toastEvent.value =
                    ResourceUtils.getString(R.string.my_fat_weight_record_save_success)
                unKnownWeightDataList = unKnownWeightDataList.filter {
                    unKnownWeightEntity.weightId!=it.weightId
                }.toMutableList()
                weightListLiveData.value = unKnownWeightDataList
                hasUnKnowListChanged.value = true
                // Runs after the server accepted the save, so the app-level user's weight changes
                // only on success.
                updateWeightValue2UserInfo(weightUserInfo,unKnownWeightEntity.weight)
            }
        }
    }

    private fun updateWeightValue2UserInfo(weightUserInfo: WeightUserInfoEntity,weightValue: Int){
        // Only a member with isMain equal to 1 updates the shared user info. Integer division
        // turns 72450 into "72".
        if (weightUserInfo.isMain==1){
            HyApplication.mApp.userInfo?.weight = (weightValue/1000).toString()
        }
    }

    fun updateMemberWeightData(unKnownWeightEntity: UnKnownWeightEntity,weightUserInfo: WeightUserInfoEntity){
        launchUI {
            // A missing impedance is parsed as "0". A non-numeric impedance string makes toInt
            // throw before any request is sent.
            val weightData = WlWeightParseUtils.getMemberWeightData(unKnownWeightEntity.weight.toDouble(),(unKnownWeightEntity.impedance?:"0").toInt(),weightUserInfo)
            val uploadEntity = WeightUploadEntity(weightData)
            uploadEntity.weightId = unKnownWeightEntity.weightId
            LogUtil.d(TAG,"updateMemberWeightData: $uploadEntity")
            request{
                mWeightRepository.updateMemberWeightData(uploadEntity)
            }.collect {
                // The save waits for the upload to emit, so a failed upload leaves the record in
                // the list.
                saveUnKnownWeight(weightUserInfo,unKnownWeightEntity)
            }
        }
    }

    fun clearAllUnKnowWeight() {
        launchUI {
            request {
                // Uses the member passed to initData. If that was null, the non-null assertion
                // throws.
                mWeightRepository.deleteAllUnKnownWeight(mCurrentUserInfo?.memberId!!)
            }.catch {
                handleRequestError(it)
            }.collect {
                uiBehaviour.toastEvent.value =
                    ResourceUtils.getString(R.string.my_fat_weight_delete_success)
                // Clears the same list instance the LiveData already holds, then republishes it.
                unKnownWeightDataList.clear()
                weightListLiveData.value = unKnownWeightDataList
                hasUnKnowListChanged.value = true
            }
        }
    }

    companion object {

        /**
         * Number of records requested per page.
         */
        private const val PAGE_SIZE = 10

        private const val TAG = "UnKnownWeightVm"

    }
}
