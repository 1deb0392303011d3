/*
 * Builds a custom watch face with the yc dial SDK: initWatchConfig picks a zip by type and size,
 * copies it into the cache "dial" folder and sets the SDK's asset path type, and later calls read
 * resources from resPath. The background bitmap, the font colour and the last preview are kept as
 * state. Each edit re-renders through serverPicToData, readyForPreview and mergeBitmap and posts
 * the result. synData rebuilds the watch data from that state, composites in the last preview and
 * sends the bytes over BLE. Replacing the stored background or preview recycles the old bitmap
 * unless it is the same object or is already recycled.
 */
package com.caldatro.haylou.ui.main.diywatchface

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.FileUtils
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.bean.WatchFaceInfo
import com.caldatro.haylou.ext.copyZipFileFromAssetToSd
import com.yc.dialsdk.PicUtils
import com.yc.dialsdk.Rgb

import java.io.File
import java.io.IOException

class YcyDiyWatchFaceHelper(
    val application: Application,
    private val prewBitmapLiveData: MutableLiveData<Bitmap>
) : IDiyWatchFace {

    private var sdCardDialFolderPath: String = ""
    private lateinit var dialDirName: String
    private lateinit var resPath: String
    private lateinit var watchFaceInfo: WatchFaceInfo

    private var bitmapBg: Bitmap? = null //持有导入的背景图

    /**
     * The identity check stops the method from recycling the very bitmap it is about to keep.
     */
    private fun setBitmapBg(bitmap: Bitmap?) {
        if (bitmapBg == bitmap) return
        bitmapBg?.takeUnless { it.isRecycled }?.apply {
            recycle()
        }
        bitmapBg = bitmap
    }

    /**
     * Follows the same replace-and-recycle rule as setBitmapBg. It is set by getPreviewBitmap and
     * restoreDefaultPreview, and synData needs it to be non-null.
     */
    private var mPreViewBitmap: Bitmap? = null
        set(value) {
            if (field == value) return
            field?.takeUnless { it.isRecycled }?.apply {
                recycle()
            }
            field = value
        }

    /**
     * Int.MAX_VALUE is the marker for no font; it becomes needDrawFont = false in serverPicToData.
     */
    private var fontColor = Int.MAX_VALUE

    init {
        application.externalCacheDir?.absolutePath?.let { path ->
            sdCardDialFolderPath = path
        }
    }

    @Throws(IOException::class)
    override fun initWatchConfig(watchFaceInfo: WatchFaceInfo) {
        this.watchFaceInfo = watchFaceInfo
        // Example: typeStr "r", width 240 and height 280 give "r_240x280", copied from
        // dial/ycy/r_240x280.zip.
        this.dialDirName = "${watchFaceInfo.typeStr}_${watchFaceInfo.width}x${watchFaceInfo.height}"
        // The SDK takes the size as "width*height", unlike the "x" form used in the folder name.
        PicUtils.getInstance().setAssetDialPathType("2", "${watchFaceInfo.width}*${watchFaceInfo.height}")

        var dialFolderPath = sdCardDialFolderPath
        if (sdCardDialFolderPath.isNotBlank()) {
            val rootFolderFile = File(sdCardDialFolderPath, "dial")
            if (!rootFolderFile.exists()) {
                rootFolderFile.mkdirs()
            }
            FileUtils.deleteAllInDir(rootFolderFile.absolutePath)
            resPath = rootFolderFile.absolutePath + File.separator + dialDirName
            dialFolderPath = rootFolderFile.absolutePath
        }
        copyZipFileFromAssetToSd(
            application,
            "dial${File.separator}ycy${File.separator}$dialDirName.zip",
            "$dialFolderPath${File.separator}$dialDirName.zip"
        )
    }


    override fun changeFontColor(fontColor: Int) {
        this.fontColor = fontColor
        // If bitmapBg is still null, getPreviewBitmap renders with the default background from
        // resPath but does not store it.
        val previewBitmap = getPreviewBitmap(watchFaceInfo, bitmapBg, fontColor)
        prewBitmapLiveData.postValue(previewBitmap)
    }

    override fun changeWatchBg(bgPath: String) {
        // decodeFile returns null for an unreadable file. For types other than 0 this leaves
        // bitmapBg null, so later renders fall back to the default background.
        val bitmap = BitmapFactory.decodeFile(
            bgPath, BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
        )
        // Type 0 is the round dial, per the comment in synData, and gets rounded corners.
        if (watchFaceInfo.type == 0) {
            setBitmapBg(Rgb.getInstance().roundedCornerBitmap(bitmap))
        } else {
            setBitmapBg(bitmap)
        }
        val previewBitmap = getPreviewBitmap(watchFaceInfo, bitmapBg, fontColor)
        prewBitmapLiveData.postValue(previewBitmap)
    }

    override fun restoreDefaultPreview(defaultColor: Int) {
        // Loads the default preview and background from the unpacked resources, and resets the
        // font colour to the caller's default.
        var preViewBitmap: Bitmap? = PicUtils.getInstance().getDefaultPreviewSDPath(resPath)
        setBitmapBg(PicUtils.getInstance().getDialBackgroundSDPath(resPath))
        fontColor = defaultColor
        if (watchFaceInfo.type == 0 && preViewBitmap != null) {
            preViewBitmap = Rgb.getInstance().roundedCornerBitmap(preViewBitmap)
            // The rounded copy is made before setBitmapBg recycles the unrounded original, because
            // the argument is evaluated first.
            setBitmapBg(Rgb.getInstance().roundedCornerBitmap(bitmapBg))
        }
        mPreViewBitmap = preViewBitmap
        prewBitmapLiveData.postValue(preViewBitmap)

    }


    /**
     * Needs a preview first, from restoreDefaultPreview or a preview call, or the !! throws.
     */
    override fun synData() {
        // Without any earlier edit, the default background is loaded and stored, and rounded for
        // type 0.
        if (bitmapBg == null) {
            var defaultBg = PicUtils.getInstance().getDialBackgroundSDPath(resPath)
            if (watchFaceInfo.type == 0) {//圆形添加圆角
                defaultBg = Rgb.getInstance().roundedCornerBitmap(defaultBg)
            }
            setBitmapBg(defaultBg)
        }
        val bitmapServer = compositePreviewBitmap(
            application,
            mPreViewBitmap!!,
            1,
            resPath
        )
        // Passes 0 as the type here, while getPreviewBitmap passes watchFaceInfo.type. The font is
        // drawn only when fontColor is not the Int.MAX_VALUE marker.
        var readyDataForWatch =
            PicUtils.getInstance().serverPicToData(
                resPath,
                watchFaceInfo.width,
                watchFaceInfo.height,
                0,
                bitmapBg!!,
                fontColor != Int.MAX_VALUE,
                fontColor
            )
        // Merges the composited preview into the byte data that is sent to the watch.
        readyDataForWatch = Rgb.getInstance().compositePreviewToByte(readyDataForWatch, bitmapServer)
        HyApplication.mApp.watchBleComService?.controlHelper?.updateDiyWatchFace(
            readyDataForWatch,
            1
        )
    }

    /**
     * 生成预览位图
     * @param watchFaceInfo 传进去的手表参数信息，用到了width、height和type
     * @param bitmapPreViewBg 背景图，为空时使用表盘资源中的默认背景
     * @param currentFontColor 字体颜色，为Int.MAX_VALUE时不绘制字体
     * */
    private fun getPreviewBitmap(
        watchFaceInfo: WatchFaceInfo,
        bitmapPreViewBg: Bitmap?,
        currentFontColor: Int = 0xFFFFFF
    ): Bitmap? {
        val needDrawFont = currentFontColor != Int.MAX_VALUE
        var bitmapBg = bitmapPreViewBg
        if (bitmapBg == null) {
            // This fallback stays local, so it is loaded again on each call until a background is
            // stored.
            bitmapBg = PicUtils.getInstance().getDialBackgroundSDPath(resPath)
            if (watchFaceInfo.type == 0) {//圆形添加圆角
                bitmapBg = Rgb.getInstance().roundedCornerBitmap(bitmapBg)
            }
        }
        // Returns null when no background is available or it was recycled, and mPreViewBitmap is
        // then left unchanged.
        if (bitmapBg != null && !bitmapBg.isRecycled) {
            //创建Bitmap到byte
            val data = PicUtils.getInstance().serverPicToData(
                resPath,
                watchFaceInfo.width,
                watchFaceInfo.height,
                watchFaceInfo.type,
                bitmapBg,
                needDrawFont,
                currentFontColor
            )
            val preViewBitmapArrary =
                PicUtils.getInstance().readyForPreview(application, data)
            //在控制器页面显示的预览图
            val preViewBitmap = Rgb.getInstance().mergeBitmap(preViewBitmapArrary)
            // Storing the new preview recycles the previous one through the setter.
            mPreViewBitmap = preViewBitmap
            return preViewBitmap
        }
        return null
    }

    /**
     * Thin wrapper around the SDK call; synData passes fileType 1 and resPath as the dial folder.
     */
    private fun compositePreviewBitmap(
        context: Context,
        mPreViewBitmap: Bitmap,
        fileType: Int,
        dialDir: String
    ): Bitmap? {
        return Rgb.getInstance().compositePreviewBitmap(context, mPreViewBitmap, fileType, dialDir)
    }

}
