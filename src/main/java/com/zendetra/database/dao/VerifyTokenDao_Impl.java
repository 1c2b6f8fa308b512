/*
 * Room DAO for the `verify_tokens` table, with rows matched by token_key, which holds the entity's
 * factor sid. Insert and update share __bindEntity, which fills eight columns in order. Update
 * then binds the key again in slot 9 for its WHERE clause. Branding is spread across three columns
 * on write and rebuilt on read. Each public method runs through CoroutinesRoom.execute, and the
 * writes run inside their own transaction.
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

import com.zendetra.database.entity.Branding;
import com.zendetra.database.entity.VerifyTokenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Branding is stored in three columns of its own: color, mainLogo and secondaryLogo.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VerifyTokenDao_Impl implements VerifyTokenDao {
  // The database that the adapters and queries below run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VerifyTokenEntity> __insertionAdapterOfVerifyTokenEntity;

  private final EntityDeletionOrUpdateAdapter<VerifyTokenEntity> __deletionAdapterOfVerifyTokenEntity;

  private final EntityDeletionOrUpdateAdapter<VerifyTokenEntity> __updateAdapterOfVerifyTokenEntity;

  public VerifyTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerifyTokenEntity = new EntityInsertionAdapter<VerifyTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `verify_tokens` (`token_key`,`verifyServiceSid`,`checked`,`verified`,`updated`,`color`,`mainLogo`,`secondaryLogo`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VerifyTokenEntity value) {
        __bindEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfVerifyTokenEntity = new EntityDeletionOrUpdateAdapter<VerifyTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by factor sid alone; a null sid binds NULL and removes nothing.
        return "DELETE FROM `verify_tokens` WHERE `token_key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VerifyTokenEntity value) {
        if (value.getFactorSid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFactorSid());
        }
      }
    };
    this.__updateAdapterOfVerifyTokenEntity = new EntityDeletionOrUpdateAdapter<VerifyTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // token_key is set from the same value the WHERE clause matches, so update cannot change a
        // token's key.
        return "UPDATE OR ABORT `verify_tokens` SET `token_key` = ?,`verifyServiceSid` = ?,`checked` = ?,`verified` = ?,`updated` = ?,`color` = ?,`mainLogo` = ?,`secondaryLogo` = ? WHERE `token_key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VerifyTokenEntity value) {
        __bindEntity(stmt, value);
        // Slot 9 is the WHERE key. It must come after the eight slots filled by __bindEntity,
        // which match the SET column order.
        if (value.getFactorSid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFactorSid());
        }
      }
    };
  }

  // Slots 1 to 8 follow the column order shared by the insert and update queries; changing the
  // order here changes which column each value lands in for both.
  private static void __bindEntity(SupportSQLiteStatement stmt, VerifyTokenEntity value) {
    if (value.getFactorSid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getFactorSid());
    }
    if (value.getVerifyServiceSid() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getVerifyServiceSid());
    }
    // Each flag is stored as 1 or 0 and read back as true when nonzero.
    stmt.bindLong(3, value.getChecked() ? 1 : 0);
    stmt.bindLong(4, value.getVerified() ? 1 : 0);
    stmt.bindLong(5, value.getUpdated() ? 1 : 0);
    // Each branding field binds on its own, so any of the three can be NULL independently.
    final Branding _tmpBranding = value.getBranding();
    if (_tmpBranding.getColor() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmpBranding.getColor());
    }
    if (_tmpBranding.getMainLogo() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmpBranding.getMainLogo());
    }
    if (_tmpBranding.getSecondaryLogo() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmpBranding.getSecondaryLogo());
    }
  }

  @Override
  public Object add(final VerifyTokenEntity verifyTokenEntity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite reports for the inserted token.
          final Long _result = __insertionAdapterOfVerifyTokenEntity.insertAndReturnId(verifyTokenEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final VerifyTokenEntity verifyTokenEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfVerifyTokenEntity.handle(verifyTokenEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final VerifyTokenEntity verifyTokenEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The matched row count is dropped; updating an unknown key gives no error.
          __updateAdapterOfVerifyTokenEntity.handle(verifyTokenEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<VerifyTokenEntity>> $completion) {
    final String _sql = "SELECT * FROM verify_tokens";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VerifyTokenEntity>>() {
      @Override
      public List<VerifyTokenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No ORDER BY, so callers get tokens in whatever order SQLite returns them.
          final List<VerifyTokenEntity> _result = new ArrayList<VerifyTokenEntity>(_cursor.getCount());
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
  public Object get(final String key, final Continuation<? super VerifyTokenEntity> $completion) {
    final String _sql = "SELECT * FROM verify_tokens WHERE token_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so get completes with null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VerifyTokenEntity>() {
      @Override
      public VerifyTokenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final VerifyTokenEntity _result;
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

  private VerifyTokenEntity __entityFromCursor(final Cursor _cursor) {
    // The token_key column feeds the entity's factor sid.
    final int _cursorIndexOfFactorSid = CursorUtil.getColumnIndexOrThrow(_cursor, "token_key");
    final int _cursorIndexOfVerifyServiceSid = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyServiceSid");
    final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
    final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
    final int _cursorIndexOfMainLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "mainLogo");
    final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLogo");
    final String _tmpFactorSid = _cursor.isNull(_cursorIndexOfFactorSid) ? null : _cursor.getString(_cursorIndexOfFactorSid);
    final String _tmpVerifyServiceSid = _cursor.isNull(_cursorIndexOfVerifyServiceSid) ? null : _cursor.getString(_cursorIndexOfVerifyServiceSid);
    final boolean _tmpChecked = _cursor.getInt(_cursorIndexOfChecked) != 0;
    final boolean _tmpVerified = _cursor.getInt(_cursorIndexOfVerified) != 0;
    final boolean _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
    final String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
    final String _tmpMainLogo = _cursor.isNull(_cursorIndexOfMainLogo) ? null : _cursor.getString(_cursorIndexOfMainLogo);
    final String _tmpSecondaryLogo = _cursor.isNull(_cursorIndexOfSecondaryLogo) ? null : _cursor.getString(_cursorIndexOfSecondaryLogo);
    // A Branding object is built for every row, even when all three columns are NULL, so the
    // entity's branding is never null after a read.
    final Branding _tmpBranding = new Branding(_tmpColor,_tmpMainLogo,_tmpSecondaryLogo);
    // Argument order differs from column order: branding comes third, ahead of the three flags.
    return new VerifyTokenEntity(_tmpFactorSid,_tmpVerifyServiceSid,_tmpBranding,_tmpChecked,_tmpVerified,_tmpUpdated);
  }

  // Empty: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
