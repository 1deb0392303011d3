package com.caldatro.haylou.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * isOpen sits outside the primary constructor, so copy() resets it to false and the generated
 * toString and the hashCode ignore it.
 */
data class WatchMenuItem(
    val index: Int, // 位置
    @DrawableRes val iconResId: Int,
    @StringRes val nameResId: Int
) {
    // 设备中是否打开
    var isOpen = false

    /**
     * 重写equals，只要它们的index相同就认为WatchMenuItem相同
     */
    override fun equals(other: Any?): Boolean {
        return index == (other as WatchMenuItem).index
    }

    override fun hashCode(): Int {
        return index
    }
}
