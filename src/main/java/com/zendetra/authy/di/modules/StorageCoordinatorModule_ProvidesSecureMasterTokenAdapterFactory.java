/*
 * Provides the SecureMasterTokenAdapterImpl that the module builds over an
 * EncryptedPreferencesAdapter: get takes the preferences adapter from its provider and passes it
 * to the static providesSecureMasterTokenAdapter, which calls StorageCoordinatorModule.INSTANCE
 * and throws NullPointerException if that returns null.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.data.device.repository.SecureMasterTokenAdapterImpl;
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageCoordinatorModule_ProvidesSecureMasterTokenAdapterFactory implements Factory<SecureMasterTokenAdapterImpl> {
  private final Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider;

  public StorageCoordinatorModule_ProvidesSecureMasterTokenAdapterFactory(
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider) {
    this.encryptedPreferencesAdapterProvider = encryptedPreferencesAdapterProvider;
  }

  @Override
  public SecureMasterTokenAdapterImpl get() {
    // Each get resolves the preferences adapter again and asks the module for a new result; any
    // sharing of instances has to come from how the provider itself is bound.
    return providesSecureMasterTokenAdapter(encryptedPreferencesAdapterProvider.get());
  }

  public static StorageCoordinatorModule_ProvidesSecureMasterTokenAdapterFactory create(
      Provider<EncryptedPreferencesAdapter> encryptedPreferencesAdapterProvider) {
    return new StorageCoordinatorModule_ProvidesSecureMasterTokenAdapterFactory(encryptedPreferencesAdapterProvider);
  }

  /**
   * Returns the concrete implementation type, which matches what the master token coordinator
   * factory requests for its secure adapter.
   */
  public static SecureMasterTokenAdapterImpl providesSecureMasterTokenAdapter(
      EncryptedPreferencesAdapter encryptedPreferencesAdapter) {
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.providesSecureMasterTokenAdapter(encryptedPreferencesAdapter));
  }
}
