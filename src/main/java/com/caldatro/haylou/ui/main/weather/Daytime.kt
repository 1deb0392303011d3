package com.caldatro.haylou.ui.main.weather

/**
 * 白天的天气图标
 */
class Daytime(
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
