/*
 * Shared contract for the custom watch face helpers: initWatchConfig first, then preview edits,
 * then synData to send.
 */
package com.caldatro.haylou.ui.main.diywatchface

import com.caldatro.haylou.bean.WatchFaceInfo

import java.io.IOException

interface IDiyWatchFace {
    @Throws(IOException::class)
    fun initWatchConfig(watchFaceInfo: WatchFaceInfo)
    fun changeFontColor(fontColor: Int)
    fun changeWatchBg(bgPath: String)
    fun restoreDefaultPreview(defaultColor: Int)
    fun synData()
}
