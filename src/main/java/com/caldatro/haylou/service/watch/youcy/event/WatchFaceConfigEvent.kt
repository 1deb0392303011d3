/*
 * Asks the watch for its current watch face and capabilities and acts on the reply in one of two
 * modes held in mOpe. doEvent reads its arguments from data and writes the query; parseBleData
 * decodes the matching reply. In mode 0 a reply whose face ID equals the requested one ends with a
 * plate-exist notice; otherwise the stored face file is read and handed on as an UPDATE_WATCH_UI
 * command. In mode 1 the decoded size, type and ID are posted on EventBus as a
 * QueryWatchFaceConfigEvent.
 */
package com.caldatro.haylou.service.watch.youcy.event

import com.caldatro.haylou.bean.WatchFaceInfo
import com.caldatro.haylou.event.QueryWatchFaceConfigEvent
import com.caldatro.haylou.event.WatchPlateUpdateEvent
import com.caldatro.haylou.service.watch.WatchConstant
import com.caldatro.haylou.utils.KUtil
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.global.FileUtils
import org.greenrobot.eventbus.EventBus

class WatchFaceConfigEvent : YoucyCmdEvent() {

    companion object {
        const val TAG = "WatchFaceConfigEvent"
    }

    private var mPlateId: String? = null
    private var mPlateFilePath: String? = null
    var mOpe = 0

    override fun doEvent(cmdId: Int) {
        super.doEvent(cmdId)
        // Modes other than 0 and 1 still get the reply logged and the event completed, but nothing
        // is posted or sent on.
        mOpe = data[0] as Int
        if (mOpe == 0) {
            mPlateId = data[1] as String
            mPlateFilePath = data[2] as String
        }
        // The bytes 26 and 1 are the 0x1A/0x01 pair that parseBleData requires of the reply.
        writeBleCmd(byteArrayOf(26, 1))
    }

    override fun parseBleData(cmdId: Int, result: ByteArray) {
        super.parseBleData(cmdId, result)
        val cmdMainId = result[0].unsignedInt()
        val cmdSubId = result[1].unsignedInt()
        // Index 14 is the last byte read, so shorter replies and other commands are ignored and do
        // not complete the event here.
        if (cmdMainId == 0x1A && cmdSubId == 0x01 && result.size >= 15) {
            // Layout: face ID in bytes 2–5, width 6–7, height 8–9, type 10, maximum data size
            // 11–14.
            val plateId = KUtil.convertFourUnSignLong(byteArrayOf(result[2], result[3], result[4], result[5]))
            val maxWidth = KUtil.convertTwoSignInt(byteArrayOf(result[6], result[7]))
            val maxHeight = KUtil.convertTwoSignInt(byteArrayOf(result[8], result[9]))
            val sType = result[10].unsignedInt()
            val maxDataSize = KUtil.convertFourUnSignLong(
                byteArrayOf(
                    result[11],
                    result[12],
                    result[13],
                    result[14]
                )
            )
            LogUtil.d(
                TAG, "plateId=$plateId " +
                        "分辨率=${maxWidth}x$maxHeight sType=$sType maxDataSize=$maxDataSize"
            )
            if (mOpe == 0) {
                opeOnline(plateId)
            } else if (mOpe == 1) {
                //平台插件查表盘支持能力
                val value = WatchFaceInfo(maxWidth, maxHeight, sType)
                value.plateId = plateId.toString()
                EventBus.getDefault().post(QueryWatchFaceConfigEvent(value))
            }
            handleEventCompleted(cmdId)
        }
    }

    private fun opeOnline(plateId: Long) {
        //直接判断是否生效，如果不生效则走下载流程
        if ((mPlateId?.toLong() ?: 0L) == plateId) {
            handlePlateExist(cmdId)
        } else {
            val data = FileUtils.readFile2Bytes(mPlateFilePath)
            doNextEvent(WatchConstant.Cmd.UPDATE_WATCH_UI, data, 0)
        }
    }

    /**
     * Calls the base completion directly, then tells subscribers that the face is already on the
     * watch.
     */
    private fun handlePlateExist(cmdId: Int, vararg data: Any) {
        super.handleEventCompleted(cmdId, *data)
        EventBus.getDefault().post(WatchPlateUpdateEvent(WatchPlateUpdateEvent.PLATE_STATE_PLATE_EXIST))
    }
}
