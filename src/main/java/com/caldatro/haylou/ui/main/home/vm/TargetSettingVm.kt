/*
 * Reads and edits the step, calorie and exercise targets on the application's userInfo, using
 * defaults when values are missing. setTarget writes one field, then reads all three back through
 * the getters and uploads them together.
 */
package com.caldatro.haylou.ui.main.home.vm

import android.app.Application
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.bean.TargetModel
import com.caldatro.haylou.net.HttpRequest
import com.caldatro.haylou.net.HttpService
import com.caldatro.haylou.net.RetrofitFactory
import com.caldatro.haylou.utils.sp.SpUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TargetSettingVm(application: Application) : BaseViewModel(application) {

    /**获取步数目标*/
    fun getStepTarget(): Int {
        // stepTarget is stored as a string; with no user or target the result is 8000.
        return HyApplication.mApp.userInfo?.stepTarget?.toInt() ?: 8000
    }

    /**获取卡路里目标*/
    fun getCalorieTarget(): Int {
        // The elvis covers the whole chain, so a missing value yields 300.
        return HyApplication.mApp.userInfo?.kcalTarget ?: 0.coerceAtLeast(300)
    }

    /**获取锻炼目标*/
    fun getExerciseTarget(): Int {
        // Stored in seconds, returned in minutes: 1800 becomes 30; missing also gives 30.
        return HyApplication.mApp.userInfo?.sportTimeTarget?.div(60) ?: 0.coerceAtLeast(30)
    }

    /**设置目标*/
    fun setTarget(target: TargetModel, value: Int) {
        // Types other than 0, 1 and 2 change nothing but still upload.
        when (target.type) {
            0 -> {
                HyApplication.mApp.userInfo?.stepTarget = "$value"
                SpUtil.setTargetSteps(value)
            }

            1 -> {
                HyApplication.mApp.userInfo?.kcalTarget = value
            }

            2 -> {
                // Minutes are kept as seconds: 45 becomes 2700.
                HyApplication.mApp.userInfo?.sportTimeTarget = value * 60
            }
        }
        HyApplication.mApp.userInfo = HyApplication.mApp.userInfo
        uploadTarget2Server(getStepTarget(), getCalorieTarget(), getExerciseTarget())
    }

    /**上传目标到服务器，锻炼目标以秒为单位*/
    private fun uploadTarget2Server(stepTarget: Int, kcalTarget: Int, sportTimeTarget: Int) {
        val map = mutableMapOf<String, String>()
        map["stepTarget"] = "$stepTarget"
        map["kcalTarget"] = "$kcalTarget"
        // Minutes back to seconds: 30 becomes "1800".
        map["sportTimeTarget"] = "${sportTimeTarget * 60}"
        // Both results and errors are ignored.
        httpService.updateUserInfo(HttpRequest.getBody(map))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, {})
    }

    private val httpService: HttpService by lazy {
        RetrofitFactory.getHttpService()
    }
}
