package com.caldatro.haylou.service.watch.youcy

import java.util.Calendar

/**
 * Byte commands of the watch's GPS: AGPS file transfer and GPS history.
 */
interface GPSCommandByteArray {
    fun readyEphemeris(): ByteArray
    fun readyGpsYear(): ByteArray
    fun readyGlonassYear(): ByteArray
    fun gpsSynHistory(calendar: Calendar): ByteArray
    fun gpsState(): ByteArray
    fun removeAllGpsData(): ByteArray
    fun AGPSStart(): ByteArray
    fun curFileEnd(): ByteArray
    fun allFileEnd(): ByteArray
}
