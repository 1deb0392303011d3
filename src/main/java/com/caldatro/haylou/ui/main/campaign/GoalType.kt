/*
 * Lists the sport target kinds, each with an id and its own check on the value text. save checks a
 * value, then stores "value--id" under the key getCurrentGoal reads.
 */
package com.caldatro.haylou.ui.main.campaign

import com.caldatro.haylou.utils.sp.SpUtil

/**
 * 运动目标类型，和value
 */
enum class GoalType(val id: Int, var value: String = "") {
    NONE(-100) { // 无目标
        override fun check(value: String) = true
    },
    STEP(0) { // 步数,范围在0--100000
        override fun check(value: String): Boolean {
            // Elvis binds tighter than in, so text that is not a whole number counts as 0, which
            // is inside the range.
            return value.toIntOrNull() ?: 0 in 0..100000
        }
    },
    DISTANCE(1) { // 距离
        override fun check(value: String): Boolean {
            // Only values above 0 and up to 999.9 pass: "5.5" passes, while "0" and "abc" fail.
            return (value.toFloatOrNull() ?: 0f) in 0f..999.9f && value.toFloatOrNull() ?: 0f > 0f
        }
    },
    DURATION(2) { // 时长
        override fun check(value: String): Boolean {
            val valueNum = value.toIntOrNull() ?: 0
            return  valueNum >= 0
        }
    },
    CAL(3) { // 卡路里
        override fun check(value: String): Boolean {
            // Only whole numbers above 0 pass, so non-numeric text is rejected.
            return value.toIntOrNull() ?: 0 > 0
        }
    };

    /**
     * 参数校验，true表示参数合法，false表示非法
     */
    abstract fun check(value: String): Boolean

    @Throws(InvalidValueException::class)
    fun save(value: String) {
        // When check fails, nothing is stored and the caller gets the exception.
        if (!check(value)) throw InvalidValueException("$value is invalid value")
        SpUtil.put("sport_target", "$value$SEPARATOR$id")
    }
}
