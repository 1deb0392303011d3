/*
 * Logs in a new account and binds the app's services through DeviceTests, opens ClockListActivity,
 * and reads the seeded alarms from that user's database. It then empties the table and opens the
 * screen again to show that seeding does not happen a second time.
 */
package com.caldatro.haylou.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.AlarmEntityDao;
import com.caldatro.haylou.db.entity.AlarmEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Watch alarms (job 32): the first visit to the alarm list stores three disabled 07:00 alarms
 * (weekdays, every day, weekend); once the user has removed them, a later visit seeds none again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.caldatro.haylou.app.HyApplication.class)
public class ClockListTest {

    @Test
    public void theFirstVisitSeedsThreeDisabledAlarmsOnlyOnce() throws Exception {
        DeviceTests.logIn();
        DeviceTests.bindServices();
        Robolectric.buildActivity(ClockListActivity.class).setup();
        AlarmEntityDao dao = DBManager.getInstance().getAlarmEntityDao();
        // Ordered by Turn, so index i lines up with repeats[i] below.
        List<AlarmEntity> alarms = dao.queryBuilder().orderAsc(AlarmEntityDao.Properties.Turn).list();
        assertEquals(3, alarms.size());
        // The expected repeat values, in Turn order.
        int[] repeats = {62, 127, 65};
        for (int i = 0; i < 3; i++) {
            assertEquals("07:00", alarms.get(i).getTime());
            // An enable value of 0 means each seeded alarm is off.
            assertEquals(0, alarms.get(i).getEnable());
            assertEquals(repeats[i], alarms.get(i).getRepeate());
        }

        // Plays the user removing every alarm.
        dao.deleteAll();
        Robolectric.buildActivity(ClockListActivity.class).setup();
        // The second visit adds nothing to an empty table, so whether the screen seeds does not
        // depend on the table being empty.
        assertTrue(dao.loadAll().isEmpty());
    }
}
