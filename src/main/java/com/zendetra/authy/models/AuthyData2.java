/*
 * Stores an account's id and secret in encrypted storage, with every read and write keyed by the
 * SecretKeyManager key. Both values are read or written once, in a constructor, and then served
 * from fields. The load constructor reads the encrypted entries and falls back to the legacy
 * AuthyData store when they are incomplete. It then migrates any legacy values: it writes them
 * encrypted, wipes the legacy entries, records storage version 2, and reports analytics events.
 * The write constructor stores the given pair. On failure it clears the encryption key and writes
 * the pair to the legacy store instead.
 */
package com.zendetra.authy.models;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.events.EncryptedStorageEvent;
import com.zendetra.analytics.events.EventFactory;
import com.zendetra.analytics.events.models.EventType;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.Logger;
import com.zendetra.commonandroid.external.TwilioException;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import java.security.Key;

public class AuthyData2 implements AuthyDataProvider {
  public static final String SECRET_KEY_FILE = "com.zendetra.authy.secret_key";

  /**
   * The factory compares each suffix's recorded version with this value to decide whether to build
   * this class or the legacy one.
   */
  protected static int STORAGE_VERSION = 2;

  private final EncryptedStorage encryptedStorage;
  private final SecretKeyManager secretKeyManager;
  private final int id;
  private String secretKey;
  private final String keychainSuffix;
  private final BaseApiLevelStorage baseApiLevelStorage;
  private final AuthyDataVersionStorage authyDataVersionStorageProvider;

  public AuthyData2(String keychainSuffix, EncryptedStorage encryptedStorage,
                    SecretKeyManager secretKeyManager, BaseApiLevelStorage baseApiLevelStorage,
                    AuthyDataVersionStorage authyDataVersionStorageProvider, AnalyticsController analyticsController) {
    this.encryptedStorage = encryptedStorage;
    this.secretKeyManager = secretKeyManager;
    this.baseApiLevelStorage = baseApiLevelStorage;
    this.authyDataVersionStorageProvider = authyDataVersionStorageProvider;

    this.keychainSuffix = keychainSuffix;

    // The defaults mean a failed read counts as no encrypted data.
    int idToSaveAsEncrypted = -1;
    String secretKeyToSaveAsEncrypted = "";
    AuthyData oldAuthyDataToCleanUp = null;

    try {
      idToSaveAsEncrypted = idProvider();
      secretKeyToSaveAsEncrypted = secretProvider();
    } catch (TwilioException e) {
      // A storage error marks the id unset, which forces the legacy check below.
      idToSaveAsEncrypted = UNSET_ID;
    }

    // Fall back to the unencrypted storage when the encrypted one holds no complete data
    if(idToSaveAsEncrypted == UNSET_ID || secretKeyToSaveAsEncrypted == null || secretKeyToSaveAsEncrypted.equals("")) {
      AuthyData authyDataV1 = new AuthyData(keychainSuffix);

      // Legacy values are used only when both are present. Otherwise both are reset, so a
      // half-filled encrypted pair is never kept.
      if (authyDataV1.isValid()) {
        idToSaveAsEncrypted = authyDataV1.getId();
        secretKeyToSaveAsEncrypted = authyDataV1.getSecretKey();
        oldAuthyDataToCleanUp = authyDataV1;
      } else {
        idToSaveAsEncrypted = UNSET_ID;
        secretKeyToSaveAsEncrypted = "";
      }
    }

    if (oldAuthyDataToCleanUp != null && oldAuthyDataToCleanUp.isValid()) {
      try {
        sendMigrationStartedEvent(keychainSuffix, analyticsController);

        // Encrypted writes happen before the legacy wipe. If a write throws, the legacy entries
        // survive and the version stays unrecorded, so a later load tries the migration again.
        setId(idToSaveAsEncrypted);
        setSecretKey(secretKeyToSaveAsEncrypted);

        oldAuthyDataToCleanUp.resetData();
        sendMigrationSucceededEvent(keychainSuffix, analyticsController);
        storeCurrentStorageVersion();
      } catch (TwilioException exception) {
        // On failure the encryption key is cleared, but the legacy values are still assigned
        // below, so this instance stays usable.
        clearEncryptedStorageSecretKey();
        sendMigrationFailedEvent(keychainSuffix, analyticsController, exception);
      }
    }

    this.id = idToSaveAsEncrypted;
    this.secretKey = secretKeyToSaveAsEncrypted;
  }

  public AuthyData2(String keychainSuffix, int id, String secretKey,
                    EncryptedStorage encryptedStorage, SecretKeyManager secretKeyManager,
                    BaseApiLevelStorage baseApiLevelStorage, AuthyDataVersionStorage authyDataVersionStorageProvider,
                    AnalyticsController analyticsController) {
    this.encryptedStorage = encryptedStorage;
    this.secretKeyManager = secretKeyManager;
    this.keychainSuffix = keychainSuffix;
    this.baseApiLevelStorage = baseApiLevelStorage;
    this.authyDataVersionStorageProvider = authyDataVersionStorageProvider;

    try {
      // A failure on either write jumps to the catch block before the version is recorded or the
      // legacy data is wiped.
      setId(id);
      setSecretKey(secretKey);

      // The version is recorded before the legacy cleanup, so the cleanup only runs once the
      // encrypted copy exists.
      storeCurrentStorageVersion();

      AuthyData authyDataV1 = new AuthyData(keychainSuffix);

      if (authyDataV1.isValid()) {
        sendMigrationStartedEvent(keychainSuffix, analyticsController);

        authyDataV1.resetData();

        sendMigrationSucceededEvent(keychainSuffix, analyticsController);
      }
    } catch (TwilioException exception) {
      clearEncryptedStorageSecretKey();

      // The values go to the legacy store. A later load-mode construction finds them through the
      // fallback and migrates them again.
      AuthyData authyDataV1 = new AuthyData(keychainSuffix);

      if (authyDataV1.isValid()) {
        sendMigrationFailedEvent(keychainSuffix, analyticsController, exception);
      }

      authyDataV1.setId(id);
      authyDataV1.setSecretKey(secretKey);
    }

    this.id = id;
    this.secretKey = secretKey;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getSecretKey() {
    return secretKey;
  }

  @Override
  public boolean isValid() {
    // Only the cached fields are checked; storage is not read again.
    if (id == UNSET_ID) {
      Logger.log("The secret key for %s is wrong because the id is not set.", keychainSuffix);
      return false;
    }

    if (secretKey == null || secretKey.equals("")) {
      Logger.log("The secret key for %s is wrong because the secretKey is empty.", keychainSuffix);
      return false;
    }

    return true;
  }

  @Override
  public void clearSecretKey() {
    // The stored id and secret are removed too, so a later instance for this suffix does not load
    // them again. Failures here are only logged.
    secretKey = null;
    try {
      encryptedStorage.putString(secretKeyProvider(), getKeychainIdKey(), null);
      setSecretKey(null);
    } catch (TwilioException e) {
      Log.logException(e);
    }
  }

  private String getKeychainIdKey() {
    return keychainSuffix + "Id";
  }

  private String getKeychainSecretKey() {
    return keychainSuffix + "Secret";
  }

  private void setId(int id) throws TwilioException {
    encryptedStorage.putString(secretKeyProvider(), getKeychainIdKey(), "" + id);
  }

  private void setSecretKey(String secretKey) throws TwilioException {
    encryptedStorage.putString(secretKeyProvider(), getKeychainSecretKey(), secretKey);
  }

  private int idProvider() {
    String id = encryptedStorage.getString(secretKeyProvider(), getKeychainIdKey());
    if (id != null && !id.equals("")) {
      // A stored "42" gives 42; a null or empty entry gives the unset id.
      return Integer.parseInt(id);
    } else {
      return UNSET_ID;
    }
  }

  private String secretProvider() {
    return encryptedStorage.getString(secretKeyProvider(), getKeychainSecretKey());
  }

  private Key secretKeyProvider() {
    // The key is fetched from the manager on every storage call rather than cached.
    return secretKeyManager.getSecretKey();
  }

  private void storeCurrentStorageVersion() {
    // Recording version 2 for this suffix is what makes the factory choose this class next time;
    // the base API level is stored alongside it.
    authyDataVersionStorageProvider.setAuthyDataStorageVersion(keychainSuffix, STORAGE_VERSION);
    baseApiLevelStorage.storeBaseApiLevel();
  }

  private void sendMigrationStartedEvent(String keychainSuffix, AnalyticsController controller) {
    EncryptedStorageEvent event =
            (EncryptedStorageEvent) EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_STARTED);
    event.setDataSuffix(keychainSuffix);
    controller.sendEncryptedStorageEvent(event);
  }

  private void sendMigrationSucceededEvent(String keychainSuffix, AnalyticsController controller) {
    EncryptedStorageEvent event =
            (EncryptedStorageEvent) EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED);
    event.setDataSuffix(keychainSuffix);
    controller.sendEncryptedStorageEvent(event);
  }

  private void sendMigrationFailedEvent(String keychainSuffix, AnalyticsController controller,
                                        Exception exception) {
    Log.logException(exception);

    EncryptedStorageEvent event =
            (EncryptedStorageEvent) EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED);
    // The full stack trace travels with the failure event, as well as being logged above.
    event.setStackTrace(android.util.Log.getStackTraceString(exception));
    event.setDataSuffix(keychainSuffix);
    controller.sendEncryptedStorageEvent(event);
  }

  /**
   * Errors are logged rather than thrown, so callers already inside a catch block carry on.
   */
  public void clearEncryptedStorageSecretKey() {
    try {
      secretKeyManager.clearSecretKey();
    } catch (Exception e) {
      Log.logException(e);
    }
  }
}
