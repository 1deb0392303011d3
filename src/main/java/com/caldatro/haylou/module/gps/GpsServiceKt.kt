/*
 * Maps server names to enums. navSysWithName needs an exact, case-sensitive match, while
 * dataTypeWithName lowercases its input first. Both return NONE when nothing matches.
 */
@file:JvmName("GpsServiceKt")

package com.caldatro.haylou.module.gps

fun navSysWithName(name: String): NavSys {
    for (navSys in NavSys.values()) {
        if (navSys.navSysName == name) {
            return navSys
        }
    }
    return NavSys.NONE
}

/**
 * For example, "Year" becomes "year" and yields YEAR, while navSysWithName("gps") yields NONE
 * because GPS is stored in upper case.
 */
fun dataTypeWithName(name: String): DataType {
    val nameLower = name.lowercase()
    for (dataType in DataType.values()) {
        if (dataType.typeName == nameLower) {
            return dataType
        }
    }
    return DataType.NONE
}
