/*
 * Persists MsgNotifyEntity objects in the MSG_NOTIFY_ENTITY table through greenDAO, keyed by the
 * ADDRESS text column rather than a row id. bindValues writes the address, the language, an int
 * enable value and two list fields into statement slots 1 to 5. One list holds MsgNotifyAppItem
 * objects and the other holds strings, and a converter turns each into TEXT. readEntity reverses
 * this from a cursor, starting at a given offset. Because the caller supplies the key, an insert
 * leaves it untouched and hasKey just tests it for null.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.converter.MsgNotifyAppItemConverter;
import com.caldatro.haylou.db.converter.StringListConverter;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "MSG_NOTIFY_ENTITY".
 */
public class MsgNotifyEntityDao extends AbstractDao<MsgNotifyEntity, String> {

    public static final String TABLENAME = "MSG_NOTIFY_ENTITY";

    /**
     * Properties of entity MsgNotifyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Address is the only primary-key property. Ordinals 0 to 4 are both the cursor offsets
         * and the bind indexes minus one.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Language = new Property(1, String.class, "language", false, "LANGUAGE");
        /**
         * Enable is a primitive int, so its column is NOT NULL and it is always bound and read
         * without a null check.
         */
        public final static Property Enable = new Property(2, int.class, "enable", false, "ENABLE");
        public final static Property Items = new Property(3, String.class, "items", false, "ITEMS");
        public final static Property OthersOpen = new Property(4, String.class, "othersOpen", false, "OTHERS_OPEN");
    }

    /**
     * itemsConverter handles the MsgNotifyAppItem list and othersOpenConverter handles the string
     * list. Both are used for writing and for reading.
     */
    private final MsgNotifyAppItemConverter itemsConverter = new MsgNotifyAppItemConverter();
    private final StringListConverter othersOpenConverter = new StringListConverter();

    public MsgNotifyEntityDao(DaoConfig config) {
        super(config);
    }

    public MsgNotifyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ADDRESS is declared TEXT PRIMARY KEY NOT NULL, so SQLite rejects an insert whose address
        // was left unbound because it was null.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_NOTIFY_ENTITY\" (" +
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL," + // 0: address
                "\"LANGUAGE\" TEXT," + // 1: language
                "\"ENABLE\" INTEGER NOT NULL," + // 2: enable
                "\"ITEMS\" TEXT," + // 3: items
                "\"OTHERS_OPEN\" TEXT );"); // 4: othersOpen
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_NOTIFY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgNotifyEntity entity) {
        // Resets every slot so that the null fields skipped below end up as NULL rather than
        // keeping the previous entity's values.
        stmt.clearBindings();

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
        // Bound unconditionally; for example, an enable of 1 is stored as 1.
        stmt.bindLong(3, entity.getEnable());

        List<MsgNotifyAppItem> items = entity.getItems();
        if (items != null) {
            // The converter's text is stored, not the list. A null list leaves the column NULL and
            // reads back as null.
            stmt.bindString(4, itemsConverter.convertToDatabaseValue(items));
        }

        List<String> othersOpen = entity.getOthersOpen();
        if (othersOpen != null) {
            stmt.bindString(5, othersOpenConverter.convertToDatabaseValue(othersOpen));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgNotifyEntity entity) {
        // Mirrors the DatabaseStatement overload above, slot for slot.
        stmt.clearBindings();

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
        stmt.bindLong(3, entity.getEnable());

        List<MsgNotifyAppItem> items = entity.getItems();
        if (items != null) {
            stmt.bindString(4, itemsConverter.convertToDatabaseValue(items));
        }

        List<String> othersOpen = entity.getOthersOpen();
        if (othersOpen != null) {
            stmt.bindString(5, othersOpenConverter.convertToDatabaseValue(othersOpen));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, and it is returned as null if
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MsgNotifyEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow property order. Enable is read with getInt and no isNull
        // check because its column is NOT NULL.
        MsgNotifyEntity entity = new MsgNotifyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // language,
            cursor.getInt(offset + 2), // enable,
            cursor.isNull(offset + 3) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 3)), // items,
            cursor.isNull(offset + 4) ? null : othersOpenConverter.convertToEntityProperty(cursor.getString(offset + 4)) // othersOpen
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgNotifyEntity entity, int offset) {
        // Overwrites all five fields in place from the same offsets the constructor path uses.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnable(cursor.getInt(offset + 2));
        entity.setItems(cursor.isNull(offset + 3) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setOthersOpen(cursor.isNull(offset + 4) ? null : othersOpenConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final String updateKeyAfterInsert(MsgNotifyEntity entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied address, so the entity's own
        // address is returned unchanged.
        return entity.getAddress();
    }

    @Override
    public String getKey(MsgNotifyEntity entity) {
        // Returns null only when the entity itself is null.
        if (entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgNotifyEntity entity) {
        // Any non-null address counts as a key. Unlike getKey, this method dereferences the entity
        // without checking it for null.
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
