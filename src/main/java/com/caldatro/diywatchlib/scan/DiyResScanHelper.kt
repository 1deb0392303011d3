/*
 * Scans a root directory in which each subfolder becomes a DiyRes keyed by folder name, then turns
 * each one into an Element. startScan must run before resToElementList, which throws while the map
 * is empty. The insertion-ordered map lets the output put "preview" first, "background" second and
 * the remaining folders after them. Each folder's config supplies position, alignment and types,
 * and a folder can opt out with isElement set to false.
 */
package com.caldatro.diywatchlib.scan

import com.caldatro.diywatchlib.core.Alignment
import com.caldatro.diywatchlib.core.Element
import com.caldatro.diywatchlib.core.ElementType
import com.caldatro.diywatchlib.core.IconType
import com.caldatro.diywatchlib.core.PositionInfo

import java.io.File

/**
 * 资源分析的工具类
 * @param resParentPath 资源的根目录
 * */
class DiyResScanHelper(private val resParentPath: String) {
    private val resMap: LinkedHashMap<String, DiyRes> = linkedMapOf()

    /**
     * 开始遍历资源
     * */
    fun startScan(): DiyResScanHelper {
        // Clearing first means a rescan drops folders that have since disappeared.
        resMap.clear()
        File(resParentPath).listFiles().filter {
            it.isDirectory
        }.forEach {
            resMap[it.name] = DiyRes(it.absolutePath)
        }
        return this
    }

    /**
     * 将资源信息转化为Element 并生成列表
     * @return 生成的Element列表
     * */
    fun resToElementList(): List<Element> {
        // An empty root directory also lands here, even after startScan has run.
        if (resMap.isEmpty()) {
            throw RuntimeException("please call startScan")
        }
        val list = mutableListOf<Element>()
        //先处理预览图
        resMap["preview"]?.let { preview ->
            getElement(preview)?.let {
                list.add(it)
            }
        }
        resMap["background"]?.let { background ->
            getElement(background)?.let {
                list.add(it)
            }
        }
        // filter builds a new LinkedHashMap, so the other folders keep the order in which the
        // directory listing returned them.
        resMap.filter {
            it.key != "preview" && it.key != "background"
        }.forEach {
            getElement(it.value)?.let {
                list.add(it)
            }
        }
        return list
    }

    /**
     * 将DiyRes封装为Element
     * */
    private fun getElement(diyRes: DiyRes): Element? {
        val prop = diyRes.prop
        //判断是否需要转化
        val isElement = prop.getBoolean("isElement", true)
        if (!isElement) {
            return null
        }
        // toShort keeps only the low 16 bits, so an out-of-range config value wraps: 70000 becomes
        // 4464.
        val x = prop.getInt("x", 0).toShort()
        val y = prop.getInt("y", 0).toShort()
        // valueOf throws IllegalArgumentException unless the config text matches a constant name
        // exactly, case included.
        val alignment = Alignment.valueOf(prop.get("alignment", Alignment.GUI_TA_NO.name))
        val positionInfo = PositionInfo(x, y, alignment = alignment)
        val iconType = IconType.valueOf(prop.get("iconType", IconType.ICON_BACKGROUND.name))
        val elementType = ElementType.valueOf(prop.get("elementType", ElementType.ELEMENT_BG.name))
        return Element(positionInfo, iconType = iconType, elementType = elementType, resPathList = diyRes.resPathList)
    }

    /**
     * Returns the live map, so a caller's edits change what resToElementList later sees.
     */
    fun getResMap(): LinkedHashMap<String, DiyRes> {
        return resMap
    }
}
