package com.caldatro.haylou.service.watch.youcy

import java.util.Calendar

object YoucyGPSCommandByteArray : GPSCommandByteArray {
    /**
     * {0x81, 0x83, 0, 0,} 准备星历文件
     * 返回 全零成功，非零失败
     */
    override fun readyEphemeris(): ByteArray {
        return arrayByte(0x81, 0x83, 0x00, 0x00)
    }

    /**
     * { 0x81, 0x83, 0, 1 } 准备历书
     * 返回 全零成功，非零失败
     */
    override fun readyGpsYear(): ByteArray {
        return arrayByte(0x81, 0x83, 0x00, 0x01)
    }

    /**
     * { 0x81, 0x83, 0, 0x02 } 准备通瑞纳斯历书
     * 返回 全零成功，非零失败
     */
    override fun readyGlonassYear(): ByteArray {
        return arrayByte(0x81, 0x83, 0x00, 0x02)
    }


    /**
     * { 0x81, 0x80 , 0x07, 0xe0,// 年
     *          1, // 月
     *          1, // 日
     * 		   16,// 时
     * 		   0,// 分
     * 		   }设置卫星定位参考时钟,参考时间点范围：
     * 		2000年-2038年
     * 		返回 全零成功，非零失败
     */
    override fun gpsSynHistory(calendar: Calendar): ByteArray {
        // The year is split into big-endian bytes; arrayByte keeps the low byte. For example, 2016
        // (0x07E0) becomes 0x07, 0xE0. Calendar months are 0-based, hence the +1. The device range
        // is 2000–2038.
        val year = calendar[Calendar.YEAR]
        return arrayByte(
            0x81, 0x80, year shr 8, year shl 8 shr 8,
            calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH], calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE]
        )
    }

    /**
     * { 0x81, 0x81 } 卫星定位状态返回：
     * String[1]:20 开始更新星历,30 开始更新历书,40 开始更新通瑞纳 斯历书,50 开始更新通瑞纳斯历书
     * String[3]:0 未开始更新,1 更新成功,2 更新失败
     * 返回 全零成功，非零失败
     */
    override fun gpsState(): ByteArray {
        return arrayByte(0x81, 0x81)
    }

    /**
     * { 0x81, 0x82 } 清除卫星定位数据 包含星历历书等
     * 返回 全零成功，非零失败
     */
    override fun removeAllGpsData(): ByteArray {
        return arrayByte(0x81, 0x82)
    }

    /**
     * This sends the same bytes as readyEphemeris, so ephemeris is always the first type prepared.
     */
    override fun AGPSStart(): ByteArray {
        return readyEphemeris()
    }

    /**
     * 如果准备命令需要在当前文件文件传送完后才能传送则需要此命令
     * 当前文件传送完后，没有下一个文件需要传送了
     * agps
     */
    override fun curFileEnd(): ByteArray {
        // This is three bytes, unlike the four-byte prepare commands that share the 0x81, 0x83
        // prefix.
        return arrayByte(0x81, 0x83, 0x01)
    }


    /**
     * 所有文件传送完后， 没有准备命令需要走了
     */
    override fun allFileEnd(): ByteArray {
        return arrayByte(0x81, 0x83, 0x07)
    }
}
