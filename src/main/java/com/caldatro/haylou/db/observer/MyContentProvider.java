package com.caldatro.haylou.db.observer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 数据变化通知: holds no rows itself. Its URIs name the kinds of health data, so that whoever
 * stores new data calls notifyChange on the URI and the screens observing it reload from the
 * database.
 */
public class MyContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.caldatro.haylou.db.observer";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri CONTENT_URI_STEP = Uri.withAppendedPath(CONTENT_URI, "step");
    public static final Uri CONTENT_URI_HEARTRATE = Uri.withAppendedPath(CONTENT_URI, "heartrate");
    public static final Uri CONTENT_URI_SLEEP = Uri.withAppendedPath(CONTENT_URI, "sleep");
    public static final Uri CONTENT_URI_SPO2 = Uri.withAppendedPath(CONTENT_URI, "spo2");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
