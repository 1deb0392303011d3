/*
 * Data type codes that pair a numeric id with a lowercase name; NONE is the fallback.
 */
package com.caldatro.haylou.module.gps

enum class DataType(val id: Int, val typeName: String) {
    WEEK(1, "week"),
    YEAR(2, "year"),
    NONE(0, "")
}
