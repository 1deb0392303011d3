/*
 * Lists the three adjustable targets (steps, calories, exercise), each with a type code, title and
 * unit string resources, a min–max range, a default and a span. Each range is a whole number of
 * spans, and each default lands on a span boundary counted from min. For example, steps give
 * (20000-2000)/100 = 180 spans and a default of 2000 + 60*100. The fields are public and not
 * final, so any code can change them for the whole process.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.R;

import java.io.Serializable;

public enum TargetModel implements Serializable {
    STEP_TARGET(0, R.string.steps_target, R.string.steps, 2000, 20000, 8000, 100),
    CALORIE_TARGET(1, R.string.calorie_target, R.string.kcal, 100, 1000, 300, 10),
    EXERCISE_TARGET(2, R.string.exercise_target, R.string.min, 10, 50, 30, 1),
    ;
    public int type;
    public int titleRes;
    public int unitRes;
    public int minValue;
    public int maxValue;
    public int defaultValue;
    public int span;

    TargetModel(int type, int titleRes, int unitRes, int minValue, int maxValue, int defaultValue, int span) {
        this.type = type;
        this.titleRes = titleRes;
        this.unitRes = unitRes;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.span = span;
    }

    @Override
    public String toString() {
        return "TargetModel{" +
                "type=" + type +
                ", titleRes=" + titleRes +
                ", unitRes=" + unitRes +
                ", minValue=" + minValue +
                ", maxValue=" + maxValue +
                ", defaultValue=" + defaultValue +
                ", span=" + span +
                '}';
    }
}
