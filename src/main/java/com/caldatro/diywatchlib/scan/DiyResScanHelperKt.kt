/*
 * Runs a scan and element conversion over one fixed folder, discarding the result.
 */
@file:JvmName("DiyResScanHelperKt")

package com.caldatro.diywatchlib.scan

/**
 * kotlin 可直接执行的main方法，仅供测试使用
 * */
fun main() {
    DiyResScanHelper("C:\\Users\\Admin\\Desktop\\circle_240x240").let {
        it.startScan()
        it.resToElementList()
    }

    println()
}
