/*
 * Builds and opens the app's SQLite schema of twelve tables through greenDAO. The static helpers
 * create or drop every table, and the constructor records one DAO configuration per table, from
 * which each new session is built. A DAO added to the schema must appear in the create, drop and
 * register lists alike, because the session looks each one up by class.
 */
package com.caldatro.haylou.db.build;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 14): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This number is stored in the database file. Raising it makes an existing file with a lower
     * version go through onUpgrade the next time it is opened, for example from 13 to 14.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if its table is already present, so that
        // form suits only an empty file.
        UserInfoDao.createTable(db, ifNotExists);
        AlarmEntityDao.createTable(db, ifNotExists);
        BoundedDeviceDao.createTable(db, ifNotExists);
        CalendarHistroyRecordEndityDao.createTable(db, ifNotExists);
        HeartRateDataEntityDao.createTable(db, ifNotExists);
        MsgNotifyEntityDao.createTable(db, ifNotExists);
        NoDisturbModeEntityDao.createTable(db, ifNotExists);
        SleepDataEntityDao.createTable(db, ifNotExists);
        SpO2EntityDao.createTable(db, ifNotExists);
        SportEntityDao.createTable(db, ifNotExists);
        StandReminderEntityDao.createTable(db, ifNotExists);
        StepDataEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of raising an
        // error.
        UserInfoDao.dropTable(db, ifExists);
        AlarmEntityDao.dropTable(db, ifExists);
        BoundedDeviceDao.dropTable(db, ifExists);
        CalendarHistroyRecordEndityDao.dropTable(db, ifExists);
        HeartRateDataEntityDao.dropTable(db, ifExists);
        MsgNotifyEntityDao.dropTable(db, ifExists);
        NoDisturbModeEntityDao.dropTable(db, ifExists);
        SleepDataEntityDao.dropTable(db, ifExists);
        SpO2EntityDao.dropTable(db, ifExists);
        SportEntityDao.dropTable(db, ifExists);
        StandReminderEntityDao.dropTable(db, ifExists);
        StepDataEntityDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database creates the file, or runs onCreate or onUpgrade as needed.
        // With an older file, all stored rows are therefore dropped before the session is
        // returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android handle so that everything else works against the library's
        // Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a configuration keyed by DAO class to daoConfigMap, which
        // DaoSession reads back. A DAO left out here makes the session constructor fail on a null
        // lookup.
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(AlarmEntityDao.class);
        registerDaoClass(BoundedDeviceDao.class);
        registerDaoClass(CalendarHistroyRecordEndityDao.class);
        registerDaoClass(HeartRateDataEntityDao.class);
        registerDaoClass(MsgNotifyEntityDao.class);
        registerDaoClass(NoDisturbModeEntityDao.class);
        registerDaoClass(SleepDataEntityDao.class);
        registerDaoClass(SpO2EntityDao.class);
        registerDaoClass(SportEntityDao.class);
        registerDaoClass(StandReminderEntityDao.class);
        registerDaoClass(StepDataEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one cached object per primary key inside that session, so loading
        // the same row twice yields the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false, so creation fails if any table already exists; SQLiteOpenHelper calls
            // onCreate only for a file that has no schema yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped before onCreate rebuilds them empty, so moving from any older
            // version loses all rows instead of migrating them.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
