/*
 * Produces the EncryptedPreferencesAdapter that StorageCoordinatorModule.INSTANCE builds from a
 * Context for the backup key. The Context is taken from its provider on every get(). The module
 * call goes through the static provide method, which throws a NullPointerException on a null
 * result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Returns the same type as the master-token adapter factory, so which of the two a consumer
 * receives is decided by wiring outside this class.
 */
public final class StorageCoordinatorModule_ProvideBackupKeyEncryptedPreferencesAdapterFactory implements Factory<EncryptedPreferencesAdapter> {
  private final Provider<Context> contextProvider;

  public StorageCoordinatorModule_ProvideBackupKeyEncryptedPreferencesAdapterFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedPreferencesAdapter get() {
    // There is no caching here, so the module builds or returns the adapter again on every call.
    return provideBackupKeyEncryptedPreferencesAdapter(contextProvider.get());
  }

  public static StorageCoordinatorModule_ProvideBackupKeyEncryptedPreferencesAdapterFactory create(
      Provider<Context> contextProvider) {
    return new StorageCoordinatorModule_ProvideBackupKeyEncryptedPreferencesAdapterFactory(contextProvider);
  }

  public static EncryptedPreferencesAdapter provideBackupKeyEncryptedPreferencesAdapter(
      Context context) {
    // Passes a non-null adapter through unchanged.
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.provideBackupKeyEncryptedPreferencesAdapter(context));
  }
}
