/*
 * Maps AuthenticatorTokenEntity objects to and from rows of the authenticator_tokens SQLite table
 * through Room, as the implementation of AuthenticatorTokenDao. The constructor builds three
 * statement adapters (insert, delete by id, update by id), and add, delete and update each run one
 * adapter inside a write transaction. getAll and get run SELECT queries and rebuild entities
 * column by column. Each public data method returns through a Kotlin Continuation, so callers use
 * it as a suspend function, and the work is handed to CoroutinesRoom.execute on the shared
 * RoomDatabase held in __db.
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

import com.zendetra.database.entity.AuthenticatorTokenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthenticatorTokenDao_Impl implements AuthenticatorTokenDao {
  // Shared by every adapter and query; transactions begun on it in the write methods wrap the
  // adapter calls.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement; only add uses it.
  private final EntityInsertionAdapter<AuthenticatorTokenEntity> __insertionAdapterOfAuthenticatorTokenEntity;

  // Holds the DELETE by id statement; only delete uses it, so rows are matched on the id column
  // alone.
  private final EntityDeletionOrUpdateAdapter<AuthenticatorTokenEntity> __deletionAdapterOfAuthenticatorTokenEntity;

  // Holds the UPDATE by id statement; only update uses it, and it rewrites all seventeen columns
  // of the matched row.
  private final EntityDeletionOrUpdateAdapter<AuthenticatorTokenEntity> __updateAdapterOfAuthenticatorTokenEntity;

  // The three adapters are built once per DAO instance and keep their SQL and bind logic for its
  // whole life; none of them touches the database until a method below calls it.
  public AuthenticatorTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthenticatorTokenEntity = new EntityInsertionAdapter<AuthenticatorTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a row that breaks a constraint such as an existing primary key is
        // skipped and no error is raised, so a second add with an id already stored leaves the
        // stored row unchanged.
        return "INSERT OR IGNORE INTO `authenticator_tokens` (`id`,`accountType`,`originalName`,`originalIssuer`,`decryptedSecret`,`encryptedSecret`,`digits`,`salt`,`lastLogoVerificationTime`,`logo`,`timestamp`,`upload_state`,`isNew`,`name`,`deletionDate`,`keyDerivationIterations`,`uniqueIv`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields to placeholders 1 to 17 in the same order as the column list
      // above; moving a column in the SQL without moving its bind here would store values in the
      // wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthenticatorTokenEntity value) {
        // Each nullable reference field is checked first, because a null needs bindNull rather
        // than bindString or bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType());
        }
        if (value.getOriginalName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalName());
        }
        if (value.getOriginalIssuer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalIssuer());
        }
        if (value.getDecryptedSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDecryptedSecret());
        }
        if (value.getEncryptedSecret() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEncryptedSecret());
        }
        // digits is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(7, value.getDigits());
        if (value.getSalt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSalt());
        }
        // lastLogoVerificationTime is a boxed Long and can be null, so it gets the same null check
        // as the strings before bindLong.
        if (value.getLastLogoVerificationTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastLogoVerificationTime());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogo());
        }
        // The timestamp column is filled from getPasswordTimestamp, a primitive long, so it always
        // receives a value.
        stmt.bindLong(11, value.getPasswordTimestamp());
        if (value.getUploadState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUploadState());
        }
        // SQLite has no boolean type, so isNew is stored as the integer 1 for true and 0 for
        // false.
        final int _tmp;
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        if (value.getDeletionDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeletionDate());
        }
        // keyDerivationIterations is a boxed Integer; a null is stored as NULL, otherwise the
        // value is widened to long for bindLong.
        if (value.getKeyDerivationIterations() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getKeyDerivationIterations());
        }
        if (value.getUniqueIv() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUniqueIv());
        }
      }
    };
    this.__deletionAdapterOfAuthenticatorTokenEntity = new EntityDeletionOrUpdateAdapter<AuthenticatorTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletion is keyed only on id, so two entities with the same id but different other
        // fields delete the same row.
        return "DELETE FROM `authenticator_tokens` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthenticatorTokenEntity value) {
        // If the id is null, the WHERE clause compares id = NULL, which is never true in SQL, so
        // no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAuthenticatorTokenEntity = new EntityDeletionOrUpdateAdapter<AuthenticatorTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation, for example changing id to one another row
        // already uses, stop the statement with an exception; the enclosing transaction in update
        // then rolls back.
        return "UPDATE OR ABORT `authenticator_tokens` SET `id` = ?,`accountType` = ?,`originalName` = ?,`originalIssuer` = ?,`decryptedSecret` = ?,`encryptedSecret` = ?,`digits` = ?,`salt` = ?,`lastLogoVerificationTime` = ?,`logo` = ?,`timestamp` = ?,`upload_state` = ?,`isNew` = ?,`name` = ?,`deletionDate` = ?,`keyDerivationIterations` = ?,`uniqueIv` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 17 set the new column values in the same order as the INSERT;
      // placeholder 18 is the id used in the WHERE clause.
      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthenticatorTokenEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType());
        }
        if (value.getOriginalName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalName());
        }
        if (value.getOriginalIssuer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalIssuer());
        }
        if (value.getDecryptedSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDecryptedSecret());
        }
        if (value.getEncryptedSecret() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEncryptedSecret());
        }
        stmt.bindLong(7, value.getDigits());
        if (value.getSalt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSalt());
        }
        if (value.getLastLogoVerificationTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastLogoVerificationTime());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogo());
        }
        stmt.bindLong(11, value.getPasswordTimestamp());
        if (value.getUploadState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUploadState());
        }
        final int _tmp;
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        if (value.getDeletionDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeletionDate());
        }
        if (value.getKeyDerivationIterations() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getKeyDerivationIterations());
        }
        if (value.getUniqueIv() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUniqueIv());
        }
        // The id is bound a second time for WHERE, so the row is located by the entity's current
        // id and keeps that same id; a null id matches no row and nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
  }

  // Inserts one entity and resumes the caller with the row id Room reports for it.
  @Override
  public Object add(final AuthenticatorTokenEntity authenticatorTokenEntity,
      Continuation<? super Long> $completion) {
    // The second argument true asks CoroutinesRoom to run the Callable as database write work
    // rather than as a plain read.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction starts before the insert so that setTransactionSuccessful and
        // endTransaction below decide whether it commits.
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the new rowid; when OR IGNORE skips the row, SQLite reports
          // no insert and the value is -1, so callers can tell a skipped insert from a stored one
          // by checking for -1.
          final Long _result = __insertionAdapterOfAuthenticatorTokenEntity.insertAndReturnId(authenticatorTokenEntity);
          // Marked successful only after the insert returns; an exception jumps to finally without
          // this call, and endTransaction then rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both success and failure so the transaction is always closed and the
          // connection is not left holding it.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row whose id equals the entity's id and resumes the caller with Unit; all other
  // fields of the entity are ignored.
  @Override
  public Object delete(final AuthenticatorTokenEntity authenticatorTokenEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of affected rows, but it is dropped here, so a caller cannot
          // tell a deletion from no matching row.
          __deletionAdapterOfAuthenticatorTokenEntity.handle(authenticatorTokenEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row whose id matches the entity's id with every field of the entity,
  // resuming with Unit.
  @Override
  public Object update(final AuthenticatorTokenEntity authenticatorTokenEntity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As in delete, the affected-row count from handle is discarded; an entity whose id is
          // not in the table finishes without error and changes nothing.
          __updateAdapterOfAuthenticatorTokenEntity.handle(authenticatorTokenEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every row of the table into a new list; an empty table yields an empty list, never null.
  @Override
  public Object getAll(Continuation<? super List<AuthenticatorTokenEntity>> $completion) {
    final String _sql = "SELECT * FROM authenticator_tokens";
    // The query has no placeholders, so it is acquired with zero arguments; acquire takes the
    // statement from Room's pool and the finally block below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A cancellation signal is created for the read and passed to CoroutinesRoom.execute together
    // with the query work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AuthenticatorTokenEntity>>() {
      @Override
      public List<AuthenticatorTokenEntity> call() throws Exception {
        // The read runs outside an explicit transaction, passing false for the inTransaction
        // argument of execute and null as the signal to DBUtil.query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if a name is missing, so a table without one of these seventeen columns fails
          // here instead of returning half-filled entities.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
          final int _cursorIndexOfOriginalIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "originalIssuer");
          final int _cursorIndexOfDecryptedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedSecret");
          final int _cursorIndexOfEncryptedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedSecret");
          final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
          final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
          final int _cursorIndexOfLastLogoVerificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogoVerificationTime");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          // The column named timestamp feeds the entity's password timestamp, matching how the
          // insert and update statements bind it.
          final int _cursorIndexOfPasswordTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionDate");
          final int _cursorIndexOfKeyDerivationIterations = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDerivationIterations");
          final int _cursorIndexOfUniqueIv = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIv");
          // The list is sized to the row count up front so it does not regrow while rows are
          // added.
          final List<AuthenticatorTokenEntity> _result = new ArrayList<AuthenticatorTokenEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // does not run at all for an empty result.
          while (_cursor.moveToNext()) {
            final AuthenticatorTokenEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpOriginalName;
            if (_cursor.isNull(_cursorIndexOfOriginalName)) {
              _tmpOriginalName = null;
            } else {
              _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
            }
            final String _tmpOriginalIssuer;
            if (_cursor.isNull(_cursorIndexOfOriginalIssuer)) {
              _tmpOriginalIssuer = null;
            } else {
              _tmpOriginalIssuer = _cursor.getString(_cursorIndexOfOriginalIssuer);
            }
            final String _tmpDecryptedSecret;
            if (_cursor.isNull(_cursorIndexOfDecryptedSecret)) {
              _tmpDecryptedSecret = null;
            } else {
              _tmpDecryptedSecret = _cursor.getString(_cursorIndexOfDecryptedSecret);
            }
            final String _tmpEncryptedSecret;
            if (_cursor.isNull(_cursorIndexOfEncryptedSecret)) {
              _tmpEncryptedSecret = null;
            } else {
              _tmpEncryptedSecret = _cursor.getString(_cursorIndexOfEncryptedSecret);
            }
            // digits is read without a NULL check because the entity field is a primitive int; a
            // NULL in that column would be read by the Android cursor as 0.
            final int _tmpDigits;
            _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
            final String _tmpSalt;
            if (_cursor.isNull(_cursorIndexOfSalt)) {
              _tmpSalt = null;
            } else {
              _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
            }
            // Nullable numeric columns are read into boxed types so a stored NULL comes back as
            // null rather than 0.
            final Long _tmpLastLogoVerificationTime;
            if (_cursor.isNull(_cursorIndexOfLastLogoVerificationTime)) {
              _tmpLastLogoVerificationTime = null;
            } else {
              _tmpLastLogoVerificationTime = _cursor.getLong(_cursorIndexOfLastLogoVerificationTime);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            // The timestamp is read as a primitive long with no NULL check, mirroring the bind
            // side where it is always written.
            final long _tmpPasswordTimestamp;
            _tmpPasswordTimestamp = _cursor.getLong(_cursorIndexOfPasswordTimestamp);
            final String _tmpUploadState;
            if (_cursor.isNull(_cursorIndexOfUploadState)) {
              _tmpUploadState = null;
            } else {
              _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
            }
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            // Any non-zero integer counts as true, so a stored 1 gives true and 0 gives false; the
            // insert and update statements only ever write 1 or 0 here.
            _tmpIsNew = _tmp != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDeletionDate;
            if (_cursor.isNull(_cursorIndexOfDeletionDate)) {
              _tmpDeletionDate = null;
            } else {
              _tmpDeletionDate = _cursor.getString(_cursorIndexOfDeletionDate);
            }
            // getInt returns a primitive int that is boxed into the Integer only when the column
            // is not NULL.
            final Integer _tmpKeyDerivationIterations;
            if (_cursor.isNull(_cursorIndexOfKeyDerivationIterations)) {
              _tmpKeyDerivationIterations = null;
            } else {
              _tmpKeyDerivationIterations = _cursor.getInt(_cursorIndexOfKeyDerivationIterations);
            }
            final String _tmpUniqueIv;
            if (_cursor.isNull(_cursorIndexOfUniqueIv)) {
              _tmpUniqueIv = null;
            } else {
              _tmpUniqueIv = _cursor.getString(_cursorIndexOfUniqueIv);
            }
            // Constructor arguments follow the same seventeen-column order as the bind methods;
            // reordering entity fields requires changing both sides.
            _item = new AuthenticatorTokenEntity(_tmpId,_tmpAccountType,_tmpOriginalName,_tmpOriginalIssuer,_tmpDecryptedSecret,_tmpEncryptedSecret,_tmpDigits,_tmpSalt,_tmpLastLogoVerificationTime,_tmpLogo,_tmpPasswordTimestamp,_tmpUploadState,_tmpIsNew,_tmpName,_tmpDeletionDate,_tmpKeyDerivationIterations,_tmpUniqueIv);
            _result.add(_item);
          }
          // The list is returned only after the finally block below has closed the cursor and
          // released the statement.
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both run even if building
          // an entity throws, so neither is leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up a single entity by id and resumes with it, or with null when no row matches.
  @Override
  public Object get(final String id, Continuation<? super AuthenticatorTokenEntity> $completion) {
    // The id is matched with SQL LIKE, and LIMIT 1 keeps at most one row even if several rows
    // match.
    final String _sql = "SELECT * FROM authenticator_tokens WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when get is called, before the query runs; a null id is bound as NULL, which
    // LIKE never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Like getAll, this is a read: no transaction flag, and a cancellation signal is passed
    // alongside the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AuthenticatorTokenEntity>() {
      @Override
      public AuthenticatorTokenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
          final int _cursorIndexOfOriginalIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "originalIssuer");
          final int _cursorIndexOfDecryptedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedSecret");
          final int _cursorIndexOfEncryptedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedSecret");
          final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
          final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
          final int _cursorIndexOfLastLogoVerificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLogoVerificationTime");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfPasswordTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deletionDate");
          final int _cursorIndexOfKeyDerivationIterations = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDerivationIterations");
          final int _cursorIndexOfUniqueIv = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueIv");
          final AuthenticatorTokenEntity _result;
          // moveToFirst returns false on an empty result, which is how the no-match case reaches
          // the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAccountType;
            if (_cursor.isNull(_cursorIndexOfAccountType)) {
              _tmpAccountType = null;
            } else {
              _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            }
            final String _tmpOriginalName;
            if (_cursor.isNull(_cursorIndexOfOriginalName)) {
              _tmpOriginalName = null;
            } else {
              _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
            }
            final String _tmpOriginalIssuer;
            if (_cursor.isNull(_cursorIndexOfOriginalIssuer)) {
              _tmpOriginalIssuer = null;
            } else {
              _tmpOriginalIssuer = _cursor.getString(_cursorIndexOfOriginalIssuer);
            }
            final String _tmpDecryptedSecret;
            if (_cursor.isNull(_cursorIndexOfDecryptedSecret)) {
              _tmpDecryptedSecret = null;
            } else {
              _tmpDecryptedSecret = _cursor.getString(_cursorIndexOfDecryptedSecret);
            }
            final String _tmpEncryptedSecret;
            if (_cursor.isNull(_cursorIndexOfEncryptedSecret)) {
              _tmpEncryptedSecret = null;
            } else {
              _tmpEncryptedSecret = _cursor.getString(_cursorIndexOfEncryptedSecret);
            }
            final int _tmpDigits;
            _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
            final String _tmpSalt;
            if (_cursor.isNull(_cursorIndexOfSalt)) {
              _tmpSalt = null;
            } else {
              _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
            }
            final Long _tmpLastLogoVerificationTime;
            if (_cursor.isNull(_cursorIndexOfLastLogoVerificationTime)) {
              _tmpLastLogoVerificationTime = null;
            } else {
              _tmpLastLogoVerificationTime = _cursor.getLong(_cursorIndexOfLastLogoVerificationTime);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final long _tmpPasswordTimestamp;
            _tmpPasswordTimestamp = _cursor.getLong(_cursorIndexOfPasswordTimestamp);
            final String _tmpUploadState;
            if (_cursor.isNull(_cursorIndexOfUploadState)) {
              _tmpUploadState = null;
            } else {
              _tmpUploadState = _cursor.getString(_cursorIndexOfUploadState);
            }
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDeletionDate;
            if (_cursor.isNull(_cursorIndexOfDeletionDate)) {
              _tmpDeletionDate = null;
            } else {
              _tmpDeletionDate = _cursor.getString(_cursorIndexOfDeletionDate);
            }
            final Integer _tmpKeyDerivationIterations;
            if (_cursor.isNull(_cursorIndexOfKeyDerivationIterations)) {
              _tmpKeyDerivationIterations = null;
            } else {
              _tmpKeyDerivationIterations = _cursor.getInt(_cursorIndexOfKeyDerivationIterations);
            }
            final String _tmpUniqueIv;
            if (_cursor.isNull(_cursorIndexOfUniqueIv)) {
              _tmpUniqueIv = null;
            } else {
              _tmpUniqueIv = _cursor.getString(_cursorIndexOfUniqueIv);
            }
            _result = new AuthenticatorTokenEntity(_tmpId,_tmpAccountType,_tmpOriginalName,_tmpOriginalIssuer,_tmpDecryptedSecret,_tmpEncryptedSecret,_tmpDigits,_tmpSalt,_tmpLastLogoVerificationTime,_tmpLogo,_tmpPasswordTimestamp,_tmpUploadState,_tmpIsNew,_tmpName,_tmpDeletionDate,_tmpKeyDerivationIterations,_tmpUniqueIv);
          } else {
            // Callers must handle a null entity, both for an unknown id and for a null id.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup matches getAll: the cursor is closed and the pooled statement released,
          // whether or not a row was found.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because every column maps straight to a string, integer or boolean, so
  // no type converter classes are needed for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
