/*
 * Supplies SecurePreferencesAvailabilityLocalDataSource instances to Dagger from an Android
 * Context provider. The provider is stored at construction and resolved only inside get(). get()
 * passes the Context to newInstance to build the data source.
 */
package com.zendetra.domain.migration_tokens_secure_storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurePreferencesAvailabilityLocalDataSource_Factory implements Factory<SecurePreferencesAvailabilityLocalDataSource> {
  private final Provider<Context> contextProvider;

  public SecurePreferencesAvailabilityLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurePreferencesAvailabilityLocalDataSource get() {
    // Each call builds a new data source from the Context the provider returns at that time.
    return newInstance(contextProvider.get());
  }

  public static SecurePreferencesAvailabilityLocalDataSource_Factory create(
      Provider<Context> contextProvider) {
    return new SecurePreferencesAvailabilityLocalDataSource_Factory(contextProvider);
  }

  public static SecurePreferencesAvailabilityLocalDataSource newInstance(Context context) {
    return new SecurePreferencesAvailabilityLocalDataSource(context);
  }
}
