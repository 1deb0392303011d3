/*
 * Fixed card catalogue; ids are not contiguous, and declaration order sets default card positions.
 */
package com.caldatro.haylou.ui.main.mine.bean

import com.caldatro.haylou.R

enum class CardInfo(val id: Int, val title: Int, val iconId: Int) {
    SPORTLIST(1, R.string.steps, R.mipmap.icon_card_sport_list), // 步数
    HEATRATE(3, R.string.card_heat_rate_title, R.mipmap.icon_card_heat_rate), // 心率
    SLEEP(4, R.string.card_sleep_title, R.mipmap.icon_card_sleep) // 睡眠
}
