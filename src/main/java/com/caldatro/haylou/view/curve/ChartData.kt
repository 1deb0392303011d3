/*
 * Enumerates two chart data kinds, weight and BMI, each with a fixed integer id.
 */
package com.caldatro.haylou.view.curve

enum class ChartData(val id: Int) {

    WEIGHT(0),

    BMI(1),
}
