/*
 * Checks that the greenDAO tables opened through MySQLiteOpenHelper store each entity and give
 * back its fields, including list-valued and nested-list fields, and that an upgrade keeps
 * existing rows. Each test opens a named database file under the Robolectric application, writes
 * through one DaoSession and reads through another built over the same Database. Rows keyed by a
 * Date are found with queryBuilder and an eq on RecordDate rather than load. The upgrade test
 * writes rows, runs onUpgrade from version 11 to SCHEMA_VERSION on the open database, and then
 * finds those rows again through a fresh session.
 */
package com.caldatro.haylou.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.build.DaoMaster;
import com.caldatro.haylou.db.build.DaoSession;
import com.caldatro.haylou.db.build.SleepDataEntityDao;
import com.caldatro.haylou.db.build.SpO2EntityDao;
import com.caldatro.haylou.db.build.UserInfoDao;
import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.CalendarHistroyRecordEndity;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SleepRecordItem;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SpO2Item;
import com.caldatro.haylou.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies the Application whose context the helper needs to create its SQLite files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class DaoMasterTest {

    /**
     * Different names open different database files, so the two tests use "dao_test" and
     * "migrate_test".
     */
    private MySQLiteOpenHelper helper(String name) {
        return new MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), name);
    }

    @Test
    public void everyTableTakesItsEntityAndGivesItBack() {
        Database db = helper("dao_test").getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        DaoSession read = new DaoMaster(db).newSession(); // its own cache: every load goes to SQLite
        // One day value serves both as the stored record date and as the eq argument in the
        // queries below, so each lookup matches the row just written.
        Date day = DateUtils.getDateNoTime(new Date());

        // insertOrReplace keys the row by "AA:BB", the value load uses below, so a second write
        // with that address replaces the row instead of failing on a duplicate key.
        session.getBoundedDeviceDao().insertOrReplace(new BoundedDevice("AA:BB", "LS05", 1, 130, 1.5, 2.5, "3",
                new ArrayList<>(Arrays.asList("x", "y")), true, false, true, 2, 80, "CC:DD"));
        BoundedDevice device = read.getBoundedDeviceDao().load("AA:BB");
        // Arrays.asList equals any List with the same elements in the same order, so this checks
        // that the stored list comes back in order.
        assertEquals(Arrays.asList("x", "y"), device.getLocations());
        assertEquals(true, device.getHasEarTest());
        // A delta of 0 asks for exactly the double that was written.
        assertEquals(2.5, device.getLongitude(), 0);

        session.getAlarmEntityDao().insertOrReplace(new AlarmEntity("1", "AA:BB", 2, "wake", "07:30", 1, 31));
        assertEquals("07:30", read.getAlarmEntityDao().load("1").getTime());

        session.getMsgNotifyEntityDao().insertOrReplace(new MsgNotifyEntity("AA:BB", "en", 1,
                new ArrayList<>(Arrays.asList(new MsgNotifyAppItem(1, "com.a", "A", 0, 1))), new ArrayList<>(Arrays.asList("com.b"))));
        MsgNotifyEntity notify = read.getMsgNotifyEntityDao().load("AA:BB");
        assertEquals("com.a", notify.getItems().get(0).getPackageName());
        assertEquals(Arrays.asList("com.b"), notify.getOthersOpen());

        session.getNoDisturbModeEntityDao().insertOrReplace(new NoDisturbModeEntity("12345", "22:00", "07:00", 0, 1, 127));
        assertEquals("22:00", read.getNoDisturbModeEntityDao().load("12345").getStartTIme());

        session.getSleepDataEntityDao().insertOrReplace(new SleepDataEntity(day, "AA:BB", "23:00:00", "07:00:00", 480, 200, 220, 60, 2,
                new ArrayList<>(Arrays.asList(new SleepRecordItem(23, 0, 2, 0, 480)))));
        // rows keyed by day are looked up the way CommonUtil does, by RECORD_DATE
        SleepDataEntity sleep = read.getSleepDataEntityDao().queryBuilder().where(SleepDataEntityDao.Properties.RecordDate.eq(day)).unique();
        assertEquals(480, sleep.getTotalMinutes());
        // The nested SleepRecordItem list comes back with its own fields, here the 480 passed as
        // its last constructor argument.
        assertEquals(480, sleep.getItems().get(0).getDur());

        session.getSpO2EntityDao().insertOrReplace(new SpO2Entity(day, 99, 94, new ArrayList<>(Arrays.asList(new SpO2Item(8, 30, 97)))));
        assertEquals(97, read.getSpO2EntityDao().queryBuilder().where(SpO2EntityDao.Properties.RecordDate.eq(day)).unique().getItems().get(0).getSpo2());

        CalendarHistroyRecordEndity calendar = new CalendarHistroyRecordEndity();
        calendar.getStepDateList().add("2021-03-01");
        session.getCalendarHistroyRecordEndityDao().insertOrReplace(calendar);
        // The calendar row is inserted with no id set, so this load relies on it being given row
        // id 1 in this table.
        assertEquals(Arrays.asList("2021-03-01"), read.getCalendarHistroyRecordEndityDao().load(1L).getStepDateList());

        UserInfo user = new UserInfo("Ann", "a.png", 1, 30);
        user.setUserId(42);
        // insert returns the row id that load takes; userId 42 is a separate field, and this
        // checks that it survives the round trip.
        long id = session.getUserInfoDao().insert(user);
        assertEquals(42, read.getUserInfoDao().load(id).getUserId());
    }

    @Test
    public void anUpgradeKeepsTheRowsOfTheTablesItRebuilds() {
        MySQLiteOpenHelper helper = helper("migrate_test");
        Database db = helper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        Date day = DateUtils.getDateNoTime(new Date());
        session.getSpO2EntityDao().insertOrReplace(new SpO2Entity(day, 99, 94, new ArrayList<>()));
        UserInfo user = new UserInfo("Ann", "a.png", 1, 30);
        session.getUserInfoDao().insert(user);

        // onUpgrade is called directly on the open database, with 11 as the old version, so the
        // migration from 11 runs over rows that already exist.
        helper.onUpgrade(db, 11, DaoMaster.SCHEMA_VERSION);

        // A new DaoMaster over the same db gives DAOs created after the upgrade, so these queries
        // run against the tables as they now stand.
        session = new DaoMaster(db).newSession();
        // 94 is the third SpO2Entity constructor argument written before the upgrade; reading it
        // back shows the row kept its columns.
        assertEquals(94, session.getSpO2EntityDao().queryBuilder().where(SpO2EntityDao.Properties.RecordDate.eq(day)).unique().getMinSpo2());
        assertNotNull(session.getUserInfoDao().queryBuilder().where(
                UserInfoDao.Properties.NickName.eq("Ann")).unique());
    }
}
