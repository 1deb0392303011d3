/*
 * Maps heart rate records to and from the HEART_RATE_DATA_ENTITY table, keyed by the record's Date
 * stored as epoch milliseconds. Writes go through bindValues, which fills statement slots 1 to 6
 * from the entity. Reads go through readEntity and readKey, which take the columns, in the same
 * order, from a cursor starting at a given offset. The items array is stored as text and turned
 * back into an int array by the converter this DAO holds.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.converter.IntegerConverter144;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEART_RATE_DATA_ENTITY".
*/
public class HeartRateDataEntityDao extends AbstractDao<HeartRateDataEntity, Date> {

    public static final String TABLENAME = "HEART_RATE_DATA_ENTITY";

    /**
     * Properties of entity HeartRateDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column ordinal that the read methods add to their
         * offset, while the statement slots in bindValues are that ordinal plus one; true marks
         * the primary key.
         */
        public final static Property RecordDate = new Property(0, java.util.Date.class, "recordDate", true, "RECORD_DATE");
        public final static Property BleAddress = new Property(1, String.class, "bleAddress", false, "BLE_ADDRESS");
        public final static Property MaxHeartRate = new Property(2, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property MinHeartRate = new Property(3, int.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property AverageHeartRate = new Property(4, int.class, "averageHeartRate", false, "AVERAGE_HEART_RATE");
        public final static Property Items = new Property(5, String.class, "items", false, "ITEMS");
    }

    /**
     * The same converter is used both when binding the items array and when reading the ITEMS text
     * back.
     */
    private final IntegerConverter144 itemsConverter = new IntegerConverter144();

    public HeartRateDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HeartRateDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RECORD_DATE is an INTEGER PRIMARY KEY, so two records whose dates fall on the same
        // millisecond share a key. The three heart rate columns are NOT NULL, matching their
        // primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_DATA_ENTITY\" (" + //
                "\"RECORD_DATE\" INTEGER PRIMARY KEY ," + // 0: recordDate
                "\"BLE_ADDRESS\" TEXT," + // 1: bleAddress
                "\"MAX_HEART_RATE\" INTEGER NOT NULL ," + // 2: maxHeartRate
                "\"MIN_HEART_RATE\" INTEGER NOT NULL ," + // 3: minHeartRate
                "\"AVERAGE_HEART_RATE\" INTEGER NOT NULL ," + // 4: averageHeartRate
                "\"ITEMS\" TEXT);"); // 5: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateDataEntity entity) {
        // The statement is reused between rows, so clearing it first makes any null value skipped
        // below go in as NULL rather than as the previous row's value.
        stmt.clearBindings();
 
        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            // Stores milliseconds since the epoch; for example, a Date of 1000 ms is written as
            // 1000 and read back by readKey as new Date(1000).
            stmt.bindLong(1, recordDate.getTime());
        }
 
        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }
        // Primitive ints are bound unconditionally, so an unset value is written as 0.
        stmt.bindLong(3, entity.getMaxHeartRate());
        stmt.bindLong(4, entity.getMinHeartRate());
        stmt.bindLong(5, entity.getAverageHeartRate());
 
        int[] items = entity.getItems();
        if (items != null) {
            // The array is written only in the converter's text form, and a null array leaves the
            // column NULL.
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(items));
        }
    }

    /**
     * Binds the same values as the overload above, but for a raw Android statement. The two must
     * change together, or the two write paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateDataEntity entity) {
        stmt.clearBindings();
 
        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(1, recordDate.getTime());
        }
 
        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }
        stmt.bindLong(3, entity.getMaxHeartRate());
        stmt.bindLong(4, entity.getMinHeartRate());
        stmt.bindLong(5, entity.getAverageHeartRate());
 
        int[] items = entity.getItems();
        if (items != null) {
            stmt.bindString(6, itemsConverter.convertToDatabaseValue(items));
        }
    }

    @Override
    public Date readKey(Cursor cursor, int offset) {
        // The offset is where this table's columns begin in the cursor, so the key column sits at
        // offset plus zero.
        return cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0));
    }    

    @Override
    public HeartRateDataEntity readEntity(Cursor cursor, int offset) {
        // Columns are read by position in declaration order, so reordering the CREATE TABLE
        // columns without updating these offsets reads the wrong values. Nullable columns are
        // checked for NULL first, while the NOT NULL int columns are read directly.
        HeartRateDataEntity entity = new HeartRateDataEntity( //
            cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // recordDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bleAddress
            cursor.getInt(offset + 2), // maxHeartRate
            cursor.getInt(offset + 3), // minHeartRate
            cursor.getInt(offset + 4), // averageHeartRate
            cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)) // items
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateDataEntity entity, int offset) {
        // Fills an existing object in place, for example to refresh a cached instance, using the
        // same offsets as the constructor form.
        entity.setRecordDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setBleAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMaxHeartRate(cursor.getInt(offset + 2));
        entity.setMinHeartRate(cursor.getInt(offset + 3));
        entity.setAverageHeartRate(cursor.getInt(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final Date updateKeyAfterInsert(HeartRateDataEntity entity, long rowId) {
        // The row id that SQLite reports is ignored, and the key stays the date the entity already
        // holds.
        return entity.getRecordDate();
    }
    
    @Override
    public Date getKey(HeartRateDataEntity entity) {
        if(entity != null) {
            return entity.getRecordDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartRateDataEntity entity) {
        return entity.getRecordDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh operate on these records through their date key.
        return true;
    }
    
}
