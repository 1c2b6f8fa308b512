/*
 * Produces the EncryptedPreferencesAdapter that StorageCoordinatorModule.INSTANCE builds from a
 * Context for the master token. A Context is resolved from the provider on each get() and passed
 * to the static provide method. That method rejects a null result with a NullPointerException.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Shares its return type with the backup-key adapter factory, so swapping the two in the wiring
 * would compile but hand consumers the wrong adapter.
 */
public final class StorageCoordinatorModule_ProvideMasterTokenEncryptedPreferencesAdapterFactory implements Factory<EncryptedPreferencesAdapter> {
  private final Provider<Context> contextProvider;

  public StorageCoordinatorModule_ProvideMasterTokenEncryptedPreferencesAdapterFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedPreferencesAdapter get() {
    // Each call re-resolves the Context and calls the module again, with no caching here.
    return provideMasterTokenEncryptedPreferencesAdapter(contextProvider.get());
  }

  public static StorageCoordinatorModule_ProvideMasterTokenEncryptedPreferencesAdapterFactory create(
      Provider<Context> contextProvider) {
    return new StorageCoordinatorModule_ProvideMasterTokenEncryptedPreferencesAdapterFactory(contextProvider);
  }

  public static EncryptedPreferencesAdapter provideMasterTokenEncryptedPreferencesAdapter(
      Context context) {
    // Passes a non-null adapter through unchanged.
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.provideMasterTokenEncryptedPreferencesAdapter(context));
  }
}
