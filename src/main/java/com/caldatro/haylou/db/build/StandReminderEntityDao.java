/*
 * Maps StandReminderEntity objects to rows of STAND_REMINDER_ENTITY for greenDAO, with one row per
 * text address, which is the primary key. greenDAO's AbstractDao fills insert and update
 * statements through bindValues and builds or refreshes objects through readEntity, and all of
 * these follow the ordinals in Properties. The start and end times are kept as text and the
 * remaining fields as integers.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.entity.StandReminderEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STAND_REMINDER_ENTITY".
 */
public class StandReminderEntityDao extends AbstractDao<StandReminderEntity, String> {

    public static final String TABLENAME = "STAND_REMINDER_ENTITY";

    /**
     * Properties of entity StandReminderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Address is the primary key. Each ordinal is the column index that readEntity reads at
         * offset plus the ordinal, and it is one less than the bind position.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        /**
         * The property startTIme maps to the column START_TIME; SQL and createTable use the column
         * name, not the field name.
         */
        public final static Property StartTIme = new Property(1, String.class, "startTIme", false, "START_TIME");
        public final static Property EndTime = new Property(2, String.class, "endTime", false, "END_TIME");
        public final static Property SitDurtion = new Property(3, int.class, "sitDurtion", false, "SIT_DURTION");
        public final static Property Enable = new Property(4, int.class, "enable", false, "ENABLE");
        public final static Property NotDisturbEnable = new Property(5, int.class, "notDisturbEnable", false, "NOT_DISTURB_ENABLE");
        public final static Property Repeate = new Property(6, int.class, "repeate", false, "REPEATE");
    }


    public StandReminderEntityDao(DaoConfig config) {
        super(config);
    }

    public StandReminderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ADDRESS is TEXT PRIMARY KEY NOT NULL, so saving a second reminder with the same address
        // conflicts with the existing row, and a reminder with a null address is rejected by the
        // NOT NULL constraint. The four int fields map to NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"STAND_REMINDER_ENTITY\" (" +
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: address
                "\"START_TIME\" TEXT," + // 1: startTIme
                "\"END_TIME\" TEXT," + // 2: endTime
                "\"SIT_DURTION\" INTEGER NOT NULL ," + // 3: sitDurtion
                "\"ENABLE\" INTEGER NOT NULL ," + // 4: enable
                "\"NOT_DISTURB_ENABLE\" INTEGER NOT NULL ," + // 5: notDisturbEnable
                "\"REPEATE\" INTEGER NOT NULL );"); // 6: repeate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAND_REMINDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StandReminderEntity entity) {
        // Clears bindings left from the previous entity on the reused statement, so the null
        // strings below stay unbound and are written as NULL.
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
        // Int fields are always bound; for example, an enable of 0 stores 0, never NULL.
        stmt.bindLong(4, entity.getSitDurtion());
        stmt.bindLong(5, entity.getEnable());
        stmt.bindLong(6, entity.getNotDisturbEnable());
        stmt.bindLong(7, entity.getRepeate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StandReminderEntity entity) {
        // Mirror of the DatabaseStatement version for the platform SQLiteStatement type; keep the
        // positions in step.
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
        stmt.bindLong(6, entity.getNotDisturbEnable());
        stmt.bindLong(7, entity.getRepeate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the address key from the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public StandReminderEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; only the three text columns can come back
        // null.
        StandReminderEntity entity = new StandReminderEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTIme
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endTime
                cursor.getInt(offset + 3), // sitDurtion
                cursor.getInt(offset + 4), // enable
                cursor.getInt(offset + 5), // notDisturbEnable
                cursor.getInt(offset + 6) // repeate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StandReminderEntity entity, int offset) {
        // Overwrites every field of an existing entity, including its key, from the cursor row.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStartTIme(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSitDurtion(cursor.getInt(offset + 3));
        entity.setEnable(cursor.getInt(offset + 4));
        entity.setNotDisturbEnable(cursor.getInt(offset + 5));
        entity.setRepeate(cursor.getInt(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(StandReminderEntity entity, long rowId) {
        // The text key is already on the entity, so the SQLite rowId is not used.
        return entity.getAddress();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(StandReminderEntity entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StandReminderEntity entity) {
        // Needs a non-null entity; an entity whose address is null reports no key.
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this type may be updated and refreshed in place.
        return true;
    }

}
