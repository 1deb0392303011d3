/*
 * Alignment flags whose values are distinct powers of two, except zero for none.
 */
package com.caldatro.diywatchlib.core

enum class Alignment(val value: Short) {
    GUI_TA_NO(0), GUI_TA_LEFT(1), GUI_TA_RIGHT(2), GUI_TA_CENTER(4), GUI_TA_TOP(8), GUI_TA_BUTTOM(
        16
    ),
    GUI_TA_VERTICAL(32)
}
