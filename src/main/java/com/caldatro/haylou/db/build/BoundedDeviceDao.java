/*
 * Maps BoundedDevice objects to rows of BOUNDED_DEVICE for greenDAO, keyed by the text ADDRESS
 * column. Fourteen columns follow the order set in Properties, and createTable, both bindValues
 * overloads and both readEntity methods share that order. Three kinds of field are converted:
 * locations goes through one StringListConverter in both directions, booleans are stored as
 * INTEGER 1 or 0, and latitude and longitude as REAL. MigrationHelper calls createTable and
 * dropTable by reflection when it recreates tables.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.db.converter.StringListConverter;
import com.caldatro.haylou.db.entity.BoundedDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "BOUNDED_DEVICE".
 */
public class BoundedDeviceDao extends AbstractDao<BoundedDevice, String> {

    public static final String TABLENAME = "BOUNDED_DEVICE";

    /**
     * Properties of entity BoundedDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Address is the primary key (fourth argument true), so there is one row per address, and
         * a second plain insert with the same address fails on the constraint.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Pid = new Property(3, int.class, "pid", false, "PID");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, double.class, "longitude", false, "LONGITUDE");
        public final static Property Broadcast_count = new Property(6, String.class, "broadcast_count", false, "BROADCAST_COUNT");
        /**
         * Declared as String because the column is TEXT. The entity holds a List<String>, which
         * locationsConverter turns into that text.
         */
        public final static Property Locations = new Property(7, String.class, "locations", false, "LOCATIONS");
        /**
         * The three flags are declared with boolean.class but stored in INTEGER columns.
         */
        public final static Property HasEarTest = new Property(8, boolean.class, "hasEarTest", false, "HAS_EAR_TEST");
        public final static Property HasReset = new Property(9, boolean.class, "hasReset", false, "HAS_RESET");
        public final static Property HasLowLatency = new Property(10, boolean.class, "hasLowLatency", false, "HAS_LOW_LATENCY");
        public final static Property WatchColor = new Property(11, int.class, "watchColor", false, "WATCH_COLOR");
        public final static Property WatchBatteryInfo = new Property(12, int.class, "watchBatteryInfo", false, "WATCH_BATTERY_INFO");
        public final static Property WatchAddress = new Property(13, String.class, "watchAddress", false, "WATCH_ADDRESS");
    }

    /**
     * One converter instance per DAO, used for LOCATIONS in both directions, so
     * StringListConverter alone defines the stored text format.
     */
    private final StringListConverter locationsConverter = new StringListConverter();

    public BoundedDeviceDao(DaoConfig config) {
        super(config);
    }

    public BoundedDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ADDRESS is TEXT PRIMARY KEY NOT NULL, so every insert needs an address. LATITUDE and
        // LONGITUDE are NOT NULL REAL filled from Java doubles, so a position is never NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOUNDED_DEVICE\" (" +
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL," + // 0: address
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"PID\" INTEGER NOT NULL," + // 3: pid
                "\"LATITUDE\" REAL NOT NULL," + // 4: latitude
                "\"LONGITUDE\" REAL NOT NULL," + // 5: longitude
                "\"BROADCAST_COUNT\" TEXT," + // 6: broadcast_count
                "\"LOCATIONS\" TEXT," + // 7: locations
                "\"HAS_EAR_TEST\" INTEGER NOT NULL," + // 8: hasEarTest
                "\"HAS_RESET\" INTEGER NOT NULL," + // 9: hasReset
                "\"HAS_LOW_LATENCY\" INTEGER NOT NULL," + // 10: hasLowLatency
                "\"WATCH_COLOR\" INTEGER NOT NULL," + // 11: watchColor
                "\"WATCH_BATTERY_INFO\" INTEGER NOT NULL," + // 12: watchBatteryInfo
                "\"WATCH_ADDRESS\" TEXT );"); // 13: watchAddress
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOUNDED_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BoundedDevice entity) {
        // Clears earlier bindings, so a null field leaves its slot NULL instead of the previous
        // device's value.
        stmt.clearBindings();

        String address = entity.getAddress();
        if (address != null) {
            // Parameter index is ordinal + 1, so address at ordinal 0 binds at index 1.
            stmt.bindString(1, address);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getPid());
        // Doubles bind as REAL without a null check, because primitives always have a value.
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());

        String broadcast_count = entity.getBroadcast_count();
        if (broadcast_count != null) {
            stmt.bindString(7, broadcast_count);
        }

        List<String> locations = entity.getLocations();
        // A null list leaves LOCATIONS NULL and never reaches the converter; an empty list is
        // converted like any other.
        if (locations != null) {
            stmt.bindString(8, locationsConverter.convertToDatabaseValue(locations));
        }
        // Booleans become 1L or 0L; for example, hasEarTest true stores 1 at parameter 9.
        stmt.bindLong(9, entity.getHasEarTest() ? 1L: 0L);
        stmt.bindLong(10, entity.getHasReset() ? 1L: 0L);
        stmt.bindLong(11, entity.getHasLowLatency() ? 1L: 0L);
        stmt.bindLong(12, entity.getWatchColor());
        stmt.bindLong(13, entity.getWatchBatteryInfo());

        String watchAddress = entity.getWatchAddress();
        if (watchAddress != null) {
            // The last column, ordinal 13, binds at index 14.
            stmt.bindString(14, watchAddress);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BoundedDevice entity) {
        stmt.clearBindings();

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getPid());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());

        String broadcast_count = entity.getBroadcast_count();
        if (broadcast_count != null) {
            stmt.bindString(7, broadcast_count);
        }

        List<String> locations = entity.getLocations();
        if (locations != null) {
            stmt.bindString(8, locationsConverter.convertToDatabaseValue(locations));
        }
        stmt.bindLong(9, entity.getHasEarTest() ? 1L: 0L);
        stmt.bindLong(10, entity.getHasReset() ? 1L: 0L);
        stmt.bindLong(11, entity.getHasLowLatency() ? 1L: 0L);
        stmt.bindLong(12, entity.getWatchColor());
        stmt.bindLong(13, entity.getWatchBatteryInfo());

        String watchAddress = entity.getWatchAddress();
        if (watchAddress != null) {
            stmt.bindString(14, watchAddress);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BoundedDevice readEntity(Cursor cursor, int offset) {
        // Column offset + 7 is turned back into a list only when it is not NULL. The flag columns
        // are read as short, and any nonzero value, not only 1, reads as true.
        BoundedDevice entity = new BoundedDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name,
            cursor.getInt(offset + 2), // type,
            cursor.getInt(offset + 3), // pid,
            cursor.getDouble(offset + 4), // latitude,
            cursor.getDouble(offset + 5), // longitude,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // broadcast_count,
            cursor.isNull(offset + 7) ? null : locationsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // locations,
            cursor.getShort(offset + 8) != 0, // hasEarTest,
            cursor.getShort(offset + 9) != 0, // hasReset,
            cursor.getShort(offset + 10) != 0, // hasLowLatency,
            cursor.getInt(offset + 11), // watchColor,
            cursor.getInt(offset + 12), // watchBatteryInfo,
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // watchAddress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BoundedDevice entity, int offset) {
        // Refreshes an existing instance in place, overwriting all fourteen fields, the address
        // included.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setPid(cursor.getInt(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
        entity.setBroadcast_count(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // As in the constructor path, a NULL LOCATIONS column sets the field to null, not to an
        // empty list.
        entity.setLocations(cursor.isNull(offset + 7) ? null : locationsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        // Nonzero means true, so a stored 2 also reads as true.
        entity.setHasEarTest(cursor.getShort(offset + 8) != 0);
        entity.setHasReset(cursor.getShort(offset + 9) != 0);
        entity.setHasLowLatency(cursor.getShort(offset + 10) != 0);
        entity.setWatchColor(cursor.getInt(offset + 11));
        entity.setWatchBatteryInfo(cursor.getInt(offset + 12));
        entity.setWatchAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final String updateKeyAfterInsert(BoundedDevice entity, long rowId) {
        // The address is the key, so the SQLite rowId from the insert is not used.
        return entity.getAddress();
    }

    @Override
    public String getKey(BoundedDevice entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BoundedDevice entity) {
        // An entity without an address has no key.
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows rows to be updated by address through this DAO.
        return true;
    }

}
