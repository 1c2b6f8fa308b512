/*
 * Supplies a BackupManager by passing an EncryptedPreferencesAdapter from its provider to
 * provideSecureBackupStorage on StorageCoordinatorModule.INSTANCE. Each get() asks the provider
 * again, and a null BackupManager from the module becomes a NullPointerException.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageCoordinatorModule_ProvideSecureBackupStorageFactory implements Factory<BackupManager> {
  /**
   * Typed only as EncryptedPreferencesAdapter, so which of the two adapter factories feeds this
   * provider depends on how it is wired.
   */
  private final Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider;

  public StorageCoordinatorModule_ProvideSecureBackupStorageFactory(
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider) {
    this.encryptedPreferencesAdapterProvider = encryptedPreferencesAdapterProvider;
  }

  @Override
  public BackupManager get() {
    // The adapter is resolved before the module is invoked, so a failing adapter provider stops
    // the BackupManager from being built.
    return provideSecureBackupStorage(encryptedPreferencesAdapterProvider.get());
  }

  public static StorageCoordinatorModule_ProvideSecureBackupStorageFactory create(
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider) {
    // Static equivalent of the constructor, and it does not validate the provider.
    return new StorageCoordinatorModule_ProvideSecureBackupStorageFactory(encryptedPreferencesAdapterProvider);
  }

  public static BackupManager provideSecureBackupStorage(
      EncryptedPreferencesAdapter encryptedPreferencesAdapter) {
    // Returns the module's BackupManager unchanged when it is non-null.
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.provideSecureBackupStorage(encryptedPreferencesAdapter));
  }
}
