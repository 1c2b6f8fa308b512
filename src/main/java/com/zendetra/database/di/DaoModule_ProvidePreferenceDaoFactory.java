/*
 * Supplies a PreferenceDao to Dagger from a LegacyAuthyDatabase, not from AuthyDatabase as the
 * other DAO factories here do. The database is passed to DaoModule and a null result is rejected.
 */
package com.zendetra.database.di;

import com.zendetra.database.LegacyAuthyDatabase;
import com.zendetra.database.dao.PreferenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidePreferenceDaoFactory implements Factory<PreferenceDao> {
  private final Provider<LegacyAuthyDatabase> databaseProvider;

  public DaoModule_ProvidePreferenceDaoFactory(Provider<LegacyAuthyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PreferenceDao get() {
    // The database is resolved only when get runs, not when the factory is built.
    return providePreferenceDao(databaseProvider.get());
  }

  public static DaoModule_ProvidePreferenceDaoFactory create(
      Provider<LegacyAuthyDatabase> databaseProvider) {
    // create and the constructor do the same thing: wrap the given provider without calling it.
    return new DaoModule_ProvidePreferenceDaoFactory(databaseProvider);
  }

  public static PreferenceDao providePreferenceDao(LegacyAuthyDatabase database) {
    // A null DAO from DaoModule becomes an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providePreferenceDao(database));
  }
}
