/*
 * Recolors and re-backgrounds a working copy of a watch-dial resource directory, then builds a bin
 * file from that copy. The constructor checks the background and preview folders and records the
 * first picture in each. It then copies the whole resource directory to a sibling folder named
 * with a _target suffix, and every later edit writes only into that copy. changeFontColor and
 * changeBg return the helper so calls can be chained. getPreviewBitmap renders from the copy, and
 * generateBinFile scans it, so edits must come before generation to be included.
 */
package com.caldatro.diywatchlib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.caldatro.diywatchlib.color.ColorHelper
import com.caldatro.diywatchlib.core.DiyDialFile
import com.caldatro.diywatchlib.core.DiyDialParam
import com.caldatro.diywatchlib.ext.isPic
import com.caldatro.diywatchlib.preview.PreviewHelper
import com.caldatro.diywatchlib.scan.DiyRes
import com.caldatro.diywatchlib.scan.DiyResScanHelper
import java.io.File
import java.io.FileOutputStream

class DiyDialHelper(private val diyDialParam: DiyDialParam) {

    companion object {
        const val TARGET = "target"
    }

    /**
     * Subfolders whose pictures changeFontColor tints; a name with no matching folder in the
     * source directory is skipped.
     */
    private val needChangeColorDirNameArray = mutableListOf(
        "year",
        "month",
        "day",
        "hour",
        "minute",
        "second",
        "week",
        "backslash"
    )

    private val diyDialFile : DiyDialFile
    private var defaultBgPath: String
    private val defaultPreviewPath: String
    private val defaultColor = 0xFFFFFF
    private var curBgPath: String
    private var curFontColor = 0xFFFFFF
    private var previewHelper : PreviewHelper
    private var colorHelper: ColorHelper

    private var basePathFile : File
    private var targetFile : File

    init {

        // Marks the output path to be deleted when the JVM exits, so a generated bin file does not
        // outlive the process.
        File(diyDialParam.geneBinPath).deleteOnExit()
        diyDialFile = DiyDialFile(diyDialParam.dialType,diyDialParam.geneBinPath,diyDialParam.dialId)

        val bgFile = File(diyDialParam.resPathBase,"background")
        if(!bgFile.exists()){
            throw RuntimeException("bg is not found")
        }

        // The folder needs at least one picture, or indexing [0] throws; listFiles gives no fixed
        // order, so which picture becomes the default depends on the file system.
        val bgPicFiles = bgFile.listFiles().filter { file -> file.isPic() }
        defaultBgPath = bgPicFiles[0].absolutePath

        val previewFile = File(diyDialParam.resPathBase,"preview")
        if(!previewFile.exists()){
            throw RuntimeException("preview is not found")
        }

        val previewPicFiles = previewFile.listFiles().filter { file -> file.isPic() }
        defaultPreviewPath = previewPicFiles[0].absolutePath

        curBgPath = defaultBgPath

        previewHelper = PreviewHelper(diyDialParam)
        colorHelper = ColorHelper()

        // All edits are made on a copy of the resource directory next to the original
        basePathFile = File(diyDialParam.resPathBase)
        targetFile = File(basePathFile.parentFile,basePathFile.name + "_${TARGET}")
        if(!basePathFile.isDirectory){
            throw RuntimeException("file is not a resource")
        }

        // Removes any copy left by an earlier helper before copying again, so each new helper
        // starts from the untouched originals.
        FileUtils.delete(targetFile)
        FileUtils.copy(basePathFile,targetFile)
    }


    fun changeFontColor(fontColor: Int) : DiyDialHelper{
        curFontColor = fontColor
        for(path in needChangeColorDirNameArray){
            val fontFile = File(basePathFile,path)
            val targetFontFile = File(targetFile,path)
            if (fontFile.exists() && fontFile.isDirectory){
                // The target folder is refilled from the original before tinting, so colors never
                // stack: tinting white and then red gives plain red.
                FileUtils.deleteFilesInDir(targetFontFile)
                FileUtils.copy(fontFile,targetFontFile)
                val targetFontList = targetFontFile.listFiles().filter { file -> file.isPic() }
                for(ori in targetFontList){
                    val oriBitmap = BitmapFactory.decodeFile(ori.absolutePath)
                    val changeBitmap = colorHelper.bitmapToChangeColor(oriBitmap,fontColor)
                    // The tinted PNG overwrites the copied file under its existing name; the
                    // source folder is never written.
                    FileOutputStream(ori).use { fos ->
                        changeBitmap.compress(Bitmap.CompressFormat.PNG,100,fos)
                        changeBitmap.recycle()
                        fos.flush()
                    }
                }
            }
        }
        return this
    }

    fun changeBg(bgPath: String) : DiyDialHelper{
        val bgFile = File(bgPath)
        if(!bgFile.exists() || !bgFile.isFile){
            throw RuntimeException("bg file not found")
        }

        val previewBgPath = File(targetFile,"background")
        val previewRes = DiyRes(previewBgPath.absolutePath)
        // faceType 0 crops the picture to a circle. faceType 1 rounds its corners by round_radius
        // from the copied background's properties, or 0 if that key is absent. Any other value
        // throws before any file is changed.
        val previewBitmap = when(diyDialParam.faceType){
            0->{
                ImageUtils.toRound(BitmapFactory.decodeFile(bgPath),true)
            }
            1->{
                ImageUtils.toRoundCorner(BitmapFactory.decodeFile(bgPath),previewRes.prop.getInt("round_radius",0).toFloat(),true)
            }
            else -> {
                throw RuntimeException("face type is else")
            }
        }
        curBgPath = bgPath
        // Replaces the first picture in the copied background folder and keeps its file name; the
        // picture passed in is only read.
        val targetBgFile = File(targetFile,"background").listFiles().filter { file -> file.isPic() }[0]
        FileOutputStream(targetBgFile).use { fos ->
            previewBitmap.compress(Bitmap.CompressFormat.PNG,100,fos)
        }

        return this
    }


    fun getPreviewBitmap() : Bitmap{
        return previewHelper.getPreviewBitmap(targetFile = targetFile)
    }

    fun restore() : DiyDialHelper{
        // Puts back the first original background picture and retints every font folder with
        // defaultColor.
        changeBg(defaultBgPath)
        changeFontColor(defaultColor)
        return this
    }

    fun generateBinFile() : Boolean{
        // Scans the edited copy and adds its elements to the dial file before writing the bin.
        val diyResScanHelper = DiyResScanHelper(targetFile.absolutePath).startScan()
        diyDialFile.addAllElement(diyResScanHelper.resToElementList())
        return diyDialFile.generate()
    }


    fun getGenerateBinPath() : String{
        return diyDialFile.path
    }

}
