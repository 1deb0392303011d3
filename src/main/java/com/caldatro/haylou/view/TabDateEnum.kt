/*
 * Tab granularities; CurveAdapter picks the matching DataLoader method for each one.
 */
package com.caldatro.haylou.view

enum class TabDateEnum {
    DAY,
    WEEK,
    MONTH,
    YEAR
}
