package com.caldatro.haylou.db.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Hands each change of an observed MyContentProvider URI to its listener, on the handler's thread.
 */
public class MyContentObserver extends ContentObserver {
    private final OnDbChangeListener listener;

    public interface OnDbChangeListener {
        void onChange(boolean selfChange, Uri uri);
    }

    public MyContentObserver(Handler handler, OnDbChangeListener listener) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (listener != null) listener.onChange(selfChange, uri);
    }
}
