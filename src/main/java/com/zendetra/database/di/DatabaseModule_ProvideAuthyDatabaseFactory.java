/*
 * Supplies an AuthyDatabase to Dagger by resolving a Context from its provider and passing it to
 * DatabaseModule. A null result is turned into an exception.
 */
package com.zendetra.database.di;

import android.content.Context;

import com.zendetra.database.AuthyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAuthyDatabaseFactory implements Factory<AuthyDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAuthyDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyDatabase get() {
    // The Context is fetched at call time, so building the factory does not touch the Context
    // provider.
    return provideAuthyDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideAuthyDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAuthyDatabaseFactory(contextProvider);
  }

  public static AuthyDatabase provideAuthyDatabase(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get never
    // see a null database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAuthyDatabase(context));
  }
}
