/*
 * Defines the id-and-secret contract shared by the legacy KeyStore store and the encrypted store,
 * plus a Factory that chooses between them. Each Factory instance pulls its storage, migration and
 * analytics dependencies from the application's DI entry point when it is constructed. create
 * reads the recorded storage version for the suffix. At version 2 it first runs any available
 * encrypted-storage migration, then builds the encrypted provider. That provider loads existing
 * data when both the id and the secret are unset, and writes the given pair otherwise. Any other
 * version yields the legacy store, which is written only when both values are set.
 */
package com.zendetra.authy.models;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.Authy;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.Lazy;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public interface AuthyDataProvider {
  /**
   * Passing this id together with UNSET_KEY to create means "load what is stored" rather than
   * "write these values".
   */
  int UNSET_ID = -1;
  String UNSET_KEY = "";
  String MASTER_NAME = "AuthyAppData";

  int getId();
  String getSecretKey();
  boolean isValid();
  void clearSecretKey();

  @EntryPoint
  @InstallIn(SingletonComponent.class)
  interface AuthyDataProviderEntryPoint {
    AuthyDataVersionStorage authyDataVersionStorage();
    EncryptedStorage encryptedStorage();
    SecretKeyManager secretKeyManager();
    KeyPairManager keyPairManager();
    BaseApiLevelStorage baseApiLevelStorage();
    EncryptedStorageMigration encryptedStorageMigration();
    Lazy<AnalyticsController> analyticsController();
  }

  class Factory {
    /**
     * These initializers run each time a Factory is constructed, so the application context must
     * already be available then.
     */
    AuthyDataProviderEntryPoint hiltEntryPoint
            = EntryPointAccessors.fromApplication(
              Authy.getAppContext(),
              AuthyDataProviderEntryPoint.class
            );
    AuthyDataVersionStorage authyDataVersionStorage
            = hiltEntryPoint.authyDataVersionStorage();
    EncryptedStorage encryptedStorage
            = hiltEntryPoint.encryptedStorage();
    SecretKeyManager secretKeyManager
            = hiltEntryPoint.secretKeyManager();
    BaseApiLevelStorage baseApiLevelStorage
            = hiltEntryPoint.baseApiLevelStorage();
    EncryptedStorageMigration encryptedStorageMigration
            = hiltEntryPoint.encryptedStorageMigration();
    /**
     * Lazy defers building the analytics controller until get() is called on the version-2 path.
     */
    Lazy<AnalyticsController> analyticsController
            = hiltEntryPoint.analyticsController();

    public AuthyDataProvider create(String keychainSuffix) {
      return create(keychainSuffix, UNSET_ID, UNSET_KEY);
    }

    public AuthyDataProvider create(String keychainSuffix, int id, String secretKey) {
      // The version is tracked per suffix, so accounts can sit on different stores at the same
      // time.
      int currentDataVersion =
              authyDataVersionStorage.getAuthyDataStorageVersion(keychainSuffix);

      if (currentDataVersion == AuthyData2.STORAGE_VERSION) {
        // The migration check runs on every version-2 create call, before any data is read.
        if(encryptedStorageMigration.isMigrationAvailable()) {
          encryptedStorageMigration.performMigration();
        }
        // Load mode needs both values unset; for example, id 5 with an empty secret goes to the
        // write constructor.
        if (id == UNSET_ID && UNSET_KEY.equals(secretKey)) {
          return new AuthyData2(keychainSuffix, encryptedStorage, secretKeyManager, baseApiLevelStorage, authyDataVersionStorage, analyticsController.get());
        } else {
          return new AuthyData2(keychainSuffix, id, secretKey, encryptedStorage, secretKeyManager, baseApiLevelStorage, authyDataVersionStorage, analyticsController.get());
        }
      } else {
        AuthyData authyData = new AuthyData(keychainSuffix);
        // Legacy data is written only when both values are set; for example, id 5 with "" writes
        // nothing and returns the stored values.
        if (id != UNSET_ID && !UNSET_KEY.equals(secretKey)) {
          authyData.setId(id);
          authyData.setSecretKey(secretKey);
        }

        return authyData;
      }
    }
  }
}
