/*
 * Drives GoalSettingActivity under Robolectric and checks what Goal.getCurrentGoal reads back from
 * the "sport_target" preference. Each activity test first clears that preference. It then writes a
 * step label into the step text view and clicks submit, and checks both the stored goal and
 * whether the page finished. The last test skips the activity and writes the stored string
 * directly, checking how values at and past the step range read back.
 */
package com.caldatro.haylou.ui.main.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Setting a sport goal (sport tab's target row opens GoalSettingActivity): the step page saves
 * "value--type" that Goal reads back; a value outside 2,000..40,000 saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class SportGoalTest {

    /**
     * Clears any stored goal so each test starts from no goal, which the out-of-range test's check
     * for GoalType.NONE depends on.
     */
    private GoalSettingActivity open() {
        SpUtil.remove("sport_target");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoalSettingActivity.class);
        ActivityController<GoalSettingActivity> c = Robolectric.buildActivity(GoalSettingActivity.class, intent);
        return c.setup().get();
    }

    /**
     * The label is written with a thousands separator, as "12,000", and the saved-and-read-back
     * test expects it back as "12000", without the comma.
     */
    private void submitSteps(GoalSettingActivity activity, String label) {
        ((TextView) activity.findViewById(R.id.tvSelectStep)).setText(label);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void stepGoalIsSavedAndReadBack() {
        GoalSettingActivity activity = open();
        submitSteps(activity, "12,000");
        GoalType goal = Goal.getCurrentGoal();
        assertEquals(GoalType.STEP, goal);
        assertEquals("12000", goal.getValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stepGoalOutOfRangeIsNotSaved() {
        GoalSettingActivity activity = open();
        // 1,000 is below the 2,000 lower bound, so nothing is stored and the page stays open for
        // another choice.
        submitSteps(activity, "1,000");
        assertEquals(GoalType.NONE, Goal.getCurrentGoal());
        assertFalse(activity.isFinishing());
    }

    /** GoalType.STEP's range (0..100000) holds for a stored goal read back: outside it, the value reads "0". */
    @Test
    public void storedStepGoalOutsideItsRangeReadsAsZero() {
        // 100000 is the top of the range and reads back as is, while one step past it reads "0";
        // the type after the double dash is 0 in all three strings.
        SpUtil.put("sport_target", "100000--0");
        assertEquals("100000", Goal.getCurrentGoal().getValue());
        SpUtil.put("sport_target", "100001--0");
        assertEquals("0", Goal.getCurrentGoal().getValue());
        SpUtil.put("sport_target", "-1--0");
        assertEquals("0", Goal.getCurrentGoal().getValue());
    }
}
