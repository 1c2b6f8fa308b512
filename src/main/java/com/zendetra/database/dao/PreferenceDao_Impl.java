/*
 * Room DAO for key/value rows in the `preferences` table. add inserts, update rewrites the row
 * matched by uid, and get finds a row by key. These three run as suspend calls through
 * CoroutinesRoom.execute, the writes inside their own transaction. getAll runs on the calling
 * thread and blocks it. __entityFromCursor builds each entity from key and value, then sets uid
 * afterwards.
 */
package com.zendetra.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendetra.database.entity.PreferenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDao_Impl implements PreferenceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PreferenceEntity> __insertionAdapterOfPreferenceEntity;

  private final EntityDeletionOrUpdateAdapter<PreferenceEntity> __updateAdapterOfPreferenceEntity;

  public PreferenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreferenceEntity = new EntityInsertionAdapter<PreferenceEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw, such as a null key against the NOT NULL
        // column or a uid that already exists. A null uid binds NULL, so the autoincrement column
        // takes the next id, which insertAndReturnId returns.
        return "INSERT OR ABORT INTO `preferences` (`key`,`value`,`uid`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PreferenceEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUid());
        }
      }
    };
    this.__updateAdapterOfPreferenceEntity = new EntityDeletionOrUpdateAdapter<PreferenceEntity>(__db) {
      @Override
      protected String createQuery() {
        // uid is bound both as the new value and in the WHERE clause from the same getter, so
        // update never changes a row's uid; to move a row, delete and re-add it.
        return "UPDATE OR ABORT `preferences` SET `key` = ?,`value` = ?,`uid` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PreferenceEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUid());
        }
        // A null uid binds NULL here, and `uid = NULL` is never true in SQL, so an entity with no
        // uid updates no row.
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUid());
        }
      }
    };
  }

  @Override
  public Object add(final PreferenceEntity preferenceEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPreferenceEntity.insertAndReturnId(preferenceEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final PreferenceEntity preferenceEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The matched row count is dropped; an update that hits no row passes silently.
          __updateAdapterOfPreferenceEntity.handle(preferenceEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<PreferenceEntity> getAll() {
    final String _sql = "SELECT * FROM preferences";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // getAll blocks, so Room rejects a call made inside a suspending transaction, where it could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
      final List<PreferenceEntity> _result = new ArrayList<PreferenceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object get(final String key, final Continuation<? super PreferenceEntity> $completion) {
    // key has no unique constraint in the schema. When duplicates exist, the first row returned is
    // used and the order is unspecified.
    final String _sql = "SELECT * FROM preferences WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so get then completes with null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PreferenceEntity>() {
      @Override
      public PreferenceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PreferenceEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityFromCursor(_cursor);
          } else {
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

  private PreferenceEntity __entityFromCursor(final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    final String _tmpKey;
    if (_cursor.isNull(_cursorIndexOfKey)) {
      _tmpKey = null;
    } else {
      _tmpKey = _cursor.getString(_cursorIndexOfKey);
    }
    final String _tmpValue;
    if (_cursor.isNull(_cursorIndexOfValue)) {
      _tmpValue = null;
    } else {
      _tmpValue = _cursor.getString(_cursorIndexOfValue);
    }
    // The constructor takes only key and value; uid is filled in by the setter below, null when
    // the column is NULL.
    final PreferenceEntity _item = new PreferenceEntity(_tmpKey,_tmpValue);
    final Integer _tmpUid;
    if (_cursor.isNull(_cursorIndexOfUid)) {
      _tmpUid = null;
    } else {
      _tmpUid = _cursor.getInt(_cursorIndexOfUid);
    }
    _item.setUid(_tmpUid);
    return _item;
  }

  // Empty: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
