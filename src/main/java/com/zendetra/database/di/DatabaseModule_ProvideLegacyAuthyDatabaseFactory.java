/*
 * Supplies a LegacyAuthyDatabase to Dagger by resolving a Context and passing it to
 * DatabaseModule. The result is checked for null before it is returned.
 */
package com.zendetra.database.di;

import android.content.Context;

import com.zendetra.database.LegacyAuthyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLegacyAuthyDatabaseFactory implements Factory<LegacyAuthyDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideLegacyAuthyDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyAuthyDatabase get() {
    // The Context provider is consulted on every call. Any reuse of the database therefore comes
    // from the provider's scope or the module method, not from this class.
    return provideLegacyAuthyDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideLegacyAuthyDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideLegacyAuthyDatabaseFactory(contextProvider);
  }

  public static LegacyAuthyDatabase provideLegacyAuthyDatabase(Context context) {
    // checkNotNullFromProvides throws on a null database instead of returning it.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLegacyAuthyDatabase(context));
  }
}
