/*
 * Keeps the profile screen's list of two shared data objects current. Basic data is filled from
 * the application's user record and the bound-device count. User-info and unit-change events
 * rebuild it, device add and delete events only recount, and initSportData adds sport totals from
 * a network call. Each change is signalled by posting 0 to rereshLiveData, as the list keeps the
 * same mutated objects. Registration with EventBus in onCreate is undone in onOnDestroy.
 */
package com.caldatro.haylou.ui.main.mine.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.db.DBManager
import com.caldatro.haylou.event.AddBoundDeviceEvent
import com.caldatro.haylou.event.DelDeviceEvent
import com.caldatro.haylou.event.UnitChangeEvent
import com.caldatro.haylou.event.UserInfoUpdateEvent
import com.caldatro.haylou.net.RetrofitManager
import com.caldatro.haylou.ui.main.mine.SportRequest
import com.caldatro.haylou.ui.main.mine.SportService
import com.caldatro.haylou.ui.main.mine.bean.CardManagerData
import com.caldatro.haylou.ui.main.mine.bean.MyBasicData
import com.caldatro.haylou.ui.main.mine.bean.MyOtherData
import com.caldatro.haylou.utils.BodyUtils
import com.caldatro.haylou.utils.DateUtils
import com.caldatro.haylou.utils.NumUtil
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.pow

class MineViewModel(application: Application) :
    BaseViewModel(application) {
    val items = Items()
    val myBasicData = MyBasicData()
    private val myOtherData = MyOtherData()
    val cardManagerData = CardManagerData()

    /**
     * The value is always 0; only the emission matters.
     */
    val rereshLiveData = MutableLiveData<Int>()

    fun initData() {
        // Clearing first keeps repeated calls from adding the two entries twice.
        items.clear()
        initMyBasicdata()
        items.add(myBasicData)
        items.add(myOtherData)
    }

    /**
     * 初始化基础信息
     */
    private fun initMyBasicdata() {
        myBasicData.updateMetric()
        val userInfo = HyApplication.mApp.userInfo
        userInfo?.let {
            it.avatar?.let {
                if (!TextUtils.isEmpty(it)) {
                    val icon =
                        if (it.startsWith("http")) it else "http://app-files.example/" + it
                    myBasicData.icon = icon
                }
            }
            it.nickName?.let {
                if (!TextUtils.isEmpty(it)) {
                    myBasicData.name = it
                }
            }
            val weight = NumUtil.string2Float(it.weight)
            val height = NumUtil.string2Float(it.stature)
            // Height is divided by 100, as from centimetres to metres. BMI is weight over that
            // squared, rounded to one decimal: 70 and 175 give 70 / 3.0625 = 22.857, which times
            // 10 rounds to 229, so 22.9.
            val bmi: Float =
                Math.round(weight.toDouble() / (height.toDouble() / 100f).pow(2.0f.toDouble()) * 10f) / 10.0f
            myBasicData.height = it.stature
            myBasicData.weight = it.weight
            myBasicData.bmi = bmi
            myBasicData.stature = BodyUtils.getStatureState(getApplication<Application>(), bmi)
        }
        updateBindDeviceCount()
    }

    /**
     * 初始化其他
     */
    private fun initMyOtherData() {

    }


    private fun updateBindDeviceCount() {
        // Without the DAO, neither the count nor the refresh signal changes.
        if (DBManager.getInstance().boundedDeviceDao != null) {
            val data = DBManager.getInstance().boundedDeviceDao.loadAll()
            myBasicData.deviceCount = data.size
            rereshLiveData.setValue(0)
        }
    }

    /**
     * 用户信息更改事件接收，刷新基础信息
     *
     * @param event 更改事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun eventPost(event: UserInfoUpdateEvent?) {
        // Sticky: registering in onCreate delivers the last such event posted earlier, so changes
        // made before this model existed still rebuild the data.
        initMyBasicdata()
        // Ensures a signal even when updateBindDeviceCount finds no DAO and posts nothing.
        rereshLiveData.setValue(0)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPost(event: AddBoundDeviceEvent?) {
        updateBindDeviceCount()
    }

    //计量单位切换事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPost(event: UnitChangeEvent?) {
        initMyBasicdata()
        rereshLiveData.setValue(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPost(event: DelDeviceEvent?) {
        updateBindDeviceCount()
    }


    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onOnDestroy() {
        super.onOnDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initSportData() {
        // The coroutine is cancelled when the model is cleared; any exception is printed and
        // leaves the totals unchanged.
        viewModelScope.launch {
            try {

                val tz = DateUtils.getCurrentTimeZone();
                val sportRequest = SportRequest(timeZone = tz)

                val service = RetrofitManager.create(SportService::class.java)
                val resp = service.getSportStatisticsData(sportRequest)
                val body = resp.data
                // A null data field leaves the totals as they were and sends no refresh.
                body?.run {
                    myBasicData.totalCal = body.totalKcal.toString()
                    myBasicData.countsOfSport = body.totalTimes
                    myBasicData.totalDatasOfSport = body.totalDays
                    rereshLiveData.setValue(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
