/*
 * Maps SportEntity objects to rows of the SPORT_ENTITY table for greenDAO, keyed by the session's
 * start time stored as epoch milliseconds. greenDAO's AbstractDao calls the bindValues methods to
 * fill insert and update statements, and the readEntity methods to build or refresh objects from a
 * cursor, so all of them must agree on one column order: the ordinals in Properties. Two converter
 * fields, shared by writing and reading, turn the heart-rate int array and the list of LatlngPoint
 * into TEXT columns and back. createTable and dropTable are static and work on a Database without
 * an instance.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.db.converter.IntegerConverterEmpty;
import com.caldatro.haylou.db.converter.LatlngConverter;
import com.caldatro.haylou.db.entity.SportEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_ENTITY".
 */
public class SportEntityDao extends AbstractDao<SportEntity, java.util.Date> {

    /**
     * Name of the backing table; createTable and dropTable spell it out again, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "SPORT_ENTITY";

    /**
     * Properties of entity SportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: readEntity reads it at offset plus the ordinal,
         * and bindValues binds it at the ordinal plus one because statement parameters start at 1.
         * The true flag marks startTime as the primary key.
         */
        public final static Property StartTime = new Property(0, java.util.Date.class, "startTime", true, "START_TIME");
        public final static Property BleAddress = new Property(1, String.class, "bleAddress", false, "BLE_ADDRESS");
        public final static Property EndTime = new Property(2, java.util.Date.class, "endTime", false, "END_TIME");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Steps = new Property(5, int.class, "steps", false, "STEPS");
        public final static Property Cal = new Property(6, int.class, "cal", false, "CAL");
        public final static Property Speed = new Property(7, int.class, "speed", false, "SPEED");
        public final static Property Target = new Property(8, String.class, "target", false, "TARGET");
        /**
         * Distance is the only float field; it is bound with bindDouble into a REAL column and
         * read back with getFloat, so a value comes back with float precision.
         */
        public final static Property Distance = new Property(9, float.class, "distance", false, "DISTANCE");
        public final static Property HearrateInterval = new Property(10, int.class, "hearrateInterval", false, "HEARRATE_INTERVAL");
        public final static Property AvrHeartRate = new Property(11, int.class, "avrHeartRate", false, "AVR_HEART_RATE");
        public final static Property MaxHeartRate = new Property(12, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property MinHeartRate = new Property(13, int.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property Sportcounter = new Property(14, int.class, "sportcounter", false, "SPORTCOUNTER");
        public final static Property SwimStyle = new Property(15, int.class, "swimStyle", false, "SWIM_STYLE");
        public final static Property Swolf = new Property(16, int.class, "swolf", false, "SWOLF");
        public final static Property TripTimes = new Property(17, int.class, "tripTimes", false, "TRIP_TIMES");
        public final static Property PaddleCount = new Property(18, int.class, "paddleCount", false, "PADDLE_COUNT");
        public final static Property PaddleSpeed = new Property(19, int.class, "paddleSpeed", false, "PADDLE_SPEED");
        /**
         * Heartrate and Points are typed String here because the stored value is the converter's
         * text, while the entity holds an int array and a list of LatlngPoint.
         */
        public final static Property Heartrate = new Property(20, String.class, "heartrate", false, "HEARTRATE");
        public final static Property Points = new Property(21, String.class, "points", false, "POINTS");
        public final static Property CoordType = new Property(22, int.class, "coordType", false, "COORD_TYPE");
        /**
         * Booleans are stored as INTEGER 1 or 0.
         */
        public final static Property PointsIsLoad = new Property(23, boolean.class, "pointsIsLoad", false, "POINTS_IS_LOAD");
        public final static Property IsUpdate = new Property(24, boolean.class, "isUpdate", false, "IS_UPDATE");
    }

    /**
     * Both converters are used by both bindValues methods and both readEntity methods, so text
     * written by one direction of a converter has to stay readable by the other.
     */
    private final IntegerConverterEmpty heartrateConverter = new IntegerConverterEmpty();
    private final LatlngConverter pointsConverter = new LatlngConverter();


    public SportEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to AbstractDao; apart from that, both constructors only pass the
     * configuration on.
     */
    public SportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, SQLite fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. START_TIME is an INTEGER PRIMARY
        // KEY, so two sessions that start in the same millisecond share a key. Columns for Java
        // primitives are NOT NULL, while the Date, String and converted fields may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_ENTITY\" (" +
                "\"START_TIME\" INTEGER PRIMARY KEY ," + // 0: startTime
                "\"BLE_ADDRESS\" TEXT," + // 1: bleAddress
                "\"END_TIME\" INTEGER," + // 2: endTime
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"STEPS\" INTEGER NOT NULL ," + // 5: steps
                "\"CAL\" INTEGER NOT NULL ," + // 6: cal
                "\"SPEED\" INTEGER NOT NULL ," + // 7: speed
                "\"TARGET\" TEXT," + // 8: target
                "\"DISTANCE\" REAL NOT NULL ," + // 9: distance
                "\"HEARRATE_INTERVAL\" INTEGER NOT NULL ," + // 10: hearrateInterval
                "\"AVR_HEART_RATE\" INTEGER NOT NULL ," + // 11: avrHeartRate
                "\"MAX_HEART_RATE\" INTEGER NOT NULL ," + // 12: maxHeartRate
                "\"MIN_HEART_RATE\" INTEGER NOT NULL ," + // 13: minHeartRate
                "\"SPORTCOUNTER\" INTEGER NOT NULL ," + // 14: sportcounter
                "\"SWIM_STYLE\" INTEGER NOT NULL ," + // 15: swimStyle
                "\"SWOLF\" INTEGER NOT NULL ," + // 16: swolf
                "\"TRIP_TIMES\" INTEGER NOT NULL ," + // 17: tripTimes
                "\"PADDLE_COUNT\" INTEGER NOT NULL ," + // 18: paddleCount
                "\"PADDLE_SPEED\" INTEGER NOT NULL ," + // 19: paddleSpeed
                "\"HEARTRATE\" TEXT," + // 20: heartrate
                "\"POINTS\" TEXT," + // 21: points
                "\"COORD_TYPE\" INTEGER NOT NULL ," + // 22: coordType
                "\"POINTS_IS_LOAD\" INTEGER NOT NULL ," + // 23: pointsIsLoad
                "\"IS_UPDATE\" INTEGER NOT NULL );"); // 24: isUpdate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, which does nothing when the table is absent;
        // otherwise dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportEntity entity) {
        // greenDAO reuses prepared statements, so bindings left from the previous entity are
        // cleared first; a null field below is then simply not bound and goes in as SQL NULL
        // instead of keeping the old value.
        stmt.clearBindings();

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Dates are stored as epoch milliseconds; for example, a start one second after the
            // epoch binds as 1000.
            stmt.bindLong(1, startTime.getTime());
        }

        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime.getTime());
        }
        // Primitive fields are always bound, matching their NOT NULL columns; a 0 is stored as 0,
        // not NULL.
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSteps());
        stmt.bindLong(7, entity.getCal());
        stmt.bindLong(8, entity.getSpeed());

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(9, target);
        }
        stmt.bindDouble(10, entity.getDistance());
        stmt.bindLong(11, entity.getHearrateInterval());
        stmt.bindLong(12, entity.getAvrHeartRate());
        stmt.bindLong(13, entity.getMaxHeartRate());
        stmt.bindLong(14, entity.getMinHeartRate());
        stmt.bindLong(15, entity.getSportcounter());
        stmt.bindLong(16, entity.getSwimStyle());
        stmt.bindLong(17, entity.getSwolf());
        stmt.bindLong(18, entity.getTripTimes());
        stmt.bindLong(19, entity.getPaddleCount());
        stmt.bindLong(20, entity.getPaddleSpeed());

        int[] heartrate = entity.getHeartrate();
        if (heartrate != null) {
            // Only a non-null array is converted; a null array leaves this parameter unbound, and
            // readEntity turns the resulting NULL back into null without calling the converter.
            stmt.bindString(21, heartrateConverter.convertToDatabaseValue(heartrate));
        }

        List<LatlngPoint> points = entity.getPoints();
        if (points != null) {
            stmt.bindString(22, pointsConverter.convertToDatabaseValue(points));
        }
        stmt.bindLong(23, entity.getCoordType());
        // true binds 1 and false binds 0; readEntity treats any non-zero value as true.
        stmt.bindLong(24, entity.getPointsIsLoad() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsUpdate() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportEntity entity) {
        // Same bindings as the DatabaseStatement version above, here for the platform
        // SQLiteStatement type; the two must be changed together or rows written through each path
        // will differ.
        stmt.clearBindings();

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(1, startTime.getTime());
        }

        String bleAddress = entity.getBleAddress();
        if (bleAddress != null) {
            stmt.bindString(2, bleAddress);
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime.getTime());
        }
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSteps());
        stmt.bindLong(7, entity.getCal());
        stmt.bindLong(8, entity.getSpeed());

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(9, target);
        }
        stmt.bindDouble(10, entity.getDistance());
        stmt.bindLong(11, entity.getHearrateInterval());
        stmt.bindLong(12, entity.getAvrHeartRate());
        stmt.bindLong(13, entity.getMaxHeartRate());
        stmt.bindLong(14, entity.getMinHeartRate());
        stmt.bindLong(15, entity.getSportcounter());
        stmt.bindLong(16, entity.getSwimStyle());
        stmt.bindLong(17, entity.getSwolf());
        stmt.bindLong(18, entity.getTripTimes());
        stmt.bindLong(19, entity.getPaddleCount());
        stmt.bindLong(20, entity.getPaddleSpeed());

        int[] heartrate = entity.getHeartrate();
        if (heartrate != null) {
            stmt.bindString(21, heartrateConverter.convertToDatabaseValue(heartrate));
        }

        List<LatlngPoint> points = entity.getPoints();
        if (points != null) {
            stmt.bindString(22, pointsConverter.convertToDatabaseValue(points));
        }
        stmt.bindLong(23, entity.getCoordType());
        stmt.bindLong(24, entity.getPointsIsLoad() ? 1L : 0L);
        stmt.bindLong(25, entity.getIsUpdate() ? 1L : 0L);
    }

    @Override
    public java.util.Date readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets a row hold
        // other columns before them; the key is the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0));
    }

    /**
     * @inheritdoc
     */
    @Override
    public SportEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, so the argument order must
        // follow the column order; nullable columns are checked with isNull first so that a NULL
        // yields a null field instead of going through Date or a converter.
        SportEntity entity = new SportEntity(
                cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)), // startTime
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bleAddress
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // endTime
                cursor.getInt(offset + 3), // duration
                cursor.getInt(offset + 4), // type
                cursor.getInt(offset + 5), // steps
                cursor.getInt(offset + 6), // cal
                cursor.getInt(offset + 7), // speed
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // target
                cursor.getFloat(offset + 9), // distance
                cursor.getInt(offset + 10), // hearrateInterval
                cursor.getInt(offset + 11), // avrHeartRate
                cursor.getInt(offset + 12), // maxHeartRate
                cursor.getInt(offset + 13), // minHeartRate
                cursor.getInt(offset + 14), // sportcounter
                cursor.getInt(offset + 15), // swimStyle
                cursor.getInt(offset + 16), // swolf
                cursor.getInt(offset + 17), // tripTimes
                cursor.getInt(offset + 18), // paddleCount
                cursor.getInt(offset + 19), // paddleSpeed
                cursor.isNull(offset + 20) ? null : heartrateConverter.convertToEntityProperty(cursor.getString(offset + 20)), // heartrate
                cursor.isNull(offset + 21) ? null : pointsConverter.convertToEntityProperty(cursor.getString(offset + 21)), // points
                cursor.getInt(offset + 22), // coordType
                cursor.getShort(offset + 23) != 0, // pointsIsLoad
                cursor.getShort(offset + 24) != 0 // isUpdate
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SportEntity entity, int offset) {
        // Refreshes an existing entity in place with the same column reads as the constructor
        // form, including its key.
        entity.setStartTime(cursor.isNull(offset + 0) ? null : new java.util.Date(cursor.getLong(offset + 0)));
        entity.setBleAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setSteps(cursor.getInt(offset + 5));
        entity.setCal(cursor.getInt(offset + 6));
        entity.setSpeed(cursor.getInt(offset + 7));
        entity.setTarget(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistance(cursor.getFloat(offset + 9));
        entity.setHearrateInterval(cursor.getInt(offset + 10));
        entity.setAvrHeartRate(cursor.getInt(offset + 11));
        entity.setMaxHeartRate(cursor.getInt(offset + 12));
        entity.setMinHeartRate(cursor.getInt(offset + 13));
        entity.setSportcounter(cursor.getInt(offset + 14));
        entity.setSwimStyle(cursor.getInt(offset + 15));
        entity.setSwolf(cursor.getInt(offset + 16));
        entity.setTripTimes(cursor.getInt(offset + 17));
        entity.setPaddleCount(cursor.getInt(offset + 18));
        entity.setPaddleSpeed(cursor.getInt(offset + 19));
        entity.setHeartrate(cursor.isNull(offset + 20) ? null : heartrateConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setPoints(cursor.isNull(offset + 21) ? null : pointsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setCoordType(cursor.getInt(offset + 22));
        entity.setPointsIsLoad(cursor.getShort(offset + 23) != 0);
        entity.setIsUpdate(cursor.getShort(offset + 24) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final java.util.Date updateKeyAfterInsert(SportEntity entity, long rowId) {
        // The key comes from the entity itself, not from the SQLite rowId, so the value returned
        // is the startTime that was bound.
        return entity.getStartTime();
    }

    /**
     * @inheritdoc
     */
    @Override
    public java.util.Date getKey(SportEntity entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportEntity entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException;
        // an entity without a start time counts as having no key.
        return entity.getStartTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type can be updated and refreshed in place.
        return true;
    }

}
