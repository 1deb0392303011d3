/*
 * Backs a weight detail screen: it keeps the selected member, that member's recent record and
 * chart, the member list and an unread count in LiveData, and loads them through the repository.
 * While the ViewModel lives, a BluetoothReceiver reports adapter on/off changes, which start or
 * stop scale scanning. Batch scan results that decode to weight data go to parseWeightData, which
 * carries one WeightResultEntity across packets from INIT to END. A changed result is published,
 * and a finished one is uploaded before the member's data reloads. Packets are ignored until
 * getMainMemberInfo, changeWeightUser or handleUserInfoChange has set mCurrentUserInfo.
 */
package com.caldatro.haylou.ui.main.home.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.R
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.bluetooth.watch.BleDeviceFactory
import com.caldatro.haylou.bluetooth.weight.WeightDataInfo
import com.caldatro.haylou.net.error.ResponseThrowable
import com.caldatro.haylou.service.btconfig.BluetoothReceiver
import com.caldatro.haylou.ui.fatweight.api.FatWeightRepository
import com.caldatro.haylou.ui.fatweight.data.WeightChartEntity
import com.caldatro.haylou.ui.fatweight.data.WeightRecordEntity
import com.caldatro.haylou.ui.fatweight.data.WeightResultEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUploadEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserStatusEnum
import com.caldatro.haylou.ui.fatweight.data.getWeightUnitId
import com.caldatro.haylou.ui.fatweight.data.saveWeightUnit
import com.caldatro.haylou.utils.sp.SpUtil
import com.caldatro.haylou.ui.fatweight.utils.WlWeightParseUtils
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import com.caldatro.haylou.ui.main.home.vm.startScanning as startScanningBoundScales
import com.caldatro.haylou.ui.main.home.vm.updateMemberTargetWeight as updateTargetWeightAndChart
import com.caldatro.haylou.ui.main.home.vm.uploadWeightDataByUser as uploadWeightDataByUserAndReload

class WeightDetailVm(application: Application) : BaseViewModel(application),
    BluetoothReceiver.OnBtStateChangeListener {

    internal val mWeightRepository by lazy {
        FatWeightRepository()
    }

    /**
     * Lazy, so the receiver is built with this ViewModel as its listener only when register is
     * first called.
     */
    private val mBluetoothReceiver by lazy {
        BluetoothReceiver(application, this)
    }

    // 当前选中的用户 live data
    val weightUserLiveData = MutableLiveData<WeightUserInfoEntity?>()

    // 未读消息总数 live data
    val unReadMsgLiveData = MutableLiveData<Int>()

    // 是否绑定了体脂称 live data
    val isBindLiveData = MutableLiveData<Boolean>()

    // 用户列表 live data
    val userListLiveData = MutableLiveData<List<WeightUserInfoEntity>>()

    // 最近称重记录
    val recentWeightLv = MutableLiveData<WeightRecordEntity?>()

    val weightResultLiveData = MutableLiveData<WeightResultEntity>()

    val weightChartLiveData = MutableLiveData<WeightChartEntity>()

    // 当前选择的成员信息
    internal var mCurrentUserInfo: WeightUserInfoEntity? = null

    /**
     * Measurement state shared across packets; parseWeightData hands it to the parser and replaces
     * it with a fresh entity when a measurement ends.
     */
    private var mWeightResult: WeightResultEntity

    /**
     * Only batch results are handled; the scanRecord!! calls assume every result has a scan
     * record.
     */
    internal var scanCallback: ScanCallback

    init {
        unReadMsgLiveData.value = 0
        mWeightResult = WeightResultEntity()
        startScanning()
        getUnKnownWeightCount()
        startBluetoothReceiver()
        scanCallback = object : ScanCallback() {
            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                super.onBatchScanResults(results)
                for (result in results) {
                    // Devices whose advertisement does not build a WeightDataInfo are skipped
                    // through the safe cast and continue.
                    val bleDataInfo =
                        BleDeviceFactory.create(result.scanRecord!!.bytes,
                            result.device,
                            result.scanRecord!!.deviceName,
                            result.scanRecord) as? WeightDataInfo ?: continue

                    parseWeightData(bleDataInfo.weightDataInfo)
                }
            }
        }
    }

    fun getCurrentWeightUser(): WeightUserInfoEntity? = mCurrentUserInfo

    /**
     * 开始监听蓝牙的连接状态，监听到蓝牙由断开变连接，需要及时开启体脂称搜索
     */
    private fun startBluetoothReceiver() {
        mBluetoothReceiver.register()
    }

    private fun stopBluetoothReceiver() {
        mBluetoothReceiver.unRegister()
    }

    /**
     * Turning the adapter back on restarts scanning, so the scale is found again without reopening
     * the screen.
     */
    override fun onBluetoothStateChange(isOn: Boolean) {
        LogUtil.d(TAG, "onBluetoothStateChange isOn: $isOn")
        if (isOn) {
            startScanning()
        } else {
            stopScanning()
        }
    }

    /**
     * Runs the package-level startScanning extension on the IO dispatcher; the returned Job is not
     * kept here.
     */
    private fun startScanning(): Job = viewModelScope.launch(Dispatchers.IO) {
        startScanningBoundScales()
    }

    private fun stopScanning() {
        // The scan is stopped only when isBindLiveData is true, so it matches the bound state at
        // the time of the call.
        if (isBindWeightDevice()) {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback)
            LogUtil.d(TAG, "ScanCallback-  --- stopLeScanning")
        }
    }

    /**
     * 成员个人信息
     */
    fun getMainMemberInfo() {
        // Only ResponseThrowable errors become a toast; other errors are not reported here.
        launchUI {
            request(true) { mWeightRepository.getMainMemberInfo() }
                .catch { e ->
                    if (e is ResponseThrowable) {
                        uiBehaviour.toastEvent.value = e.errMsg
                    }
                }
                .collect {
                    // Must be set before getMemberWeightData, because both follow-up requests read
                    // mCurrentUserInfo?.memberId.
                    mCurrentUserInfo = it
                    weightUserLiveData.value = mCurrentUserInfo
                    LogUtil.d(TAG, it.toString())
                    getMemberWeightData()
                }
        }
    }

    fun getMemberList() {
        launchUI {
            request(true) { mWeightRepository.getWeightMemberList(1, PAGE_SIZE) }
                .collect { userListLiveData.value = it }
        }
    }

    /**
     * Two separate requests; either can finish first, and each updates its own LiveData.
     */
    private fun getMemberWeightData() {
        getMemberRecentWeight()
        getWeightChartData()
    }

    // 解析称重数据
    private fun parseWeightData(weightDataInfo: String) {
        // Empty payloads are dropped, as is all data before a member is selected.
        if (!TextUtils.isEmpty(weightDataInfo) && mCurrentUserInfo != null) {
            // An unbound scale is refused only before a measurement starts; once past INIT,
            // parsing goes on.
            if (!isBindWeightDevice()
                &&  mWeightResult.statusEnum == WeightResultEntity.ResultStatusEnum.INIT) {
                ToastUtil.showToast(R.string.my_fat_weight_no_bind_tip)
                return
            }

            // The packet after an END only resets the state and is itself discarded; the next
            // packet starts fresh.
            if (mWeightResult.statusEnum == WeightResultEntity.ResultStatusEnum.END) {
                mWeightResult = WeightResultEntity()
                return
            }

            // Snapshot taken before parsing. The parser is given mWeightResult itself, so the
            // comparison below needs the earlier state.
            val latestWeightResult = mWeightResult.clone() as WeightResultEntity

            LogUtil.d(TAG, "latestWeightResult: $latestWeightResult")

            val weightResult = WlWeightParseUtils.parseWeightData(
                mCurrentUserInfo, mWeightResult, weightDataInfo)

            // A final reading that arrives while no measurement is under way is thrown away, not
            // shown or uploaded.
            if (latestWeightResult.statusEnum == WeightResultEntity.ResultStatusEnum.INIT
                &&  weightResult.statusEnum == WeightResultEntity.ResultStatusEnum.END
            ) {
                mWeightResult = WeightResultEntity() // 清空之前的称重数据，释放内存
                return
            }

            // Identical consecutive results are not re-emitted, so repeated advertisements do not
            // flood observers.
            if (latestWeightResult != weightResult) {
                // 检测到单位发生变化时，需改变当前单位
                if (weightResult.unitEnum != null && getWeightUnitId() != weightResult.unitEnum!!.unitId) {
                    saveWeightUnit(weightResult.unitEnum!!.unitId)
                    changeWeightUnit()
                }
                weightResultLiveData.value = weightResult

                LogUtil.d(TAG, "weightResult: $weightResult")

                // Upload happens only for an END result whose weightDataStatus is 1; other
                // finished results are shown but not sent.
                if (weightResult.weightDataStatus == 1
                    && weightResult.statusEnum == WeightResultEntity.ResultStatusEnum.END) {
                    uploadWeightData(WeightUploadEntity(weightResult))
                }
            }
        }
    }

    fun getUnKnownWeightCount() {
        launchUI {
            // Asks for page 1, but only the total is used as the unread count.
            request(true) { mWeightRepository.getUnKnownWeightList(1, PAGE_SIZE) }
                .collect {
                    unReadMsgLiveData.value = it.total
                    // The count is also saved, so it is available outside this ViewModel.
                    SpUtil.saveWeightUnReadCount(it.total)
                }
        }
    }

    fun getWeightChartData() {
        launchUI(false) {
            request(true) { mWeightRepository.getWeightChartData(mCurrentUserInfo?.memberId) }
                .collect { weightChartLiveData.value = it }
        }
    }

    private fun uploadWeightData(weightUploadEntity: WeightUploadEntity) {
        launchUI {
            request(true) { mWeightRepository.uploadWeightData(listOf(weightUploadEntity)) }
                .collect { getMemberWeightData() }
        }
    }

    /**
     * 用户手动输入的
     */
    fun uploadWeightDataByUser(weight: String, weightUnitId: Int) {
        // Delegates to the package-level extension inside launchUI.
        launchUI { uploadWeightDataByUserAndReload(weight, weightUnitId) }
    }

    /**
     * 更新目标体重
     */
    fun updateMemberTargetWeight(weight: String, weightUnitId: Int,) {
        // Called directly, not inside launchUI as the manual upload is.
        updateTargetWeightAndChart(weight, weightUnitId)
    }

    fun getMemberRecentWeight() {
        launchUI {
            request(true) { mWeightRepository.getMemberRecentWeight(mCurrentUserInfo?.memberId) }
                .collect { recentWeightLv.value = it }
        }
    }

    /**
     * 检测是否已经绑定体脂称
     */
    fun isBindWeightDevice() = isBindLiveData.value == true

    fun hasRecentWeight(): Boolean = recentWeightLv.value != null

    fun getUnReadMsgCount(): Int = unReadMsgLiveData.value ?: 0

    fun changeWeightUser(selectWeightUser: WeightUserInfoEntity) {
        // Compared by memberId, so picking the current member again triggers no reload.
        if (selectWeightUser.memberId == getCurrentWeightUser()?.memberId) {
            return
        } else {
            mCurrentUserInfo = selectWeightUser
            weightUserLiveData.value = selectWeightUser
            getMemberWeightData()
        }
    }

    fun changeWeightUnit() {
        // Assigning the same value makes observers fire again, so they redraw in the newly saved
        // unit without a new request.
        recentWeightLv.value = recentWeightLv.value
        weightChartLiveData.value = weightChartLiveData.value
    }

    /**
     * 处理成员增删改查相关操作
     */
    fun handleUserInfoChange(type: WeightUserStatusEnum?, memberId: String?) {
        // Calls without a type or id do nothing.
        if (type == null || memberId == null) {
            return
        }

        // Only changes to the selected member are handled; edits to other members need no action
        // here.
        if (getCurrentWeightUser()?.memberId == memberId) {
            if (type == WeightUserStatusEnum.DELETE) {
                // Falls back to the first loaded member; if the list was never loaded, the
                // selection becomes null and later packets are ignored.
                mCurrentUserInfo = userListLiveData.value?.get(0)
                weightUserLiveData.value = mCurrentUserInfo
                getMemberWeightData()
            } else if (type == WeightUserStatusEnum.UPDATE) {
                getUpdateMemberInfo(memberId)
            }
        }
    }

    /**
     * Refreshes only the profile; weight records and chart are not reloaded.
     */
    private fun getUpdateMemberInfo(memberId: String) {
        launchUI {
            request(true) { mWeightRepository.getWeightUserInfo(memberId) }
                .collect {
                    mCurrentUserInfo = it
                    weightUserLiveData.value = it
                }
        }
    }

    /**
     * Scanning stops before the receiver is unregistered, so no adapter event can restart it
     * afterward.
     */
    override fun onCleared() {
        super.onCleared()
        stopScanning()
        stopBluetoothReceiver()
    }

    companion object {
        private const val TAG = "WeightDetailVm"

        /**
         * Page size shared by the member list and the unknown-weight query.
         */
        private const val PAGE_SIZE = 10
    }
}
