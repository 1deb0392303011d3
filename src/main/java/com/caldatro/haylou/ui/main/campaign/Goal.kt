/*
 * Reads the sport target kept under "sport_target" as "value--id", the form GoalType.save writes,
 * and turns it back into a GoalType carrying that value. toFloatValue then gives the value as a
 * number.
 */
@file:JvmName("Goal")

package com.caldatro.haylou.ui.main.campaign

import android.text.TextUtils
import com.caldatro.haylou.utils.sp.SpUtil

const val SEPARATOR = "--"

/**
 * 从sp读取保存的运动目标类型和目标值，保存格式为 "目标值--目标类型id"
 */
fun getCurrentGoal(): GoalType {
    var goalType = SpUtil.getString("sport_target", "")
    // A value made only of digits has no separator, so it cannot name a type.
    if (TextUtils.isDigitsOnly(goalType)){
        return GoalType.NONE
    }
    // For example, "8000--0" splits to ["8000", "0"] and gives STEP with value "8000".
    var goalArgs = goalType.split(SEPARATOR)
    if (goalArgs.size != 2){
        return GoalType.NONE
    }
    val value = goalArgs[0]
    val type = goalArgs[1]
    for (goalItem in GoalType.values()) {
        if (goalItem.id.toString() == type) {
            // The value is written onto the shared enum constant, so every holder of it sees the
            // value; text that fails check becomes "0".
            goalItem.value = if (!goalItem.check(value)) "0" else value
            return goalItem
        }
    }
    return GoalType.NONE
}

fun toFloatValue(goalType: GoalType): Float {
    if (TextUtils.isEmpty(goalType.value)) {
        return 0f
    } else {
        return goalType.value.toFloatOrNull() ?: 0f
    }
}
