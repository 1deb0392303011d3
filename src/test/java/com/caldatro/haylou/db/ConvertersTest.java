/*
 * Round-trips lists through the sleep and SpO2 column converters, and checks the step entity's
 * curve. Each list is turned into its database value and back, and the items read back must carry
 * the same field values. SpO2 items count as equal by time of day alone. The step curve has one
 * point per hour slot, and only some slots carry a label.
 */
package com.caldatro.haylou.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caldatro.haylou.db.converter.SleepRecordItemConverter;
import com.caldatro.haylou.db.converter.SpO2ItemConverter;
import com.caldatro.haylou.db.entity.SleepRecordItem;
import com.caldatro.haylou.db.entity.SpO2Item;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.view.curve.ICurveData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class ConvertersTest {

    @Test
    public void sleepAndSpO2ItemsSurviveTheirColumns() {
        SleepRecordItemConverter sleep = new SleepRecordItemConverter();
        // Only some constructor arguments are checked: the second comes back as getMin, the third
        // as getSleepType, and the fifth as getDur.
        List<SleepRecordItem> read = sleep.convertToEntityProperty(sleep.convertToDatabaseValue(
                Arrays.asList(new SleepRecordItem(23, 40, 2, 0, 35), new SleepRecordItem(0, 15, 1, 0, 50))));
        assertEquals(2, read.size());
        assertEquals(40, read.get(0).getMin());
        assertEquals(2, read.get(0).getSleepType());
        assertEquals(35, read.get(0).getDur());
        assertEquals(50, read.get(1).getDur());

        SpO2ItemConverter spo2 = new SpO2ItemConverter();
        // The time is given here as an "HH:mm" string, and below as separate hour and minute with
        // a different value.
        List<SpO2Item> items = spo2.convertToEntityProperty(spo2.convertToDatabaseValue(Arrays.asList(new SpO2Item("07:05", 97))));
        assertEquals(97, items.get(0).getSpo2());
        // one value per minute: the same time counts as the same item
        assertEquals(true, items.contains(new SpO2Item(7, 5, 90)));
    }

    @Test
    public void stepCurveHasABarPerSlotLabelledEverySixHours() {
        StepDataEntity entity = new StepDataEntity();
        // One slot per hour of the day; only slot 7 has steps.
        int[] steps = new int[24];
        steps[7] = 1200;
        entity.setItems(steps);
        List<ICurveData> curve = entity.getCurveDatas();
        assertEquals(24, curve.size());
        assertEquals(1200, curve.get(7).getY());
        assertEquals("06:00", curve.get(6).getXValue());
        // An unlabelled slot gets an empty string, not null.
        assertEquals("", curve.get(7).getXValue());
        // The last slot, index 23, is labelled 24:00, while slot 6 reads 06:00.
        assertEquals("24:00", curve.get(23).getXValue());
    }
}
