/*
 * Stand-in for com.tonlin.common.db.DbConfig of the tonlin common library (not served):
 * what an SQLiteOpenHelper needs to open one database.
 */
package com.tonlin.common.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public class DbConfig {
    private final Context context;
    private final int version;
    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final DatabaseErrorHandler errorHandler;

    /** factory and errorHandler may be null (SQLite defaults). */
    public DbConfig(Context context, int version, String name, SQLiteDatabase.CursorFactory factory,
                    DatabaseErrorHandler errorHandler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.version = version;
        this.name = name;
        this.factory = factory;
        this.errorHandler = errorHandler;
    }

    public Context getContext() {
        return context;
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public SQLiteDatabase.CursorFactory getFactory() {
        return factory;
    }

    public DatabaseErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
