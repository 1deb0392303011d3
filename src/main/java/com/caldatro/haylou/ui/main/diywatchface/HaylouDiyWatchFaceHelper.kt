/*
 * Builds a custom watch face by copying a zipped resource bundle from the assets into the app's
 * external cache, then hands preview editing and bin generation to DiyDialHelper. initWatchConfig
 * must run first, because it clears the cache "dial" folder, copies the chosen zip and creates the
 * helper that every other method uses. Each edit asks the helper for a fresh preview and posts it
 * with postValue, so callers may run off the main thread. synData generates the bin file and
 * passes its path to the watch's BLE control helper.
 */
package com.caldatro.haylou.ui.main.diywatchface

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.FileUtils
import com.caldatro.diywatchlib.DiyDialHelper
import com.caldatro.diywatchlib.core.DiyDialParam
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.bean.WatchFaceInfo
import com.caldatro.haylou.ext.copyZipFileFromAssetToSd
import com.caldatro.haylou.utils.LogUtil

import java.io.File
import java.io.IOException

class HaylouDiyWatchFaceHelper(
    val application: Application,
    private var prewBitmapLiveData: MutableLiveData<Bitmap>
) : IDiyWatchFace {

    /**
     * Stays empty when externalCacheDir is null; initWatchConfig then skips creating the dial
     * folder and setting resPath.
     */
    private var sdCardDialFolderPath: String = ""
    private lateinit var dialDirName: String //实际上是一个在app assets/下的zip的名字，里面包含了表盘设计需要的资源文件
    private lateinit var resPath: String //其实是一个解压之后的文件夹
    private lateinit var diyDialHelper: DiyDialHelper
    private lateinit var watchFaceInfo: WatchFaceInfo

    init {
        application.externalCacheDir?.absolutePath?.let { path ->
            sdCardDialFolderPath = path
        }
    }

    @Throws(IOException::class)
    override fun initWatchConfig(watchFaceInfo: WatchFaceInfo) {
        this.watchFaceInfo = watchFaceInfo
        this.dialDirName = watchFaceInfo.dirName
        var dialFolderPath = sdCardDialFolderPath
        if (sdCardDialFolderPath.isNotBlank()) {
            val rootFolderFile = File(sdCardDialFolderPath, "dial")
            if (!rootFolderFile.exists()) {
                rootFolderFile.mkdirs()
            }
            // Wipes files left by an earlier dial so the folder only holds the zip about to be
            // copied and its resources.
            FileUtils.deleteAllInDir(rootFolderFile.absolutePath)
            // Example: dirName "abc" gives resPath <cache>/dial/abc, beside <cache>/dial/abc.zip
            // and the output <cache>/dial/dial.bin.
            resPath = rootFolderFile.absolutePath + File.separator + dialDirName
            dialFolderPath = rootFolderFile.absolutePath
        }
        copyZipFileFromAssetToSd(
            application,
            "dial${File.separator}my${File.separator}$dialDirName.zip",
            "$dialFolderPath${File.separator}$dialDirName.zip"
        )
        // plateId is narrowed to Short, with 0xFE used when it is null.
        val diyDialParam = DiyDialParam(
            resPath,
            "$dialFolderPath/dial.bin",
            watchFaceInfo.plateId?.toShort() ?: 0xFE.toShort(),
            watchFaceInfo.type
        )
        diyDialHelper = DiyDialHelper(diyDialParam)
    }

    override fun changeFontColor(fontColor: Int) {
        // Each helper edit returns an object whose getPreviewBitmap yields the updated preview, so
        // edits and preview come from one chained call.
        val previewBitmap = diyDialHelper.changeFontColor(fontColor).getPreviewBitmap()
        prewBitmapLiveData.postValue(previewBitmap)
    }

    override fun changeWatchBg(bgPath: String) {
        val previewBitmap = diyDialHelper.changeBg(bgPath).getPreviewBitmap()
        prewBitmapLiveData.postValue(previewBitmap)
    }

    override fun restoreDefaultPreview(defaultColor: Int) {
        val previewBitmap = diyDialHelper.restore().getPreviewBitmap()
        prewBitmapLiveData.postValue(previewBitmap)
    }


    /**
     * The return value of generateBinFile is only logged; the path sent to the watch is read again
     * from getGenerateBinPath. If plateId is null, the string "254" is sent, and nothing is sent
     * when the BLE service or its controlHelper is null.
     */
    override fun synData() {
        val binGeneratePath = diyDialHelper.generateBinFile()
        LogUtil.d("dial_dev", "diy generate is $binGeneratePath")
        val plateId = watchFaceInfo.plateId ?: "254"
        val binDataPath = diyDialHelper.getGenerateBinPath()
        HyApplication.mApp.watchBleComService?.controlHelper?.updateOnLineWatchFace(
            plateId,
            binDataPath,
            1
        )

    }

}
