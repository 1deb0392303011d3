/*
 * Maps UserInfo objects to rows of the USER_INFO table for greenDAO, with thirty columns whose
 * positions are fixed by the Properties ordinals 0 to 29. createTable and dropTable manage the
 * schema; the two bindValues overloads copy an entity's fields into a statement at index ordinal +
 * 1, and readKey and the two readEntity methods read them back at cursor offset + ordinal. The key
 * is an autoincrement Long: an entity without one is inserted with a NULL _id, SQLite assigns the
 * row id, and updateKeyAfterInsert stores it on the entity. Every String field maps to a nullable
 * TEXT column, every int to INTEGER NOT NULL and the one float to REAL NOT NULL.
 */
package com.caldatro.haylou.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldatro.haylou.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * The same name is written out literally in the createTable and dropTable SQL, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long so an entity not yet inserted can carry null; true marks the primary key, and
         * both the field name and the column name are _id.
         */
        public final static Property Id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Primitive int properties like this one map to INTEGER NOT NULL columns and are bound
         * even when they are zero.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property CountryName = new Property(3, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property UserPhone = new Property(4, String.class, "userPhone", false, "USER_PHONE");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property DeviceType = new Property(7, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property Sex = new Property(9, int.class, "sex", false, "SEX");
        /**
         * Several measures here, such as heartRate, stepTarget, weight and stature, are Strings,
         * so they are stored and compared as TEXT; in a query "9" sorts after "10".
         */
        public final static Property HeartRate = new Property(10, String.class, "heartRate", false, "HEART_RATE");
        public final static Property Level = new Property(11, String.class, "level", false, "LEVEL");
        public final static Property Psy = new Property(12, String.class, "psy", false, "PSY");
        public final static Property SaO2 = new Property(13, String.class, "saO2", false, "SA_O2");
        public final static Property Sleep = new Property(14, String.class, "sleep", false, "SLEEP");
        public final static Property WaistLine = new Property(15, String.class, "waistLine", false, "WAIST_LINE");
        public final static Property HipLine = new Property(16, String.class, "hipLine", false, "HIP_LINE");
        public final static Property SmsCode = new Property(17, String.class, "smsCode", false, "SMS_CODE");
        public final static Property StepTarget = new Property(18, String.class, "stepTarget", false, "STEP_TARGET");
        /**
         * kcalTarget and sportTimeTarget are ints, unlike the String stepTarget just before them.
         */
        public final static Property KcalTarget = new Property(19, int.class, "kcalTarget", false, "KCAL_TARGET");
        public final static Property SportTimeTarget = new Property(20, int.class, "sportTimeTarget", false, "SPORT_TIME_TARGET");
        public final static Property Weight = new Property(21, String.class, "weight", false, "WEIGHT");
        public final static Property InitWeight = new Property(22, int.class, "initWeight", false, "INIT_WEIGHT");
        public final static Property TargetWeight = new Property(23, int.class, "targetWeight", false, "TARGET_WEIGHT");
        public final static Property Stature = new Property(24, String.class, "stature", false, "STATURE");
        public final static Property Birth = new Property(25, String.class, "birth", false, "BIRTH");
        public final static Property Age = new Property(26, int.class, "age", false, "AGE");
        public final static Property LoginType = new Property(27, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property Identifier = new Property(28, String.class, "identifier", false, "IDENTIFIER");
        /**
         * The only float property; it is stored in a REAL column, bound with bindDouble and read
         * with getFloat, so each value passes through a double and back.
         */
        public final static Property SleepTarget = new Property(29, float.class, "sleepTarget", false, "SLEEP_TARGET");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS and leaves an existing
        // table alone; with false, execSQL fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must stay in step with the Properties ordinals, the bind indices and
        // the cursor offsets; AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"COUNTRY_CODE\" TEXT," + // 2: countryCode
                "\"COUNTRY_NAME\" TEXT," + // 3: countryName
                "\"USER_PHONE\" TEXT," + // 4: userPhone
                "\"PASSWORD\" TEXT," + // 5: password
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"DEVICE_TYPE\" TEXT," + // 7: deviceType
                "\"AVATAR\" TEXT," + // 8: avatar
                "\"SEX\" INTEGER NOT NULL," + // 9: sex
                "\"HEART_RATE\" TEXT," + // 10: heartRate
                "\"LEVEL\" TEXT," + // 11: level
                "\"PSY\" TEXT," + // 12: psy
                "\"SA_O2\" TEXT," + // 13: saO2
                "\"SLEEP\" TEXT," + // 14: sleep
                "\"WAIST_LINE\" TEXT," + // 15: waistLine
                "\"HIP_LINE\" TEXT," + // 16: hipLine
                "\"SMS_CODE\" TEXT," + // 17: smsCode
                "\"STEP_TARGET\" TEXT," + // 18: stepTarget
                "\"KCAL_TARGET\" INTEGER NOT NULL," + // 19: kcalTarget
                "\"SPORT_TIME_TARGET\" INTEGER NOT NULL," + // 20: sportTimeTarget
                "\"WEIGHT\" TEXT," + // 21: weight
                "\"INIT_WEIGHT\" INTEGER NOT NULL," + // 22: initWeight
                "\"TARGET_WEIGHT\" INTEGER NOT NULL," + // 23: targetWeight
                "\"STATURE\" TEXT," + // 24: stature
                "\"BIRTH\" TEXT," + // 25: birth
                "\"AGE\" INTEGER NOT NULL," + // 26: age
                "\"LOGIN_TYPE\" TEXT," + // 27: loginType
                "\"IDENTIFIER\" TEXT," + // 28: identifier
                "\"SLEEP_TARGET\" REAL NOT NULL );"); // 29: sleepTarget
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement may be reused for another entity, so bindings are cleared first; any field
        // skipped below as null then goes in as SQL NULL, not as a leftover value.
        stmt.clearBindings();

        // A null _id is left unbound and goes in as NULL, which lets SQLite choose the id on
        // insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive fields have no null case and are always bound.
        stmt.bindLong(2, entity.getUserId());

        // Each String field follows this pattern: it is bound at ordinal + 1 only when non-null
        // and is otherwise left NULL by clearBindings. Example: countryCode, ordinal 2, goes to
        // index 3.
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(4, countryName);
        }

        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(5, userPhone);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(8, deviceType);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }
        stmt.bindLong(10, entity.getSex());

        String heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindString(11, heartRate);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(12, level);
        }

        String psy = entity.getPsy();
        if (psy != null) {
            stmt.bindString(13, psy);
        }

        String saO2 = entity.getSaO2();
        if (saO2 != null) {
            stmt.bindString(14, saO2);
        }

        String sleep = entity.getSleep();
        if (sleep != null) {
            stmt.bindString(15, sleep);
        }

        String waistLine = entity.getWaistLine();
        if (waistLine != null) {
            stmt.bindString(16, waistLine);
        }

        String hipLine = entity.getHipLine();
        if (hipLine != null) {
            stmt.bindString(17, hipLine);
        }

        String smsCode = entity.getSmsCode();
        if (smsCode != null) {
            stmt.bindString(18, smsCode);
        }

        String stepTarget = entity.getStepTarget();
        if (stepTarget != null) {
            stmt.bindString(19, stepTarget);
        }
        // kcalTarget and sportTimeTarget, ordinals 19 and 20, take indices 20 and 21.
        stmt.bindLong(20, entity.getKcalTarget());
        stmt.bindLong(21, entity.getSportTimeTarget());

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(22, weight);
        }
        stmt.bindLong(23, entity.getInitWeight());
        stmt.bindLong(24, entity.getTargetWeight());

        String stature = entity.getStature();
        if (stature != null) {
            stmt.bindString(25, stature);
        }

        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(26, birth);
        }
        stmt.bindLong(27, entity.getAge());

        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(28, loginType);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(29, identifier);
        }
        // The float is widened to double for binding; index 30 is the last parameter, one per
        // column.
        stmt.bindDouble(30, entity.getSleepTarget());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; any change to an
     * index or a null check must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(4, countryName);
        }

        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(5, userPhone);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(8, deviceType);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }
        stmt.bindLong(10, entity.getSex());

        String heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindString(11, heartRate);
        }

        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(12, level);
        }

        String psy = entity.getPsy();
        if (psy != null) {
            stmt.bindString(13, psy);
        }

        String saO2 = entity.getSaO2();
        if (saO2 != null) {
            stmt.bindString(14, saO2);
        }

        String sleep = entity.getSleep();
        if (sleep != null) {
            stmt.bindString(15, sleep);
        }

        String waistLine = entity.getWaistLine();
        if (waistLine != null) {
            stmt.bindString(16, waistLine);
        }

        String hipLine = entity.getHipLine();
        if (hipLine != null) {
            stmt.bindString(17, hipLine);
        }

        String smsCode = entity.getSmsCode();
        if (smsCode != null) {
            stmt.bindString(18, smsCode);
        }

        String stepTarget = entity.getStepTarget();
        if (stepTarget != null) {
            stmt.bindString(19, stepTarget);
        }
        stmt.bindLong(20, entity.getKcalTarget());
        stmt.bindLong(21, entity.getSportTimeTarget());

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(22, weight);
        }
        stmt.bindLong(23, entity.getInitWeight());
        stmt.bindLong(24, entity.getTargetWeight());

        String stature = entity.getStature();
        if (stature != null) {
            stmt.bindString(25, stature);
        }

        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(26, birth);
        }
        stmt.bindLong(27, entity.getAge());

        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(28, loginType);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(29, identifier);
        }
        stmt.bindDouble(30, entity.getSleepTarget());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key as null instead of reading it as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // All thirty values are passed in column order, and the arguments are matched to the
        // UserInfo constructor by position only. The int and float columns are read without an
        // isNull check, which relies on their NOT NULL constraints.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id,
            cursor.getInt(offset + 1), // userId,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // countryCode,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // countryName,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userPhone,
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceType,
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar,
            cursor.getInt(offset + 9), // sex,
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // heartRate,
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // level,
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // psy,
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // saO2,
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sleep,
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // waistLine,
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hipLine,
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // smsCode,
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // stepTarget,
            cursor.getInt(offset + 19), // kcalTarget,
            cursor.getInt(offset + 20), // sportTimeTarget,
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // weight,
            cursor.getInt(offset + 22), // initWeight,
            cursor.getInt(offset + 23), // targetWeight,
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // stature,
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // birth,
            cursor.getInt(offset + 26), // age,
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // loginType,
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // identifier,
            cursor.getFloat(offset + 29) // sleepTarget
        );
        return entity;
    }

    /**
     * Refills an existing UserInfo in place with the same reads and offsets as the constructor
     * form; every field is overwritten, _id included.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setCountryCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.getInt(offset + 9));
        entity.setHeartRate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPsy(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSaO2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSleep(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWaistLine(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHipLine(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSmsCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStepTarget(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setKcalTarget(cursor.getInt(offset + 19));
        entity.setSportTimeTarget(cursor.getInt(offset + 20));
        entity.setWeight(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInitWeight(cursor.getInt(offset + 22));
        entity.setTargetWeight(cursor.getInt(offset + 23));
        entity.setStature(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBirth(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAge(cursor.getInt(offset + 26));
        entity.setLoginType(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIdentifier(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // getFloat narrows the stored REAL back to float; a value written from a float, such as
        // 7.5f, reads back unchanged.
        entity.setSleepTarget(cursor.getFloat(offset + 29));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so after insert the object holds
        // its key; in a table that has never held a row, the first insert gets 1.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // True once the entity has an _id, whether set by the caller or written back by
        // updateKeyAfterInsert; entity itself must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
