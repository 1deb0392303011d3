/*
 * Persists one SleepDataEntity per record date in SLEEP_DATA_ENTITY for greenDAO, using the date
 * itself, stored as epoch milliseconds, as the primary key. Besides the device address and the
 * start and end time strings, it keeps five int counters: total, light, deep and awake minutes,
 * plus awake times. It also keeps a list of SleepRecordItem, which SleepRecordItemConverter
 * serializes into one TEXT column. bindValues writes slots 1 to 10 in property order, and
 * readEntity reads the same columns from a cursor offset. The key methods return the record date
 * rather than a row id.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.converter.SleepRecordItemConverter;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SleepRecordItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "SLEEP_DATA_ENTITY".
 */
public class SleepDataEntityDao extends AbstractDao<SleepDataEntity, java.util.Date> {

    public static final String TABLENAME = "SLEEP_DATA_ENTITY";

    /**
     * Properties of entity SleepDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is typed Date but stored as INTEGER milliseconds. Two entities whose
         * dates have the same getTime() value share one key and so one row.
         */
        public final static Property RecordDate = new Property(0, java.util.Date.class, "recordDate", true, "RECORD_DATE");
        /**
         * Ordinals 0 to 9 are both the cursor offsets and the bind indexes minus one; for example,
         * Items is read at offset + 9 and bound at index 10.
         */
        public final static Property BleAddress = new Property(1, String.class, "bleAddress", false, "BLE_ADDRESS");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, String.class, "endTime", false, "END_TIME");
        /**
         * These five counters are primitive ints, so their columns are NOT NULL and they are
         * always bound and read without null checks.
         */
        public final static Property TotalMinutes = new Property(4, int.class, "totalMinutes", false, "TOTAL_MINUTES");
        public final static Property LightSleepMinutes = new Property(5, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property DeepSleepMinutes = new Property(6, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        public final static Property AwakeSleepMinutes = new Property(7, int.class, "awakeSleepMinutes", false, "AWAKE_SLEEP_MINUTES");
        public final static Property AwakeTimes = new Property(8, int.class, "awakeTimes", false, "AWAKE_TIMES");
        /**
         * Declared as String because the column holds the converter's text, not the List.
         */
        public final static Property Items = new Property(9, String.class, "items", false, "ITEMS");
    }

    /**
     * This single converter serves both bindValues overloads and both readEntity methods, turning
     * the item list into one TEXT value and back.
     */
    private final SleepRecordItemConverter itemsConverter = new SleepRecordItemConverter();

    public SleepDataEntityDao(DaoConfig config) {
        super(config);
    }

    public SleepDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // RECORD_DATE is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the stored
        // millisecond value is also the row id. It is the only key column in these tables declared
        // without NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DATA_ENTITY\" (" +
                "\"RECORD_DATE\" INTEGER PRIMARY KEY," + // 0: recordDate
                "\"BLE_ADDRESS\" TEXT," + // 1: bleAddress
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"END_TIME\" TEXT," + // 3: endTime
                "\"TOTAL_MINUTES\" INTEGER NOT NULL," + // 4: totalMinutes
                "\"LIGHT_SLEEP_MINUTES\" INTEGER NOT NULL," + // 5: lightSleepMinutes
                "\"DEEP_SLEEP_MINUTES\" INTEGER NOT NULL," + // 6: deepSleepMinutes
                "\"AWAKE_SLEEP_MINUTES\" INTEGER NOT NULL," + // 7: awakeSleepMinutes
                "\"AWAKE_TIMES\" INTEGER NOT NULL," + // 8: awakeTimes
                "\"ITEMS\" TEXT );"); // 9: items
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDataEntity entity) {
        // Clears earlier bindings so that null dates, strings or items end up as NULL instead of
        // stale values.
        stmt.clearBindings();

        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            // The Date is stored as its millisecond count; for example, a Date with getTime()
            // 60000 binds 60000 at index 1, and readEntity turns it back into that same instant.
            stmt.bindLong(1, recordDate.getTime());
        }

        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
        // The counters are bound as the entity holds them. Nothing here checks that the parts add
        // up to the total.
        stmt.bindLong(5, entity.getTotalMinutes());
        stmt.bindLong(6, entity.getLightSleepMinutes());
        stmt.bindLong(7, entity.getDeepSleepMinutes());
        stmt.bindLong(8, entity.getAwakeSleepMinutes());
        stmt.bindLong(9, entity.getAwakeTimes());

        List<SleepRecordItem> items = entity.getItems();
        if (items != null) {
            // A null list leaves slot 10 unbound and stored as NULL, which is read back as null
            // rather than an empty list.
            stmt.bindString(10, itemsConverter.convertToDatabaseValue(items));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDataEntity entity) {
        // Must mirror the DatabaseStatement overload slot for slot, or the two write paths would
        // store different rows.
        stmt.clearBindings();

        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(1, recordDate.getTime());
        }

        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
        stmt.bindLong(5, entity.getTotalMinutes());
        stmt.bindLong(6, entity.getLightSleepMinutes());
        stmt.bindLong(7, entity.getDeepSleepMinutes());
        stmt.bindLong(8, entity.getAwakeSleepMinutes());
        stmt.bindLong(9, entity.getAwakeTimes());

        List<SleepRecordItem> items = entity.getItems();
        if (items != null) {
            stmt.bindString(10, itemsConverter.convertToDatabaseValue(items));
        }
    }

    @Override
    public java.util.Date readKey(Cursor cursor, int offset) {
        // Rebuilds the key Date from its stored milliseconds, or returns null when the column is
        // NULL.
        return cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0));
    }

    @Override
    public SleepDataEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow property order. Only the date, the three strings and the
        // items are checked with isNull, because the int columns are NOT NULL.
        SleepDataEntity entity = new SleepDataEntity( //
            cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // recordDate,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bleAddress,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endTime,
            cursor.getInt(offset + 4), // totalMinutes,
            cursor.getInt(offset + 5), // lightSleepMinutes,
            cursor.getInt(offset + 6), // deepSleepMinutes,
            cursor.getInt(offset + 7), // awakeSleepMinutes,
            cursor.getInt(offset + 8), // awakeTimes,
            cursor.isNull(offset + 9) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 9)) // items
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepDataEntity entity, int offset) {
        // Overwrites every field of an existing entity, reading the same ten columns as the
        // constructor path.
        entity.setRecordDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setBleAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalMinutes(cursor.getInt(offset + 4));
        entity.setLightSleepMinutes(cursor.getInt(offset + 5));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 6));
        entity.setAwakeSleepMinutes(cursor.getInt(offset + 7));
        entity.setAwakeTimes(cursor.getInt(offset + 8));
        entity.setItems(cursor.isNull(offset + 9) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
    }

    @Override
    protected final java.util.Date updateKeyAfterInsert(SleepDataEntity entity, long rowId) {
        // rowId is ignored and the entity's own record date is returned as the key. When the date
        // was bound, the rowId equals its getTime(), since the column is the rowid.
        return entity.getRecordDate();
    }

    @Override
    public java.util.Date getKey(SleepDataEntity entity) {
        // Returns null only for a null entity.
        if (entity != null) {
            return entity.getRecordDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepDataEntity entity) {
        // Keyed exactly when a record date is set; the entity itself is dereferenced without a
        // null check.
        return entity.getRecordDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
