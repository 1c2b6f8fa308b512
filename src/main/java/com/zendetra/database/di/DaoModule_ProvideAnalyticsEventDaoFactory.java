/*
 * Supplies an AnalyticsEventDao to Dagger by taking an AuthyDatabase from the held provider and
 * handing it to DaoModule's provider method. A null result is rejected.
 */
package com.zendetra.database.di;

import com.zendetra.database.AuthyDatabase;
import com.zendetra.database.dao.AnalyticsEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideAnalyticsEventDaoFactory implements Factory<AnalyticsEventDao> {
  private final Provider<AuthyDatabase> databaseProvider;

  public DaoModule_ProvideAnalyticsEventDaoFactory(Provider<AuthyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AnalyticsEventDao get() {
    // The database is fetched from its provider on every call, so whether it is shared between
    // calls depends on how that provider is scoped.
    return provideAnalyticsEventDao(databaseProvider.get());
  }

  public static DaoModule_ProvideAnalyticsEventDaoFactory create(
      Provider<AuthyDatabase> databaseProvider) {
    return new DaoModule_ProvideAnalyticsEventDaoFactory(databaseProvider);
  }

  public static AnalyticsEventDao provideAnalyticsEventDao(AuthyDatabase database) {
    // If DaoModule returns null, checkNotNullFromProvides throws, so get never hands a null DAO
    // onward.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideAnalyticsEventDao(database));
  }
}
