/*
 * Stores string pairs in one two-column SQLite table whose key column is the primary key, so each
 * key holds at most one value. All reads go through one private query that selects only the value
 * column. Each write opens the writable database for that call, and the helper opens or creates
 * the database file on first use.
 */
package com.zendetra.authy.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * String key-value pairs kept in a private SQLite database.
 */
public class DatabasePreferences extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "com.zendetra.authy.storage.DatabasePreferences.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "preferences";
    private static final String COLUMN_KEY = "key";
    private static final String COLUMN_VALUE = "value";

    public DatabasePreferences(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, " + COLUMN_VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean contains(String key) {
        try (Cursor cursor = query(key)) {
            return cursor.moveToFirst();
        }
    }

    public String getString(String key, String defaultValue) {
        try (Cursor cursor = query(key)) {
            // Column 0 is the value column, the only one the query selects; a stored SQL NULL is
            // returned as null, not as the default.
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        }
    }

    public void putString(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        // CONFLICT_REPLACE turns an insert on an existing key into an overwrite, so putString both
        // adds and updates.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(String key) {
        getWritableDatabase().delete(TABLE, COLUMN_KEY + " = ?", new String[]{key});
    }

    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    private Cursor query(String key) {
        return getReadableDatabase().query(TABLE, new String[]{COLUMN_VALUE}, COLUMN_KEY + " = ?",
                new String[]{key}, null, null, null);
    }
}
