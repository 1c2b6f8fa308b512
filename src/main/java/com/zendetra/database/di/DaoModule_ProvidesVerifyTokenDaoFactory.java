/*
 * Supplies a VerifyTokenDao to Dagger by resolving an AuthyDatabase and passing it to DaoModule's
 * providesVerifyTokenDao. A null result is rejected.
 */
package com.zendetra.database.di;

import com.zendetra.database.AuthyDatabase;
import com.zendetra.database.dao.VerifyTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidesVerifyTokenDaoFactory implements Factory<VerifyTokenDao> {
  private final Provider<AuthyDatabase> databaseProvider;

  public DaoModule_ProvidesVerifyTokenDaoFactory(Provider<AuthyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VerifyTokenDao get() {
    // Each call asks the provider for the database again, then delegates to the static method
    // below.
    return providesVerifyTokenDao(databaseProvider.get());
  }

  public static DaoModule_ProvidesVerifyTokenDaoFactory create(
      Provider<AuthyDatabase> databaseProvider) {
    return new DaoModule_ProvidesVerifyTokenDaoFactory(databaseProvider);
  }

  public static VerifyTokenDao providesVerifyTokenDao(AuthyDatabase database) {
    // The static form can be called directly with a database already at hand. It applies the same
    // null check as get.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providesVerifyTokenDao(database));
  }
}
