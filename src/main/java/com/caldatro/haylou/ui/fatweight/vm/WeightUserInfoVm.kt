package com.caldatro.haylou.ui.fatweight.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.caldatro.haylou.R
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.ui.fatweight.api.FatWeightRepository
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserStatusEnum
import com.caldatro.haylou.ui.fatweight.data.live.WeightUserInfoLiveData
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.global.ResourceUtils
import kotlinx.coroutines.flow.collect

/**
 * Holds the weight-member list for one screen and sends add, update and delete calls through the
 * repository, reporting results by toast, exit events and LiveData.
 */
class WeightUserInfoVm(application: Application) : BaseViewModel(application){

    companion object {
        const val TAG: String = "WeightUserInfoVm"
    }

    /**
     * The repository is created on first use, so building the view model alone creates none.
     */
    private val mWeightRepository: FatWeightRepository by lazy {
        FatWeightRepository()
    }

    /**
     * Holds the last loaded page. getMemberList replaces it, deleteWeightMemberFromList removes
     * from it and getMemberInfo reads positions from it.
     */
    private var mUserList: MutableList<WeightUserInfoEntity> = mutableListOf()

    /**
     * Carries the same list instance as mUserList, so observers see a removal only when the value
     * is set again.
     */
    val userListLiveData: MutableLiveData<List<WeightUserInfoEntity>> = MutableLiveData()

    val userStatusChangeLiveData: MutableLiveData<WeightUserStatusEnum> = MutableLiveData()


    /**
     * 添加成员，添加完成后退出当前界面
     */
    fun addWeightMember(weightUserInfo: WeightUserInfoEntity) {
        launchUI {
            request { mWeightRepository.addWeightMemberInfo(weightUserInfo) }.collect {
                uiBehaviour.toastEvent.value = ResourceUtils.getString(R.string.my_fat_weight_add_success)
                uiBehaviour.exitEvent.value = null
            }
        }
    }

    /**
     * 更新成员，更新完成后退出当前界面
     */
    fun updateWeightMember(weightUserInfo: WeightUserInfoEntity) {
        launchUI {
            request { mWeightRepository.updateWeightMemberInfo(weightUserInfo) }.collect {
                uiBehaviour.toastEvent.value = ResourceUtils.getString(R.string.my_fat_weight_save_success)
                uiBehaviour.exitEvent.value = null
                // Of the member actions, only update and the list delete broadcast a change
                // through the shared WeightUserInfoLiveData; add and the exiting delete do not.
                WeightUserInfoLiveData.instance.setUserInfoChanged(WeightUserStatusEnum.UPDATE, weightUserInfo.memberId)
            }
        }
    }

    /**
     * 从列表界面删除成员。删除完成后让当前界面列表更新，不跳转界面
     */
    fun deleteWeightMemberFromList(userInfoEntity:WeightUserInfoEntity) {
        launchUI {
            val memberId = userInfoEntity.memberId
            // A null or empty id returns here before any request, which keeps memberId!! below
            // from throwing.
            if (TextUtils.isEmpty(memberId)) {
                return@launchUI
            }
            request { mWeightRepository.deleteWeightMember(memberId!!) }.collect {
                uiBehaviour.toastEvent.value = ResourceUtils.getString(R.string.my_fat_weight_delete_success)
                userStatusChangeLiveData.value = WeightUserStatusEnum.DELETE
                //从当前页移除，用于界面更新
                mUserList.remove(userInfoEntity)
                userListLiveData.value = mUserList
                //使用memberId通知删除操作
                WeightUserInfoLiveData.instance.setUserInfoChanged(WeightUserStatusEnum.DELETE, userInfoEntity.memberId)
            }
        }
    }

    /**
     * 删除成员。删除完成后退出当前界面
     */
    fun deleteWeightMember(userInfoEntity:WeightUserInfoEntity) {
        launchUI {
            val memberId = userInfoEntity.memberId
            // This is the same guard as the list delete, but this path only exits: it sends no
            // list update and no shared change notice.
            if (TextUtils.isEmpty(memberId)) {
                return@launchUI
            }
            request { mWeightRepository.deleteWeightMember(memberId!!) }.collect {
                uiBehaviour.toastEvent.value = ResourceUtils.getString(R.string.my_fat_weight_delete_success)
                uiBehaviour.exitEvent.value = null
            }
        }
    }

    fun getMemberList(pageNo: Int) {
        launchUI {
            request { mWeightRepository.getWeightMemberList(pageNo) }.collect {
                // Each call replaces the whole list with the page just loaded instead of
                // appending, so loading page 2 drops page 1's entries.
                mUserList = it.toMutableList()
                userListLiveData.value = mUserList
                LogUtil.d(TAG, "memberList is $it")
            }
        }
    }

    fun getMemberInfo(position: Int): WeightUserInfoEntity? {
        // Only the upper bound is checked: with 3 members, position 3 returns null, while a
        // negative position reaches the index and throws.
        return if (position >= mUserList.size) {
            null
        } else {
            mUserList[position]
        }
    }

}
