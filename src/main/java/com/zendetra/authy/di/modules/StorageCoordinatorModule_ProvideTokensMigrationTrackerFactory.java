/*
 * Yields a TokensMigrationTracker that the module builds from an Android Context: get takes the
 * Context from its provider and forwards it to the static provideTokensMigrationTracker, which
 * calls StorageCoordinatorModule.INSTANCE and throws NullPointerException on a null result.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage_coordinator.TokensMigrationTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageCoordinatorModule_ProvideTokensMigrationTrackerFactory implements Factory<TokensMigrationTracker> {
  private final Provider<Context> contextProvider;

  public StorageCoordinatorModule_ProvideTokensMigrationTrackerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensMigrationTracker get() {
    // Each get requests a new tracker from the module, because this factory caches nothing.
    return provideTokensMigrationTracker(contextProvider.get());
  }

  public static StorageCoordinatorModule_ProvideTokensMigrationTrackerFactory create(
      Provider<Context> contextProvider) {
    return new StorageCoordinatorModule_ProvideTokensMigrationTrackerFactory(contextProvider);
  }

  public static TokensMigrationTracker provideTokensMigrationTracker(Context context) {
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.provideTokensMigrationTracker(context));
  }
}
