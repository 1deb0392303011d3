/*
 * Stores NoDisturbModeEntity rows in NO_DISTURB_MODE_ENTITY for greenDAO, one row per address
 * string, which serves as the primary key. The two time fields are kept as plain TEXT exactly as
 * the entity holds them, and the three int settings are NOT NULL INTEGER columns. bindValues fills
 * statement slots 1 to 6 in property order, and readEntity reads the same columns back from offset
 * onward. The schema, Properties and both methods must therefore list the columns in one order.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.entity.NoDisturbModeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NO_DISTURB_MODE_ENTITY".
 */
public class NoDisturbModeEntityDao extends AbstractDao<NoDisturbModeEntity, String> {

    public static final String TABLENAME = "NO_DISTURB_MODE_ENTITY";

    /**
     * Properties of entity NoDisturbModeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Address is the primary key. Ordinals 0 to 5 are the cursor offsets and the bind indexes
         * minus one.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        /**
         * The field name startTIme is used as-is by the property, getter and setter, while the
         * column is START_TIME.
         */
        public final static Property StartTIme = new Property(1, String.class, "startTIme", false, "START_TIME");
        public final static Property EndTime = new Property(2, String.class, "endTime", false, "END_TIME");
        /**
         * SitDurtion, Enable and Repeate are primitive ints, so they get NOT NULL columns and are
         * always bound and read with getInt directly.
         */
        public final static Property SitDurtion = new Property(3, int.class, "sitDurtion", false, "SIT_DURTION");
        public final static Property Enable = new Property(4, int.class, "enable", false, "ENABLE");
        public final static Property Repeate = new Property(5, int.class, "repeate", false, "REPEATE");
    }


    public NoDisturbModeEntityDao(DaoConfig config) {
        super(config);
    }

    public NoDisturbModeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ADDRESS is TEXT PRIMARY KEY NOT NULL, so a row cannot be inserted without an address.
        // The three int columns are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"NO_DISTURB_MODE_ENTITY\" (" +
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL," + // 0: address
                "\"START_TIME\" TEXT," + // 1: startTIme
                "\"END_TIME\" TEXT," + // 2: endTime
                "\"SIT_DURTION\" INTEGER NOT NULL," + // 3: sitDurtion
                "\"ENABLE\" INTEGER NOT NULL," + // 4: enable
                "\"REPEATE\" INTEGER NOT NULL );"); // 5: repeate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NO_DISTURB_MODE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoDisturbModeEntity entity) {
        // Clears old bindings so that a null address or time is stored as NULL rather than a value
        // left from an earlier entity.
        stmt.clearBindings();

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }

        String startTIme = entity.getStartTIme();
        if (startTIme != null) {
            // The time strings are bound verbatim, with no parsing or format check here, so the
            // stored text is exactly what the entity holds.
            stmt.bindString(2, startTIme);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(3, endTime);
        }
        // The ints widen to long for binding; for example, a sitDurtion of 30 is stored as 30 and
        // read back with getInt as 30.
        stmt.bindLong(4, entity.getSitDurtion());
        stmt.bindLong(5, entity.getEnable());
        stmt.bindLong(6, entity.getRepeate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoDisturbModeEntity entity) {
        // Same slots and null rules as the DatabaseStatement overload; the two must be edited
        // together.
        stmt.clearBindings();

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }

        String startTIme = entity.getStartTIme();
        if (startTIme != null) {
            stmt.bindString(2, startTIme);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(3, endTime);
        }
        stmt.bindLong(4, entity.getSitDurtion());
        stmt.bindLong(5, entity.getEnable());
        stmt.bindLong(6, entity.getRepeate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the address key from the first column of this entity's block, or null if that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NoDisturbModeEntity readEntity(Cursor cursor, int offset) {
        // Arguments go in constructor order: address, startTIme, endTime, sitDurtion, enable,
        // repeate. This matches offsets 0 to 5.
        NoDisturbModeEntity entity = new NoDisturbModeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTIme,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endTime,
            cursor.getInt(offset + 3), // sitDurtion,
            cursor.getInt(offset + 4), // enable,
            cursor.getInt(offset + 5) // repeate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoDisturbModeEntity entity, int offset) {
        // Refreshes an existing instance from the row, reading the same six columns as the
        // constructor path.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStartTIme(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSitDurtion(cursor.getInt(offset + 3));
        entity.setEnable(cursor.getInt(offset + 4));
        entity.setRepeate(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(NoDisturbModeEntity entity, long rowId) {
        // rowId is ignored because the key is the address the entity already carries.
        return entity.getAddress();
    }

    @Override
    public String getKey(NoDisturbModeEntity entity) {
        if (entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoDisturbModeEntity entity) {
        // An entity counts as keyed as soon as its address is non-null.
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
