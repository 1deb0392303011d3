/*
 * Holds the three night-time weather icon resource ids.
 */
package com.caldatro.haylou.ui.main.weather

class Nighttime(
    /**
     * 顶部图标
     */
    val topIcon: Int,
    /**
     * 今天的图标
     */
    val todayIcon: Int,
    /**
     * 不是今天的图标
     */
    val notToday: Int
) {
}
