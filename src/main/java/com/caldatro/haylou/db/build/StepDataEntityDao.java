/*
 * Maps StepDataEntity objects to rows of the STEP_DATA_ENTITY SQLite table for greenDAO, keyed by
 * the record date stored as epoch milliseconds. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement by column position, and readKey and
 * readEntity read it back from a cursor at a given offset. Three array fields pass through the
 * converter fields to become TEXT on write and are parsed back on read. The Property ordinals, the
 * CREATE column order, the 1-based bind indexes and the 0-based cursor offsets must all stay in
 * the same order.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.converter.IntegerConverter;
import com.caldatro.haylou.db.converter.IntegerConverter24;
import com.caldatro.haylou.db.entity.StepDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_DATA_ENTITY".
 */
public class StepDataEntityDao extends AbstractDao<StepDataEntity, java.util.Date> {

    public static final String TABLENAME = "STEP_DATA_ENTITY";

    /**
     * Properties of entity StepDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position, so a cursor column is found at offset plus
         * ordinal; the true flag marks recordDate as the primary key.
         */
        public final static Property RecordDate = new Property(0, java.util.Date.class, "recordDate", true, "RECORD_DATE");
        public final static Property BleAddress = new Property(1, String.class, "bleAddress", false, "BLE_ADDRESS");
        public final static Property TotalSteps = new Property(2, int.class, "totalSteps", false, "TOTAL_STEPS");
        public final static Property TotalDur = new Property(3, int.class, "totalDur", false, "TOTAL_DUR");
        public final static Property TotalDistance = new Property(4, float.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalKcal = new Property(5, float.class, "totalKcal", false, "TOTAL_KCAL");
        public final static Property BaseSteps = new Property(6, int.class, "baseSteps", false, "BASE_STEPS");
        public final static Property Items = new Property(7, String.class, "items", false, "ITEMS");
        public final static Property TotalTime = new Property(8, int.class, "totalTime", false, "TOTAL_TIME");
        public final static Property KcalItems = new Property(9, String.class, "kcalItems", false, "KCAL_ITEMS");
        public final static Property SportTimeItems = new Property(10, String.class, "sportTimeItems", false, "SPORT_TIME_ITEMS");
        public final static Property DataSource = new Property(11, int.class, "dataSource", false, "DATA_SOURCE");
    }

    /**
     * One converter instance per array column is kept for the DAO's lifetime and used both when
     * binding and when reading; kcalItems and sportTimeItems share a converter type but each has
     * its own instance.
     */
    private final IntegerConverter itemsConverter = new IntegerConverter();
    private final IntegerConverter24 kcalItemsConverter = new IntegerConverter24();
    private final IntegerConverter24 sportTimeItemsConverter = new IntegerConverter24();

    public StepDataEntityDao(DaoConfig config) {
        super(config);
    }

    public StepDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // RECORD_DATE is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the
        // millisecond value is the row id; only primitive-backed columns are NOT NULL, while TEXT
        // columns may hold NULL for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA_ENTITY\" (" +
                "\"RECORD_DATE\" INTEGER PRIMARY KEY ," + // 0: recordDate
                "\"BLE_ADDRESS\" TEXT," + // 1: bleAddress
                "\"TOTAL_STEPS\" INTEGER NOT NULL ," + // 2: totalSteps
                "\"TOTAL_DUR\" INTEGER NOT NULL ," + // 3: totalDur
                "\"TOTAL_DISTANCE\" REAL NOT NULL ," + // 4: totalDistance
                "\"TOTAL_KCAL\" REAL NOT NULL ," + // 5: totalKcal
                "\"BASE_STEPS\" INTEGER NOT NULL ," + // 6: baseSteps
                "\"ITEMS\" TEXT," + // 7: items
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 8: totalTime
                "\"KCAL_ITEMS\" TEXT," + // 9: kcalItems
                "\"SPORT_TIME_ITEMS\" TEXT," + // 10: sportTimeItems
                "\"DATA_SOURCE\" INTEGER NOT NULL );"); // 11: dataSource
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDataEntity entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            // The date is stored as milliseconds since the epoch; a Date of 86,400,000 ms after
            // the epoch is bound as 86400000.
            stmt.bindLong(1, recordDate.getTime());
        }

        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }
        stmt.bindLong(3, entity.getTotalSteps());
        stmt.bindLong(4, entity.getTotalDur());
        // Float fields are widened to double for binding and narrowed back with getFloat when
        // read.
        stmt.bindDouble(5, entity.getTotalDistance());
        stmt.bindDouble(6, entity.getTotalKcal());
        stmt.bindLong(7, entity.getBaseSteps());
 
        int[] items = entity.getItems();
        if (items != null) {
            // The int array is turned into a string by the converter and stored as TEXT; a null
            // array leaves the column NULL, which reads back as null.
            stmt.bindString(8, itemsConverter.convertToDatabaseValue(items));
        }
        stmt.bindLong(9, entity.getTotalTime());
 
        float[] kcalItems = entity.getKcalItems();
        if (kcalItems != null) {
            stmt.bindString(10, kcalItemsConverter.convertToDatabaseValue(kcalItems));
        }
 
        float[] sportTimeItems = entity.getSportTimeItems();
        if (sportTimeItems != null) {
            stmt.bindString(11, sportTimeItemsConverter.convertToDatabaseValue(sportTimeItems));
        }
        // Bind index 12 is one more than the DATA_SOURCE ordinal 11, as for every column here.
        stmt.bindLong(12, entity.getDataSource());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path; any
     * change to column order must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDataEntity entity) {
        stmt.clearBindings();

        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(1, recordDate.getTime());
        }

        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }
        stmt.bindLong(3, entity.getTotalSteps());
        stmt.bindLong(4, entity.getTotalDur());
        stmt.bindDouble(5, entity.getTotalDistance());
        stmt.bindDouble(6, entity.getTotalKcal());
        stmt.bindLong(7, entity.getBaseSteps());
 
        int[] items = entity.getItems();
        if (items != null) {
            stmt.bindString(8, itemsConverter.convertToDatabaseValue(items));
        }
        stmt.bindLong(9, entity.getTotalTime());
 
        float[] kcalItems = entity.getKcalItems();
        if (kcalItems != null) {
            stmt.bindString(10, kcalItemsConverter.convertToDatabaseValue(kcalItems));
        }
 
        float[] sportTimeItems = entity.getSportTimeItems();
        if (sportTimeItems != null) {
            stmt.bindString(11, sportTimeItemsConverter.convertToDatabaseValue(sportTimeItems));
        }
        stmt.bindLong(12, entity.getDataSource());
    }

    @Override
    public java.util.Date readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this entity's columns do not start at cursor column
        // 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0));
    }    

    @Override
    public StepDataEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; nullable columns are checked with isNull
        // before reading or converting, while NOT NULL columns are read directly.
        StepDataEntity entity = new StepDataEntity(
            cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // recordDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bleAddress
            cursor.getInt(offset + 2), // totalSteps
            cursor.getInt(offset + 3), // totalDur
            cursor.getFloat(offset + 4), // totalDistance
            cursor.getFloat(offset + 5), // totalKcal
            cursor.getInt(offset + 6), // baseSteps
            cursor.isNull(offset + 7) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // items
            cursor.getInt(offset + 8), // totalTime
            cursor.isNull(offset + 9) ? null : kcalItemsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // kcalItems
            cursor.isNull(offset + 10) ? null : sportTimeItemsConverter.convertToEntityProperty(cursor.getString(offset + 10)), // sportTimeItems
            cursor.getInt(offset + 11) // dataSource
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepDataEntity entity, int offset) {
        // Refills an existing instance from the cursor instead of allocating a new one, using the
        // same offsets and null handling as the constructing variant.
        entity.setRecordDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setBleAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalSteps(cursor.getInt(offset + 2));
        entity.setTotalDur(cursor.getInt(offset + 3));
        entity.setTotalDistance(cursor.getFloat(offset + 4));
        entity.setTotalKcal(cursor.getFloat(offset + 5));
        entity.setBaseSteps(cursor.getInt(offset + 6));
        entity.setItems(cursor.isNull(offset + 7) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setTotalTime(cursor.getInt(offset + 8));
        entity.setKcalItems(cursor.isNull(offset + 9) ? null : kcalItemsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setSportTimeItems(cursor.isNull(offset + 10) ? null : sportTimeItemsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setDataSource(cursor.getInt(offset + 11));
     }
    
    /**
     * The rowId from the insert is ignored and the entity's own record date is returned as the
     * key.
     */
    @Override
    protected final java.util.Date updateKeyAfterInsert(StepDataEntity entity, long rowId) {
        return entity.getRecordDate();
    }
    
    @Override
    public java.util.Date getKey(StepDataEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRecordDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepDataEntity entity) {
        // True only when a record date is set on the entity.
        return entity.getRecordDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on this table.
        return true;
    }
    
}
