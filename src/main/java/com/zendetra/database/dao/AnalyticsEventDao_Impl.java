/*
 * Room DAO for the `analytics_events` queue. Each suspend-style method packs its work into a
 * Callable that CoroutinesRoom.execute runs. Writes pass true and open their own transaction;
 * reads acquire and bind a RoomSQLiteQuery first, run it with a cancellation signal and release it
 * in finally. Rows move through a `sending` flag: getUnsent and getUnsentCount read rows with it
 * cleared, markAsSending and markAsUnsent toggle it by id, and deleteOldest and deleteTooLarge
 * trim the table by id order. The four shared update statements all pass through executeUpdate.
 */
package com.zendetra.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendetra.database.entity.AnalyticsEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsEventDao_Impl implements AnalyticsEventDao {
  // The database that every adapter, shared statement and query below runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AnalyticsEventEntity> __insertionAdapterOfAnalyticsEventEntity;

  private final EntityDeletionOrUpdateAdapter<AnalyticsEventEntity> __deletionAdapterOfAnalyticsEventEntity;

  // Shared statements are compiled once and reused; executeUpdate acquires one per call and
  // releases it after.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSending;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsUnsent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTooLarge;

  public AnalyticsEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEventEntity = new EntityInsertionAdapter<AnalyticsEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new event can carry id 0 and the database
        // assigns the key; OR IGNORE skips a row that breaks a constraint instead of throwing.
        return "INSERT OR IGNORE INTO `analytics_events` (`id`,`data`,`isUserAuthenticated`,`sending`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AnalyticsEventEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; __entityFromCursor reads any nonzero value back as true.
        _tmp = value.isUserAuthenticated() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSending() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfAnalyticsEventEntity = new EntityDeletionOrUpdateAdapter<AnalyticsEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed entity don't matter.
        return "DELETE FROM `analytics_events` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AnalyticsEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfMarkAsSending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the event with this id changes; an unknown id updates nothing and raises no error.
        final String _query = "UPDATE analytics_events SET sending = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsUnsent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE analytics_events SET sending = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the `limit` rows with the smallest ids; for ids 1 to 10 and limit 3, rows 1, 2
        // and 3 go.
        final String _query = "DELETE FROM analytics_events WHERE id IN (SELECT id FROM analytics_events ORDER BY id ASC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTooLarge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the maxSize rows with the largest ids and deletes the rest: ids 1 to 10 with
        // maxSize 4 keep 7 to 10. maxSize 0 empties the subquery, so every row is deleted. A
        // negative value means no limit in SQLite, so nothing is deleted.
        final String _query = "DELETE FROM analytics_events WHERE id NOT IN (SELECT id FROM analytics_events ORDER BY id DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object add(final AnalyticsEventEntity analyticsEventEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite reports for this insert.
          final Long _result = __insertionAdapterOfAnalyticsEventEntity.insertAndReturnId(analyticsEventEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AnalyticsEventEntity analyticsEventEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAnalyticsEventEntity.handle(analyticsEventEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markAsSending(final long id, final Continuation<? super Unit> $completion) {
    // markAsSending, markAsUnsent, deleteOldest and deleteTooLarge all bind a single value to slot
    // 1; the int arguments widen to long.
    return executeUpdate(__preparedStmtOfMarkAsSending, id, $completion);
  }

  @Override
  public Object markAsUnsent(final long id, final Continuation<? super Unit> $completion) {
    return executeUpdate(__preparedStmtOfMarkAsUnsent, id, $completion);
  }

  @Override
  public Object deleteOldest(final int limit, final Continuation<? super Unit> $completion) {
    return executeUpdate(__preparedStmtOfDeleteOldest, limit, $completion);
  }

  @Override
  public Object deleteTooLarge(final int maxSize, final Continuation<? super Unit> $completion) {
    return executeUpdate(__preparedStmtOfDeleteTooLarge, maxSize, $completion);
  }

  private Object executeUpdate(final SharedSQLiteStatement preparedStmt, final long arg,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction starts. The statement goes back to the
        // shared pool in the outer finally, even when the update throws.
        final SupportSQLiteStatement _stmt = preparedStmt.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, arg);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is dropped, so callers cannot tell whether any row
            // matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          preparedStmt.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsentCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(*) FROM analytics_events WHERE sending = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no wrapping transaction; the signal lets coroutine cancellation interrupt the
    // running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields exactly one row, so the else branch only guards an empty cursor and
          // then reports 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnsent(final int limit,
      final Continuation<? super List<AnalyticsEventEntity>> $completion) {
    // Oldest first by id, at most `limit` rows, and only those not marked as sending.
    final String _sql = "SELECT * FROM analytics_events WHERE sending = 0 ORDER BY id LIMIT ?";
    return queryList(_sql, limit, $completion);
  }

  @Override
  public Object getList(final int limit,
      final Continuation<? super List<AnalyticsEventEntity>> $completion) {
    // Same ordering as getUnsent, but ignores the sending flag.
    final String _sql = "SELECT * FROM analytics_events ORDER BY id LIMIT ?";
    return queryList(_sql, limit, $completion);
  }

  private Object queryList(final String _sql, final long arg,
      final Continuation<? super List<AnalyticsEventEntity>> $completion) {
    // Acquired with one argument slot and bound outside the callable; the callable's finally
    // returns it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, arg);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AnalyticsEventEntity>>() {
      @Override
      public List<AnalyticsEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized from the cursor's row count, so the list does not grow during the loop.
          final List<AnalyticsEventEntity> _result = new ArrayList<AnalyticsEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id,
      final Continuation<? super AnalyticsEventEntity> $completion) {
    final String _sql = "SELECT * FROM analytics_events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnalyticsEventEntity>() {
      @Override
      public AnalyticsEventEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final AnalyticsEventEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityFromCursor(_cursor);
          } else {
            // An id with no row gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private AnalyticsEventEntity __entityFromCursor(final Cursor _cursor) {
    // Column positions are looked up by name on every call, one call per row; a missing column
    // throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
    final int _cursorIndexOfIsUserAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserAuthenticated");
    final int _cursorIndexOfSending = CursorUtil.getColumnIndexOrThrow(_cursor, "sending");
    final long _tmpId;
    _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpData;
    if (_cursor.isNull(_cursorIndexOfData)) {
      _tmpData = null;
    } else {
      _tmpData = _cursor.getString(_cursorIndexOfData);
    }
    final boolean _tmpIsUserAuthenticated;
    _tmpIsUserAuthenticated = _cursor.getInt(_cursorIndexOfIsUserAuthenticated) != 0;
    final boolean _tmpSending;
    _tmpSending = _cursor.getInt(_cursorIndexOfSending) != 0;
    // The four values go to the constructor in table column order.
    return new AnalyticsEventEntity(_tmpId,_tmpData,_tmpIsUserAuthenticated,_tmpSending);
  }

  // Empty: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
