/*
 * Maps AuthyTokenEntity objects to and from rows of the `authy_tokens` table through Room. The
 * constructor builds three statement adapters once, and each binds an entity's fields to
 * positional parameters: the first for insert-or-replace, the second for delete by appId and the
 * third for update by appId. add runs its insert synchronously inside a transaction. delete and
 * update pass a Callable to CoroutinesRoom.execute, so Kotlin callers can suspend on them. getAll
 * and get run SELECT queries and rebuild each entity, including its nested AssetDataEntity from
 * nine flat columns. Every write and read turns appId into text and back through the one shared
 * AppIdEntityConverter, so the key that is written and the key that is matched come from the same
 * conversion.
 */
package com.zendetra.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendetra.database.converter.AppIdEntityConverter;
import com.zendetra.database.entity.AppIdEntity;
import com.zendetra.database.entity.AssetDataEntity;
import com.zendetra.database.entity.AuthyTokenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthyTokenDao_Impl implements AuthyTokenDao {
  // Database used by every method here. The three adapters built in the constructor are also bound
  // to it, so all statements run on the same connection pool and transactions.
  private final RoomDatabase __db;

  // One converter instance serves every adapter and both queries. If its string format changes,
  // appId values already stored no longer match the text produced for lookups and deletes.
  private final AppIdEntityConverter __appIdEntityConverter = new AppIdEntityConverter();

  // Writes whole entities with the INSERT OR REPLACE text below. Room's adapter compiles the
  // statement once and reuses it across calls.
  private final EntityInsertionAdapter<AuthyTokenEntity> __insertionAdapterOfAuthyTokenEntity;

  // Deletes by primary key. Only parameter 1 (appId) is bound, so every other field of the passed
  // entity is ignored.
  private final EntityDeletionOrUpdateAdapter<AuthyTokenEntity> __deletionAdapterOfAuthyTokenEntity;

  // Rewrites every column of the row whose appId matches. It needs 25 bound parameters: 24 SET
  // values plus the WHERE key.
  private final EntityDeletionOrUpdateAdapter<AuthyTokenEntity> __updateAdapterOfAuthyTokenEntity;

  // Builds the three adapters up front. Each anonymous subclass pairs its SQL text with a bind
  // method whose parameter indexes must follow that text's placeholder order exactly.
  public AuthyTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthyTokenEntity = new EntityInsertionAdapter<AuthyTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that when a row with the same key already exists, SQLite deletes it and
        // inserts this one, so add behaves as an upsert. The column order fixes the bind indexes:
        // 1 is appId, 2–15 are the entity's own fields, and 16–24 are the flattened asset columns.
        return "INSERT OR REPLACE INTO `authy_tokens` (`appId`,`assetGroup`,`digits`,`lastCheck`,`memberSince`,`publicKeyStatus`,`secretSeed`,`serialId`,`transactionalOtp`,`reportedDate`,`version`,`hidden`,`isNew`,`id`,`name`,`assets_group`,`background_color`,`circle_background`,`circle_color`,`labels_shadow_color`,`labels_color`,`timer_color`,`token_color`,`token_label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthyTokenEntity value) {
        // appId is stored as the converter's string form. If the converter yields null, the column
        // is written as NULL.
        final String _tmp = __appIdEntityConverter.fromAppIdToString(value.getAppId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getAssetGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetGroup());
        }
        // digits is a primitive int, so it has no null case and is widened to long for bindLong.
        stmt.bindLong(3, value.getDigits());
        if (value.getLastCheck() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastCheck());
        }
        if (value.getMemberSince() == null) {
          stmt.bindNull(5);
        } else {
          // memberSince is a boxed Long that may be null. It is unboxed only after the null check,
          // which avoids a NullPointerException here.
          stmt.bindLong(5, value.getMemberSince());
        }
        if (value.getPublicKeyStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublicKeyStatus());
        }
        if (value.getSecretSeed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecretSeed());
        }
        stmt.bindLong(8, value.getSerialId());
        final int _tmp_1;
        // SQLite has no boolean type, so flags are stored as 1 or 0. The read side in getAll and
        // get maps any non-zero value back to true.
        _tmp_1 = value.getTransactionalOtp() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getReportedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getReportedDate());
        }
        stmt.bindLong(11, value.getVersion());
        final int _tmp_2;
        _tmp_2 = value.getHidden() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getName());
        }
        // The nested AssetDataEntity is flattened into columns 16–24. Its getters are called
        // without a null check, so getAssetData() must return a non-null object or binding throws
        // NullPointerException before anything is written.
        final AssetDataEntity _tmpAssetData = value.getAssetData();
        if (_tmpAssetData.getAssetsGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpAssetData.getAssetsGroup());
        }
        if (_tmpAssetData.getBackgroundColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpAssetData.getBackgroundColor());
        }
        if (_tmpAssetData.getCircleBackgroundColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpAssetData.getCircleBackgroundColor());
        }
        if (_tmpAssetData.getCircleColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpAssetData.getCircleColor());
        }
        if (_tmpAssetData.getLabelShadowColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpAssetData.getLabelShadowColor());
        }
        if (_tmpAssetData.getLabelColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpAssetData.getLabelColor());
        }
        if (_tmpAssetData.getTimerColor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpAssetData.getTimerColor());
        }
        if (_tmpAssetData.getTokenColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpAssetData.getTokenColor());
        }
        if (_tmpAssetData.getTokenLabel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpAssetData.getTokenLabel());
        }
      }
    };
    this.__deletionAdapterOfAuthyTokenEntity = new EntityDeletionOrUpdateAdapter<AuthyTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matches on appId only, and handle reports how many rows changed. An entity with no
        // stored row deletes nothing and raises no error.
        return "DELETE FROM `authy_tokens` WHERE `appId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthyTokenEntity value) {
        // Uses the same conversion as the insert, so the text produced here must equal what add
        // stored for this appId. A null result binds NULL, and `appId = NULL` is never true in
        // SQL, so no row is deleted.
        final String _tmp = __appIdEntityConverter.fromAppIdToString(value.getAppId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__updateAdapterOfAuthyTokenEntity = new EntityDeletionOrUpdateAdapter<AuthyTokenEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception instead of
        // replacing another row. The SET list writes appId as well, but since the value comes from
        // the same getter as the WHERE key, the key stays unchanged.
        return "UPDATE OR ABORT `authy_tokens` SET `appId` = ?,`assetGroup` = ?,`digits` = ?,`lastCheck` = ?,`memberSince` = ?,`publicKeyStatus` = ?,`secretSeed` = ?,`serialId` = ?,`transactionalOtp` = ?,`reportedDate` = ?,`version` = ?,`hidden` = ?,`isNew` = ?,`id` = ?,`name` = ?,`assets_group` = ?,`background_color` = ?,`circle_background` = ?,`circle_color` = ?,`labels_shadow_color` = ?,`labels_color` = ?,`timer_color` = ?,`token_color` = ?,`token_label` = ? WHERE `appId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AuthyTokenEntity value) {
        // Parameters 1–24 repeat the insert binding field for field. Any column added to the SET
        // list must be added here at the same position.
        final String _tmp = __appIdEntityConverter.fromAppIdToString(value.getAppId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getAssetGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAssetGroup());
        }
        stmt.bindLong(3, value.getDigits());
        if (value.getLastCheck() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastCheck());
        }
        if (value.getMemberSince() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMemberSince());
        }
        if (value.getPublicKeyStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublicKeyStatus());
        }
        if (value.getSecretSeed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecretSeed());
        }
        stmt.bindLong(8, value.getSerialId());
        final int _tmp_1;
        _tmp_1 = value.getTransactionalOtp() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getReportedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getReportedDate());
        }
        stmt.bindLong(11, value.getVersion());
        final int _tmp_2;
        _tmp_2 = value.getHidden() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getName());
        }
        final AssetDataEntity _tmpAssetData = value.getAssetData();
        if (_tmpAssetData.getAssetsGroup() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpAssetData.getAssetsGroup());
        }
        if (_tmpAssetData.getBackgroundColor() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpAssetData.getBackgroundColor());
        }
        if (_tmpAssetData.getCircleBackgroundColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpAssetData.getCircleBackgroundColor());
        }
        if (_tmpAssetData.getCircleColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmpAssetData.getCircleColor());
        }
        if (_tmpAssetData.getLabelShadowColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpAssetData.getLabelShadowColor());
        }
        if (_tmpAssetData.getLabelColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpAssetData.getLabelColor());
        }
        if (_tmpAssetData.getTimerColor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpAssetData.getTimerColor());
        }
        if (_tmpAssetData.getTokenColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpAssetData.getTokenColor());
        }
        if (_tmpAssetData.getTokenLabel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpAssetData.getTokenLabel());
        }
        // Parameter 25 is the WHERE key, taken from the entity's current appId. An entity whose
        // appId differs from the stored one therefore matches no row, and the update silently
        // affects zero rows.
        final String _tmp_4 = __appIdEntityConverter.fromAppIdToString(value.getAppId());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
      }
    };
  }

  @Override
  public long add(final AuthyTokenEntity authyTokenEntity) {
    // Room's check that this blocking call is not made from within a coroutine-based transaction
    // on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite assigns to the inserted row. With OR REPLACE,
      // that is the id of the new row that replaces the old one.
      long _result = __insertionAdapterOfAuthyTokenEntity.insertAndReturnId(authyTokenEntity);
      // Marks the transaction as successful before returning. If the insert throws, this line is
      // skipped and endTransaction in the finally block rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final AuthyTokenEntity authyTokenEntity,
      Continuation<? super Unit> arg1) {
    // The true argument tells CoroutinesRoom to run the Callable as a transaction on Room's
    // executor, so the caller's thread is not blocked by the delete.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's affected-row count is discarded, so deleting an entity that is not stored
          // completes normally.
          __deletionAdapterOfAuthyTokenEntity.handle(authyTokenEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final AuthyTokenEntity authyTokenEntity,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A missing row yields zero affected rows and no exception. A constraint violation
          // throws through OR ABORT, and endTransaction then rolls back.
          __updateAdapterOfAuthyTokenEntity.handle(authyTokenEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public List<AuthyTokenEntity> getAll() {
    final String _sql = "SELECT * FROM authy_tokens";
    // Takes a pooled query object with zero bind arguments. It must be returned with release,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor, and null means no cancellation
    // signal. The live cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop, so the method does not
      // depend on the column order that SELECT * returns. A missing column throws here, before any
      // row is read.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAssetGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "assetGroup");
      final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
      final int _cursorIndexOfLastCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheck");
      final int _cursorIndexOfMemberSince = CursorUtil.getColumnIndexOrThrow(_cursor, "memberSince");
      final int _cursorIndexOfPublicKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKeyStatus");
      final int _cursorIndexOfSecretSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "secretSeed");
      final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serialId");
      final int _cursorIndexOfTransactionalOtp = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionalOtp");
      final int _cursorIndexOfReportedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDate");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAssetsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_group");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfCircleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_background");
      final int _cursorIndexOfCircleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_color");
      final int _cursorIndexOfLabelShadowColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labels_shadow_color");
      final int _cursorIndexOfLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labels_color");
      final int _cursorIndexOfTimerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_color");
      final int _cursorIndexOfTokenColor = CursorUtil.getColumnIndexOrThrow(_cursor, "token_color");
      final int _cursorIndexOfTokenLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "token_label");
      // Sized from the cursor's row count. An empty table yields an empty list, never null.
      final List<AuthyTokenEntity> _result = new ArrayList<AuthyTokenEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AuthyTokenEntity _item;
        final AppIdEntity _tmpAppId;
        final String _tmp;
        // Each nullable text or Long column is tested with isNull first, so SQL NULL becomes Java
        // null rather than a default value.
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAppId);
        }
        // The converter receives the raw text, or null for a NULL column, and rebuilds the
        // AppIdEntity that add and update turned into text.
        _tmpAppId = __appIdEntityConverter.fromStringToAppId(_tmp);
        final String _tmpAssetGroup;
        if (_cursor.isNull(_cursorIndexOfAssetGroup)) {
          _tmpAssetGroup = null;
        } else {
          _tmpAssetGroup = _cursor.getString(_cursorIndexOfAssetGroup);
        }
        final int _tmpDigits;
        _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
        final String _tmpLastCheck;
        if (_cursor.isNull(_cursorIndexOfLastCheck)) {
          _tmpLastCheck = null;
        } else {
          _tmpLastCheck = _cursor.getString(_cursorIndexOfLastCheck);
        }
        final Long _tmpMemberSince;
        if (_cursor.isNull(_cursorIndexOfMemberSince)) {
          _tmpMemberSince = null;
        } else {
          _tmpMemberSince = _cursor.getLong(_cursorIndexOfMemberSince);
        }
        final String _tmpPublicKeyStatus;
        if (_cursor.isNull(_cursorIndexOfPublicKeyStatus)) {
          _tmpPublicKeyStatus = null;
        } else {
          _tmpPublicKeyStatus = _cursor.getString(_cursorIndexOfPublicKeyStatus);
        }
        final String _tmpSecretSeed;
        if (_cursor.isNull(_cursorIndexOfSecretSeed)) {
          _tmpSecretSeed = null;
        } else {
          _tmpSecretSeed = _cursor.getString(_cursorIndexOfSecretSeed);
        }
        final long _tmpSerialId;
        _tmpSerialId = _cursor.getLong(_cursorIndexOfSerialId);
        final boolean _tmpTransactionalOtp;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTransactionalOtp);
        // Reverses the 1/0 encoding used when binding: a stored 1 gives true and 0 gives false.
        // Any other non-zero integer also reads as true.
        _tmpTransactionalOtp = _tmp_1 != 0;
        final Long _tmpReportedDate;
        if (_cursor.isNull(_cursorIndexOfReportedDate)) {
          _tmpReportedDate = null;
        } else {
          _tmpReportedDate = _cursor.getLong(_cursorIndexOfReportedDate);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final boolean _tmpHidden;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_2 != 0;
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_3 != 0;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final AssetDataEntity _tmpAssetData;
        final String _tmpAssetsGroup;
        if (_cursor.isNull(_cursorIndexOfAssetsGroup)) {
          _tmpAssetsGroup = null;
        } else {
          _tmpAssetsGroup = _cursor.getString(_cursorIndexOfAssetsGroup);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final String _tmpCircleBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfCircleBackgroundColor)) {
          _tmpCircleBackgroundColor = null;
        } else {
          _tmpCircleBackgroundColor = _cursor.getString(_cursorIndexOfCircleBackgroundColor);
        }
        final String _tmpCircleColor;
        if (_cursor.isNull(_cursorIndexOfCircleColor)) {
          _tmpCircleColor = null;
        } else {
          _tmpCircleColor = _cursor.getString(_cursorIndexOfCircleColor);
        }
        final String _tmpLabelShadowColor;
        if (_cursor.isNull(_cursorIndexOfLabelShadowColor)) {
          _tmpLabelShadowColor = null;
        } else {
          _tmpLabelShadowColor = _cursor.getString(_cursorIndexOfLabelShadowColor);
        }
        final String _tmpLabelColor;
        if (_cursor.isNull(_cursorIndexOfLabelColor)) {
          _tmpLabelColor = null;
        } else {
          _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
        }
        final String _tmpTimerColor;
        if (_cursor.isNull(_cursorIndexOfTimerColor)) {
          _tmpTimerColor = null;
        } else {
          _tmpTimerColor = _cursor.getString(_cursorIndexOfTimerColor);
        }
        final String _tmpTokenColor;
        if (_cursor.isNull(_cursorIndexOfTokenColor)) {
          _tmpTokenColor = null;
        } else {
          _tmpTokenColor = _cursor.getString(_cursorIndexOfTokenColor);
        }
        final String _tmpTokenLabel;
        if (_cursor.isNull(_cursorIndexOfTokenLabel)) {
          _tmpTokenLabel = null;
        } else {
          _tmpTokenLabel = _cursor.getString(_cursorIndexOfTokenLabel);
        }
        // A new AssetDataEntity is built for every row, even when all nine asset columns are NULL.
        // Read entities therefore always carry a non-null asset object, which bind relies on when
        // the entity is written back.
        _tmpAssetData = new AssetDataEntity(_tmpAssetsGroup,_tmpBackgroundColor,_tmpCircleBackgroundColor,_tmpCircleColor,_tmpLabelShadowColor,_tmpLabelColor,_tmpTimerColor,_tmpTokenColor,_tmpTokenLabel);
        // The constructor's argument order differs from the column order: the asset data comes
        // second, right after appId, not last. The arguments must follow the entity's constructor
        // signature.
        _item = new AuthyTokenEntity(_tmpAppId,_tmpAssetData,_tmpAssetGroup,_tmpDigits,_tmpLastCheck,_tmpMemberSince,_tmpPublicKeyStatus,_tmpSecretSeed,_tmpSerialId,_tmpTransactionalOtp,_tmpReportedDate,_tmpVersion,_tmpHidden,_tmpIsNew,_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen in finally, so both run even
      // if a converter or getter throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AuthyTokenEntity get(final AppIdEntity appId) {
    // The key is compared with LIKE rather than =, which in SQLite ignores ASCII letter case.
    // LIMIT 1 keeps at most one row.
    final String _sql = "SELECT * FROM authy_tokens WHERE appId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    String _tmp;
    // The key is converted exactly as add stores it, so a lookup only finds rows written with the
    // same converter format.
    _tmp = __appIdEntityConverter.fromAppIdToString(appId);
    if (_tmp == null) {
      // A null key binds NULL. `LIKE NULL` evaluates to NULL, so no row matches and the method
      // returns null.
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, with the same cursor handling as getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAssetGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "assetGroup");
      final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
      final int _cursorIndexOfLastCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheck");
      final int _cursorIndexOfMemberSince = CursorUtil.getColumnIndexOrThrow(_cursor, "memberSince");
      final int _cursorIndexOfPublicKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKeyStatus");
      final int _cursorIndexOfSecretSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "secretSeed");
      final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serialId");
      final int _cursorIndexOfTransactionalOtp = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionalOtp");
      final int _cursorIndexOfReportedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDate");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAssetsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_group");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "background_color");
      final int _cursorIndexOfCircleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_background");
      final int _cursorIndexOfCircleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_color");
      final int _cursorIndexOfLabelShadowColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labels_shadow_color");
      final int _cursorIndexOfLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "labels_color");
      final int _cursorIndexOfTimerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_color");
      final int _cursorIndexOfTokenColor = CursorUtil.getColumnIndexOrThrow(_cursor, "token_color");
      final int _cursorIndexOfTokenLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "token_label");
      final AuthyTokenEntity _result;
      // moveToFirst is false when no row matched, which is the only path that produces a null
      // result. Otherwise only the first row is read.
      if (_cursor.moveToFirst()) {
        final AppIdEntity _tmpAppId;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAppId);
        }
        _tmpAppId = __appIdEntityConverter.fromStringToAppId(_tmp_1);
        final String _tmpAssetGroup;
        if (_cursor.isNull(_cursorIndexOfAssetGroup)) {
          _tmpAssetGroup = null;
        } else {
          _tmpAssetGroup = _cursor.getString(_cursorIndexOfAssetGroup);
        }
        final int _tmpDigits;
        _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
        final String _tmpLastCheck;
        if (_cursor.isNull(_cursorIndexOfLastCheck)) {
          _tmpLastCheck = null;
        } else {
          _tmpLastCheck = _cursor.getString(_cursorIndexOfLastCheck);
        }
        final Long _tmpMemberSince;
        if (_cursor.isNull(_cursorIndexOfMemberSince)) {
          _tmpMemberSince = null;
        } else {
          _tmpMemberSince = _cursor.getLong(_cursorIndexOfMemberSince);
        }
        final String _tmpPublicKeyStatus;
        if (_cursor.isNull(_cursorIndexOfPublicKeyStatus)) {
          _tmpPublicKeyStatus = null;
        } else {
          _tmpPublicKeyStatus = _cursor.getString(_cursorIndexOfPublicKeyStatus);
        }
        final String _tmpSecretSeed;
        if (_cursor.isNull(_cursorIndexOfSecretSeed)) {
          _tmpSecretSeed = null;
        } else {
          _tmpSecretSeed = _cursor.getString(_cursorIndexOfSecretSeed);
        }
        final long _tmpSerialId;
        _tmpSerialId = _cursor.getLong(_cursorIndexOfSerialId);
        final boolean _tmpTransactionalOtp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTransactionalOtp);
        _tmpTransactionalOtp = _tmp_2 != 0;
        final Long _tmpReportedDate;
        if (_cursor.isNull(_cursorIndexOfReportedDate)) {
          _tmpReportedDate = null;
        } else {
          _tmpReportedDate = _cursor.getLong(_cursorIndexOfReportedDate);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final boolean _tmpHidden;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp_3 != 0;
        final boolean _tmpIsNew;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_4 != 0;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final AssetDataEntity _tmpAssetData;
        final String _tmpAssetsGroup;
        if (_cursor.isNull(_cursorIndexOfAssetsGroup)) {
          _tmpAssetsGroup = null;
        } else {
          _tmpAssetsGroup = _cursor.getString(_cursorIndexOfAssetsGroup);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final String _tmpCircleBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfCircleBackgroundColor)) {
          _tmpCircleBackgroundColor = null;
        } else {
          _tmpCircleBackgroundColor = _cursor.getString(_cursorIndexOfCircleBackgroundColor);
        }
        final String _tmpCircleColor;
        if (_cursor.isNull(_cursorIndexOfCircleColor)) {
          _tmpCircleColor = null;
        } else {
          _tmpCircleColor = _cursor.getString(_cursorIndexOfCircleColor);
        }
        final String _tmpLabelShadowColor;
        if (_cursor.isNull(_cursorIndexOfLabelShadowColor)) {
          _tmpLabelShadowColor = null;
        } else {
          _tmpLabelShadowColor = _cursor.getString(_cursorIndexOfLabelShadowColor);
        }
        final String _tmpLabelColor;
        if (_cursor.isNull(_cursorIndexOfLabelColor)) {
          _tmpLabelColor = null;
        } else {
          _tmpLabelColor = _cursor.getString(_cursorIndexOfLabelColor);
        }
        final String _tmpTimerColor;
        if (_cursor.isNull(_cursorIndexOfTimerColor)) {
          _tmpTimerColor = null;
        } else {
          _tmpTimerColor = _cursor.getString(_cursorIndexOfTimerColor);
        }
        final String _tmpTokenColor;
        if (_cursor.isNull(_cursorIndexOfTokenColor)) {
          _tmpTokenColor = null;
        } else {
          _tmpTokenColor = _cursor.getString(_cursorIndexOfTokenColor);
        }
        final String _tmpTokenLabel;
        if (_cursor.isNull(_cursorIndexOfTokenLabel)) {
          _tmpTokenLabel = null;
        } else {
          _tmpTokenLabel = _cursor.getString(_cursorIndexOfTokenLabel);
        }
        // As in getAll, the asset object is always constructed from the nine columns, whether or
        // not they are NULL.
        _tmpAssetData = new AssetDataEntity(_tmpAssetsGroup,_tmpBackgroundColor,_tmpCircleBackgroundColor,_tmpCircleColor,_tmpLabelShadowColor,_tmpLabelColor,_tmpTimerColor,_tmpTokenColor,_tmpTokenLabel);
        _result = new AuthyTokenEntity(_tmpAppId,_tmpAssetData,_tmpAssetGroup,_tmpDigits,_tmpLastCheck,_tmpMemberSince,_tmpPublicKeyStatus,_tmpSecretSeed,_tmpSerialId,_tmpTransactionalOtp,_tmpReportedDate,_tmpVersion,_tmpHidden,_tmpIsNew,_tmpId,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists type converters that must be supplied from outside when the database is built. It is
  // empty because AppIdEntityConverter is created directly in a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
