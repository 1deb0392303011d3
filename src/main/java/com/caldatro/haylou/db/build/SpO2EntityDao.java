/*
 * Maps SpO2Entity objects to rows of the SP_O2_ENTITY table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity into a statement, and
 * readKey and the two readEntity methods rebuild it from a cursor row. The primary key is the
 * record date, stored as epoch milliseconds in an INTEGER column, so the table holds at most one
 * row per millisecond value. Column positions follow the Properties ordinals: binds use ordinal +
 * 1 and reads use offset + ordinal.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.converter.SpO2ItemConverter;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SpO2Item;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "SP_O2_ENTITY".
 */
public class SpO2EntityDao extends AbstractDao<SpO2Entity, java.util.Date> {

    /**
     * The same name is written out literally in the createTable and dropTable SQL, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "SP_O2_ENTITY";

    /**
     * Properties of entity SpO2Entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks the primary key; the Date is kept as its millisecond
         * value, so it goes in through getTime and comes out through new Date(long).
         */
        public final static Property RecordDate = new Property(0, java.util.Date.class, "recordDate", true, "RECORD_DATE");
        public final static Property MaxSpo2 = new Property(1, int.class, "maxSpo2", false, "MAX_SPO2");
        public final static Property MinSpo2 = new Property(2, int.class, "minSpo2", false, "MIN_SPO2");
        public final static Property Items = new Property(3, String.class, "items", false, "ITEMS");
    }

    /**
     * One converter serves both the bind and the read path, so whatever text it writes must be
     * text it can parse back.
     */
    private final SpO2ItemConverter itemsConverter = new SpO2ItemConverter();

    public SpO2EntityDao(DaoConfig config) {
        super(config);
    }

    public SpO2EntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key and the item text may be NULL; MAX_SPO2 and MIN_SPO2 are NOT NULL and are
        // always bound from primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"SP_O2_ENTITY\" (" +
                "\"RECORD_DATE\" INTEGER PRIMARY KEY," + // 0: recordDate
                "\"MAX_SPO2\" INTEGER NOT NULL," + // 1: maxSpo2
                "\"MIN_SPO2\" INTEGER NOT NULL," + // 2: minSpo2
                "\"ITEMS\" TEXT );"); // 3: items
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SP_O2_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpO2Entity entity) {
        // The statement may be reused for another entity, so bindings are cleared first; a skipped
        // null date or item list then goes in as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();

        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(1, recordDate.getTime());
        }
        stmt.bindLong(2, entity.getMaxSpo2());
        stmt.bindLong(3, entity.getMinSpo2());

        List<SpO2Item> items = entity.getItems();
        if (items != null) {
            stmt.bindString(4, itemsConverter.convertToDatabaseValue(items));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpO2Entity entity) {
        stmt.clearBindings();

        java.util.Date recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(1, recordDate.getTime());
        }
        stmt.bindLong(2, entity.getMaxSpo2());
        stmt.bindLong(3, entity.getMinSpo2());

        List<SpO2Item> items = entity.getItems();
        if (items != null) {
            stmt.bindString(4, itemsConverter.convertToDatabaseValue(items));
        }
    }

    @Override
    public java.util.Date readKey(Cursor cursor, int offset) {
        // Example: a stored 1000 becomes new Date(1000), and a NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0));
    }

    @Override
    public SpO2Entity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so table column n is read
        // at offset + n.
        SpO2Entity entity = new SpO2Entity( //
            cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // recordDate,
            cursor.getInt(offset + 1), // maxSpo2,
            cursor.getInt(offset + 2), // minSpo2,
            cursor.isNull(offset + 3) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // items
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SpO2Entity entity, int offset) {
        entity.setRecordDate(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setMaxSpo2(cursor.getInt(offset + 1));
        entity.setMinSpo2(cursor.getInt(offset + 2));
        entity.setItems(cursor.isNull(offset + 3) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final java.util.Date updateKeyAfterInsert(SpO2Entity entity, long rowId) {
        // rowId is ignored: the key is the date already set on the entity, and nothing is written
        // back after an insert.
        return entity.getRecordDate();
    }

    @Override
    public java.util.Date getKey(SpO2Entity entity) {
        if (entity != null) {
            return entity.getRecordDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpO2Entity entity) {
        // Unlike getKey, this dereferences entity without a null check.
        return entity.getRecordDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
