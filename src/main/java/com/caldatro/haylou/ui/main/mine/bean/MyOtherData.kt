/*
 * Mutable holder for a single hour text value, empty by default.
 */
package com.caldatro.haylou.ui.main.mine.bean

data class MyOtherData(
        var hour: String = ""
        )
