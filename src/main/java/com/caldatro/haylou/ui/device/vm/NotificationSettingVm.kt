/*
 * Loads the phone's launcher apps on an IO coroutine and marks each one as switched on if its
 * package appears in the notification record stored for the bound watch. It then publishes the
 * apps in a fixed display order through appListLiveData, and loading the record also posts the
 * master switch state. The ordering stamps known messaging apps with numeric ids, and
 * saveNotificationState writes those ids back. Both load and save key the record by the bound
 * device address, or by a fixed string when no service exists.
 */
package com.caldatro.haylou.ui.device.vm

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Telephony
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.bean.AppInfo
import com.caldatro.haylou.db.DBManager
import com.caldatro.haylou.db.entity.MsgNotifyAppItem
import com.caldatro.haylou.db.entity.MsgNotifyEntity
import com.caldatro.haylou.utils.CommonUtil
import com.caldatro.haylou.utils.DeviceUtil
import constants.NotificationConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 通知设置
 */
class NotificationSettingVm(application: Application): BaseViewModel(application) {

    /**
     * Posted from the IO thread once per getInstalledAppList call, holding the formatted and
     * ordered list.
     */
    val appListLiveData = MutableLiveData<List<AppInfo>>()

    /**
     * True only when a stored record exists for the device and its enable field is 1;
     * getSwitchOnAppList posts it as a side effect.
     */
    val masterSwitchStateLiveData = MutableLiveData<Boolean>()

    /**
     * Formatting needs both the installed apps and the stored switched-on packages, so these steps
     * must run in this order.
     */
    fun getInstalledAppList(): Job = viewModelScope.launch(Dispatchers.IO) {
        // 从手机获取应用列表
        val installedAppList: List<AppInfo>  = DeviceUtil.getAllLauncherApps()
        // 从数据库中获取开关是 on 的状态应用列表
        val switchOnAppList: List<String> = getSwitchOnAppList()
        // 格式化列表
        val formattedList = formatNotificationAppList(installedAppList, switchOnAppList)
        // 返回
        appListLiveData.postValue( formattedList)
    }

    private fun formatNotificationAppList(installedAppList: List<AppInfo>, switchOnAppList: List<String>):
            List<AppInfo>{
        // Overwrites switchOn on each AppInfo in place. A package counts as on only by exact
        // equality with an entry in switchOnAppList.
        installedAppList.forEach {
            if(switchOnAppList.contains(it.packageName)){
                it.switchOn = true
            } else {
                it.switchOn = false
            }
        }
        //手动排序
        return sortAppList(installedAppList)
    }

    /**
     * Switched-on apps always come before switched-off ones. Within each group, foreign platforms
     * come first, then Chinese ones, then the remaining apps in their original order. Example: all
     * on [Notes, com.whatsapp, com.tencent.mm] gives com.whatsapp (id 7), com.tencent.mm (id 2),
     * Notes.
     */
    private fun sortAppList(installedAppList: List<AppInfo>): List<AppInfo>{
        val switchOnApps = installedAppList.filter { it.switchOn }.toMutableList()
        val switchOffApps = installedAppList.filter { !it.switchOn }.toMutableList()
        val sortedAppList = mutableListOf<AppInfo>()
        // 通知开关是开的
        // 外国社交平台
        transferForeignPlatform(switchOnApps, sortedAppList)
        // 中国社交平台
        transferCnPlatform(switchOnApps, sortedAppList)
        // 其他
        sortedAppList.addAll(switchOnApps)

        // 通知开关关闭
        // 外国社交平台
        transferForeignPlatform(switchOffApps, sortedAppList)
        // 中国社交平台
        transferCnPlatform(switchOffApps, sortedAppList)
        // 其他
        sortedAppList.addAll(switchOffApps)

        return sortedAppList
    }

    /**
     * Each call moves at most one app per rule, so the order of these calls is the display order.
     * The SMS package is resolved again on every call.
     */
    private fun transferCnPlatform(
        sourceList: MutableList<AppInfo>,
        targetList: MutableList<AppInfo>
    ) {
        transferElement(
            sourceList, targetList, "com.tencent.mm",
            2
        )
        transferElement(
            sourceList, targetList, NotificationConstant.Pkg.QQ,
            1
        )
        transferElement(
            sourceList, targetList, getSmsPkgName(),
            3
        )
        // Because matching also accepts substrings, the first remaining app whose package name
        // contains calendar is taken here.
        transferElement(
            sourceList, targetList, "calendar",
            101
        )
    }

    /**
     * saveNotificationState stores these ids with each item, so changing a number changes the
     * saved record.
     */
    private fun transferForeignPlatform(
        sourceList: MutableList<AppInfo>,
        targetList: MutableList<AppInfo>
    ) {
        transferElement(
            sourceList, targetList, "com.facebook.katana",
            5
        )
        transferElement(
            sourceList, targetList, "com.twitter.android",
            6
        )
        transferElement(
            sourceList, targetList, "com.whatsapp",
            7
        )
        transferElement(
            sourceList, targetList, NotificationConstant.Pkg.SKYPE,
            8
        )
        transferElement(
            sourceList, targetList, "com.facebook.orca",
            9
        )
        transferElement(
            sourceList, targetList, NotificationConstant.Pkg.LINE,
            11
        )
        transferElement(
            sourceList, targetList, "com.linkedin.android",
            12
        )
        transferElement(
            sourceList, targetList, "com.instagram.android",
            13
        )
        transferElement(
            sourceList, targetList, "com.viber.voip",
            14
        )
        transferElement(
            sourceList, targetList, "com.kakao.talk",
            15
        )
        transferElement(
            sourceList, targetList, "com.vkontakte.android",
            16
        )
    }

    private fun transferElement(
        sourceList: MutableList<AppInfo>, targetList: MutableList<AppInfo>,
        elementList: List<String>, id: Int
    ) {
        sourceList.forEach {
            if (elementList.contains(it.packageName)) {
                it.id = id
                targetList.add(it)
                sourceList.remove(it)
                return
            }
        }
    }

    /**
     * Moves only the first app whose package equals or contains pkgName and assigns it id. It then
     * returns, so iteration ends right after the removal. Apps that do not match stay in
     * sourceList for later rules and for the trailing addAll.
     */
    private fun transferElement(
        sourceList: MutableList<AppInfo>, targetList: MutableList<AppInfo>,
        pkgName: String, id: Int
    ) {
        sourceList.forEach {
            if (TextUtils.equals(it.packageName, pkgName)
                || it.packageName.contains(pkgName)) {
                it.id = id
                targetList.add(it)
                sourceList.remove(it)
                return
            }
        }
    }

    /**
     * Returns the package names whose items have open equal to 1, followed by othersOpen, keeping
     * any duplicates. Returns an empty list when no record exists for the address.
     */
    private fun getSwitchOnAppList(): List<String>{
        val pairedDeviceMac: String = if(HyApplication.mApp.watchBleComService != null){
            HyApplication.mApp.watchBleComService!!.boundedDevice.address
        } else {
            "12345"
        }
        val dbManager = DBManager.getInstance()
        val msgNotifyEntity = dbManager.getMsgNotifyEntityDao().load(pairedDeviceMac)
        // Posted before the null check, so observers get false even when no record is stored.
        masterSwitchStateLiveData.postValue(msgNotifyEntity != null && msgNotifyEntity.enable == 1)

        if(msgNotifyEntity == null){
            return mutableListOf()
        }

        val switchOnList = mutableListOf<String>()

        if(msgNotifyEntity.items != null && msgNotifyEntity.items.isNotEmpty()){
            val itemsStateOnList = msgNotifyEntity.items.filter {
                it.open == 1
            }
            val itemsPackagesStateOnList = itemsStateOnList.map {
                it.packageName
            }
            switchOnList.addAll(itemsPackagesStateOnList)
        }

        if(msgNotifyEntity.othersOpen != null && msgNotifyEntity.othersOpen.isNotEmpty()){
            switchOnList.addAll(msgNotifyEntity.othersOpen)
        }

        return switchOnList
    }

    /**
     * If the Telephony lookup throws, resolves the activity that handles an smsto: send intent
     * instead, and falls back to com.android.mms when nothing resolves.
     */
    private fun getSmsPkgName(): String{
        return try{
            Telephony.Sms.getDefaultSmsPackage(HyApplication.getContext())
        } catch (e: Exception){
            val sIntent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("smsto:")
            )
            val resolveInfo = HyApplication.getContext().packageManager.resolveActivity(
                sIntent, PackageManager.MATCH_DEFAULT_ONLY
            )
            resolveInfo?.activityInfo?.packageName ?: "com.android.mms"
        }
    }

    /**
     * Only apps with switchOn are written, so every stored item has open 1 and apps that are off
     * are absent. The new record replaces any earlier one for the same address.
     */
    fun saveNotificationState(list: List<AppInfo>){
        val msgNotifyAppItems = mutableListOf<MsgNotifyAppItem>()
        list.filter {
            it.switchOn
        }.forEach {
            msgNotifyAppItems.add(MsgNotifyAppItem(
                it.id, it.packageName, it.appName, 0,
                if(it.switchOn) 1 else 0
            ))
        }
        val macAddress = HyApplication.mApp.watchBleComService?.getmWatchBleControl()?.boundedDevice?.address ?: "12345"
        // The master flag is derived from the list: 1 when at least one app is on, 0 otherwise.
        val enableOn = msgNotifyAppItems.isNotEmpty()
        val dbManager = DBManager.getInstance()
        val msgNotifyEntity = MsgNotifyEntity(macAddress, CommonUtil.getSysLanguage(),
            if(enableOn) 1 else 0, msgNotifyAppItems, null)
        dbManager.getMsgNotifyEntityDao().insertOrReplace(msgNotifyEntity)
    }
}
