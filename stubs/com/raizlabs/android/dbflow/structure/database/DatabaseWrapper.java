// Stand-in for DBFlow (not served): an open Android SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /**
     * Returns a plain Cursor, while DBFlow's DatabaseWrapper returns a FlowCursor.
     */
    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public int delete(String table, String whereClause, String[] args) {
        return database.delete(table, whereClause, args);
    }
}
