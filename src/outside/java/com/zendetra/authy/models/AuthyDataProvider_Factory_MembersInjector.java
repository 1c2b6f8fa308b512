/*
 * Fills the dependency fields of an already constructed AuthyDataProvider.Factory. The providers
 * are captured once, at construction. injectMembers then queries them in a fixed order and writes
 * each value straight into the instance through static helpers. The analytics controller is the
 * exception: it gets a Lazy wrapper, so its provider is not called during injection. The static
 * helpers can also be called on their own to set a single field.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthyDataProvider_Factory_MembersInjector implements MembersInjector<AuthyDataProvider.Factory> {
  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider;

  private final Provider<EncryptedStorage> encryptedStorageProvider;

  private final Provider<SecretKeyManager> secretKeyManagerProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  private final Provider<BaseApiLevelStorage> baseApiLevelStorageProvider;

  private final Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Only stores the providers. None of them is queried until injectMembers runs, so a provider
   * that cannot yet supply a value does no harm at this point.
   */
  public AuthyDataProvider_Factory_MembersInjector(Provider<BackupManager> backupManagerProvider,
      Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<SecretKeyManager> secretKeyManagerProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.authyDataVersionStorageProvider = authyDataVersionStorageProvider;
    this.encryptedStorageProvider = encryptedStorageProvider;
    this.secretKeyManagerProvider = secretKeyManagerProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
    this.baseApiLevelStorageProvider = baseApiLevelStorageProvider;
    this.encryptedStorageMigrationProvider = encryptedStorageMigrationProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Equivalent to the constructor, but typed as the MembersInjector interface, so callers depend
   * only on that contract.
   */
  public static MembersInjector<AuthyDataProvider.Factory> create(
      Provider<BackupManager> backupManagerProvider,
      Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<SecretKeyManager> secretKeyManagerProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AuthyDataProvider_Factory_MembersInjector(backupManagerProvider, authyDataVersionStorageProvider, encryptedStorageProvider, secretKeyManagerProvider, keyPairManagerProvider, baseApiLevelStorageProvider, encryptedStorageMigrationProvider, analyticsControllerProvider);
  }

  /**
   * Every call resolves each provider again, so whether two injected instances share an object
   * depends on how that provider is scoped. Fields are assigned with no null checks, so a null
   * from a provider leaves that field null.
   */
  @Override
  public void injectMembers(AuthyDataProvider.Factory instance) {
    injectBackupManager(instance, backupManagerProvider.get());
    injectAuthyDataVersionStorage(instance, authyDataVersionStorageProvider.get());
    injectEncryptedStorage(instance, encryptedStorageProvider.get());
    injectSecretKeyManager(instance, secretKeyManagerProvider.get());
    injectKeyPairManager(instance, keyPairManagerProvider.get());
    injectBaseApiLevelStorage(instance, baseApiLevelStorageProvider.get());
    injectEncryptedStorageMigration(instance, encryptedStorageMigrationProvider.get());
    // DoubleCheck.lazy calls the provider only on the first get() of the Lazy and returns that
    // cached value afterwards.
    injectAnalyticsController(instance, DoubleCheck.lazy(analyticsControllerProvider));
  }

  /**
   * Writes the field directly, so the field must stay accessible from this package. Making it
   * private would break this helper and the others like it.
   */
  public static void injectBackupManager(AuthyDataProvider.Factory instance,
      BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAuthyDataVersionStorage(AuthyDataProvider.Factory instance,
      AuthyDataVersionStorage authyDataVersionStorage) {
    instance.authyDataVersionStorage = authyDataVersionStorage;
  }

  public static void injectEncryptedStorage(AuthyDataProvider.Factory instance,
      EncryptedStorage encryptedStorage) {
    instance.encryptedStorage = encryptedStorage;
  }

  public static void injectSecretKeyManager(AuthyDataProvider.Factory instance,
      SecretKeyManager secretKeyManager) {
    instance.secretKeyManager = secretKeyManager;
  }

  public static void injectKeyPairManager(AuthyDataProvider.Factory instance,
      KeyPairManager keyPairManager) {
    instance.keyPairManager = keyPairManager;
  }

  public static void injectBaseApiLevelStorage(AuthyDataProvider.Factory instance,
      BaseApiLevelStorage baseApiLevelStorage) {
    instance.baseApiLevelStorage = baseApiLevelStorage;
  }

  public static void injectEncryptedStorageMigration(AuthyDataProvider.Factory instance,
      EncryptedStorageMigration encryptedStorageMigration) {
    instance.encryptedStorageMigration = encryptedStorageMigration;
  }

  /**
   * Takes the Lazy wrapper itself rather than a resolved controller, so a caller of this helper
   * must supply a wrapper.
   */
  public static void injectAnalyticsController(AuthyDataProvider.Factory instance,
      Lazy<AnalyticsController> analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
