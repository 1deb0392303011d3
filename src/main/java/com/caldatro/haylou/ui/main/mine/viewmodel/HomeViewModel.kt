/*
 * Builds profile-screen data. myBasicdata turns the logged-in user's info into a MyBasicData
 * holding a full avatar URL, name, height, weight, a one-decimal BMI and its stature state.
 * cardList returns the configured main card list with fixed entries added at both ends. Both
 * getters recompute on every read.
 */
package com.caldatro.haylou.ui.main.mine.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.bean.SimpleBean
import com.caldatro.haylou.ui.main.home.card.CardConfigImpl
import com.caldatro.haylou.ui.main.mine.bean.MyBasicData
import com.caldatro.haylou.utils.BodyUtils
import com.caldatro.haylou.utils.CommonUtil
import com.caldatro.haylou.utils.NumUtil
import kotlin.math.pow

class HomeViewModel(application: Application) : BaseViewModel(application) {
    var simpleSportData: SimpleBean.Data? = null
        set(value) {
            // Non-null values are published to simpleSportDataLiveData, while null only clears the
            // field.
            field = value
            if (null != value) {
                simpleSportDataLiveData.value = value
            }
        }
    private val simpleSportDataLiveData = MutableLiveData<SimpleBean.Data>()

    /**
     * 我的页面的基本数据
     */
    val myBasicdata: MyBasicData
        get() {
            var data = MyBasicData()
            data.updateMetric()
            val userInfo = HyApplication.mApp.userInfo

            userInfo?.let {
                if (TextUtils.isEmpty(it.avatar).not()) {
                    // Avatars given as relative paths get the file host prefixed, and values
                    // starting with "http" are used unchanged.
                    val avatar: String = if (it.avatar.startsWith("http")) it.avatar else "http://app-files.example/" + it.avatar
                    data.icon = avatar
                }
                data.name = it.nickName
                val weight = NumUtil.string2Float(it.weight)
                val height = NumUtil.string2Float(it.stature).toDouble() / 100.0
                // Stature is divided by 100 to get metres, so weight 70 and stature 175 give 70 /
                // 1.75² ≈ 22.857; times 10 this rounds to 229, so BMI is 22.9.
                val bmi = Math.round((weight / height.pow(2.0)) * 10.0).toFloat() / 10.0f;
                data.height = it.stature
                data.weight = it.weight
                data.bmi = bmi
                data.stature = BodyUtils.getStatureState(getApplication<Application>(), bmi);
            }
            return data
        }

    val cardList: List<Int>
        get() {
            val configImpl = CardConfigImpl()
            val mainCardList = configImpl.mainCardList
            // After these inserts the list reads [-1, 5 or 0, ...configured cards..., -10].
            mainCardList.add(0, if (CommonUtil.isLS11()) 5 else 0)
            mainCardList.add(0, -1)
            mainCardList.add(-10)
            return mainCardList
        }

}
