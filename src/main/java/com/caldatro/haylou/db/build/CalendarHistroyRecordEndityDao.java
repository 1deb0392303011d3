/*
 * Maps calendar history rows between a SQLite table and CalendarHistroyRecordEndity objects for
 * greenDAO, keyed by a primitive long _id. createTable and dropTable manage the schema.
 * AbstractDao calls bindValues to write an entity into an insert or update statement, readKey and
 * readEntity to build objects from a cursor, and updateKeyAfterInsert to copy the new row id back.
 * Dates persist as epoch milliseconds, and each of the four string lists persists as one TEXT
 * value through its own StringListConverter. The schema column order, the Properties ordinals, the
 * bind indexes and the cursor offsets must all stay aligned.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.converter.StringListConverter;
import com.caldatro.haylou.db.entity.CalendarHistroyRecordEndity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "CALENDAR_HISTROY_RECORD_ENDITY".
 */
public class CalendarHistroyRecordEndityDao extends AbstractDao<CalendarHistroyRecordEndity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CALENDAR_HISTROY_RECORD_ENDITY";

    /**
     * Properties of entity CalendarHistroyRecordEndity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset used in readEntity and one less than the bind index in
         * bindValues; for example Spo2DateList, ordinal 6, is read at offset + 6 and bound at
         * index 7.
         */
        public final static Property Id = new Property(0, long.class, "_id", true, "_id");
        /**
         * Typed Date here but stored in an INTEGER column as milliseconds.
         */
        public final static Property StartDate = new Property(1, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(2, java.util.Date.class, "endDate", false, "END_DATE");
        /**
         * Declared as String because the column holds the converter's text form, not the List
         * itself.
         */
        public final static Property StepDateList = new Property(3, String.class, "stepDateList", false, "STEP_DATE_LIST");
        public final static Property SleepDateList = new Property(4, String.class, "sleepDateList", false, "SLEEP_DATE_LIST");
        public final static Property HrmDateList = new Property(5, String.class, "hrmDateList", false, "HRM_DATE_LIST");
        public final static Property Spo2DateList = new Property(6, String.class, "spo2DateList", false, "SPO2_DATE_LIST");
    }

    /**
     * There is one converter per list field, and each is shared by both bindValues overloads and
     * both readEntity methods, turning a List<String> into one TEXT value and back.
     */
    private final StringListConverter stepDateListConverter = new StringListConverter();
    private final StringListConverter sleepDateListConverter = new StringListConverter();
    private final StringListConverter hrmDateListConverter = new StringListConverter();
    private final StringListConverter spo2DateListConverter = new StringListConverter();

    public CalendarHistroyRecordEndityDao(DaoConfig config) {
        super(config);
    }

    public CalendarHistroyRecordEndityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid. The other columns
        // allow NULL, which is where null entity fields end up.
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_HISTROY_RECORD_ENDITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: _id
                "\"START_DATE\" INTEGER," + // 1: startDate
                "\"END_DATE\" INTEGER," + // 2: endDate
                "\"STEP_DATE_LIST\" TEXT," + // 3: stepDateList
                "\"SLEEP_DATE_LIST\" TEXT," + // 4: sleepDateList
                "\"HRM_DATE_LIST\" TEXT," + // 5: hrmDateList
                "\"SPO2_DATE_LIST\" TEXT );"); // 6: spo2DateList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_HISTROY_RECORD_ENDITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarHistroyRecordEndity entity) {
        // The statement is reused, and null fields below are skipped rather than bound. Without
        // this clear, a previous entity's value would stay at that index instead of becoming NULL.
        stmt.clearBindings();
        // _id is a primitive long, so it is always bound, even when it is 0.
        stmt.bindLong(1, entity.get_id());

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            // getTime gives milliseconds since the epoch, and readEntity rebuilds the Date from
            // the same long; for example 86400000 comes back as one day after the epoch.
            stmt.bindLong(2, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }

        List<String> stepDateList = entity.getStepDateList();
        if (stepDateList != null) {
            // A null list leaves index 4 unbound, so the column is stored as NULL and readEntity
            // returns null rather than an empty list.
            stmt.bindString(4, stepDateListConverter.convertToDatabaseValue(stepDateList));
        }

        List<String> sleepDateList = entity.getSleepDateList();
        if (sleepDateList != null) {
            stmt.bindString(5, sleepDateListConverter.convertToDatabaseValue(sleepDateList));
        }

        List<String> hrmDateList = entity.getHrmDateList();
        if (hrmDateList != null) {
            stmt.bindString(6, hrmDateListConverter.convertToDatabaseValue(hrmDateList));
        }

        List<String> spo2DateList = entity.getSpo2DateList();
        if (spo2DateList != null) {
            stmt.bindString(7, spo2DateListConverter.convertToDatabaseValue(spo2DateList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarHistroyRecordEndity entity) {
        // Does the same binding as the DatabaseStatement overload, for Android's SQLiteStatement.
        // The two must change together or writes would differ by statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.get_id());

        java.util.Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(2, startDate.getTime());
        }

        java.util.Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }

        List<String> stepDateList = entity.getStepDateList();
        if (stepDateList != null) {
            stmt.bindString(4, stepDateListConverter.convertToDatabaseValue(stepDateList));
        }

        List<String> sleepDateList = entity.getSleepDateList();
        if (sleepDateList != null) {
            stmt.bindString(5, sleepDateListConverter.convertToDatabaseValue(sleepDateList));
        }

        List<String> hrmDateList = entity.getHrmDateList();
        if (hrmDateList != null) {
            stmt.bindString(6, hrmDateListConverter.convertToDatabaseValue(hrmDateList));
        }

        List<String> spo2DateList = entity.getSpo2DateList();
        if (spo2DateList != null) {
            stmt.bindString(7, spo2DateListConverter.convertToDatabaseValue(spo2DateList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public CalendarHistroyRecordEndity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor in property order. Each
        // nullable column is tested with isNull first because getLong cannot signal NULL, so a
        // missing date would otherwise come back as a number instead of null.
        CalendarHistroyRecordEndity entity = new CalendarHistroyRecordEndity( //
            cursor.getLong(offset + 0), // _id,
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // startDate,
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // endDate,
            cursor.isNull(offset + 3) ? null : stepDateListConverter.convertToEntityProperty(cursor.getString(offset + 3)), // stepDateList,
            cursor.isNull(offset + 4) ? null : sleepDateListConverter.convertToEntityProperty(cursor.getString(offset + 4)), // sleepDateList,
            cursor.isNull(offset + 5) ? null : hrmDateListConverter.convertToEntityProperty(cursor.getString(offset + 5)), // hrmDateList,
            cursor.isNull(offset + 6) ? null : spo2DateListConverter.convertToEntityProperty(cursor.getString(offset + 6)) // spo2DateList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CalendarHistroyRecordEndity entity, int offset) {
        // Overwrites every field of an existing entity, reading the same offsets as the
        // constructor path. The two readEntity methods must read identical columns.
        entity.set_id(cursor.getLong(offset + 0));
        entity.setStartDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setStepDateList(cursor.isNull(offset + 3) ? null : stepDateListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setSleepDateList(cursor.isNull(offset + 4) ? null : sleepDateListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setHrmDateList(cursor.isNull(offset + 5) ? null : hrmDateListConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setSpo2DateList(cursor.isNull(offset + 6) ? null : spo2DateListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CalendarHistroyRecordEndity entity, long rowId) {
        // Because _id is the rowid, the rowId returned by an insert is the stored _id. Writing it
        // back keeps the entity in step with its row; for example, an insert returning 12 leaves
        // get_id() at 12.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CalendarHistroyRecordEndity entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalendarHistroyRecordEndity entity) {
        // The key is a primitive long with no null state to test, so this method throws
        // UnsupportedOperationException on every call.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
