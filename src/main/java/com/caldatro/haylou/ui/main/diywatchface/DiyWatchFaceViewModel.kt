/*
 * Backs the DIY watch-face screen. On creation it asks the connected watch for its face config and
 * starts listening for Bluetooth state changes. initWatchConfig picks a helper by the kind of
 * watch control, and the edit and sync calls are passed to that helper on one background queue.
 * Results reach the UI through LiveData: preview bitmaps written by the helper, the sync button
 * state, restore completion, Bluetooth state and upload state.
 */
package com.caldatro.haylou.ui.main.diywatchface

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.bean.WatchFaceInfo
import com.caldatro.haylou.service.callback.OnBleStateChangListener
import com.caldatro.haylou.service.watch.WatchConstant
import com.caldatro.haylou.service.watch.haylou.HaylouWatchControl
import com.caldatro.haylou.service.watch.youcy.YoucyWatchControl
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiyWatchFaceViewModel(application: Application) : AndroidViewModel(application),
    IDiyWatchFace {
    /**
     * Null until initWatchConfig finds a Youcy or Haylou control; while it is null, the passed-on
     * helper calls do nothing.
     */
    private var mIDiyWatchFace: IDiyWatchFace? = null
    var watchFaceInfo: WatchFaceInfo? = null
    val watchFacePrewLiveData = MutableLiveData<Bitmap>()
    val synBtnState = MutableLiveData<Boolean>()
    val uploadStateLiveData = MutableLiveData<Int>()
    val restoreDefaultLiveData = MutableLiveData<Boolean>()
    val bleStateLiveData = MutableLiveData<Int>()
    private val inOrder = Dispatchers.IO.limitedParallelism(1)

    private val bleListenner = object : OnBleStateChangListener {
        override fun onChange(state: Int, msg: String?) {
            // value is set directly, which LiveData allows only on the main thread.
            bleStateLiveData.value = state
            // 该蓝牙状态下将上传状态置为6
            if (state == WatchConstant.WatchBleState.DISCONNECTED) {
                uploadStateLiveData.value = 6
            }
        }
    }

    init {
        // If the service or its control is missing, the query is skipped.
        HyApplication.mApp.watchBleComService?.getmWatchBleControl()?.controlHelper?.run {
            queryWatchFaceConfig()
        }
        // Paired with unsubscribe in onCleared, so the listener does not outlive the view model.
        HyApplication.mApp.watchBleComService?.subscribe(bleListenner)
    }

    override fun onCleared() {
        super.onCleared()
        HyApplication.mApp.watchBleComService?.unsubscribe(bleListenner)
    }

    @Throws(IOException::class)
    override fun initWatchConfig(watchFaceInfo: WatchFaceInfo) {
        // Kept even when no helper gets chosen below.
        this.watchFaceInfo = watchFaceInfo
        val watchControl =
            HyApplication.mApp.watchBleComService?.getmWatchBleControl()
        watchControl?.run {
            if (this is YoucyWatchControl) {
                mIDiyWatchFace = YcyDiyWatchFaceHelper(this@DiyWatchFaceViewModel.getApplication(),watchFacePrewLiveData)
            } else if (this is HaylouWatchControl) {
                mIDiyWatchFace = HaylouDiyWatchFaceHelper(this@DiyWatchFaceViewModel.getApplication(),watchFacePrewLiveData)
            }
            // This runs on the caller's thread and not through execute, so the helper's exceptions
            // reach the caller.
            mIDiyWatchFace?.initWatchConfig(watchFaceInfo)
        }
    }

    override fun changeFontColor(fontColor: Int) {
        execute {
            mIDiyWatchFace?.run {
                changeFontColor(fontColor)
            }
        }
    }

    override fun changeWatchBg(bgPath: String) {
        execute {
            mIDiyWatchFace?.run {
                changeWatchBg(bgPath)
            }
        }
    }

    override fun restoreDefaultPreview(defaultColor: Int) {
        execute {
            mIDiyWatchFace?.run {
                restoreDefaultPreview(defaultColor)
            }
            // Posted after the helper call, and also when no helper is set.
            restoreDefaultLiveData.postValue(true)
        }
    }

    override fun synData() {
        execute {
            mIDiyWatchFace?.run {
                synData()
            }
        }
    }

    /**
     * Runs on the IO dispatcher, hence postValue. The sync button is disabled while operate runs.
     * Calls run one at a time in the order made, so a reset asked while a photo is still being
     * drawn comes after it.
     */
    private fun execute(operate: () -> Unit) {
        // Launched in viewModelScope, so queued work is cancelled when the view model is cleared.
        viewModelScope.launch(inOrder) {
            synBtnState.postValue(false)
            operate()
            // Posted only after operate returns.
            synBtnState.postValue(true)
        }
    }
}
