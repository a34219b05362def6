/*
 * Stand-in for com.tonlin.common.cache.CacheManager of the tonlin common library (not served):
 * a string cache with expiry, kept in one SQLite table of the database DbConfig names.
 */
package com.tonlin.common.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tonlin.common.db.DbConfig;

import java.io.File;

public final class CacheManager {
    private static final String TABLE = "cache";
    private static SQLiteOpenHelper helper;

    private CacheManager() {
    }

    /**
     * Opens the store. dir is the app's cache folder for files; it is created here so callers can
     * write into it.
     */
    public static synchronized void init(String dir, Context context, DbConfig config) {
        if (dir != null) {
            new File(dir).mkdirs();
        }
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(config.getContext(), config.getName(), config.getFactory(),
                config.getVersion(), config.getErrorHandler()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (k TEXT PRIMARY KEY, v TEXT, expire INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /** The value stored under key, or null when there is none, it expired, or init was not called. */
    public static synchronized String get(String key) {
        if (helper == null || key == null) {
            return null;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor c = db.query(TABLE, new String[]{"v", "expire"}, "k = ?", new String[]{key}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            long expire = c.getLong(1);
            if (expire > 0 && expire < System.currentTimeMillis()) {
                db.delete(TABLE, "k = ?", new String[]{key});
                return null;
            }
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    /** Stores value under key for expireMs milliseconds from now (0 or less: no expiry). */
    public static synchronized void put(String key, String value, long expireMs) {
        if (helper == null || key == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        values.put("expire", expireMs > 0 ? System.currentTimeMillis() + expireMs : 0L);
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
