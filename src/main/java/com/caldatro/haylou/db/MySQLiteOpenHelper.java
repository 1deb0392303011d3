/*
 * Opens a greenDAO database under the given file name and upgrades its schema. An old version
 * below 6 is rebuilt empty. For newer versions the DAO classes whose tables changed after the old
 * version are gathered and passed together to MigrationHelper.migrate.
 */
package com.caldatro.haylou.db;

import android.content.Context;

import com.caldatro.haylou.db.build.BoundedDeviceDao;
import com.caldatro.haylou.db.build.CalendarHistroyRecordEndityDao;
import com.caldatro.haylou.db.build.DaoMaster;
import com.caldatro.haylou.db.build.SleepDataEntityDao;
import com.caldatro.haylou.db.build.SpO2EntityDao;
import com.caldatro.haylou.db.build.SportEntityDao;
import com.caldatro.haylou.db.build.UserInfoDao;
import com.caldatro.haylou.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * DBManager passes the per-device file name built from its prefix.
     */
    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtil.d("MySQLiteOpenHelper--", "oldVersion = " + oldVersion + ", newVersion = " + newVersion);


        // 如果老版本低于6，直接删除数据库表重新创建新表。
        if (oldVersion < 6) {
            // All rows are lost here; only the current schema is recreated.
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);
            return;
        }

        // 此处可将需要升级的表加入到表集合中
        Set<Class<? extends AbstractDao<?, ?>>> set = new HashSet<>();
        // Cases fall through in source order until the break after 14, so every table changed
        // later than the old version is collected, and the set drops repeats. Old version 9
        // gathers SleepData, CalendarHistory, SpO2, Sport and UserInfo. Because 10 is listed with
        // 7, old version 10 also gathers SleepData. A version above 14 matches no case and
        // migrates nothing.
        switch (oldVersion) {

            case 6:// 此处不应该包含break
                set.add(BoundedDeviceDao.class);
                set.add(SportEntityDao.class);
            case 7:
            case 10:
                set.add(SportEntityDao.class);
            case 8:
                set.add(SleepDataEntityDao.class);
            case 9:
                set.add(SleepDataEntityDao.class);
                set.add(CalendarHistroyRecordEndityDao.class);
            case 11:
                set.add(SpO2EntityDao.class);
                set.add(SportEntityDao.class);
                set.add(CalendarHistroyRecordEndityDao.class);
            case 12:
            case 13:
                set.add(UserInfoDao.class);

            case 14:
                set.add(UserInfoDao.class);
                break;
        }

        Class<? extends AbstractDao<?, ?>>[] array = new Class[set.size()];
        array = set.toArray(array);
        // migrate is called only when at least one table was collected.
        if (array != null && array.length != 0) {
            MigrationHelper.migrate(db, null, array);
        }
    }

}
