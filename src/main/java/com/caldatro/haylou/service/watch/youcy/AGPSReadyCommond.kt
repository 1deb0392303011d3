package com.caldatro.haylou.service.watch.youcy

/**
 * The AGPS files the watch is told to get ready for, in sending order; each has its
 * GPSCommandByteArray.ready*() command.
 */
enum class AGPSReadyCommond {
    READY_EPHEMERIS, READY_GPS_YEAR, READY_GLONASS_YEAR;

    /** The command that tells the watch to get ready for this file. */
    val byteArrayCommand: ByteArray
        get() = when (this) {
            READY_EPHEMERIS -> YoucyGPSCommandByteArray.readyEphemeris()
            READY_GPS_YEAR -> YoucyGPSCommandByteArray.readyGpsYear()
            READY_GLONASS_YEAR -> YoucyGPSCommandByteArray.readyGlonassYear()
        }
}
