package com.caldatro.haylou.service.watch.haylou.entity

/**
 * 大数据的类型
 */
class BigDataType {
    /**
     * These are plain Int codes starting at 1, so zero is not a defined type.
     */
    companion object {
        const val PLATE = 1//表盘
        const val RES = 2//音乐
        const val FONT = 3//字体
    }
}
