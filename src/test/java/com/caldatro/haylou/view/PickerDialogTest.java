package com.caldatro.haylou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list picker as the step detail screen opens it for the daily step target: the wheel starts
 * on the current target and submit hands the caller the item the wheel rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogTest {

    /** Opens the picker over 2000..20000 steps on "8000"; each submit adds "text@position". */
    private static PickerDialog open(AppCompatActivity activity, List<String> submitted) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 20; i++) {
            list.add(i * 1000 + 1000 + "");
        }
        PickerDialog dialog = new PickerDialog.Builder().setDatas(list).setTitle("target")
                .setCurPosition("8000")
                .setOnSubmitClickListener((text, position) -> submitted.add(text + "@" + position))
                .build();
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void submitGivesTheItemTheWheelRestsOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> submitted = new ArrayList<>();

        // untouched: the current target comes back
        PickerDialog dialog = open(activity, submitted);
        dialog.getDialog().findViewById(R.id.iv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        // two rows on
        dialog = open(activity, submitted);
        View wheel = dialog.getDialog().findViewById(R.id.picker);
        PickerViewsTest.drag(wheel, 0, -2.3f * wheel.getHeight() / 5);
        dialog.getDialog().findViewById(R.id.iv_submit).performClick();

        // turned, then cancelled: nothing
        dialog = open(activity, submitted);
        wheel = dialog.getDialog().findViewById(R.id.picker);
        PickerViewsTest.drag(wheel, 0, -2.3f * wheel.getHeight() / 5);
        dialog.getDialog().findViewById(R.id.iv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("8000@6", "10000@8"), submitted);
    }
}
