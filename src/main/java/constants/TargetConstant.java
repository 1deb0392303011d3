/*
 * Defines the maximum, minimum, step size and default for the step, calorie and exercise goals,
 * plus type codes selecting among them.
 */
package constants;

public final class TargetConstant {

    /**
     * Each range is a whole number of spans: steps run 2000 to 20000 by 100, giving 181 values.
     */
    public static final int TARGET_STEP_MAX         = 20000;
    public static final int TARGET_STEP_MIN         = 2000;
    public static final int TARGET_STEP_SPAN        = 100;
    public static final int TARGET_STEP_DEFAULT     = 8000;

    public static final int TARGET_CALORIE_MAX      = 1000;
    public static final int TARGET_CALORIE_MIN      = 100;
    public static final int TARGET_CALORIE_SPAN     = 10;
    public static final int TARGET_CALORIE_DEFAULT  = 300;

    public static final int TARGET_EXERCISE_MAX     = 50;
    public static final int TARGET_EXERCISE_MIN     = 10;
    public static final int TARGET_EXERCISE_SPAN    = 1;
    public static final int TARGET_EXERCISE_DEFAULT = 30;

    /**
     * Type codes 0, 1 and 2 follow the order of the three blocks above.
     */
    public static final int TARGET_TYPE_STEP        = 0;
    public static final int TARGET_TYPE_CALORIE     = 1;
    public static final int TARGET_TYPE_EXERCISE    = 2;
}
