/*
 * Maps AlarmEntity objects to rows of ALARM_ENTITY for greenDAO, keyed by the string id rather
 * than a SQLite row id. Properties fixes the column order, and createTable, both bindValues
 * overloads (bind index = ordinal + 1) and the readEntity methods (cursor column = offset +
 * ordinal) all share that order. A column change must therefore be made in all of them together.
 * MigrationHelper calls the static createTable and dropTable by reflection when it is given no
 * listener.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.entity.AlarmEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALARM_ENTITY".
 */
public class AlarmEntityDao extends AbstractDao<AlarmEntity, String> {

    public static final String TABLENAME = "ALARM_ENTITY";

    /**
     * Properties of entity AlarmEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks Id as the primary key; the last argument is the SQL
         * column name that queries use.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Turn = new Property(2, int.class, "turn", false, "TURN");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Enable = new Property(5, int.class, "enable", false, "ENABLE");
        public final static Property Repeate = new Property(6, int.class, "repeate", false, "REPEATE");
    }


    public AlarmEntityDao(DaoConfig config) {
        super(config);
    }

    public AlarmEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, SQLite throws if the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity must have its id set before it is
        // inserted. TURN, ENABLE and REPEATE are NOT NULL and come from Java ints, which always
        // carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_ENTITY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TURN\" INTEGER NOT NULL," + // 2: turn
                "\"NAME\" TEXT," + // 3: name
                "\"TIME\" TEXT," + // 4: time
                "\"ENABLE\" INTEGER NOT NULL," + // 5: enable
                "\"REPEATE\" INTEGER NOT NULL );"); // 6: repeate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws from SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmEntity entity) {
        // A statement can be reused, so old bindings are cleared first. Otherwise a null field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // SQL parameters are 1-based, so property ordinal 0 binds at index 1.
            stmt.bindString(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        // Int fields are bound without a check, so a value of 0 is stored as 0 and never as NULL.
        stmt.bindLong(3, entity.getTurn());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getEnable());
        stmt.bindLong(7, entity.getRepeate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmEntity entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
        stmt.bindLong(3, entity.getTurn());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getEnable());
        stmt.bindLong(7, entity.getRepeate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which begin at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AlarmEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, with arguments in Properties
        // order. A NULL text column becomes null.
        AlarmEntity entity = new AlarmEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address,
            cursor.getInt(offset + 2), // turn,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time,
            cursor.getInt(offset + 5), // enable,
            cursor.getInt(offset + 6) // repeate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmEntity entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping,
        // overwriting every field, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTurn(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnable(cursor.getInt(offset + 5));
        entity.setRepeate(cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(AlarmEntity entity, long rowId) {
        // Returns the existing id and ignores rowId, because the key is the text id, not SQLite's
        // row id.
        return entity.getId();
    }

    @Override
    public String getKey(AlarmEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows rows to be updated by key through this DAO.
        return true;
    }

}
