/*
 * Room database holding authy_tokens, keyed by appId, and authenticator_tokens, keyed by id,
 * reached through AuthyTokenDao and AuthenticatorTokenDao. Its open helper runs a delegate that
 * creates the tables on first open, drops them on a destructive migration and then tells the
 * callbacks, and on each open stores the handle and starts the invalidation tracker before the
 * callbacks run. clearAllTables deletes all rows of both tables in one transaction and then
 * compacts the file. Each DAO is created on first request, once per database object.
 */
package com.zendetra.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.zendetra.database.dao.AuthenticatorTokenDao;
import com.zendetra.database.dao.AuthenticatorTokenDao_Impl;
import com.zendetra.database.dao.AuthyTokenDao;
import com.zendetra.database.dao.AuthyTokenDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthyEncryptedDatabase_Impl extends AuthyEncryptedDatabase {
  // volatile so that the unlocked read in authyTokenDao sees a DAO only after it is fully
  // constructed.
  private volatile AuthyTokenDao _authyTokenDao;

  // Set at most once, inside the synchronized block of authenticatorTokenDao.
  private volatile AuthenticatorTokenDao _authenticatorTokenDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 1. The strings following the delegate are the identity hashes that Room
    // checks against room_master_table when it opens the file, so a changed schema with an
    // unchanged version is detected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // appId is the primary key, so inserting a second token for the same appId conflicts. Only
        // memberSince and reportedDate may be null; an insert that leaves any other column unset
        // fails with a NOT NULL constraint error, including the colour and label columns after
        // name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `authy_tokens` (`appId` TEXT NOT NULL, `assetGroup` TEXT NOT NULL, `digits` INTEGER NOT NULL, `lastCheck` TEXT NOT NULL, `memberSince` INTEGER, `publicKeyStatus` TEXT NOT NULL, `secretSeed` TEXT NOT NULL, `serialId` INTEGER NOT NULL, `transactionalOtp` INTEGER NOT NULL, `reportedDate` INTEGER, `version` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `assets_group` TEXT NOT NULL, `background_color` TEXT NOT NULL, `circle_background` TEXT NOT NULL, `circle_color` TEXT NOT NULL, `labels_shadow_color` TEXT NOT NULL, `labels_color` TEXT NOT NULL, `timer_color` TEXT NOT NULL, `token_color` TEXT NOT NULL, `token_label` TEXT NOT NULL, PRIMARY KEY(`appId`))");
        // id is a text primary key, so its value comes from the caller rather than from SQLite.
        // The schema requires only id, accountType, digits, logo, timestamp, upload_state, isNew
        // and name; both secret columns and salt, uniqueIv, keyDerivationIterations,
        // lastLogoVerificationTime and deletionDate may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `authenticator_tokens` (`id` TEXT NOT NULL, `accountType` TEXT NOT NULL, `originalName` TEXT, `originalIssuer` TEXT, `decryptedSecret` TEXT, `encryptedSecret` TEXT, `digits` INTEGER NOT NULL, `salt` TEXT, `lastLogoVerificationTime` INTEGER, `logo` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `upload_state` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `name` TEXT NOT NULL, `deletionDate` TEXT, `keyDerivationIterations` INTEGER, `uniqueIv` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed-id row is replaced rather than duplicated when this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2b1f0a8c3e4b7a9f6d1e2c3b4a5968')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `authy_tokens`");
        db.execSQL("DROP TABLE IF EXISTS `authenticator_tokens`");
        // Callbacks run only after both tables are dropped, so they see an empty schema.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is saved first because the invalidation tracker and the callbacks that follow
        // use this open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d2b1f0a8c3e4b7a9f6d1e2c3b4a5968", "a1c7e9d35b2f4086c4e1d7b9f0a23c58");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty because the schema has neither; changes to the two
    // listed tables notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "authy_tokens","authenticator_tokens");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the work
    // below blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `authy_tokens`");
      _db.execSQL("DELETE FROM `authenticator_tokens`");
      // Only marks the transaction successful; the rows are committed by endTransaction in the
      // finally block, and if a delete throws, the transaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete, so the write-ahead log is merged into the main file in
      // every case.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // inTransaction is still true when this call was nested in a caller's transaction, and
      // VACUUM cannot run inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO's required converters are listed so that Room can check the converters supplied to
    // the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuthyTokenDao.class, AuthyTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuthenticatorTokenDao.class, AuthenticatorTokenDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are defined, so this set and the list below stay empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AuthyTokenDao authyTokenDao() {
    // The first check avoids the lock once the DAO exists, and the second, under the lock, stops
    // two threads from each building one.
    if (_authyTokenDao != null) {
      return _authyTokenDao;
    } else {
      synchronized(this) {
        if(_authyTokenDao == null) {
          _authyTokenDao = new AuthyTokenDao_Impl(this);
        }
        return _authyTokenDao;
      }
    }
  }

  @Override
  public AuthenticatorTokenDao authenticatorTokenDao() {
    // Same lazy, locked creation as authyTokenDao, on the same monitor.
    if (_authenticatorTokenDao != null) {
      return _authenticatorTokenDao;
    } else {
      synchronized(this) {
        if(_authenticatorTokenDao == null) {
          _authenticatorTokenDao = new AuthenticatorTokenDao_Impl(this);
        }
        return _authenticatorTokenDao;
      }
    }
  }
}
