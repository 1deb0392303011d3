/*
 * Satellite navigation systems with numeric ids and the exact names navSysWithName compares
 * against; NONE is the fallback.
 */
package com.caldatro.haylou.module.gps

enum class NavSys(val id: Int, val navSysName: String) {
    GPS(1, "GPS"),
    GALILEO(2, "Galileo"),
    QZSS(3, "QZSS"),
    GLONASS(4, "GLONASS"),
    BEIDOU(5, "BeiDou"),
    NONE(0, "")
}
