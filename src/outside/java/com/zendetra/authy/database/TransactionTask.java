package com.zendetra.authy.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Base class for a block of database work that returns a result.
 *
 * @param <S> type for the returned value when task completes
 */
@Deprecated
public abstract class TransactionTask<S> {
    /**
     * Performs the task on the given database.
     *
     * @param db a SQLiteDatabase
     * @return the result of this task
     */
    public abstract S perform(SQLiteDatabase db);

    /**
     * Deletes all rows from the given table that is wrapped in the given DatabaseAdapter.
     *
     * @param db      the currently opened SQLiteDatabase
     * @param adapter the {@link DatabaseAdapter} backing the table to clear
     * @param <T>     the type of {@link DatabaseObject} backing the table
     * @return number of rows deleted
     */
    protected <T extends DatabaseObject> int deleteAllRowsFromTable(SQLiteDatabase db,
                                                                    DatabaseAdapter<T> adapter) {
        // A null where clause removes every row in the table.
        return db.delete(adapter.getTableName(), null, null);
    }

    /**
     * Adds a {@link DatabaseObject} to the backing table
     *
     * @param db      currently opened SQLiteDatabase
     * @param adapter the associated {@link DatabaseAdapter} for the object
     * @param object  the {@link DatabaseObject} to insert
     * @param <T>     the type of {@link DatabaseObject} backing the table
     * @return true if the {@link DatabaseObject} is inserted, else false
     */
    protected <T extends DatabaseObject> boolean add(SQLiteDatabase db,
                                                     DatabaseAdapter<T> adapter, T object) {
        // insertOrThrow raises SQLException on a failed insert instead of returning -1. In that
        // case the object's id is left untouched; on success the new row id is written back.
        long rowId = db.insertOrThrow(adapter.getTableName(), null,
                adapter.convertToContentValues(object));
        object.setId(rowId);
        return rowId > -1;
    }

    /**
     * Retrieve the first {@link DatabaseObject} from the table
     *
     * @param adapter the associated {@link DatabaseAdapter} for returned objects
     * @param cursor  the associated {@link Cursor} for returned object
     * @param <T>     the type of {@link DatabaseObject} backing the table
     * @return the first found object from the table, if any
     */
    protected <T extends DatabaseObject> T findFirst(DatabaseAdapter<T> adapter,
                                                     Cursor cursor) {
        // Every row of the cursor is converted even though only the first is used. An empty cursor
        // yields null.
        List<T> results = adapter.convertFromCursor(cursor);
        if (results.size() > 0) {
            return results.get(0);
        }
        return null;
    }
}
