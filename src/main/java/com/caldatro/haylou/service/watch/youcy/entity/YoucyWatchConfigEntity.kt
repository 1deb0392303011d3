/*
 * Decodes a watch configuration byte array into boolean capability flags, each read from one bit
 * of a fixed byte. Every flag starts false and changes only when the array is non-null and exactly
 * 20 bytes long.
 */
package com.caldatro.haylou.service.watch.youcy.entity

class YoucyWatchConfigEntity(watchConfig: ByteArray?) {
    var isSupportOnlinePlate: Boolean = false
    var isSupportMultiLanguage: Boolean = false
    var isSupportNfc: Boolean = false
    var isSupportGpsDataUpdate: Boolean = false
    var isSupportWatchUpdateLanguageInLocal: Boolean = false
    var isSupportSport: Boolean = false
    var isSupportQueryWatchLanguage: Boolean = false
    var isSupportMultiLanguageShow: Boolean = false
    var isSupportGps: Boolean = false
    var isSupportSpo2: Boolean = false

    init {
        // Feature flags are packed as single bits in the 20-byte watch config
        if (null != watchConfig) {
            // Any other length, including empty, skips parsing, so every flag keeps its false
            // default.
            if (watchConfig.size == 20) {
                // Example: if byte 6 is 0b00000101, multi-language is true (bit 0), NFC is false
                // (bit 1) and GPS data update is true (bit 2); masking with 1 after the shift
                // keeps only the chosen bit.
                isSupportMultiLanguage = parseInt2Boolean((watchConfig[6].toInt() shr 0) and 1)
                isSupportNfc = parseInt2Boolean((watchConfig[6].toInt() shr 1) and 1)
                isSupportGpsDataUpdate = parseInt2Boolean((watchConfig[6].toInt() shr 2) and 1)
                isSupportWatchUpdateLanguageInLocal =
                    parseInt2Boolean((watchConfig[8].toInt() shr 4) and 1)
                isSupportSport = parseInt2Boolean((watchConfig[8].toInt() shr 6) and 1)
                isSupportQueryWatchLanguage =
                    parseInt2Boolean((watchConfig[13].toInt() shr 5) and 1)
                isSupportMultiLanguageShow = parseInt2Boolean((watchConfig[16].toInt() shr 3) and 1)
                isSupportGps = parseInt2Boolean((watchConfig[16].toInt() shr 1) and 1)
                isSupportSpo2 = parseInt2Boolean((watchConfig[7].toInt() shr 6) and 1)
            }
        }
    }

    /**
     * Maps a masked bit to a flag: 0 gives false, and any nonzero value gives true.
     */
    private fun parseInt2Boolean(bit: Int): Boolean {
        return (bit != 0)
    }
}
