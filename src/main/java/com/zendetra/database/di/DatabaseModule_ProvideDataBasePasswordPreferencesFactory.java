/*
 * Produces a SharedPreferences instance for Dagger by resolving a Context and passing it to
 * DatabaseModule's provideDataBasePasswordPreferences. A null result is turned into an exception.
 */
package com.zendetra.database.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDataBasePasswordPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDataBasePasswordPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched from its provider on each call rather than stored, so the factory
    // itself keeps no Context.
    return provideDataBasePasswordPreferences(contextProvider.get());
  }

  public static DatabaseModule_ProvideDataBasePasswordPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDataBasePasswordPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideDataBasePasswordPreferences(Context context) {
    // A null return from the module method throws here, so get never yields a null
    // SharedPreferences.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDataBasePasswordPreferences(context));
  }
}
