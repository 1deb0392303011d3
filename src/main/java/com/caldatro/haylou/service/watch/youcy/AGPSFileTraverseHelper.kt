/*
 * Walks a two-level list of AGPS file paths in flat order, one group per ready command. It keeps a
 * type index and a file index for the current file. Each step rescans the groups from the start to
 * turn a 1-based target position into those two indexes. The demo advances with traverseNextFile
 * before reading curAgpsPath and curCommand. The constructor requires both lists to be the same
 * size and non-empty.
 */
package com.caldatro.haylou.service.watch.youcy

/**
 * agps 文件访问辅助类
 */
class AGPSFileTraverseHelper(
    private val aGPSReadyCommandList: List<AGPSReadyCommond>,
    private val agpsPathList: List<List<String>>
) {

    var mCurGpsTypeIndex = 0//当前访问的数据的索引
    var mCurFileIndex = 0//当前数据类型文件集合中的索引
    /**
     * 1-based position in the flattened path list; 0 means nothing has been selected yet.
     */
    private var mTargetIndex = 0//目标的索引

    /**
     * With 8 paths, this is true only once the target passes 8.
     */
    var traverseIsEnd = false //文件遍历是否结束
        get() = mTargetIndex > totalPathCount

    /**
     * Counted on first read and cached. Group sizes 2, 3 and 3 give 8; a zero total is recounted
     * on each read.
     */
    var totalPathCount = 0//所有的文件地址的总数量
        get() {
            if (field != 0) return field
            agpsPathList.forEachIndexed { index, list ->
                list.forEachIndexed { _, s ->
                    field++
                }
            }
            return field
        }


    init {
        // Each command must pair with one path group, at the same index.
        if (aGPSReadyCommandList.size != agpsPathList.size || aGPSReadyCommandList.isEmpty()) {
            throw RuntimeException("数据不完整")
        }
    }

    val curCommand: AGPSReadyCommond
        get() = aGPSReadyCommandList[mCurGpsTypeIndex]//注意这里的模式

    val curAgpsPath: String
        get() = agpsPathList[mCurGpsTypeIndex][mCurFileIndex]

    /**
     * 如果有需要准备的数据
     */
    val nextCommand: ByteArray?
        get() = if (hasNextCommand()) aGPSReadyCommandList[mCurGpsTypeIndex + 1].byteArrayCommand else null

    /**
     * 当前类型数据是否有下一份数据
     */
    fun curAGPSTypeHasNextFile(): Boolean {
        // With 3 files and file index 1, 3 > 2 is true.
        return agpsPathList[mCurGpsTypeIndex].size > mCurFileIndex + 1//如果当前类型的文件个数大于当前文件索引加一就为true
    }

    /**
     * 是否有还有下一种数据被需要传送
     */
    fun hasNextCommand(): Boolean {
        // With 3 commands, this is true for type indexes 0 and 1.
        return aGPSReadyCommandList.size > mCurGpsTypeIndex + 1//如果数据个数不大于当前类型的索引+1就没有下一种，否则有
    }

    /**
     * 移动到下一个文件，返回文件遍历是否结束
     */
    fun traverseNextFile(): Boolean {
        if (traverseIsEnd) {
            return true
        }
        mTargetIndex++
        var totalCount = 0
        var j: Int
        // Target 4 with group sizes 2, 3 and 3 lands on group 1, file 1.
        for (i in agpsPathList.indices) {
            val targetItem = agpsPathList[i]
            j = 0
            val size = targetItem.size
            while (j < size) {
                totalCount++
                if (totalCount == mTargetIndex) {
                    mCurGpsTypeIndex = i
                    mCurFileIndex = j
                    // Returns true when the located file is the last one, for example the 8th of
                    // 8.
                    traverseIsEnd = totalPathCount == totalCount
                    return traverseIsEnd
                }
                j++
            }
        }
        return traverseIsEnd
    }

    companion object {
        const val TAG = "AGPSFileTraverseHelper"
    }
}

/**
 * Demo with groups of 2, 3 and 3 paths: the loop prints all 8 files, and the extra call past the
 * end returns true.
 */
fun main() {
    val aGPSReadyCommandList = ArrayList<AGPSReadyCommond>() //准备命令
    val agpsPathList = ArrayList<List<String>>()//文件地址

    aGPSReadyCommandList.add(AGPSReadyCommond.READY_EPHEMERIS)
    agpsPathList.add(mutableListOf("1", "2"))

    aGPSReadyCommandList.add(AGPSReadyCommond.READY_GPS_YEAR)
    agpsPathList.add(mutableListOf("3", "4", "10"))

    aGPSReadyCommandList.add(AGPSReadyCommond.READY_GLONASS_YEAR)
    agpsPathList.add(mutableListOf("5", "6", "7"))

    val agpsFileTraverseHelper =
        AGPSFileTraverseHelper(aGPSReadyCommandList, agpsPathList)
    for (i in 0 until agpsFileTraverseHelper.totalPathCount) {
        println("文件遍历是否结束 ${agpsFileTraverseHelper.traverseNextFile()} ${agpsFileTraverseHelper.curAgpsPath} commond = ${agpsFileTraverseHelper.curCommand}")
    }
    println("--文件遍历是否结束 ${agpsFileTraverseHelper.traverseNextFile()} ")
}
