package com.caldatro.haylou.db;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库升级: recreates the tables of the given DAOs in their current form and keeps their rows.
 * Each old table is renamed aside, the new table is created, the columns both share are copied
 * across (a new NOT NULL column gets 0, or '' for text), and the old table is dropped.
 */
public class MigrationHelper {
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Called, when given, instead of each DAO's own dropTable/createTable.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The table name comes from the DAO class's config, so rename, recreate and copy all
            // use the same name.
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            // Removes any existing temp table first, so the rename below cannot collide with it.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            // A table that does not exist yet is just created empty in the next step. The copy
            // loop then skips it because it has no temp copy.
            if (tableExists(db, table)) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP_SUFFIX + "\"");
            }
        }
        if (listener != null) {
            // The drop uses IF EXISTS, so tables that were already renamed away raise no error;
            // the create then runs without IF NOT EXISTS.
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        } else {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                invokeStatic(daoClass, "dropTable", db, true);
                // Drop and create run per DAO through reflection, which needs each DAO class to
                // declare both static methods.
                invokeStatic(daoClass, "createTable", db, false);
            }
        }
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) continue;
            Map<String, String> oldColumns = columns(db, temp);
            List<String> into = new ArrayList<>();
            List<String> select = new ArrayList<>();
            // Walks the new table's columns. A column also in the old table is copied by name, a
            // new NOT NULL non-key column gets a literal, and any other new column gets its
            // default. Example: old (ID, NAME) and new (ID, NAME, TURN INTEGER NOT NULL, TIME
            // TEXT) give INSERT INTO (ID,NAME,TURN) SELECT ID,NAME,0, and TIME is left NULL.
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    boolean notNull = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                    boolean pk = cursor.getInt(cursor.getColumnIndex("pk")) > 0;
                    if (oldColumns.containsKey(name)) {
                        into.add("\"" + name + "\"");
                        select.add("\"" + name + "\"");
                    } else if (notNull && !pk) {
                        into.add("\"" + name + "\"");
                        // Only a declared type of exactly TEXT, in any case, gets ''; REAL and
                        // every other type get 0.
                        select.add("TEXT".equalsIgnoreCase(type) ? "''" : "0");
                    }
                }
            }
            // If no column can be filled, no rows are copied, and the old rows go when the temp
            // table is dropped.
            if (!into.isEmpty()) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + String.join(",", into) + ") SELECT "
                        + String.join(",", select) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
            Log.d(TAG, "migrated " + table + ": " + into.size() + " columns");
        }
    }

    private static boolean tableExists(Database db, String table) {
        // The name is bound as a parameter, and a count above 0 means the table exists.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static Map<String, String> columns(Database db, String table) {
        Map<String, String> map = new HashMap<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                map.put(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("type")));
            }
        }
        return map;
    }

    /**
     * getDeclaredMethod finds only a method declared on daoClass itself whose parameters are
     * exactly (Database, boolean). Any reflection failure is rethrown as IllegalStateException
     * with a message of the form Class.method.
     */
    private static void invokeStatic(Class<?> daoClass, String name, Database db, boolean flag) {
        try {
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            method.invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(daoClass.getSimpleName() + "." + name, e);
        }
    }
}
