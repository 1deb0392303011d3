/*
 * Wraps one resource folder: on construction it loads that folder's config.txt into a Prop and
 * gathers the absolute paths of the picture files inside, sorted with FileComparator. The fields
 * are filled only here, so a folder that changes later needs a new DiyRes.
 */
package com.caldatro.diywatchlib.scan

import com.caldatro.diywatchlib.Prop
import com.caldatro.diywatchlib.ext.isPic

import java.io.File

/**
 * 资源的封装类
 * @param resPath 单个资源文件夹的绝对路径
 *
 */
class DiyRes(resPath: String) {
    private val file: File = File(resPath)
    var prop: Prop
    var name: String = file.name
    private var pathList: MutableList<String> = mutableListOf()
    /**
     * The getter hands out the same list the init block filled, typed read-only, not a copy.
     */
    val resPathList: List<String>
        get() = pathList

    init {
        val configFile = File(file, "config.txt")
        prop = Prop(configFile)
        val files = file.listFiles { dir, name ->
            File(dir, name).isPic()
        }
        //进行排序
        val fileList: MutableList<File> = files.toMutableList()
        fileList.sortWith(FileComparator())
        fileList.forEach {
            pathList.add(it.absolutePath)
        }
    }
}
